/*
 * Handles the share and delete actions of the file menu dialog, reading the current item's tab,
 * path, name and extension from the dialog's presenter. Share opens a share dialog for a one-item
 * list with a tab-specific key. Delete opens a delete dialog whose key depends on the tab for only
 * some tabs. Both then close the menu and log an analytics event carrying the file extension.
 */
package allfiles.dialog;

import android.view.View;

import app.analytics.AnalyticsManager;

import com.example.savefromNew.files.allfiles.menu.FilesMenuPresenter;

import kotlin.collections.MapsKt;

import kotlin.collections.CollectionsKt;

import kotlin.Pair;

public final class FilesMenuShareDeleteClickListener implements View.OnClickListener {

    public final int mode;

    public final FilesMenuDialog host;

    public FilesMenuShareDeleteClickListener(FilesMenuDialog host, int mode) {
        this.mode = mode;
        this.host = host;
    }

    @Override
    public final void onClick(View view) {
        // Mode 0 shares the file; any other mode deletes it.
        switch (this.mode) {
            case 0: {
                FilesMenuDialog host = this.host;
                FilesMenuPresenter presenter = host.getPresenter();
                int tabIndex = presenter.getTabIndex();
                // The nested ternary picks the key from the tab: 0 all files, 1 video, 2 audio, 3
                // images, 4 documents, 5 downloads, and any other index the generic share key. The
                // list wraps only the current path.
                presenter.getViewState().showShareDialog(CollectionsKt.listOf(presenter.getPath()), tabIndex != 0 ? tabIndex != 1 ? tabIndex != 2 ? tabIndex != 3 ? tabIndex != 4 ? tabIndex != 5 ? "request_key_share" : "request_key_downloads_file_shared" : "request_key_documents_file_shared" : "request_key_images_file_shared" : "request_key_audio_file_shared" : "request_key_video_file_shared" : "request_key_all_files_shared");
                presenter.getViewState().dismissDialog();
                AnalyticsManager analyticsManager = presenter.getAnalyticsManager();
                String extension = presenter.getExtension();
                // The event parameter map holds one entry, keyed file_format, whose value is the
                // extension.
                analyticsManager.logEvent("files_share", MapsKt.mapOf(new Pair<>("file_format", extension)));
                return;
            }
            default: {
                FilesMenuDialog host = this.host;
                FilesMenuPresenter presenter = host.getPresenter();
                int tabIndex = presenter.getTabIndex();
                // Only tabs 0, 4 and 5 get a dedicated deletion key. For example, tab 1, 2 or 3
                // takes the last branch.
                String requestKey = tabIndex != 0 ? tabIndex != 4 ? tabIndex != 5 ? "" : "request_key_downloads_file_deleted" : "request_key_documents_file_deleted" : "request_key_all_files_deleted";
                FilesMenuView viewState = presenter.getViewState();
                String fileName = presenter.getName();
                // The delete dialog is requested before the menu is dismissed, and both go through
                // the view state.
                viewState.showDeleteDialog(fileName, CollectionsKt.listOf(presenter.getPath()), requestKey);
                presenter.getViewState().dismissDialog();
                AnalyticsManager analyticsManager = presenter.getAnalyticsManager();
                String extension = presenter.getExtension();
                analyticsManager.logEvent("files_delete", MapsKt.mapOf(new Pair<>("file_format", extension)));
                return;
            }
        }
    }
}
