/*
 * Handles two menu actions on the images screen, chosen by the type given at construction. Type 0
 * collects the paths of the presenter's selected items and opens the view's share dialog with
 * them. Any other type resets the selection and turns selection mode off. Both actions report the
 * click as handled.
 */
package app.files.view;

import android.view.MenuItem;

import com.example.savefromNew.files.FileItem;
import com.example.savefromNew.files.images.ImagesPresenter;

import kotlin.collections.CollectionsKt;

import kotlin.jvm.internal.Intrinsics;

import java.util.ArrayList;

public final class FileMenuClickListener implements MenuItem.OnMenuItemClickListener {

	public final ImagesFragment fragment;

	public final int type;

	public FileMenuClickListener(final ImagesFragment imagesFragment, final int type) {
		this.type = type;
		this.fragment = imagesFragment;
	}

	@Override
	public final boolean onMenuItemClick(final MenuItem menuItem) {
		switch (this.type) {
			case 0: {
				ImagesFragment imagesFragment = this.fragment;
				Intrinsics.checkNotNullParameter(imagesFragment, "this$0");
				ImagesPresenter imagesPresenter = imagesFragment.getPresenter();
				Iterable iterable = imagesPresenter.getItems();
				ArrayList selected = new ArrayList<>();
				// Counts each item's position so it can be matched against the selected positions.
				// The index goes negative only after int overflow, and that case throws instead of
				// matching.
				int index = 0;
				for(Object item : iterable) {
					int next = index + 1;
					if(index >= 0) {
						FileItem fileItem = (FileItem)item;
						if(imagesPresenter.getSelectedPositions().contains(index)) {
							selected.add(item);
						}
						index = next;
						continue;
					}
					CollectionsKt.throwIndexOverflow();
					throw null;
				}
				// Presized to the number of selected items.
				ArrayList<String> paths = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(selected, 10));
				for(FileItem fileItem : (ArrayList<FileItem>)selected) {
					paths.add(fileItem.getPath());
				}
				((ImagesView)imagesPresenter.getViewState()).showShareDialog(paths);
				return true;
			}
			default: {
				ImagesFragment imagesFragment = this.fragment;
				Intrinsics.checkNotNullParameter(imagesFragment, "this$0");
				ImagesPresenter imagesPresenter = imagesFragment.getPresenter();
				// The items are resubmitted with position -1 only when something was selected, and
				// that happens before the positions are cleared. Selection mode is switched off in
				// every case.
				if(!imagesPresenter.getSelectedPositions().isEmpty()) {
					imagesPresenter.submitItems(-1, imagesPresenter.getItems());
					imagesPresenter.getSelectedPositions().clear();
				}
				imagesPresenter.setSelectionMode(false);
				return true;
			}
		}
	}
}
