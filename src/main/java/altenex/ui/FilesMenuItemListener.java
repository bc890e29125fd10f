/*
 * Turns a menu click into a presenter action for one of three file screens, picked by the mode
 * given at construction. Mode 0 gathers the paths of the downloads at selected positions and asks
 * for a delete dialog. Mode 1 calls updateItem(-1, true, false) and updateTitle(true) on the
 * images presenter. Other modes gather the paths of the selected videos and ask for a delete
 * dialog. Each delete title is the path count, a space and the files_folder_count string resource.
 */
package altenex.ui;

import android.view.MenuItem;

import com.example.savefromNew.R;
import com.example.savefromNew.files.FileItem;
import com.example.savefromNew.files.downloads.AlteNexPresenter;
import com.example.savefromNew.files.images.ImagesPresenter;
import com.example.savefromNew.files.video.VideoPresenter;

import kotlin.collections.CollectionsKt;

import app.filebrowser.BaseFilesFragment;

import app.files.videoui.VideoFragment;

import app.files.videoui.VideoView;

import app.files.view.ImagesFragment;

import kotlin.jvm.internal.Intrinsics;


import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;

/**
 * One listener class serves three fragments. The constructor accepts any BaseFilesFragment, but
 * each mode casts to one subtype. Mode 0 needs a AlteNexFragment, mode 1 an ImagesFragment,
 * and any other value a VideoFragment. A mismatch throws ClassCastException on click.
 */
public final class FilesMenuItemListener implements MenuItem.OnMenuItemClickListener {
    public final int mode;
    /**
     * Held as Object so that each branch casts it to its own fragment type only when clicked.
     */
    public final Object fragment;

    public FilesMenuItemListener(BaseFilesFragment baseFilesFragment, int mode) {
        this.mode = mode;
        this.fragment = baseFilesFragment;
    }

    @Override // android.view.MenuItem.OnMenuItemClickListener
    public final boolean onMenuItemClick(MenuItem menuItem) {
        switch (this.mode) {
            case 0:
                // Ask to delete the selected downloads
                AlteNexFragment downloadsFragment = (AlteNexFragment) this.fragment;
                // Fails fast if the fragment is null, before the presenter is read.
                Intrinsics.checkNotNullParameter(downloadsFragment, "this$0");
                AlteNexPresenter alteNexPresenter = downloadsFragment.getPresenter();
                Iterable iterable = alteNexPresenter.getFiles();
                Collection arrayList = new ArrayList();
                // Tracks each file's position in getFiles to test it against the selected
                // positions; a negative value means int overflow and stops the loop.
                int index = 0;
                for (Object obj : iterable) {
                    int nextIndex = index + 1;
                    if (index < 0) {
                        CollectionsKt.throwIndexOverflow();
                        throw null;
                    }
                    FileItem it = (FileItem) obj;
                    if (alteNexPresenter.getSelectedPositions().contains(Integer.valueOf(index))) {
                        arrayList.add(obj);
                    }
                    index = nextIndex;
                }
                Collection arrayList2 = new ArrayList(CollectionsKt.collectionSizeOrDefault(arrayList, 10));
                Iterator it2 = arrayList.iterator();
                while (it2.hasNext()) {
                    arrayList2.add(((FileItem) it2.next()).getPath());
                }
                List arrList = (List) arrayList2;
                // Example: three selected files give the title 3, a space, then the resource text.
                // The count is taken from the path list, so it equals the number of paths the
                // dialog receives.
                String string = arrList.size() + " " + alteNexPresenter.getContext().getString(R.string.files_folder_count);
                ((AlteNexView) alteNexPresenter.getViewState()).showDeleteDialog(string, arrList);
                return true;
            case 1:
                ImagesFragment imagesFragment = (ImagesFragment) this.fragment;
                Intrinsics.checkNotNullParameter(imagesFragment, "this$0");
                ImagesPresenter imagesPresenter = imagesFragment.getPresenter();
                // Position -1 and the flags true and false are passed as they are; their meaning
                // is decided inside ImagesPresenter.
                imagesPresenter.updateItem(-1, true, false);
                imagesPresenter.updateTitle(true);
                return true;
            default:
                // Ask to delete the selected videos
                VideoFragment videoFragment = (VideoFragment) this.fragment;
                Intrinsics.checkNotNullParameter(videoFragment, "this$0");
                VideoPresenter videoPresenter = videoFragment.getPresenter();
                // The count and the paths both come from getSelectedVideos, so they agree unless
                // that list changes between the two reads.
                String string2 = videoPresenter.getSelectedVideos().size() + " " + videoPresenter.getContext().getString(R.string.files_folder_count);
                VideoView viewState = videoPresenter.getViewState();
                Iterable iterable2 = videoPresenter.getSelectedVideos();
                ArrayList<String> arrayList3 = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(iterable2, 10));
                Iterator it3 = iterable2.iterator();
                while (it3.hasNext()) {
                    arrayList3.add(((FileItem) it3.next()).getPath());
                }
                viewState.showDeleteDialog(string2, arrayList3);
                return true;
        }
    }
}
