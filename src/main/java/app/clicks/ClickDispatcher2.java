/*
 * Routes a view click to one of 26 screen-specific handlers, chosen by the integer action fixed at
 * construction. The click reaches onClick, which casts the stored target to the type that action
 * expects and then calls that screen's presenter, its view state or the target itself. Most
 * branches ask the presenter's view state to navigate, close or open something, and a few first
 * log an analytics event or pick a request key. The same instance always runs the same branch, so
 * the target and action must be paired correctly when the listener is created.
 */
package app.clicks;

import android.content.Intent;
import android.os.Environment;
import android.view.View;

import androidx.fragment.app.FragmentActivity;

import app.analytics.AnalyticsManager;
import app.clipboard.HomeFragment;
import app.datastore.DataStoreFlowsKt;
import app.dialog.sharing.SharingDialog;
import app.downloads.DownloadsFragment;
import app.downloads.menu.DownloadsMenuDialog;
import app.filebrowser.FilesFragment;
import app.files.createfolder.CreateNewFolderDialog;
import app.documents2.DocumentFragment;
import app.files.videoui.VideoFragment;
import app.files.view.ImagesFragment;
import app.files2.SearchMenuDialog;
import app.moveto.ui.MoveToDialogFragment;
import app.mvp.view.DisableAdsDialog;
import app.mvp.view.DisableAdsView;
import app.mvp.view.SubscriptionTrialDialog;
import app.mvp.view.SubscriptionTrialView;
import app.playermenu.PlayerMenuDialog;
import app.quality.ui.DownloadClickAction;
import app.quality.ui.QualityDialog;
import app.subscription.SignInDialogFragment;
import app.subscription.SubscriptionView;
import app.support.SupportFragment;
import app.tutorial.TutorialFragment;
import app.view.helpers.ViewHelpers;
import app.wifi.tooltip.IsNeedWifiTooltipUseCase;
import app.wifi.tooltip.LastShowTimeReader;
import app.wifi.tooltip.NeedWifiTooltipCheck;
import allfiles.dialog.FilesMenuDialog;
import allfiles.dialog.FilesMenuView;
import audio.presenter.AudioFragment;
import files.sharing.dialog.SharingDialogFragment;

import com.example.savefromNew.R;
import com.example.savefromNew.browser.home.HomePresenter;
import com.example.savefromNew.browser.quality.QualityPresenter;
import com.example.savefromNew.downloads.menu.DownloadsMenuPresenter;
import com.example.savefromNew.files.FileItem;
import com.example.savefromNew.files.FilesPresenter;
import com.example.savefromNew.files.allfiles.menu.FilesMenuPresenter;
import com.example.savefromNew.files.allfiles.moveto.FileMoveToPresenter;
import com.example.savefromNew.files.search.menu.SearchMenuPresenter;
import com.example.savefromNew.main.MainActivity;
import com.example.savefromNew.pdf.PdfViewerActivity;
import com.example.savefromNew.player.menu.PlayerMenuPresenter;
import com.example.savefromNew.subscription.PaymentActivity;
import com.example.savefromNew.subscription.auth.SignInPresenter;
import com.google.android.gms.auth.api.signin.GoogleSignInClient;
import com.my.target.c7_2;
import com.my.target.n0_2;

import kotlin.text.StringsKt;

import java.io.File;

import moxy.MvpPresenter;
import moxy.PresenterScopeKt;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Ref;

/**
 * One listener type serves many screens, so each screen registers its own instance with its own
 * action code instead of declaring a separate click class.
 */
public final class ClickDispatcher2 implements View.OnClickListener {

    /**
     * Receiver of the click, stored as Object because its real type depends on action; a target
     * that doesn't match its action's cast fails with ClassCastException only when the view is
     * clicked.
     */
    public final Object target;
    /**
     * Selects the switch branch: 0 to 25 map to explicit cases, and any other value, including
     * negatives, falls to the default branch.
     */
    public final int action;

    /**
     * Neither field is validated here, so a null target or mismatched code is only detected inside
     * onClick.
     */
    public ClickDispatcher2(Object target, int action) {
        this.action = action;
        this.target = target;
    }

    /**
     * The clicked view is ignored by every branch except 25 and the default, which pass it on.
     */
    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        // Each case ends in break, so exactly one handler runs per click.
        switch (action) {
            case 0:
                // The presenter is fetched once and its view state is cast to RewardedAdsView,
                // because the presenter is held only as a raw MvpPresenter here.
                MvpPresenter rewardedPresenter = ((RewardedSubscriptionFragment) target).getPresenter();
                ((RewardedAdsView) rewardedPresenter.getViewState()).showSubscriptionDialog(((RewardedSubscriptionFragment) target).getPresenter().redirectFrom);
                ((RewardedAdsView) rewardedPresenter.getViewState()).exit();
                // The subscription dialog is requested before exit is called, so the redirect
                // source is handed over while the screen is still active.
                break;
            case 1:
                HomeFragment homeFragment = (HomeFragment) target;
                // Kotlin's null check throws on a null target with the label this$0; the same
                // guard starts most later branches, while 0, 24, 25 and the default cast without
                // it.
                Intrinsics.checkNotNullParameter(homeFragment, "this$0");
                HomePresenter homePresenter = homeFragment.getPresenter();
                homePresenter.analyticsManager.logEvent("subscription_upgrade_to_pro_click", kotlin.collections.MapsKt.emptyMap());
                // The same event name is logged and passed as the redirect source, so the dialog
                // can report where the user came from.
                homePresenter.getViewState().showRedirectDialog("subscription_upgrade_to_pro_click");
                break;
            case 2:
                QualityDialog qualityDialog = (QualityDialog) target;
                Intrinsics.checkNotNullParameter(qualityDialog, "this$0");
                QualityPresenter qualityPresenter = qualityDialog.getPresenter();
                // When the presenter's showWifiTooltip flag is set, the button acts as a
                // pro-upgrade prompt and only logs and redirects; otherwise it starts the download
                // path.
                if (qualityPresenter.showWifiTooltip) {
                    qualityPresenter.analyticsManager.logEvent("subscription_quality_download_pro_click", kotlin.collections.MapsKt.emptyMap());
                    qualityPresenter.getViewState().showRedirectInfo("subscription_quality_download_pro_click");
                    break;
                } else {
                    IsNeedWifiTooltipUseCase isNeedWifiTooltipUseCase = qualityPresenter.isNeedWifiTooltipUseCase;
                    // The tooltip check and the download action it leads to run in the presenter's
                    // scope (QualityPresenter.onDownloadClick holds this branch).
                    qualityPresenter.onDownloadClick();
                    break;
                }
            case 3:
                SupportFragment supportFragment = (SupportFragment) target;
                Intrinsics.checkNotNullParameter(supportFragment, "this$0");
                supportFragment.getPresenter().getViewState().navigateBack();
                break;
            case 4:
                TutorialFragment tutorialFragment = (TutorialFragment) target;
                Intrinsics.checkNotNullParameter(tutorialFragment, "this$0");
                tutorialFragment.getPresenter().getViewState().navigateBack();
                break;
            case 5:
                DownloadsFragment downloadsFragment = (DownloadsFragment) target;
                Intrinsics.checkNotNullParameter(downloadsFragment, "this$0");
                downloadsFragment.getPresenter().getViewState().hideList();
                break;
            case 6:
                DownloadsMenuDialog downloadsMenuDialog = (DownloadsMenuDialog) target;
                Intrinsics.checkNotNullParameter(downloadsMenuDialog, "this$0");
                DownloadsMenuPresenter downloadsMenuPresenter = downloadsMenuDialog.getPresenter();
                // The extension is read once and tested by the helpers in order video, audio,
                // image, so the first match wins: an extension that isVideoFile rejects but
                // isAudioFile accepts yields tab 2, and one no helper accepts yields 4.
                String downloadExtension = downloadsMenuPresenter.getExtension();
                // Tab to open: 1 video, 2 audio, 3 images, 4 other files
                downloadsMenuPresenter.getViewState().openFilesTab(ViewHelpers.isVideoFile(downloadExtension) ? 1 : ViewHelpers.isAudioFile(downloadExtension) ? 2 : ViewHelpers.isImageFile(downloadExtension) ? 3 : 4, downloadsMenuPresenter.getFilePath());
                // The target tab and path are sent before the menu closes, so the dialog is still
                // alive when openFilesTab runs.
                downloadsMenuPresenter.getViewState().closeDialog();
                break;
            case 7:
                FilesFragment filesFragment = (FilesFragment) target;
                Intrinsics.checkNotNullParameter(filesFragment, "this$0");
                FilesPresenter filesPresenter = filesFragment.getPresenter();
                String searchRequestKey = "request_key_search";
                int selectedTab = filesPresenter.getSelectedTab();
                // Maps the selected tab to the request key the search screen reports back on: 0
                // gives all-files search, 1 and 2 disable select mode for video and audio, 3 to 5
                // start search on images, documents and downloads, and any other value keeps the
                // generic request_key_search.
                if (selectedTab != 0) {
                    if (selectedTab == 1) {
                        searchRequestKey = "request_key_video_disable_select_mode";
                    } else if (selectedTab == 2) {
                        searchRequestKey = "request_key_audio_disable_select_mode";
                    } else if (selectedTab == 3) {
                        searchRequestKey = "request_key_images_start_search";
                    } else if (selectedTab == 4) {
                        searchRequestKey = "request_key_documents_start_search";
                    } else if (selectedTab == 5) {
                        searchRequestKey = "request_key_downloads_start_search";
                    }
                } else {
                    searchRequestKey = "request_key_all_files_start_search";
                }
                // Example: with selectedTab 4 the key is request_key_documents_start_search.
                filesPresenter.getViewState().openSearch(searchRequestKey);
                break;
            case 8:
                CreateNewFolderDialog createNewFolderDialog = (CreateNewFolderDialog) target;
                Intrinsics.checkNotNullParameter(createNewFolderDialog, "this$0");
                createNewFolderDialog.getPresenter().getViewState().closeDialog();
                break;
            case 9:
                FilesMenuDialog filesMenuDialog = (FilesMenuDialog) target;
                FilesMenuDialog.ArgsFactory argsFactory = FilesMenuDialog.ArgsFactory;
                Intrinsics.checkNotNullParameter(filesMenuDialog, "this$0");
                FilesMenuPresenter filesMenuPresenter = filesMenuDialog.getPresenter();
                FilesMenuView filesMenuView = filesMenuPresenter.getViewState();
                String fileName = filesMenuPresenter.getName();
                // Throws if the presenter returns a null name, before the substring call could use
                // it.
                Intrinsics.checkNotNullExpressionValue(fileName, "fileName");
                // File name without its extension
                String baseName = StringsKt.substringBeforeLast(fileName, Intrinsics.stringPlus(".", filesMenuPresenter.getExtension()), fileName);
                // Example for the preceding line: name song.mp3 with extension mp3 gives delimiter
                // .mp3 and base name song, and a name lacking that delimiter is passed on whole,
                // since the third argument is the fallback.
                int tabIndex = filesMenuPresenter.getTabIndex();
                String renameRequestKey = "request_key_rename";
                // Only tabs 0, 4 and 5 get tab-specific rename keys; every other tab index uses
                // request_key_rename.
                if (tabIndex != 0) {
                    if (tabIndex == 4) {
                        renameRequestKey = "request_key_documents_file_renamed";
                    } else if (tabIndex == 5) {
                        renameRequestKey = "request_key_downloads_file_renamed";
                    }
                } else {
                    renameRequestKey = "request_key_all_files_renamed";
                }
                String path = filesMenuPresenter.getPath();
                Intrinsics.checkNotNullExpressionValue(path, "filePath");
                // The rename dialog gets the base name only, and the position lets the caller
                // update the right list row once the rename result comes back on the chosen key.
                filesMenuView.showRenameDialog(baseName, path, filesMenuPresenter.getPosition(), renameRequestKey);
                // The menu is dismissed after the rename dialog is requested, so the request is
                // issued while the menu's view state is still attached.
                filesMenuPresenter.getViewState().dismissDialog();
                AnalyticsManager analyticsManager = filesMenuPresenter.getAnalyticsManager();
                String extension = filesMenuPresenter.getExtension();
                // The extension is logged as file_format, so renames can be counted per file type.
                analyticsManager.logEvent("files_rename", kotlin.collections.MapsKt.mapOf(new kotlin.Pair<>("file_format", extension)));
                break;
            case 10:
                MoveToDialogFragment moveToDialog = (MoveToDialogFragment) target;
                Intrinsics.checkNotNullParameter(moveToDialog, "this$0");
                FileMoveToPresenter moveToPresenter = moveToDialog.getPresenter();
                kotlin.collections.ArrayDeque<String> pathHistory = moveToPresenter.getPathHistory();
                Ref.ObjectRef rootDirRef = new Ref.ObjectRef();
                rootDirRef.element = new File(Environment.getExternalStorageDirectory() + "/");
                // The move and its done step run in the presenter's scope (FileMoveToPresenter.confirm
                // holds this body).
                moveToPresenter.confirm();
                break;
            case 11:
                AudioFragment audioFragment = (AudioFragment) target;
                Intrinsics.checkNotNullParameter(audioFragment, "this$0");
                audioFragment.getPresenter().clearSelection();
                break;
            case 12:
                DocumentFragment documentFragment = (DocumentFragment) target;
                Intrinsics.checkNotNullParameter(documentFragment, "this$0");
                documentFragment.getPresenter().exitSelectionMode();
                break;
            case 13:
                ImagesFragment imagesFragment = (ImagesFragment) target;
                Intrinsics.checkNotNullParameter(imagesFragment, "this$0");
                imagesFragment.getPresenter().onButtonClick();
                break;
            case 14:
                SearchMenuDialog searchMenuDialog = (SearchMenuDialog) target;
                Intrinsics.checkNotNullParameter(searchMenuDialog, "this$0");
                SearchMenuPresenter searchMenuPresenter = searchMenuDialog.getPresenter();
                FileItem fileItem = searchMenuPresenter.getItem();
                // A null item skips sending the show-file result, but the menu is still closed
                // below in both cases.
                if (fileItem != null) {
                    searchMenuPresenter.getViewState().sendShowFileResult(fileItem.getPath());
                }
                searchMenuPresenter.getViewState().close();
                break;
            case 15:
                SharingDialogFragment sharingDialogFragment = (SharingDialogFragment) target;
                SharingDialogFragment.SharingDialogFactory sharingDialogFactory = files.sharing.dialog.SharingDialogFragment.SharingDialogFactory;
                Intrinsics.checkNotNullParameter(sharingDialogFragment, "this$0");
                sharingDialogFragment.getPresenter().getViewState().close();
                break;
            case 16:
                VideoFragment videoFragment = (VideoFragment) target;
                Intrinsics.checkNotNullParameter(videoFragment, "this$0");
                FragmentActivity activity = videoFragment.getActivity();
                // Any activity that is not MainActivity, null included, is turned into null, so
                // the tab switch runs only when this fragment sits inside MainActivity and clicks
                // elsewhere do nothing.
                if (!(activity instanceof MainActivity)) {
                    activity = null;
                }
                MainActivity mainActivity = (MainActivity) activity;
                if (mainActivity != null) {
                    mainActivity.selectTab(R.id.navigation_browser);
                    break;
                }
                break;
            case 17:
                PdfViewerActivity pdfViewerActivity = (PdfViewerActivity) target;
                Intrinsics.checkNotNullParameter(pdfViewerActivity, "this$0");
                pdfViewerActivity.getPresenter().getViewState().closeActivity();
                break;
            case 18:
                PlayerMenuDialog playerMenuDialog = (PlayerMenuDialog) target;
                PlayerMenuDialog.PlayerMenuFactory playerMenuFactory = PlayerMenuDialog.PlayerMenuFactory;
                Intrinsics.checkNotNullParameter(playerMenuDialog, "this$0");
                PlayerMenuPresenter playerMenuPresenter = playerMenuDialog.getPresenter();
                // The queue position is read from the presenter and reported before close, so the
                // removal notice goes out while the dialog can still deliver it.
                int position = playerMenuPresenter.position;
                playerMenuPresenter.getViewState().notifyRemoveFromQueue(position);
                playerMenuPresenter.getViewState().close();
                break;
            case 19:
                SharingDialog sharingDialog = (SharingDialog) target;
                Intrinsics.checkNotNullParameter(sharingDialog, "this$0");
                sharingDialog.getPresenter().getViewState().closeDialog();
                break;
            case 20:
                DisableAdsDialog disableAdsDialog = (DisableAdsDialog) target;
                Intrinsics.checkNotNullParameter(disableAdsDialog, "this$0");
                // As in case 0, the raw presenter's view state is cast to the screen's own view
                // interface before use.
                MvpPresenter disableAdsPresenter = disableAdsDialog.getPresenter();
                ((DisableAdsView) disableAdsPresenter.getViewState()).showSubscriptionInfo();
                ((DisableAdsView) disableAdsPresenter.getViewState()).close();
                break;
            case 21:
                PaymentActivity paymentActivity = (PaymentActivity) target;
                Intrinsics.checkNotNullParameter(paymentActivity, "this$0");
                paymentActivity.getPresenter().close();
                break;
            case 22:
                SubscriptionTrialDialog subscriptionTrialDialog = (SubscriptionTrialDialog) target;
                Intrinsics.checkNotNullParameter(subscriptionTrialDialog, "this$0");
                MvpPresenter subscriptionTrialPresenter = subscriptionTrialDialog.getPresenter();
                ((SubscriptionTrialView) subscriptionTrialPresenter.getViewState()).showInfoDialog();
                ((SubscriptionTrialView) subscriptionTrialPresenter.getViewState()).close();
                break;
            case 23:
                SignInDialogFragment signInDialog = (SignInDialogFragment) target;
                Intrinsics.checkNotNullParameter(signInDialog, "this$0");
                SignInPresenter signInPresenter = signInDialog.getPresenter();
                GoogleSignInClient googleSignInClient = signInPresenter.getGoogleSignInClient();
                // With no sign-in client, nothing happens and the dialog stays open; otherwise the
                // client's sign-in intent is handed to the view to launch.
                if (googleSignInClient != null) {
                    SubscriptionView signInView = signInPresenter.getViewState();
                    Intent signInIntent = googleSignInClient.getSignInIntent();
                    Intrinsics.checkNotNullExpressionValue(signInIntent, "it.signInIntent");
                    signInView.launchSignIn(signInIntent);
                    break;
                }
                break;
            case 24:
                // Here the target is the dialog itself rather than a screen with a presenter, and
                // it is cast without a null check, so a null target fails on the dismiss call.
                androidx.appcompat.app.AlertDialog dialog = (androidx.appcompat.app.AlertDialog) target;
                dialog.dismiss();
                break;
            case 25:
                // The target and the clicked view are passed together to the static method a on
                // c7_2.
                c7_2.a((c7_2) target, view);
                break;
            // Catches every action code not listed above, so an unexpected code is treated as an
            // n0_2 target and fails on the cast if the target has another type.
            default:
                n0_2.d((n0_2) target, view);
                break;
        }
    }
}
