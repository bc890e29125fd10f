/*
 * Reacts to a menu item click with one of two actions fixed at construction. Action 0 gathers the
 * paths of the presenter's selected files and passes them to the view state's showSelectedNames.
 * Any other value calls the presenter's loadItemDetails(-1, true, false). Both branches report the
 * click as handled.
 */
package app.files.browser;

import android.view.MenuItem;

import com.example.savefromNew.files.FileItem;
import com.example.savefromNew.files.allfiles.AllFilesPresenter;

import java.util.ArrayList;

public final class AllFilesMenuListener implements MenuItem.OnMenuItemClickListener {
    public final int action;
    public final AllFilesFragment owner;

    public AllFilesMenuListener(AllFilesFragment allFilesFragment, int i) {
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
                // The index tracks each file's position in presenter.files so it can be matched
                // against selectedPositions; for example, files [a, b, c] with selected {0, 2}
                // keeps a and c, in list order.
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
                presenter.getViewState().showSelectedNames(paths);
                return true;
            }
            default: {
                owner.getPresenter().loadItemDetails(-1, true, false);
                return true;
            }
        }
    }
}
