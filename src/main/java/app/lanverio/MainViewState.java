/*
 * Buffers and forwards calls for the main screen's view, so a presenter can issue them whether or
 * not a view is attached. Each interface method wraps its arguments in a matching command object,
 * registers it with the inherited Moxy command queue, calls the same method on every attached
 * view, then reports the command as applied. With no view attached the method returns before
 * forwarding, so the command stays queued and Moxy replays it once a view attaches. The strategy
 * each command declares decides how long it stays in the queue afterwards.
 */
package app.lanverio;

import moxy.viewstate.MvpViewState;
import moxy.viewstate.ViewCommand;
import moxy.viewstate.strategy.AddToEndSingleStrategy;
import moxy.viewstate.strategy.OneExecutionStateStrategy;

public class MainViewState extends MvpViewState<MainView> implements MainView {

    @Override
    public void exit() {
        // The command must be registered before the early return below. With no view attached, the
        // queued copy is what later performs the exit, and afterApply is skipped so a one-shot
        // command is not dropped before it has run.
        ExitCommand exitCommand = new ExitCommand();
        this.viewCommands.beforeApply((ViewCommand)exitCommand);
        if (this.hasNotView()) {
            return;
        }
        for (MainView it : this.views) {
            it.exit();
        }
        this.viewCommands.afterApply((ViewCommand)exitCommand);
    }

    @Override
    public void setCountDownloadBadge(int count) {
        // Badge counts use AddToEndSingleStrategy, so only the most recent count stays queued:
        // calling with 3 and then 5 while detached replays just 5 when a view attaches.
        SetCountDownloadBadgeCommand setCountDownloadBadgeCommand = new SetCountDownloadBadgeCommand(count);
        this.viewCommands.beforeApply((ViewCommand)setCountDownloadBadgeCommand);
        if (this.hasNotView()) {
            return;
        }
        for (MainView it : this.views) {
            it.setCountDownloadBadge(count);
        }
        this.viewCommands.afterApply((ViewCommand)setCountDownloadBadgeCommand);
    }

    @Override
    public void setVisibleFilesBadge(boolean visible) {
        // As with the download badge, the latest visibility flag replaces any earlier queued one,
        // so a reattached view shows the current state.
        SetVisibleFilesBadgeCommand setVisibleFilesBadgeCommand = new SetVisibleFilesBadgeCommand(visible);
        this.viewCommands.beforeApply((ViewCommand)setVisibleFilesBadgeCommand);
        if (this.hasNotView()) {
            return;
        }
        for (MainView it : this.views) {
            it.setVisibleFilesBadge(visible);
        }
        this.viewCommands.afterApply((ViewCommand)setVisibleFilesBadgeCommand);
    }

    @Override
    public void requestPermissions() {
        RequestPermissionsCommand requestPermissionsCommand = new RequestPermissionsCommand();
        this.viewCommands.beforeApply((ViewCommand)requestPermissionsCommand);
        if (this.hasNotView()) {
            return;
        }
        for (MainView it : this.views) {
            it.requestPermissions();
        }
        this.viewCommands.afterApply((ViewCommand)requestPermissionsCommand);
    }

    @Override
    public void showDisableAdsDialog() {
        MainViewState.ShowDisableAdsDialogCommand showDisableAdsDialogCommand = new MainViewState.ShowDisableAdsDialogCommand();
        this.viewCommands.beforeApply((ViewCommand)showDisableAdsDialogCommand);
        if (this.hasNotView()) {
            return;
        }
        for (MainView it : this.views) {
            it.showDisableAdsDialog();
        }
        this.viewCommands.afterApply((ViewCommand)showDisableAdsDialogCommand);
    }

    @Override
    public void openUpdate(String url) {
        // The url is kept in the command so that a call made while detached can still open the
        // same address on replay; being one-shot, the command is removed after it has run once.
        OpenUpdateCommand openUpdateCommand = new OpenUpdateCommand(url);
        this.viewCommands.beforeApply((ViewCommand)openUpdateCommand);
        if (this.hasNotView()) {
            return;
        }
        for (MainView it : this.views) {
            it.openUpdate(url);
        }
        this.viewCommands.afterApply((ViewCommand)openUpdateCommand);
    }

    /**
     * The command classes are non-static inner classes, so each instance also refers to its
     * enclosing view state. The first constructor argument names the command and the second picks
     * its queue strategy.
     */
    public class SetCountDownloadBadgeCommand extends ViewCommand<MainView> {
        public final int count;
        public SetCountDownloadBadgeCommand(int count) {
            super("setCountDownloadBadge", AddToEndSingleStrategy.class);
            this.count = count;
        }

        public void apply(MainView mvpView) {
            mvpView.setCountDownloadBadge(this.count);
        }
    }
    public class SetVisibleFilesBadgeCommand extends ViewCommand<MainView> {
        public final boolean visible;
        public SetVisibleFilesBadgeCommand(boolean visible) {
            super("setVisibleFilesBadge", AddToEndSingleStrategy.class);
            this.visible = visible;
        }

        public void apply(MainView mvpView) {
            mvpView.setVisibleFilesBadge(this.visible);
        }
    }
    public class ShowDisableAdsDialogCommand extends ViewCommand<MainView> {
        public ShowDisableAdsDialogCommand() {
            super("showDisableAdsDialog", OneExecutionStateStrategy.class);
        }

        public void apply(MainView mvpView) {
            mvpView.showDisableAdsDialog();
        }
    }
    public class OpenUpdateCommand extends ViewCommand<MainView> {
        public final String url;
        public OpenUpdateCommand(String url) {
            super("openUpdate", OneExecutionStateStrategy.class);
            this.url = url;
        }

        public void apply(MainView mvpView) {
            mvpView.openUpdate(this.url);
        }
    }
    public class ExitCommand extends ViewCommand<MainView> {
        public ExitCommand() {
            super("exit", OneExecutionStateStrategy.class);
        }

        public void apply(MainView mvpView) {
            mvpView.exit();
        }
    }
    public class RequestPermissionsCommand extends ViewCommand<MainView> {
        public RequestPermissionsCommand() {
            super("requestPermissions", OneExecutionStateStrategy.class);
        }

        public void apply(MainView mvpView) {
            mvpView.requestPermissions();
        }
    }
}
