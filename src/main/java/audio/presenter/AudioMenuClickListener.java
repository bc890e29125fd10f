/*
 * Handles a toolbar menu click for the audio list, choosing its action from a type code fixed at
 * construction: type 0 gathers the paths of the selected audio items and asks the view to share
 * them, while any other type clears the selection and reloads the list.
 */
package audio.presenter;

import android.view.MenuItem;

import com.example.savefromNew.files.FileItem;
import com.example.savefromNew.files.audio.AudioPresenter;

import kotlin.collections.CollectionsKt;

import java.util.ArrayList;

public final class AudioMenuClickListener implements MenuItem.OnMenuItemClickListener {
    public final int type;
    public final AudioFragment fragment;

    public AudioMenuClickListener(AudioFragment audioFragment, int i) {
        this.type = i;
        this.fragment = audioFragment;
    }

    @Override
    public final boolean onMenuItemClick(MenuItem menuItem) {
        switch (this.type) {
            case 0:
                AudioFragment audioFragment = this.fragment;
                AudioPresenter audioPresenter = audioFragment.getPresenter();
                AudioView audioView = audioPresenter.getViewState();
                Iterable<FileItem> audioCheckboxes = audioPresenter.getSelectedAudios();
                // collectionSizeOrDefault sizes the list from the selection when it is a
                // Collection and falls back to 10 otherwise; it is only a capacity hint.
                ArrayList<String> paths = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(audioCheckboxes, 10));
                for (FileItem selectedAudio : audioCheckboxes) {
                    paths.add(selectedAudio.getPath());
                }
                audioView.showSharingDialog(paths);
                return true;
            default:
                AudioFragment audioFragment2 = this.fragment;
                AudioPresenter audioPresenter2 = audioFragment2.getPresenter();
                // The selection is emptied before loadAudios runs, so the reload starts with
                // nothing checked.
                audioPresenter2.getSelectedAudios().clear();
                audioPresenter2.loadAudios(false, 0, new ReloadAudioAction(audioPresenter2));
                return true;
        }
    }
}
