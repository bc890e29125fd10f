/*
 * Handles taps on the select and convert actions of a file menu dialog. Each listener is built
 * with the dialog and a mode, and on click it reads the dialog's presenter for the current tab and
 * item position. Select maps the tab to a request key, sends the position with that key, closes
 * the dialog and logs an event. Convert sends the position with a fixed key and closes the dialog.
 */
package allfiles.dialog;

import android.view.View;

import app.analytics.AnalyticsManager;

import com.example.savefromNew.files.allfiles.menu.FilesMenuPresenter;

public final class FilesMenuActionClickListener implements View.OnClickListener {

    /**
     * Fixed at construction, so one class can serve both menu buttons.
     */
    public final int mode;

    public final FilesMenuDialog host;

    public FilesMenuActionClickListener(FilesMenuDialog host, int mode) {
        this.mode = mode;
        this.host = host;
    }

    @Override
    public final void onClick(View view) {
        // Mode 0 selects the file; any other mode starts video conversion.
        switch (this.mode) {
            case 0: {
                FilesMenuDialog host = this.host;
                FilesMenuPresenter presenter = host.getPresenter();
                int tabIndex = presenter.getTabIndex();
                String requestKey;
                // Tabs 0 to 5 each map to their own key. For example, tab 2 yields the audio key.
                // Any other index throws, so a new tab needs a branch here before its menu can
                // select.
                if (tabIndex == 0) {
                    requestKey = "request_key_all_select_file";
                } else if (tabIndex == 1) {
                    requestKey = "request_key_video_enable_select_mode";
                } else if (tabIndex == 2) {
                    requestKey = "request_key_audio_select_file";
                } else if (tabIndex == 3) {
                    requestKey = "request_key_images_select_file";
                } else if (tabIndex == 4) {
                    requestKey = "request_key_documents_select_file";
                } else if (tabIndex == 5) {
                    requestKey = "request_key_downloads_select_file";
                } else {
                    throw new IllegalStateException("Unknown tab index");
                }
                // Both calls go through the view state, so they are queued if no view is attached.
                // The analytics event is logged with no parameters.
                presenter.getViewState().sendFilePositionResult(presenter.getPosition(), requestKey);
                presenter.getViewState().dismissDialog();
                presenter.getAnalyticsManager().logEvent("files_select", null);
                return;
            }
            default: {
                FilesMenuDialog host = this.host;
                FilesMenuPresenter presenter = host.getPresenter();
                // Convert ignores the tab: the key is fixed and no analytics event is logged.
                presenter.getViewState().sendVideoPositionResult(presenter.getPosition(), "request_key_video_enable_convert_mode");
                presenter.getViewState().dismissDialog();
                return;
            }
        }
    }
}
