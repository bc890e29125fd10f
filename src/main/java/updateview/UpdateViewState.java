package updateview;

import android.net.Uri;
import moxy.viewstate.MvpViewState;
import moxy.viewstate.ViewCommand;
import moxy.viewstate.strategy.AddToEndSingleStrategy;
import moxy.viewstate.strategy.OneExecutionStateStrategy;

/**
 * Proxy for UpdateView: progress commands are kept and replayed on attach, the rest run once.
 */
public class UpdateViewState extends MvpViewState<UpdateView> implements UpdateView {

    @Override
    public void showPermissionDialog() {
        ShowPermissionDialogCommand command = new ShowPermissionDialogCommand();
        viewCommands.beforeApply(command);
        if (hasNotView()) return;
        for (UpdateView view : views) {
            view.showPermissionDialog();
        }
        viewCommands.afterApply(command);
    }

    @Override
    public void openAppSettings() {
        OpenAppSettingsCommand command = new OpenAppSettingsCommand();
        viewCommands.beforeApply(command);
        if (hasNotView()) return;
        for (UpdateView view : views) {
            view.openAppSettings();
        }
        viewCommands.afterApply(command);
    }

    @Override
    public void requestStoragePermission() {
        RequestStoragePermissionCommand command = new RequestStoragePermissionCommand();
        viewCommands.beforeApply(command);
        if (hasNotView()) return;
        for (UpdateView view : views) {
            view.requestStoragePermission();
        }
        viewCommands.afterApply(command);
    }

    @Override
    public void showProgress(int percent) {
        ShowProgressCommand command = new ShowProgressCommand(percent);
        viewCommands.beforeApply(command);
        if (hasNotView()) return;
        for (UpdateView view : views) {
            view.showProgress(percent);
        }
        viewCommands.afterApply(command);
    }

    @Override
    public void installApk(Uri uri) {
        InstallApkCommand command = new InstallApkCommand(uri);
        viewCommands.beforeApply(command);
        if (hasNotView()) return;
        for (UpdateView view : views) {
            view.installApk(uri);
        }
        viewCommands.afterApply(command);
    }

    @Override
    public void dismissDialog() {
        DismissDialogCommand command = new DismissDialogCommand();
        viewCommands.beforeApply(command);
        if (hasNotView()) return;
        for (UpdateView view : views) {
            view.dismissDialog();
        }
        viewCommands.afterApply(command);
    }

    @Override
    public void showDownloadProgress() {
        ShowDownloadProgressCommand command = new ShowDownloadProgressCommand();
        viewCommands.beforeApply(command);
        if (hasNotView()) return;
        for (UpdateView view : views) {
            view.showDownloadProgress();
        }
        viewCommands.afterApply(command);
    }

    @Override
    public void showDownloadError() {
        ShowDownloadErrorCommand command = new ShowDownloadErrorCommand();
        viewCommands.beforeApply(command);
        if (hasNotView()) return;
        for (UpdateView view : views) {
            view.showDownloadError();
        }
        viewCommands.afterApply(command);
    }

    public class ShowPermissionDialogCommand extends ViewCommand<UpdateView> {
        ShowPermissionDialogCommand() {
            super("showPermissionDialog", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(UpdateView view) {
            view.showPermissionDialog();
        }
    }

    public class OpenAppSettingsCommand extends ViewCommand<UpdateView> {
        OpenAppSettingsCommand() {
            super("openAppSettings", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(UpdateView view) {
            view.openAppSettings();
        }
    }

    public class RequestStoragePermissionCommand extends ViewCommand<UpdateView> {
        RequestStoragePermissionCommand() {
            super("requestStoragePermission", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(UpdateView view) {
            view.requestStoragePermission();
        }
    }

    public class ShowProgressCommand extends ViewCommand<UpdateView> {
        public final int percent;
        ShowProgressCommand(int percent) {
            super("showProgress", AddToEndSingleStrategy.class);
            this.percent = percent;
        }

        @Override
        public void apply(UpdateView view) {
            view.showProgress(percent);
        }
    }

    public class InstallApkCommand extends ViewCommand<UpdateView> {
        public final Uri uri;
        InstallApkCommand(Uri uri) {
            super("installApk", OneExecutionStateStrategy.class);
            this.uri = uri;
        }

        @Override
        public void apply(UpdateView view) {
            view.installApk(uri);
        }
    }

    public class DismissDialogCommand extends ViewCommand<UpdateView> {
        DismissDialogCommand() {
            super("dismissDialog", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(UpdateView view) {
            view.dismissDialog();
        }
    }

    public class ShowDownloadProgressCommand extends ViewCommand<UpdateView> {
        ShowDownloadProgressCommand() {
            super("showDownloadProgress", AddToEndSingleStrategy.class);
        }

        @Override
        public void apply(UpdateView view) {
            view.showDownloadProgress();
        }
    }

    public class ShowDownloadErrorCommand extends ViewCommand<UpdateView> {
        ShowDownloadErrorCommand() {
            super("showDownloadError", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(UpdateView view) {
            view.showDownloadError();
        }
    }
}
