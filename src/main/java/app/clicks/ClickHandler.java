/*
 * Routes clicks from many screens through one listener: the int kind picks a branch and target is
 * cast to the fragment, dialog or activity that branch expects. Most branches fetch the target's
 * presenter and issue view-state commands such as opening a dialog, navigating or closing. A few
 * do more work: copying a bundled sample video to external storage, renaming a file on disk,
 * adjusting a stored conversion counter, or launching flows in the presenter's coroutine scope.
 * Each branch returns on its own, except kind 8, which reaches the rename code at the end of the
 * method. A kind paired with the wrong target type fails with a ClassCastException at the cast.
 */
package app.clicks;

import android.content.Context;
import android.content.Intent;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.os.Environment;
import android.view.View;

import com.example.savefromNew.R;
import com.example.savefromNew.advertising.rewarded.RewardedAnsSubscriptionPresenter;
import com.example.savefromNew.browser.settings.SettingsPresenter;
import com.example.savefromNew.browser.settings.support.SupportPresenter;
import com.example.savefromNew.browser.tutorial.TutorialPresenter;
import com.example.savefromNew.downloads.menu.DownloadsMenuPresenter;
import com.example.savefromNew.files.FileItem;
import com.example.savefromNew.files.rename.RenameFilePresenter;
import com.example.savefromNew.files.search.menu.SearchMenuPresenter;
import com.example.savefromNew.files.share.SharingPresenter;
import com.example.savefromNew.files.video.VideoPresenter;
import com.example.savefromNew.sharing.SharingConfirmPresenter;
import com.example.savefromNew.subscription.DisableAdsPresenter;
import com.example.savefromNew.subscription.SubscriptionTrialPresenter;
import com.example.savefromNew.update.UpdateActivity;
import com.example.savefromNew.update.UpdatePresenter;
import com.google.android.material.textfield.TextInputLayout;
import com.my.target.e7_2;
import com.my.target.l4_2;

import kotlin.io.ByteStreamsKt;

import kotlinx.coroutines.Dispatchers;

import kotlin.io.CloseableKt;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

import kotlinx.coroutines.flow.Flow;
import app.downloads.menu.FlowCatch;

import kotlin.collections.CollectionsKt;

import moxy.PresenterScopeKt;

import app.analytics.AnalyticsManager;
import kotlinx.coroutines.flow.FlowKt;
import kotlin.text.StringsKt;
import app.datastore.DataStoreFlows;

import app.browser.BrowserFragment;
import settings.SettingsFragment;
import app.support.SupportFragment;
import app.tutorial.TutorialFragment;
import app.downloads.DownloadsFragment;
import app.mvp.view.SubscriptionTrialDialog;
import app.mvp.view.DisableAdsDialog;
import app.downloads.menu.DownloadsMenuDialog;
import app.downloads.menu.RemoveDownloadFailure;
import altenex.ui.AlteNexFragment;
import app.dialog.rename.RenameFileDialog;
import app.dialog.sharing.SharingDialog;
import app.view.helpers.ViewHelpers;
import app.files2.SearchMenuDialog;
import app.files2.SearchMenuView;
import files.sharing.dialog.SharingDialogFragment;
import files.sharing.dialog.SharingView;
import app.subscription.SignInDialogFragment;
import app.files.videoui.VideoFragment;
import app.settings.ConvertsLeftWriter;
import app.filebrowser.FileListHolder;
import kotlin.Unit;
import kotlin.io.FilesKt;
import metadata.FileMetadataKt;
import com.example.savefromNew.databinding.RenameFileBinding;

public final class ClickHandler implements View.OnClickListener {
    /**
     * Selects the branch in onClick: 0 to 16 each have their own code, 17 goes to e7_2.a, and any
     * other value goes to l4_2.a.
     */
    public final int kind;
    /**
     * The object the branch casts and acts on; its runtime type must match what the kind's branch
     * expects.
     */
    public final Object target;

    /**
     * The parameter order is target then kind, the reverse of the field order.
     */
    public ClickHandler(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        // The whole dispatch sits in one try so that checked exceptions, such as IOException from
        // the asset copy, can leave onClick, which declares none.
        try {
            int clickKind = this.kind;
            // Only kind 14 reads this: it is the fallback passed to openPayment when the dialog
            // arguments hold no redirect source.
            String redirectSource = "";
            if (clickKind == 0) {
                RewardedSubscriptionFragment rewardedFragment = (RewardedSubscriptionFragment) this.target;
                RewardedAnsSubscriptionPresenter presenter = rewardedFragment.getPresenter();
                // The subscription dialog is requested with the presenter's redirectFrom value
                // before exit is issued, so both commands reach the view in that order.
                presenter.getViewState().showSubscriptionDialog(presenter.redirectFrom);
                presenter.getViewState().exit();
                return;
            } else if (clickKind == 1) {
                BrowserFragment browserFragment = (BrowserFragment) this.target;
                browserFragment.getPresenter().getViewState().clearWebView();
                return;
            } else if (clickKind == 2) {
                SettingsFragment settingsFragment = (SettingsFragment) this.target;
                ((SettingsPresenter) settingsFragment.getPresenter()).getViewState().navigateBack();
                return;
            } else if (clickKind == 3) {
                SupportFragment supportFragment = (SupportFragment) this.target;
                SupportPresenter presenter = supportFragment.getPresenter();
                presenter.getViewState().sendEmail(presenter.getFeaturesText());
                return;
            } else if (clickKind == 4) {
                TutorialFragment tutorialFragment = (TutorialFragment) this.target;
                TutorialPresenter presenter = tutorialFragment.getPresenter();
                // Kind 4 works only if this folder already exists or mkdir succeeds; otherwise it
                // returns at the end of the branch without copying, broadcasting, logging or
                // changing the tooltip.
                String directoryPath = Environment.getExternalStorageDirectory().toString() + "/DownloadHelper";
                File file = new File(directoryPath);
                if (file.exists() || file.mkdir()) {
                    String samplePath = file + "/Sample video.mp4";
                    // FileOutputStream truncates any existing file of the same name, so a repeated
                    // click overwrites the earlier sample copy.
                    InputStream inputStream = presenter.getContext().getAssets().open("samples/Sample video.mp4");
                    FileOutputStream fileOutputStream;
                    try {
                        // If the output file cannot be opened, the input stream is closed with
                        // that error attached before it is rethrown.
                        fileOutputStream = new FileOutputStream(samplePath);
                    } catch (Throwable openError) {
                        CloseableKt.closeFinally(inputStream, openError);
                        throw openError;
                    }
                    Throwable error = null;
                    try {
                        try {
                            // A failed copy closes the output stream with the error attached and
                            // rethrows it. The outer catch then records it, so the input stream is
                            // still closed below.
                            ByteStreamsKt.copyTo(inputStream, fileOutputStream, kotlin.io.ConstantsKt.DEFAULT_BUFFER_SIZE);
                        } catch (Throwable copyError) {
                            CloseableKt.closeFinally(fileOutputStream, copyError);
                            throw copyError;
                        }
                        CloseableKt.closeFinally(fileOutputStream, null);
                    } catch (Throwable writeError) {
                        // Catches both a copy failure and a failure while closing the output
                        // stream normally.
                        error = writeError;
                    }
                    if (error != null) {
                        try {
                            // The finally closes the input stream while the recorded error is
                            // propagating.
                            throw error;
                        } finally {
                            CloseableKt.closeFinally(inputStream, error);
                        }
                    }
                    CloseableKt.closeFinally(inputStream, null);
                    Context context = presenter.getContext();
                    Intent intent = new Intent("android.intent.action.MEDIA_SCANNER_SCAN_FILE");
                    intent.setData(Uri.parse("file://" + samplePath));
                    context.sendBroadcast(intent);
                    // These view updates and the analytics event happen only after the copy has
                    // finished without error.
                    presenter.getViewState().updateFabState(false);
                    presenter.getViewState().showSecondTooltip();
                    presenter.getAnalyticsManager().logEvent("browser_demo_finished", kotlin.collections.MapsKt.emptyMap());
                    return;
                }
                return;
            } else if (clickKind == 5) {
                DownloadsFragment downloadsFragment = (DownloadsFragment) this.target;
                // The same string tags the dialog's redirect source and the analytics event logged
                // just after it.
                SubscriptionTrialDialog newInstance = SubscriptionTrialDialog.DialogFactory.newInstance("subscription_increase_speed_click");
                newInstance.show(downloadsFragment.getParentFragmentManager(), (String) null);
                downloadsFragment.getPresenter().getAnalyticsManager().logEvent("subscription_increase_speed_click", kotlin.collections.MapsKt.emptyMap());
                return;
            } else if (clickKind == 6) {
                DownloadsMenuDialog downloadsMenuDialog = (DownloadsMenuDialog) this.target;
                DownloadsMenuPresenter presenter = downloadsMenuDialog.getPresenter();
                // removeDownload only builds a flow; nothing is removed until launchIn below
                // collects it.
                Flow<Unit> removeFlow = presenter.getDownloadsManager().removeDownload(presenter.getArgumentId());
                RemoveDownloadFailure removeDownloadFailure = new RemoveDownloadFailure(presenter);
                // Errors from the removal are routed to RemoveDownloadFailure. The flow runs in
                // the presenter's scope and is not awaited, so onClick returns at once.
                FlowKt.launchIn(FlowCatch.catchOf(removeFlow, removeDownloadFailure), PresenterScopeKt.getPresenterScope(presenter));
                return;
            } else if (clickKind == 7) {
                AlteNexFragment alteNexFragment = (AlteNexFragment) this.target;
                alteNexFragment.getPresenter().onDownloadButtonClicked();
                return;
            } else {
                // Kind 8 skips this whole block and falls through to the rename code after it;
                // every branch inside ends in a return.
                if (clickKind != 8) {
                    if (clickKind == 9) {
                        SearchMenuDialog searchMenuDialog = (SearchMenuDialog) this.target;
                        SearchMenuPresenter presenter = searchMenuDialog.getPresenter();
                        FileItem fileItem = presenter.getItem();
                        // With no current item, no file-list dialog is shown, but the menu is
                        // still closed.
                        if (fileItem != null) {
                            String fileName = fileItem.getName();
                            // The file-list dialog gets a one-element list holding the item's
                            // path, plus a request key that tags the result.
                            List<String> paths = CollectionsKt.listOf(fileItem.getPath());
                            ((SearchMenuView) presenter.getViewState()).showFileListDialog(fileName, paths, "request_key_search_file_deleted");
                        }
                        presenter.getViewState().close();
                        return;
                    } else if (clickKind == 10) {
                        SharingDialogFragment sharingDialogFragment = (SharingDialogFragment) this.target;
                        SharingPresenter presenter = sharingDialogFragment.getPresenter();
                        // With no URIs the click does nothing. Otherwise the file type's ordinal
                        // picks the action: 0 or 1 open the media player, 2 opens an image, and 3
                        // opens a PDF.
                        if (!presenter.getUris().isEmpty()) {
                            int ordinal = presenter.getFileType().ordinal();
                            if (ordinal == 0 || ordinal == 1) {
                                FileListHolder fileListHolder = presenter.getRepository();
                                List<String> paths = presenter.getPaths();
                                // The initial capacity is the size of paths, because it is a
                                // Collection; the 10 applies only to non-collections.
                                ArrayList<FileItem> items = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(paths, 10));
                                for (String path : paths) {
                                    // Name and size come from infoList at the first index of this
                                    // path in paths. With duplicate paths, every copy gets the
                                    // info of the first occurrence.
                                    String name = presenter.getInfoList().get(presenter.getPaths().indexOf(path)).getFirst();
                                    // The extension is the piece after the last dot, for example
                                    // "mp4" for "/sdcard/a.b.mp4". lastOrNull gives null only for
                                    // an empty list, which is then mapped to "".
                                    String extension = (String) CollectionsKt.lastOrNull(StringsKt.split(path, new String[]{"."}, false, 0));
                                    if (extension == null) {
                                        extension = "";
                                    }
                                    // The size is read from the second element of the info pair,
                                    // and the last two long fields are set to 0.
                                    items.add(new FileItem(name, path, extension, ((Number) presenter.getInfoList().get(presenter.getPaths().indexOf(path)).getSecond()).longValue(), 0L, 0L));
                                }
                                // The holder's list is replaced before the player opens.
                                fileListHolder.replaceFiles(items);
                                presenter.getViewState().openMediaPlayer();
                                return;
                            } else if (ordinal == 2) {
                                SharingView viewState = presenter.getViewState();
                                // Only the first path is opened as an image, even when several are
                                // shared.
                                String firstPath = CollectionsKt.first(presenter.getPaths());
                                Uri fromFile = Uri.fromFile(new File(firstPath));
                                viewState.openImage(fromFile);
                                return;
                            } else if (ordinal != 3 || presenter.getPaths().isEmpty()) {
                                return;
                            } else {
                                SharingView viewState = presenter.getViewState();
                                String firstPath = (String) CollectionsKt.first(presenter.getPaths());
                                // The PDF viewer gets the first path and the name from the first
                                // infoList entry.
                                viewState.openPdf(firstPath, (String) CollectionsKt.first(presenter.getInfoList()).getFirst());
                                return;
                            }
                        }
                        return;
                    } else if (clickKind == 11) {
                        VideoFragment videoFragment = (VideoFragment) this.target;
                        VideoPresenter presenter = videoFragment.getPresenter();
                        // Full access converts without touching the counter. Otherwise let d be
                        // currentPosition minus the number of selected videos. If conversion is
                        // allowed and d is between 0 and 5, d becomes the new count and conversion
                        // runs. For example, 5 left with 2 selected stores 3 and converts.
                        if (presenter.isFullAccess()) {
                            presenter.convertSelectedToMp3();
                        } else if (presenter.getCanConvert()
                                && presenter.getCurrentPosition() - presenter.getSelectedVideos().size() >= 0
                                && presenter.getCurrentPosition() - presenter.getSelectedVideos().size() < 6) {
                            int convertsLeft = presenter.getCurrentPosition() - presenter.getSelectedVideos().size();
                            // The in-memory count is set before the conversion call; the DataStore
                            // write below runs asynchronously on the IO dispatcher in the
                            // presenter's scope.
                            presenter.setCurrentPosition(convertsLeft);
                            FlowKt.launchIn(FlowKt.flowOn(DataStoreFlows.editFlow(presenter.getSetConvertsLeftUseCase().getDataStore(), new ConvertsLeftWriter(convertsLeft)), Dispatchers.getIO()), PresenterScopeKt.getPresenterScope(presenter));
                            presenter.convertSelectedToMp3();
                        } else if (!presenter.getCanConvert() || presenter.getCurrentPosition() != 0) {
                            if (presenter.getCanConvert()
                                    && !(presenter.getCurrentPosition() - presenter.getSelectedVideos().size() >= 0
                                    && presenter.getCurrentPosition() - presenter.getSelectedVideos().size() < 6)) {
                                // Shows the unchanged count with the "conversions left" text. For
                                // example, 2 left with 3 selected gives d = -1, so "2 ..." is
                                // shown and nothing is converted.
                                presenter.getViewState().showMessage(presenter.getCurrentPosition() + " " + presenter.getContext().getResources().getString(R.string.paywall_conversions_left));
                            } else if (!presenter.getCanConvert()) {
                                presenter.getViewState().showRedirectDialog("subscription_converts_counter_click");
                            }
                        } else {
                            presenter.getViewState().showRedirectDialog("subscription_converts_counter_click");
                        }
                        return;
                    } else if (clickKind == 12) {
                        SharingDialog sharingDialog = (SharingDialog) this.target;
                        SharingConfirmPresenter presenter = sharingDialog.getPresenter();
                        // The same ordinal mapping as kind 10, but applied to the presenter's
                        // single path, or to its URI for images.
                        int ordinal = presenter.getFileType().ordinal();
                        if (ordinal == 0 || ordinal == 1) {
                            presenter.getViewState().openMediaPlayer(presenter.getPath());
                            return;
                        } else if (ordinal == 2) {
                            presenter.getViewState().openImages(presenter.getUri());
                            return;
                        } else if (ordinal != 3) {
                            return;
                        } else {
                            presenter.getViewState().openPdfViewer(presenter.getPath(), presenter.getNameAndSize().getFirst());
                            return;
                        }
                    } else if (clickKind == 13) {
                        DisableAdsDialog disableAdsDialog = (DisableAdsDialog) this.target;
                        DisableAdsPresenter presenter = disableAdsDialog.getPresenter();
                        // The event is logged before the payment dialog is requested, and both use
                        // the same source string.
                        presenter.getAnalyticsManager().logEvent("subscription_disable_ads_click", kotlin.collections.MapsKt.emptyMap());
                        presenter.getViewState().showPaymentDialog("subscription_disable_ads_click");
                        presenter.getViewState().close();
                        return;
                    } else if (clickKind == 14) {
                        SubscriptionTrialDialog subscriptionTrialDialog = (SubscriptionTrialDialog) this.target;
                        SubscriptionTrialPresenter presenter = subscriptionTrialDialog.getPresenter();
                        // A missing argument leaves the empty fallback set at the top of onClick.
                        String string = presenter.getArguments().getString("argument_redirect_from");
                        if (string != null) {
                            redirectSource = string;
                        }
                        presenter.getViewState().openPayment(redirectSource);
                        presenter.getViewState().close();
                        return;
                    } else if (clickKind == 15) {
                        SignInDialogFragment signInDialogFragment = (SignInDialogFragment) this.target;
                        signInDialogFragment.getPresenter().getViewState().dismissDialog();
                        return;
                    } else if (clickKind != 16) {
                        if (clickKind == 17) {
                            e7_2.a((e7_2) this.target, view);
                            return;
                        } else {
                            l4_2.a((l4_2) this.target, view);
                            return;
                        }
                    } else {
                        UpdateActivity updateActivity = (UpdateActivity) this.target;
                        UpdatePresenter presenter = updateActivity.getPresenter();
                        // With write-storage permission the dialog is dismissed; without it the
                        // user is sent to the app settings screen.
                        if (ViewHelpers.isPermissionGranted(presenter.getContext(), "android.permission.WRITE_EXTERNAL_STORAGE")) {
                            presenter.getViewState().dismissDialog();
                        } else {
                            presenter.getViewState().openAppSettings();
                        }
                        return;
                    }
                }
                RenameFileDialog renameFileDialog = (RenameFileDialog) this.target;
                RenameFilePresenter presenter = renameFileDialog.getPresenter();
                RenameFileBinding renameFileBinding = renameFileDialog.getBinding();
                TextInputLayout textInputLayout;
                // When the binding or its tilName layout is null, String.valueOf receives null and
                // yields the four-character text "null", so the empty check below does not catch
                // that case.
                String newName = String.valueOf((renameFileBinding == null || (textInputLayout = renameFileBinding.tilName) == null) ? null : ViewHelpers.getTextValue(textInputLayout));
                if (newName.length() == 0) {
                    presenter.getViewState().showNameError(R.string.filename_cannot_be_empty);
                } else if (!RenameFilePresenter.Companion.getINVALID_NAME_PATTERN().toPattern().matcher(newName).find()) {
                    String filePath = presenter.getFilePath();
                    File oldFile = new File(filePath);
                    boolean noExtension = false;
                    if (FilesKt.getExtension(oldFile).length() == 0) {
                        noExtension = true;
                    }
                    // The new path drops the old name, dot and extension from the end of filePath,
                    // then appends the new name and the old extension. For example, "/d/clip.mp4"
                    // with file name "clip" drops 4+1+3=8 characters, giving "/d/new.mp4". The
                    // arithmetic relies on filePath ending with fileName, plus the extension when
                    // there is one.
                    File renamedFile = noExtension ? new File(StringsKt.dropLast(presenter.getFilePath(), presenter.getFileName().length()) + newName) : new File(StringsKt.dropLast(presenter.getFilePath(), presenter.getFileName().length() + 1 + FilesKt.getExtension(oldFile).length()) + newName + '.' + FilesKt.getExtension(oldFile));
                    // An existing file at the new path blocks the rename with an error message
                    // instead of overwriting it.
                    if (renamedFile.exists()) {
                        presenter.getViewState().showNameError(R.string.such_file_name_already_exists);
                    } else {
                        // If renameTo fails, the dialog stays open and no result or error is sent.
                        if (!oldFile.renameTo(renamedFile)) {
                            return;
                        }
                        if (ViewHelpers.isMediaFile(FilesKt.getExtension(oldFile))) {
                            FileMetadataKt.clearFileMetadata(oldFile, presenter.getContext());
                            // Scans both the new and the old path so the media index can add the
                            // renamed file and drop the old entry.
                            MediaScannerConnection.scanFile(presenter.getContext(), new String[]{renamedFile.getPath(), oldFile.getPath()}, null, null);
                        }
                        // The result carries the new name without its extension, together with the
                        // list position and request key from the presenter.
                        presenter.getViewState().sendRenameResult(newName, presenter.getPosition(), presenter.getRequestKey());
                        presenter.getViewState().closeDialog();
                    }
                }
            }
        } catch (Throwable throwable) {
            // sneakyThrow never returns; the throw keyword only lets the compiler see that this
            // path ends.
            throw sneakyThrow(throwable);
        }
    }

    // Rethrows any throwable, checked ones included, without wrapping it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable throwable) throws T {
        // T is erased, so this cast does nothing at run time and the original throwable propagates
        // unchanged.
        throw (T) throwable;
    }
}
