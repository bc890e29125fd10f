/*
 * Dispatches a menu item click to one of several file screens, chosen by the action number given
 * at construction. The stored fragment is cast to the fragment type that action expects, so
 * pairing an action with another fragment type throws ClassCastException on click. Actions 0 to 2
 * build path lists and hand them to a presenter's view state. Action 3 refreshes the selection and
 * turns selection mode on, and any other value reloads videos. Every branch returns true.
 */
package app.files.browser;

import android.view.MenuItem;

import app.analytics.AnalyticsManager;
import app.filebrowser.BaseFilesFragment;
import app.files.videoui.UnitAction;
import app.files.videoui.VideoFragment;
import audio.presenter.AudioFragment;
import audio.presenter.AudioView;
import com.example.savefromNew.R;
import com.example.savefromNew.files.FileItem;
import com.example.savefromNew.files.allfiles.AllFilesPresenter;
import com.example.savefromNew.files.audio.AudioPresenter;
import com.example.savefromNew.files.document.DocumentPresenter;
import com.example.savefromNew.files.downloads.AlteNexPresenter;
import com.example.savefromNew.files.video.VideoPresenter;
import altenex.ui.AlteNexFragment;
import app.documents2.DocumentFragment;
import documentview.DocumentView;

import java.util.ArrayList;

public final class FilesMenuListener implements MenuItem.OnMenuItemClickListener {
    public final int action;
    /**
     * Kept as Object and cast per action; the constructor only guarantees a BaseFilesFragment.
     */
    public final Object target;

    public FilesMenuListener(BaseFilesFragment baseFilesFragment, int i) {
        this.action = i;
        this.target = baseFilesFragment;
    }

    @Override
    public final boolean onMenuItemClick(MenuItem item) {
        switch (action) {
            case 0: {
                AllFilesFragment fragment = (AllFilesFragment) target;
                AllFilesPresenter presenter = fragment.getPresenter();
                // Keep only the items whose positions are selected
                ArrayList<FileItem> selected = new ArrayList<>();
                // A position counter matched against selectedPositions, so only files whose index
                // is selected contribute a path, in list order.
                int index = 0;
                for (FileItem fileItem : presenter.files) {
                    if (presenter.selectedPositions.contains(index)) {
                        selected.add(fileItem);
                    }
                    index++;
                }
                ArrayList<String> paths = new ArrayList<>(selected.size());
                for (FileItem fileItem : selected) {
                    paths.add(fileItem.getPath());
                }
                presenter.getViewState().showPaths(paths);
                // Logs the event with an empty parameter map after the view state has been told to
                // show the paths.
                presenter.getAnalyticsManager().logEvent("files_select_move", java.util.Collections.emptyMap());
                return true;
            }
            case 1: {
                AudioFragment fragment = (AudioFragment) target;
                AudioPresenter presenter = fragment.getPresenter();
                // Unlike action 0, this uses every audio the presenter holds, not just the
                // selected ones. Three audios give a title of "3 " plus the files_folder_count
                // text, and the dialog receives all three paths.
                String title = presenter.getAudios().size() + " " + presenter.getContext().getString(R.string.files_folder_count);
                AudioView viewState = presenter.getViewState();
                ArrayList<String> paths = new ArrayList<>(presenter.getAudios().size());
                for (FileItem fileItem : presenter.getAudios()) {
                    paths.add(fileItem.getPath());
                }
                viewState.showDeleteDialog(title, paths);
                return true;
            }
            case 2: {
                DocumentFragment fragment = (DocumentFragment) target;
                DocumentPresenter presenter = fragment.getPresenter();
                // Same as action 1, but for the document presenter's file items.
                String title = presenter.getFileItems().size() + " " + presenter.getContext().getString(R.string.files_folder_count);
                DocumentView viewState = presenter.getViewState();
                ArrayList<String> paths = new ArrayList<>(presenter.getFileItems().size());
                for (FileItem fileItem : presenter.getFileItems()) {
                    paths.add(fileItem.getPath());
                }
                viewState.showDeleteDialog(title, paths);
                return true;
            }
            case 3: {
                AlteNexFragment fragment = (AlteNexFragment) target;
                AlteNexPresenter presenter = fragment.getPresenter();
                // The selection refresh runs through the companion's static helper before
                // selection mode is enabled.
                AlteNexPresenter.Companion.refreshSelection(presenter, -1, true, false);
                presenter.setSelectionMode(true);
                return true;
            }
            default: {
                VideoFragment fragment = (VideoFragment) target;
                VideoPresenter presenter = fragment.getPresenter();
                // The video list is emptied before loadVideos runs, so the reload starts from an
                // empty list.
                presenter.setVideos(new ArrayList<>());
                presenter.loadVideos(true, 0, UnitAction.INSTANCE);
                return true;
            }
        }
    }
}
