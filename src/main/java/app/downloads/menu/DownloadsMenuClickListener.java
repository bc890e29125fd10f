/*
 * Handles clicks in the downloads menu dialog, with one listener class serving two buttons told
 * apart by the action int. Action 0 reads the presenter's download status and pauses or resumes
 * the download with the presenter's argument id. It launches the returned flow in the presenter's
 * scope with a catch handler and switches the view state at once. Any other action checks that the
 * downloaded file exists on disk, shows the file dialog or a share error, and closes the dialog
 * either way.
 */
package app.downloads.menu;

import android.view.View;

import com.example.savefromNew.downloads.menu.DownloadsMenuPresenter;

import app.bridge.DownloadGateway;
import app.bridge.PauseDownloadJob;

import java.io.File;
import java.util.Objects;

import kotlinx.coroutines.flow.Flow;
import kotlinx.coroutines.flow.FlowKt;

import kotlin.Unit;

import moxy.PresenterScopeKt;

import kotlin.jvm.internal.Intrinsics;

public final class DownloadsMenuClickListener implements View.OnClickListener {
    /**
     * Chosen at construction: 0 runs the pause/resume branch, and every other value runs the file
     * branch.
     */
    public final int action;
    public final DownloadsMenuDialog host;

    public DownloadsMenuClickListener(DownloadsMenuDialog host, int action) {
        this.action = action;
        this.host = host;
    }

    @Override
    public final void onClick(View view) {
        switch (this.action) {
            case 0:
                DownloadsMenuDialog downloadsMenuDialog = this.host;
                Intrinsics.checkNotNullParameter(downloadsMenuDialog, "this$0");
                DownloadsMenuPresenter presenter = downloadsMenuDialog.getPresenter();
                int status = presenter.getStatus();
                // Status 2 pauses through the gateway. Statuses 3 and -1 both resume the same id
                // and differ only in the catch handler and the view state shown. Any other status
                // does nothing.
                if (status == 2) {
                    DownloadGateway gateway = presenter.getDownloadsManager().getGateway();
                    long argumentId = presenter.getArgumentId();
                    Objects.requireNonNull(gateway);
                    PauseDownloadJob pauseJob = new PauseDownloadJob(gateway, argumentId);
                    Flow<Unit> pauseFlow = gateway.pause(argumentId);
                    PauseDownloadFirst pauseDownloadFirst = new PauseDownloadFirst(presenter);
                    // launchIn returns without waiting, so the view state below is set before the
                    // pause flow has finished running.
                    FlowKt.launchIn(FlowCatch.catchOf(pauseFlow, pauseDownloadFirst), PresenterScopeKt.getPresenterScope(presenter));
                    presenter.getViewState().showPauseState();
                    return;
                } else if (status == 3) {
                    Flow<Unit> resume = presenter.getDownloadsManager().resume(presenter.getArgumentId());
                    PauseDownloadSecond pauseDownloadSecond = new PauseDownloadSecond(presenter);
                    FlowKt.launchIn(FlowCatch.catchOf(resume, pauseDownloadSecond), PresenterScopeKt.getPresenterScope(presenter));
                    presenter.getViewState().showResumeState();
                    return;
                } else if (status == -1) {
                    Flow<Unit> resume2 = presenter.getDownloadsManager().resume(presenter.getArgumentId());
                    PauseDownloadThird pauseDownloadThird = new PauseDownloadThird(presenter);
                    FlowKt.launchIn(FlowCatch.catchOf(resume2, pauseDownloadThird), PresenterScopeKt.getPresenterScope(presenter));
                    presenter.getViewState().showRetryState();
                    return;
                } else {
                    return;
                }
            default:
                DownloadsMenuDialog downloadsMenuDialog2 = this.host;
                Intrinsics.checkNotNullParameter(downloadsMenuDialog2, "this$0");
                DownloadsMenuPresenter presenter2 = downloadsMenuDialog2.getPresenter();
                Objects.requireNonNull(presenter2);
                if (new File(presenter2.getFilePath()).exists()) {
                    presenter2.getViewState().showFileDialog(presenter2.getFilePath());
                } else {
                    presenter2.getViewState().showShareError();
                }
                // Runs after either branch, so the dialog is closed whether or not the file was
                // found.
                presenter2.getViewState().closeDialog();
                return;
        }
    }
}
