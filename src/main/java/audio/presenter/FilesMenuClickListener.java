/*
 * Dispatches a menu click to one of three file screens, chosen by a type code given at
 * construction alongside the fragment. Type 0 clears the audio selection and reloads audio. Type 1
 * clears the document selection, refreshes the list and updates the selection state. Any other
 * type builds the list of selected image paths and asks the images view for a delete dialog. The
 * fragment is stored untyped and cast per type, so the type code must match the fragment's real
 * class or the cast throws ClassCastException.
 */
package audio.presenter;

import android.view.MenuItem;

import app.filebrowser.BaseFilesFragment;
import app.files.view.ImagesFragment;
import app.files.view.ImagesView;

import app.documents2.DocumentFragment;

import com.example.savefromNew.R;
import com.example.savefromNew.files.FileItem;
import com.example.savefromNew.files.audio.AudioPresenter;
import com.example.savefromNew.files.document.DocumentPresenter;
import com.example.savefromNew.files.images.ImagesPresenter;

import kotlin.collections.CollectionsKt;

import java.util.ArrayList;

public final class FilesMenuClickListener implements MenuItem.OnMenuItemClickListener {
    public final int type;
    public final Object fragment;

    public FilesMenuClickListener(BaseFilesFragment baseFilesFragment, int i) {
        this.type = i;
        this.fragment = baseFilesFragment;
    }

    @Override
    public final boolean onMenuItemClick(MenuItem menuItem) {
        String countText;
        int action = this.type;
        int index = 0;
        Object obj = this.fragment;
        switch (action) {
            case 0:
                AudioFragment audioFragment = (AudioFragment)obj;
                AudioPresenter audioPresenter = audioFragment.getPresenter();
                audioPresenter.getSelectedAudios().clear();
                audioPresenter.loadAudios(true, 0, new RefreshAudioAction(audioPresenter));
                return true;
            case 1:
                DocumentFragment documentFragment = (DocumentFragment)obj;
                DocumentPresenter documentPresenter = documentFragment.getPresenter();
                documentPresenter.getSelectedItems().clear();
                documentPresenter.updateRecycler(0, true);
                documentPresenter.updateSelectionState();
                return true;
            default:
                ImagesFragment imagesFragment = (ImagesFragment)obj;
                ImagesPresenter imagesPresenter = imagesFragment.getPresenter();

                // collect the items whose positions are selected
                Iterable<FileItem> items = imagesPresenter.getItems();
                ArrayList<FileItem> selected = new ArrayList<>();
                for (FileItem file : items) {
                    int next = index + 1;
                    // An int index that wraps past Integer.MAX_VALUE turns negative, and
                    // throwIndexOverflow then throws. The throw null after it is never reached.
                    if (index < 0) {
                        CollectionsKt.throwIndexOverflow();
                        throw null;
                    }
                    // Positions map to the iteration order of getItems: with items [a, b, c] and
                    // selected positions {0, 2}, selected ends up as [a, c].
                    if (imagesPresenter.getSelectedPositions().contains(index)) {
                        selected.add(file);
                    }
                    index = next;
                }
                ArrayList<String> paths = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(selected, 10));
                for (FileItem u : selected) {
                    paths.add(u.getPath());
                }
                // The dialog title is the count, a space and a localized string; for example, two
                // selected images give "2 " followed by that string.
                countText = paths.size() + " " + imagesPresenter.getContext().getString(R.string.files_folder_count);
                ((ImagesView)imagesPresenter.getViewState()).showDeleteDialog(countText, paths);
                return true;
        }
    }
}
