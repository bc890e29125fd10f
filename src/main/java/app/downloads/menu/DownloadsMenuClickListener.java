package app.downloads.menu;

import android.view.View;

import com.example.savefromNew.downloads.menu.DownloadsMenuPresenter;

import app.bridge.DownloadGateway;
import app.bridge.PauseDownloadJob;

import java.io.File;
import java.util.Objects;

import kh.k0_2;
import kh.p_2;

import lg.q_2;

import moxy.PresenterScopeKt;

import xg.j_2;

public final class DownloadsMenuClickListener implements View.OnClickListener {
    public final int action;
    public final DownloadsMenuDialog host;

    public DownloadsMenuClickListener(DownloadsMenuDialog host, int action) {
        this.action = action;
        this.host = host;
    }

    @Override
    public final void onClick(View view) {
        // Action 0 switches the download according to presenter.status. Every other action value
        // takes the share path.
        switch (this.action) {
            case 0:
                DownloadsMenuDialog downloadsMenuDialog = this.host;
                DownloadsMenuDialog.Companion companion = DownloadsMenuDialog.Companion;
                j_2.e(downloadsMenuDialog, "this$0");
                DownloadsMenuPresenter presenter = downloadsMenuDialog.getPresenter();
                int status = presenter.status;
                // Status 2 pauses, 3 and -1 both resume, and any other status returns without
                // touching the download or the view.
                if (status == 2) {
                    DownloadGateway gateway = presenter.downloadsManager.gateway;
                    long argumentId = presenter.argumentId;
                    // Throws NullPointerException here when the gateway is null, before the pause
                    // job is built.
                    Objects.requireNonNull(gateway);
                    PauseDownloadJob pauseJob = new PauseDownloadJob(gateway, argumentId, null);
                    k0_2 pauseFlow = new k0_2(pauseJob);
                    PauseDownloadFirst pauseDownloadFirst = new PauseDownloadFirst(presenter, null);
                    fh.f_2.G(new p_2(pauseFlow, pauseDownloadFirst), PresenterScopeKt.getPresenterScope(presenter));
                    presenter.getViewState().showPauseState();
                    return;
                } else if (status == 3) {
                    kh.f_2<q_2> resume = presenter.downloadsManager.resume(presenter.argumentId);
                    PauseDownloadSecond pauseDownloadSecond = new PauseDownloadSecond(presenter, null);
                    fh.f_2.G(new p_2(resume, pauseDownloadSecond), PresenterScopeKt.getPresenterScope(presenter));
                    presenter.getViewState().showResumeState();
                    return;
                } else if (status == -1) {
                    kh.f_2<q_2> resume2 = presenter.downloadsManager.resume(presenter.argumentId);
                    PauseDownloadThird pauseDownloadThird = new PauseDownloadThird(presenter, null);
                    fh.f_2.G(new p_2(resume2, pauseDownloadThird), PresenterScopeKt.getPresenterScope(presenter));
                    presenter.getViewState().showRetryState();
                    return;
                } else {
                    return;
                }
            default:
                DownloadsMenuDialog downloadsMenuDialog2 = this.host;
                DownloadsMenuDialog.Companion companion2 = DownloadsMenuDialog.Companion;
                j_2.e(downloadsMenuDialog2, "this$0");
                DownloadsMenuPresenter presenter2 = downloadsMenuDialog2.getPresenter();
                Objects.requireNonNull(presenter2);
                // Existence is checked at click time. A missing file shows the share error instead
                // of the file dialog.
                if (new File(presenter2.filePath).exists()) {
                    presenter2.getViewState().showFileDialog(presenter2.filePath);
                } else {
                    presenter2.getViewState().showShareError();
                }
                // Runs in both branches, so the menu closes whether or not the file was found.
                presenter2.getViewState().closeDialog();
                return;
        }
    }
}
