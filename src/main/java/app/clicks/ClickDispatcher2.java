package app.clicks;

import android.content.Intent;
import android.os.Environment;
import android.view.View;

import androidx.fragment.app.FragmentActivity;

import app.analytics.AnalyticsManager;
import app.clipboard.HomeFragment;
import app.datastore.DataStoreFlows;
import app.dialog.sharing.SharingDialog;
import app.downloads.DownloadsFragment;
import app.downloads.menu.DownloadsMenuDialog;
import app.filebrowser.FilesFragment;
import app.files.createfolder.CreateNewFolderDialog;
import app.documents2.DocumentFragment;
import app.files.videoui.VideoFragment;
import app.files.view.ImagesFragment;
import app.files2.SearchMenuDialog;
import app.moveto.ui.ConfirmMoveCoroutine;
import app.moveto.ui.MoveDoneCoroutine;
import app.moveto.ui.MoveToDialogFragment;
import app.mvp.view.DisableAdsDialog;
import app.mvp.view.DisableAdsView;
import app.mvp.view.SubscriptionTrialDialog;
import app.mvp.view.SubscriptionTrialView;
import app.playermenu.PlayerMenuDialog;
import app.quality.ui.DownloadClickAction;
import app.quality.ui.QualityDialog;
import app.subscription.SignInDialogFragment;
import app.subscription.SignInView;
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

import fh.o_2;

import hh.m0_2;

import java.io.File;

import kh.c0_2;
import kh.k0_2;

import moxy.MvpPresenter;
import moxy.PresenterScopeKt;

import xg.j_2;
import xg.t_2;

/**
 * One listener class serves many screens; the action code chosen at construction picks the click
 * behaviour, and the target must be the exact type that case casts it to, or the click fails with
 * a ClassCastException.
 */
public final class ClickDispatcher2 implements View.OnClickListener {

    public final Object target;
    public final int action;

    /**
     * Both fields are final, so a listener's target and action stay paired for its whole life.
     */
    public ClickDispatcher2(Object target, int action) {
        this.action = action;
        this.target = target;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        // Codes 0 to 25 have their own cases; every other value, negative ones included, falls to
        // the default branch and must come with an n0_2 target.
        switch (action) {
            case 0:
                // The subscription screen is requested before the close, so the close cannot cut
                // off that request.
                MvpPresenter rewardedPresenter = ((RewardedSubscriptionFragment) target).getPresenter();
                ((RewardedAdsView) rewardedPresenter.getViewState()).showSubscription();
                ((RewardedAdsView) rewardedPresenter.getViewState()).close();
                break;
            case 1:
                HomeFragment homeFragment = (HomeFragment) target;
                dh.g_2<Object>[] homeDelegates = HomeFragment.delegates;
                j_2.e(homeFragment, "this$0");
                HomePresenter homePresenter = homeFragment.getPresenter();
                AnalyticsManager.logEvent$default(homePresenter.analyticsManager, "subscription_upgrade_to_pro_click", null, 2);
                homePresenter.getViewState().showRedirectDialog("subscription_upgrade_to_pro_click");
                break;
            case 2:
                QualityDialog qualityDialog = (QualityDialog) target;
                j_2.e(qualityDialog, "this$0");
                QualityPresenter qualityPresenter = qualityDialog.getPresenter();
                // While the Wi-Fi tooltip flag is set, the click only logs and shows the pro
                // redirect. Otherwise the tooltip check runs first and the download action follows
                // it.
                if (qualityPresenter.showWifiTooltip) {
                    AnalyticsManager.logEvent$default(qualityPresenter.analyticsManager, "subscription_quality_download_pro_click", null, 2);
                    qualityPresenter.getViewState().showRedirectInfo("subscription_quality_download_pro_click");
                    break;
                } else {
                    IsNeedWifiTooltipUseCase isNeedWifiTooltipUseCase = qualityPresenter.isNeedWifiTooltipUseCase;
                    kh.f_2 tooltipFlow = fh.f_2.A(DataStoreFlows.read(isNeedWifiTooltipUseCase.dataStore, LastShowTimeReader.instance), new NeedWifiTooltipCheck(isNeedWifiTooltipUseCase, null));
                    DownloadClickAction downloadClickAction = new DownloadClickAction(qualityPresenter, null);
                    // The flow is launched in the presenter's scope, which ties its lifetime to
                    // the presenter.
                    fh.f_2.G(new c0_2(tooltipFlow, downloadClickAction), PresenterScopeKt.getPresenterScope(qualityPresenter));
                    break;
                }
            case 3:
                SupportFragment supportFragment = (SupportFragment) target;
                dh.g_2<Object>[] supportDelegates = SupportFragment.delegatedProperties;
                j_2.e(supportFragment, "this$0");
                supportFragment.getPresenter().getViewState().navigateBack();
                break;
            case 4:
                TutorialFragment tutorialFragment = (TutorialFragment) target;
                dh.g_2<Object>[] tutorialDelegates = TutorialFragment.delegates;
                j_2.e(tutorialFragment, "this$0");
                tutorialFragment.getPresenter().getViewState().navigateBack();
                break;
            case 5:
                DownloadsFragment downloadsFragment = (DownloadsFragment) target;
                dh.g_2<Object>[] downloadsDelegates = DownloadsFragment.propertyDelegates;
                j_2.e(downloadsFragment, "this$0");
                downloadsFragment.getPresenter().getViewState().hideList();
                break;
            case 6:
                DownloadsMenuDialog downloadsMenuDialog = (DownloadsMenuDialog) target;
                j_2.e(downloadsMenuDialog, "this$0");
                DownloadsMenuPresenter downloadsMenuPresenter = downloadsMenuDialog.getPresenter();
                // The checks run in order video, audio, image, so an extension that more than one
                // check accepts opens the earliest of those tabs. Anything none of them accept
                // opens tab 4.
                String downloadExtension = downloadsMenuPresenter.extension;
                // Tab to open: 1 video, 2 audio, 3 images, 4 other files
                downloadsMenuPresenter.getViewState().openFilesTab(ViewHelpers.isVideoFile(downloadExtension) ? 1 : ViewHelpers.isAudioFile(downloadExtension) ? 2 : ViewHelpers.isImageFile(downloadExtension) ? 3 : 4, downloadsMenuPresenter.filePath);
                // The tab is opened with the presenter's file path before the dialog closes.
                downloadsMenuPresenter.getViewState().closeDialog();
                break;
            case 7:
                FilesFragment filesFragment = (FilesFragment) target;
                dh.g_2<Object>[] filesDelegates = FilesFragment.propertyRefs;
                j_2.e(filesFragment, "this$0");
                FilesPresenter filesPresenter = filesFragment.getPresenter();
                String searchRequestKey = "request_key_search";
                // Tab 0 maps to the all-files key and tabs 1 to 5 to their own keys. Any other
                // value keeps the generic "request_key_search".
                int selectedTab = filesPresenter.selectedTab;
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
                filesPresenter.getViewState().sendRequest(searchRequestKey);
                break;
            case 8:
                CreateNewFolderDialog createNewFolderDialog = (CreateNewFolderDialog) target;
                j_2.e(createNewFolderDialog, "this$0");
                createNewFolderDialog.getPresenter().getViewState().closeDialog();
                break;
            case 9:
                FilesMenuDialog filesMenuDialog = (FilesMenuDialog) target;
                FilesMenuDialog.ArgsFactory argsFactory = FilesMenuDialog.Companion;
                j_2.e(filesMenuDialog, "this$0");
                FilesMenuPresenter filesMenuPresenter = filesMenuDialog.getPresenter();
                FilesMenuView filesMenuView = filesMenuPresenter.getViewState();
                String fileName = filesMenuPresenter.name;
                j_2.d(fileName, "fileName");
                // File name without its extension
                String baseName = o_2.b1(fileName, j_2.j(".", filesMenuPresenter.extension), null, 2);
                // The suffix removed from the name is "." followed by the presenter's extension.
                int tabIndex = filesMenuPresenter.tabIndex;
                String renameRequestKey = "request_key_rename";
                // Only tabs 0, 4 and 5 get a dedicated rename key. Every other tab keeps the
                // generic "request_key_rename".
                if (tabIndex != 0) {
                    if (tabIndex == 4) {
                        renameRequestKey = "request_key_documents_file_renamed";
                    } else if (tabIndex == 5) {
                        renameRequestKey = "request_key_downloads_file_renamed";
                    }
                } else {
                    renameRequestKey = "request_key_all_files_renamed";
                }
                String path = filesMenuPresenter.path;
                j_2.d(path, "filePath");
                // All values for the rename dialog are read from the presenter before the menu is
                // dismissed.
                filesMenuView.showRenameDialog(baseName, path, filesMenuPresenter.position, renameRequestKey);
                filesMenuPresenter.getViewState().dismissDialog();
                AnalyticsManager analyticsManager = filesMenuPresenter.analyticsManager;
                String extension = filesMenuPresenter.extension;
                // The raw extension is logged under "file_format".
                analyticsManager.logEvent("files_rename", e.c_2.z(new lg.g_2<>("file_format", extension)));
                break;
            case 10:
                MoveToDialogFragment moveToDialog = (MoveToDialogFragment) target;
                j_2.e(moveToDialog, "this$0");
                FileMoveToPresenter moveToPresenter = moveToDialog.getPresenter();
                mg.f_2<String> pathHistory = moveToPresenter.pathHistory;
                t_2 rootDirRef = new t_2();
                // The move is measured against the root of external storage, written with a
                // trailing "/".
                rootDirRef.a = new File(Environment.getExternalStorageDirectory() + "/");
                // ConfirmMoveCoroutine builds the flow, and MoveDoneCoroutine is the per-item
                // action on it. Both are launched in the presenter's scope, which ties them to the
                // presenter's lifetime.
                fh.f_2.G(new c0_2(fh.f_2.B(new k0_2(new ConfirmMoveCoroutine(moveToPresenter, pathHistory, rootDirRef, null)), m0_2.c), new MoveDoneCoroutine(moveToPresenter, null)), PresenterScopeKt.getPresenterScope(moveToPresenter));
                break;
            case 11:
                AudioFragment audioFragment = (AudioFragment) target;
                dh.g_2<Object>[] audioDelegates = AudioFragment.delegates;
                j_2.e(audioFragment, "this$0");
                audioFragment.getPresenter().onButtonClick();
                break;
            case 12:
                DocumentFragment documentFragment = (DocumentFragment) target;
                dh.g_2<Object>[] documentDelegates = DocumentFragment.delegates;
                j_2.e(documentFragment, "this$0");
                documentFragment.getPresenter().onButtonClick();
                break;
            case 13:
                ImagesFragment imagesFragment = (ImagesFragment) target;
                dh.g_2<Object>[] imagesDelegates = ImagesFragment.delegatedProperties;
                j_2.e(imagesFragment, "this$0");
                imagesFragment.getPresenter().onButtonClick();
                break;
            case 14:
                SearchMenuDialog searchMenuDialog = (SearchMenuDialog) target;
                j_2.e(searchMenuDialog, "this$0");
                SearchMenuPresenter searchMenuPresenter = searchMenuDialog.getPresenter();
                FileItem fileItem = searchMenuPresenter.item;
                // With no selected item, no result is sent, but the dialog still closes below.
                if (fileItem != null) {
                    searchMenuPresenter.getViewState().sendShowFileResult(fileItem.path);
                }
                searchMenuPresenter.getViewState().close();
                break;
            case 15:
                SharingDialogFragment sharingDialogFragment = (SharingDialogFragment) target;
                SharingDialogFragment.SharingDialogFactory sharingDialogFactory = files.sharing.dialog.SharingDialogFragment.companion;
                j_2.e(sharingDialogFragment, "this$0");
                sharingDialogFragment.getPresenter().getViewState().close();
                break;
            case 16:
                VideoFragment videoFragment = (VideoFragment) target;
                dh.g_2<Object>[] videoDelegates = VideoFragment.propertyDelegates;
                j_2.e(videoFragment, "this$0");
                FragmentActivity activity = videoFragment.getActivity();
                // If the host is not a MainActivity, or the fragment is detached and has no
                // activity, the click does nothing.
                if (!(activity instanceof MainActivity)) {
                    activity = null;
                }
                MainActivity mainActivity = (MainActivity) activity;
                if (mainActivity != null) {
                    // Switches the main screen to the browser tab.
                    mainActivity.selectTab(R.id.navigation_browser);
                    break;
                }
                break;
            case 17:
                PdfViewerActivity pdfViewerActivity = (PdfViewerActivity) target;
                dh.g_2<Object>[] pdfDelegates = PdfViewerActivity.delegates;
                j_2.e(pdfViewerActivity, "this$0");
                pdfViewerActivity.getPresenter().getViewState().close();
                break;
            case 18:
                PlayerMenuDialog playerMenuDialog = (PlayerMenuDialog) target;
                PlayerMenuDialog.PlayerMenuFactory playerMenuFactory = PlayerMenuDialog.companion;
                j_2.e(playerMenuDialog, "this$0");
                PlayerMenuPresenter playerMenuPresenter = playerMenuDialog.getPresenter();
                int position = playerMenuPresenter.position;
                // The queue position is read before the close, so removal targets the item this
                // menu was opened for.
                playerMenuPresenter.getViewState().notifyRemoveFromQueue(position);
                playerMenuPresenter.getViewState().close();
                break;
            case 19:
                SharingDialog sharingDialog = (SharingDialog) target;
                j_2.e(sharingDialog, "this$0");
                sharingDialog.getPresenter().getViewState().closeDialog();
                break;
            case 20:
                DisableAdsDialog disableAdsDialog = (DisableAdsDialog) target;
                dh.g_2<Object>[] disableAdsDelegates = DisableAdsDialog.delegates;
                j_2.e(disableAdsDialog, "this$0");
                MvpPresenter disableAdsPresenter = disableAdsDialog.getPresenter();
                ((DisableAdsView) disableAdsPresenter.getViewState()).showSubscriptionInfo();
                ((DisableAdsView) disableAdsPresenter.getViewState()).close();
                break;
            case 21:
                PaymentActivity paymentActivity = (PaymentActivity) target;
                dh.g_2<Object>[] paymentProperties = PaymentActivity.properties;
                j_2.e(paymentActivity, "this$0");
                paymentActivity.getPresenter().onCloseClicked();
                break;
            case 22:
                SubscriptionTrialDialog subscriptionTrialDialog = (SubscriptionTrialDialog) target;
                j_2.e(subscriptionTrialDialog, "this$0");
                MvpPresenter subscriptionTrialPresenter = subscriptionTrialDialog.getPresenter();
                ((SubscriptionTrialView) subscriptionTrialPresenter.getViewState()).showInfoDialog();
                ((SubscriptionTrialView) subscriptionTrialPresenter.getViewState()).close();
                break;
            case 23:
                SignInDialogFragment signInDialog = (SignInDialogFragment) target;
                dh.g_2<Object>[] signInDelegates = SignInDialogFragment.propertyDelegates;
                j_2.e(signInDialog, "this$0");
                SignInPresenter signInPresenter = signInDialog.getPresenter();
                GoogleSignInClient googleSignInClient = signInPresenter.googleSignInClient;
                // Without a sign-in client the click is ignored and no sign-in intent is started.
                if (googleSignInClient != null) {
                    SignInView signInView = signInPresenter.getViewState();
                    Intent signInIntent = googleSignInClient.getSignInIntent();
                    j_2.d(signInIntent, "it.signInIntent");
                    signInView.startSignIn(signInIntent);
                    break;
                }
                break;
            case 24:
                // Only dismisses the dialog. No presenter is involved.
                androidx.appcompat.app.b_2 dialog = (androidx.appcompat.app.b_2) target;
                dh.g_2<Object>[] dialogDelegates = SignInDialogFragment.propertyDelegates;
                dialog.dismiss();
                break;
            case 25:
                // The clicked view is passed on with the target.
                c7_2.a((c7_2) target, view);
                break;
            default:
                // The clicked view is passed on with the target.
                n0_2.d((n0_2) target, view);
                break;
        }
    }
}
