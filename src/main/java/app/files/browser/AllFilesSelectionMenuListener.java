/*
 * Handles a menu item click with an action fixed at construction. Action 0 collects the paths of
 * the selected files and shows them under a count title through showPathsFor. Any other value
 * leaves selection mode. Both branches return true, so the click counts as handled.
 */
package app.files.browser;

import android.view.MenuItem;

import com.example.savefromNew.R;
import com.example.savefromNew.files.FileItem;
import com.example.savefromNew.files.allfiles.AllFilesPresenter;

import java.util.ArrayList;

public final class AllFilesSelectionMenuListener implements MenuItem.OnMenuItemClickListener {
    public final int action;
    public final AllFilesFragment owner;

    public AllFilesSelectionMenuListener(AllFilesFragment allFilesFragment, int i) {
        this.action = i;
        this.owner = allFilesFragment;
    }

    @Override
    public final boolean onMenuItemClick(MenuItem item) {
        switch (action) {
            case 0: {
                AllFilesPresenter presenter = owner.getPresenter();
                // Keep only the items whose positions are selected
                ArrayList<FileItem> selected = new ArrayList<>();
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
                // The title is the number of selected files, a space, then the files_folder_count
                // string, so two selected files give "2 " followed by that text.
                String title = paths.size() + " " + presenter.getContext().getString(R.string.files_folder_count);
                presenter.getViewState().showPathsFor(title, paths);
                return true;
            }
            default: {
                AllFilesPresenter presenter = owner.getPresenter();
                // With nothing selected this branch does nothing. Otherwise the layout is
                // refreshed from the full file list before the positions are cleared and selection
                // mode is switched off.
                if (!presenter.selectedPositions.isEmpty()) {
                    presenter.updateLayoutByType(-1, presenter.files);
                    presenter.selectedPositions.clear();
                    presenter.setSelectionMode(false);
                }
                return true;
            }
        }
    }
}
