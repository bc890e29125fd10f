/*
 * Routes a view click to one of many screen handlers, chosen by an integer fixed at construction
 * together with the object the click belongs to. Each instance pairs a target with an action code;
 * onClick switches on that code, casts the target to the type that code expects and calls into
 * that screen, its presenter or the presenter's view state. Most branches forward a single
 * command, such as closing a dialog or popping the back stack. A few hold real logic: folder
 * creation, move-to navigation, onboarding paging, sharing and the update download. Codes 27 and
 * 28, and any code outside 0 to 28, hand the target and the clicked view to static helpers.
 */
package app.clicks;

import android.net.Uri;
import android.view.View;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentActivity;
import app.fragment.FragmentResultsKt;
import androidx.viewpager2.widget.ViewPager2;

import app.files.browser.AllFilesFragment;
import app.analytics.AnalyticsManager;
import audio.presenter.AudioFragment;
import app.browser.BrowserFragment;
import kotlin.collections.MapsKt;
import app.files.createfolder.CreateNewFolderDialog;
import app.files.createfolder.CreateNewFolderView;
import com.example.savefromNew.databinding.DialogCreateNewFolderBinding;
import app.files.delete.DeleteFilesDialog;
import altenex.ui.AlteNexFragment;
import app.view.helpers.ViewHelpers;
import app.clipboard.ClipboardDialog;
import app.clipboard.HomeFragment;
import app.moveto.ui.MoveToDialogFragment;
import app.photo.ImagePageFragment;
import app.playermenu.PlayerMenuDialog;
import app.playermenu.PlayerMenuView;
import app.playlist.PlayListFragment;
import app.dialog.rename.RenameFileDialog;
import app.files2.SearchMenuDialog;
import app.files2.SearchMenuView;
import app.files.search.SearchFragment;
import settings.SettingsFragment;
import files.sharing.dialog.SharingDialogFragment;
import files.sharing.dialog.SharingView;
import app.dialog.sharing.SharingDialog;
import app.mvp.view.DisableAdsDialog;
import app.mvp.view.SubscriptionTrialDialog;
import app.support.SupportFragment;
import app.support.SupportView;
import app.tooltips.TooltipsDialog;
import app.files.videoui.VideoFragment;
import app.files.videoui.UnitAction;

import com.example.savefromNew.R;
import com.example.savefromNew.browser.home.HomePresenter;
import com.example.savefromNew.browser.settings.SettingsPresenter;
import com.example.savefromNew.files.FileItem;
import com.example.savefromNew.files.allfiles.createfolder.CreateNewFolderPresenter;
import com.example.savefromNew.files.allfiles.moveto.FileMoveToPresenter;
import com.example.savefromNew.files.delete.DeleteFilePresenter;
import com.example.savefromNew.files.images.imageviewer.ImagesActivity;
import com.example.savefromNew.files.search.menu.SearchMenuPresenter;
import com.example.savefromNew.files.share.SharingPresenter;
import com.example.savefromNew.main.MainActivity;
import com.example.savefromNew.onboarding.OnBoardingPresenter;
import com.example.savefromNew.onboarding.OnboardingActivity;
import com.example.savefromNew.sharing.SharingConfirmPresenter;
import com.example.savefromNew.subscription.PaymentActivity;
import com.example.savefromNew.update.UpdateActivity;
import com.example.savefromNew.update.UpdatePresenter;
import com.ironsource.mediationsdk.IronSource;
import com.my.target.c7_2;
import com.my.target.j7_2;
import com.my.target.x5_2;

import kotlin.Pair;
import kotlin.collections.ArrayDeque;
import kotlin.collections.CollectionsKt;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import moxy.MvpPresenter;

/**
 * Shared click listener; {@code action} selects which screen handles the click on {@code target}.
 */
public final class ClickDispatcher implements View.OnClickListener {

    /**
     * Object the click acts on. Its runtime type must match what the branch for action expects,
     * because each branch casts it without a check and a mismatch throws ClassCastException only
     * when the view is clicked.
     */
    public final Object target;

    /**
     * Branch selector read on every click. Values 0 through 28 each have their own case, and every
     * other value falls to the default branch.
     */
    public final int action;

    /**
     * Neither argument is validated here, so a wrong pairing of target and action shows up only at
     * click time.
     */
    public ClickDispatcher(Object target, int action) {
        this.action = action;
        this.target = target;
    }

    /**
     * Every branch ends with break, so exactly one handler runs per click. The clicked view itself
     * is passed on only by the last three branches.
     */
    @Override
    public final void onClick(View view) {

        switch (action) {

            // The rewarded video is requested first, and only afterwards is the view state told to
            // exit.
            case 0: {
                RewardedSubscriptionFragment fragment = (RewardedSubscriptionFragment) this.target;
                MvpPresenter presenter = fragment.getPresenter();
                IronSource.showRewardedVideo();
                RewardedAdsView viewState = (RewardedAdsView) presenter.getViewState();
                viewState.exit();
                break;
            }

            case 1: {
                BrowserFragment fragment = (BrowserFragment) this.target;
                // Reloads the page by showing the fragment's current URL again.
                fragment.showUrl(fragment.getCurrentUrl());
                break;
            }

            case 2: {
                DialogFragment fragment = (ClipboardDialog) this.target;
                fragment.dismiss();
                break;
            }

            case 3: {
                HomeFragment fragment = (HomeFragment) this.target;
                HomePresenter presenter = fragment.getPresenter();
                // The tutorial opens only when the presenter allows clicks; otherwise the click is
                // ignored.
                if (presenter.isClickAllowed()) {
                    presenter.getViewState().showTutorial();
                }
                break;
            }

            case 4: {
                SettingsFragment fragment = (SettingsFragment) this.target;
                ((SettingsPresenter) fragment.getPresenter()).getViewState().showHelpScreen();
                break;
            }

            case 5: {
                SupportFragment fragment = (SupportFragment) this.target;
                MvpPresenter presenter = fragment.getPresenter();
                // The email is copied first and the snackbar shown second, each through its own
                // view-state lookup.
                SupportView viewState = (SupportView) presenter.getViewState();
                viewState.copyEmail();
                SupportView viewState2 = (SupportView) presenter.getViewState();
                viewState2.showSnackbar();
                break;
            }

            case 6: {
                AllFilesFragment fragment = (AllFilesFragment) this.target;
                fragment.getPresenter().exitSelectionMode(false);
                break;
            }

            case 7: {
                CreateNewFolderDialog fragment = (CreateNewFolderDialog) this.target;
                CreateNewFolderPresenter presenter = fragment.getPresenter();
                DialogCreateNewFolderBinding fb = fragment.getBinding();

                // The text is read only when both the binding and its name field exist.
                String name = String.valueOf((fb != null && fb.tilName != null
                    ? ViewHelpers.getTextValue(fb.tilName)
                    : null));
                // An empty name shows the empty-name error and still logs the folder event, then
                // stops before any file access.
                if (name.length() == 0) {
                    CreateNewFolderView viewState = presenter.getViewState();
                    viewState.showNameError(R.string.files_folder_name_is_empty);
                    presenter.getAnalyticsManager().logEvent("files_create_folder", null);
                    break;
                }
                // A name the presenter rejects for its characters ends the handler here, without
                // touching the file system or closing the dialog.
                if (presenter.hasInvalidChars(name)) {
                    break;
                }
                // Parent and name are joined with a slash for the existence check and the
                // creation. An existing entry of any kind shows the already-exists error and logs
                // the event.
                File file = new File(presenter.getFilePath() + "/" + name);
                if (file.exists()) {
                    CreateNewFolderView viewState2 = presenter.getViewState();
                    viewState2.showNameError(R.string.files_folder_already_exists);
                    presenter.getAnalyticsManager().logEvent("files_create_folder", null);
                    break;
                }
                // mkdirs also creates missing parent directories. When it returns false, no result
                // is sent and the dialog stays open.
                if (!file.mkdirs()) {
                    break;
                }
                String path = presenter.getFilePath();

                // Last character of the parent path, to avoid a doubled separator
                String lastChar;
                // Takes at most the last character: for "/storage/" it is "/", an empty path gives
                // an empty substring, and a null path leaves null for the comparison below.
                if (path == null) lastChar = null;
                else {
                    int length = path.length();
                    String substring = path.substring(length - (1 > length ? length : 1));
                    lastChar = substring;
                }
                // The returned path avoids a doubled separator. Parent "/storage/" with name
                // "Docs" gives "/storage/Docs", and parent "/storage" also gives "/storage/Docs";
                // the presenter's request key travels with it.
                if (Objects.equals(lastChar, "/")) {
                    CreateNewFolderView viewState3 = presenter.getViewState();
                    path = presenter.getFilePath() + name;
                    String str = presenter.getRequestKey();
                    viewState3.returnResult(path, str);
                } else {
                    CreateNewFolderView viewState4 = presenter.getViewState();
                    path = presenter.getFilePath() + "/" + name;
                    String str = presenter.getRequestKey();
                    viewState4.returnResult(path, str);
                }
                // Closing and logging happen only after a successful mkdirs, in that order.
                presenter.getViewState().closeDialog();
                presenter.getAnalyticsManager().logEvent("files_create_folder", null);
                break;
            }

            case 8: {
                MoveToDialogFragment fragment = (MoveToDialogFragment) this.target;
                FileMoveToPresenter presenter = fragment.getPresenter();
                // The history works as a stack whose last entry is the directory on screen.
                ArrayDeque<String> history = presenter.getPathHistory();
                // With more than one entry, back drops the current directory and reloads its
                // parent. For example, history ["/a", "/a/b"] becomes ["/a"], the title is updated
                // and "/a" is loaded.
                if (history.size() > 1) {
                    history.removeLast();
                    String path = history.last();
                    presenter.updateTitle();
                    presenter.loadFiles(path);
                    break;
                }
                // At the single root entry, back closes the dialog instead. An empty history does
                // nothing.
                if (history.size() == 1) {
                    presenter.getViewState().close();
                }
                break;
            }

            case 9: {
                AudioFragment fragment = (AudioFragment) this.target;
                MainActivity activity = null;
                FragmentActivity fa = fragment.getActivity();
                // Switches to the browser tab only when the fragment's host is a MainActivity. A
                // detached fragment, whose activity is null, or any other host makes the click do
                // nothing.
                if (fa instanceof MainActivity) activity = (MainActivity) fa;
                if (activity != null) activity.selectTab(R.id.navigation_browser);
                break;
            }

            case 10: {
                DeleteFilesDialog fragment = (DeleteFilesDialog) this.target;
                DeleteFilePresenter presenter = (DeleteFilePresenter)
                    fragment.getPresenter();
                presenter.getViewState().showContent();
                break;
            }

            case 11: {
                // Same tab switch as code 9, for a different fragment type, with the same host
                // check.
                AlteNexFragment fragment = (AlteNexFragment) this.target;
                MainActivity activity = null;
                FragmentActivity fa = fragment.getActivity();
                if (fa instanceof MainActivity) activity = (MainActivity) fa;
                if (activity != null) activity.selectTab(R.id.navigation_browser);
                break;
            }

            case 12: {
                ImagePageFragment fragment = (ImagePageFragment) this.target;
                ImagesActivity activity = null;
                FragmentActivity fa = fragment.getActivity();
                if (fa instanceof ImagesActivity) activity = (ImagesActivity) fa;
                if (activity != null) {
                    ViewPager2 vp = activity.getViewPager();
                    // Without a pager, index 0 is used, so the first image's URI is taken.
                    int n = (vp != null) ? vp.getCurrentItem() : 0;
                    Uri uri1 = activity.getUriAt(n);
                    String absolutePath = uri1.getPath();
                    // Only a URI with a path opens the delete dialog; a null path ends the click
                    // with nothing shown.
                    if (absolutePath != null) {
                        File file1 = new File(absolutePath);

                        DeleteFilesDialog.Companion companion2 = DeleteFilesDialog.Companion;
                        String name = file1.getName();
                        // The dialog gets the file name, a one-item list holding the full path,
                        // and the request key under which the deletion result is reported back.
                        DeleteFilesDialog deleteDialog = companion2.newInstance(
                            name,
                            CollectionsKt.listOf(absolutePath),
                            "request_key_image_file_deleted"
                        );

                        // The dialog is shown through the activity's fragment manager with no tag.
                        deleteDialog.show(activity.getSupportFragmentManager(), null);
                    }
                }
                break;
            }

            case 13: {
                RenameFileDialog fragment = (RenameFileDialog) this.target;
                fragment.getPresenter().getViewState().closeDialog();
                break;
            }

            case 14: {
                SearchFragment fragment = (SearchFragment) this.target;
                // Pops the parent manager's back stack, which leaves the search screen.
                fragment.getParentFragmentManager().popBackStack();
                break;
            }

            case 15: {
                SearchMenuDialog fragment = (SearchMenuDialog) this.target;
                SearchMenuPresenter presenter = fragment.getPresenter();
                FileItem it = presenter.getItem();
                // The selected item's path is shared only when an item is set; the menu closes in
                // either case.
                if (it != null) {
                    String path = it.getPath();
                    SearchMenuView viewState =
                        (SearchMenuView) presenter.getViewState();
                    viewState.shareFiles(CollectionsKt.listOf(path));
                }
                presenter.getViewState().close();
                break;
            }

            case 16: {
                SharingDialogFragment fragment = (SharingDialogFragment) this.target;
                SharingPresenter presenter = fragment.getPresenter();
                // Files are shared only when the presenter holds at least one URI, but the dialog
                // is closed regardless, before the analytics step.
                if (!presenter.getUris().isEmpty()) {
                    SharingView v = presenter.getViewState();
                    List<Uri> uris = presenter.getUris();
                    String requestKey = presenter.getRequestKey();
                    v.shareFiles(uris, requestKey);
                }
                SharingView viewState = presenter.getViewState();
                viewState.close();
                Iterable<String> paths = presenter.getPaths();
                // Initial capacity is the size of paths when it is a collection, and ten
                // otherwise.
                ArrayList<String> collection = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(paths, 10));
                for (String path : paths) {
                    // Each path's last domain part is appended to the presenter's pending items.
                    List<String> pendingItems = presenter.getPendingItems();
                    collection.add(String.valueOf(pendingItems.add(
                        ViewHelpers.getLastDomainPart(path)
                    )));
                }
                AnalyticsManager analyticsManager = presenter.getAnalyticsManager();
                String str = presenter.getPendingItems().toString();
                // The file_format attribute carries the whole pending-items list rendered with
                // toString.
                analyticsManager.logEvent(
                    "files_share",
                    MapsKt.mapOf(new Pair<>("file_format", str))
                );
                break;
            }

            case 17: {
                VideoFragment fragment = (VideoFragment) this.target;
                // Reloads the video list, passing false, 0 and the shared UnitAction instance to
                // the presenter.
                fragment.getPresenter().loadVideos(false, 0, UnitAction.INSTANCE);
                break;
            }

            case 18: {
                OnboardingActivity activity = (OnboardingActivity) this.target;
                OnBoardingPresenter presenter = (OnBoardingPresenter)
                    activity.getPresenter();
                OnBoardingPresenter.PageState state = presenter.getState();
                // With three pages the last index is 2, so the click finishes onboarding only when
                // the index is already 2.
                boolean isLastPage = CollectionsKt.getLastIndex(state.getPages()) == state.getIndex();
                if (isLastPage) {
                    presenter.getViewState().finishScreen();
                    // finishScreen is called before openMainScreen.
                    presenter.getViewState().openMainScreen();
                } else {
                    OnBoardingPresenter.PageState state2 = presenter.getState();
                    // Advances one page and clamps to the last index. Index 0 of three pages
                    // becomes 1, and the index can never pass 2.
                    int i = state2.getIndex() + 1;
                    int lastIndex = CollectionsKt.getLastIndex(state2.getPages());
                    if (i > lastIndex) i = lastIndex;
                    state2.setIndex(i);
                    presenter.showCurrentPage();
                }
                break;
            }

            case 19: {
                PlayerMenuDialog fragment = (PlayerMenuDialog) this.target;
                MvpPresenter presenter = fragment.getPresenter();
                PlayerMenuView viewState = (PlayerMenuView)
                    presenter.getViewState();
                // The speed dialog is opened first, then the menu is closed.
                viewState.showSpeedDialog();
                PlayerMenuView viewState2 = (PlayerMenuView)
                    presenter.getViewState();
                viewState2.close();
                break;
            }

            case 20: {
                PlayListFragment fragment = (PlayListFragment) this.target;
                // The orientation-update result is sent before the back stack is popped, while the
                // fragment is still on it.
                FragmentResultsKt.sendFragmentResult(fragment, "request_key_update_orientation");
                fragment.getParentFragmentManager().popBackStack();
                break;
            }

            case 21: {
                SharingDialog fragment = (SharingDialog) this.target;
                SharingConfirmPresenter presenter = fragment.getPresenter();
                // Shares the presenter's single URI, then closes the dialog.
                presenter.getViewState().shareFile(presenter.getUri());
                presenter.getViewState().closeDialog();
                break;
            }

            case 22: {
                DisableAdsDialog fragment = (DisableAdsDialog) this.target;
                fragment.getPresenter().getViewState().close();
                break;
            }

            case 23: {
                PaymentActivity activity = (PaymentActivity) this.target;
                // Closing goes through the presenter itself rather than its view state.
                activity.getPresenter().close();
                break;
            }

            case 24: {
                SubscriptionTrialDialog fragment = (SubscriptionTrialDialog) this.target;
                fragment.getPresenter().getViewState().close();
                break;
            }

            case 25: {
                TooltipsDialog fragment = (TooltipsDialog) this.target;
                fragment.getPresenter().getViewState().closeTooltip();
                break;
            }

            case 26: {
                UpdateActivity activity = (UpdateActivity) this.target;
                UpdatePresenter presenter = activity.getPresenter();

                // The update event is logged on every click, before the permission check.
                presenter.getAnalyticsManager().logEvent("app_outdated_update", null);

                // With write-storage permission, progress is shown before the download starts.
                // Without it, permission is requested and nothing is downloaded on this click.
                if (ViewHelpers.isPermissionGranted(
                    presenter.getContext(),
                    "android.permission.WRITE_EXTERNAL_STORAGE"
                )) {
                    presenter.getViewState().showDownloadProgress();
                    presenter.startDownload();
                    break;
                }
                presenter.getViewState().requestStoragePermission();
                break;
            }

            case 27: {
                // Codes 27, 28 and the default branch pass the target and the clicked view to
                // static methods of the target's own class.
                c7_2.b((c7_2) this.target, view);
                break;
            }

            case 28: {
                j7_2.a((j7_2) this.target, view);
                break;
            }

            default: {
                // Any action value without its own case lands here, so for all such codes the
                // target must be of this type.
                x5_2.a((x5_2) this.target, view);
                break;
            }
        }
    }


}
