/*
 * Turns a menu click on the downloads screen into one of two presenter actions, picked by the mode
 * given at construction. Mode 0 keeps the files whose list index is in the presenter's selected
 * positions, maps them to paths and asks the view state for a share dialog. Any other mode, when
 * something is selected, refreshes the file list with -1 and empties the selection, then updates
 * the title with false.
 */
package altenex.ui;

import android.view.MenuItem;

import com.example.savefromNew.files.FileItem;
import com.example.savefromNew.files.downloads.AlteNexPresenter;

import kotlin.collections.CollectionsKt;

import kotlin.jvm.internal.Intrinsics;


import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;

public final class DownloadsMenuItemListener implements MenuItem.OnMenuItemClickListener {
    /**
     * 0 selects sharing; every other value selects clearing the selection.
     */
    public final int mode;
    public final AlteNexFragment fragment;

    public DownloadsMenuItemListener(AlteNexFragment alteNexFragment, int mode) {
        this.mode = mode;
        this.fragment = alteNexFragment;
    }

    @Override // android.view.MenuItem.OnMenuItemClickListener
    public final boolean onMenuItemClick(MenuItem menuItem) {
        switch (this.mode) {
            case 0:
                // Share the selected files
                AlteNexFragment downloadsFragment = this.fragment;
                Intrinsics.checkNotNullParameter(downloadsFragment, "this$0");
                AlteNexPresenter alteNexPresenter = downloadsFragment.getPresenter();
                Iterable iterable = alteNexPresenter.getFiles();
                Collection arrayList = new ArrayList();
                // Counts positions in getFiles so each file can be matched against a selected
                // index; the negative check catches int overflow past Integer.MAX_VALUE items.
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
                // Sized to the filtered count, so two selected files give a path list with
                // capacity two.
                Collection arrayList2 = new ArrayList(CollectionsKt.collectionSizeOrDefault(arrayList, 10));
                Iterator it2 = arrayList.iterator();
                while (it2.hasNext()) {
                    arrayList2.add(((FileItem) it2.next()).getPath());
                }
                ((AlteNexView) alteNexPresenter.getViewState()).showShareDialog((List) arrayList2);
                return true;
            default:
                // Clear the selection
                AlteNexFragment alteNexFragment = this.fragment;
                Intrinsics.checkNotNullParameter(alteNexFragment, "this$0");
                AlteNexPresenter alteNexPresenter2 = alteNexFragment.getPresenter();
                // With an empty selection the refresh and clear are skipped, but the title update
                // below still runs.
                if (!alteNexPresenter2.getSelectedPositions().isEmpty()) {
                    AlteNexPresenter.Companion.refreshList(alteNexPresenter2, -1, alteNexPresenter2.getFiles());
                    alteNexPresenter2.getSelectedPositions().clear();
                }
                alteNexPresenter2.updateTitle(false);
                return true;
        }
    }
}
