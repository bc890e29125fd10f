/*
 * Buffers and forwards the settings screen's back-navigation and help-screen calls through the
 * Moxy command queue, so calls made while no view is attached are replayed once a view attaches.
 * Both commands are one-shot and leave the queue after running.
 */
package settings;

import moxy.viewstate.MvpViewState;
import moxy.viewstate.ViewCommand;
import moxy.viewstate.strategy.OneExecutionStateStrategy;

public class SupportViewState extends MvpViewState<SettingsView> implements SettingsView {

    /**
     * Despite its class name and tag, applying this command calls navigateBack on the view.
     */
    public class ExitCommand extends ViewCommand<SettingsView> {
        public ExitCommand() {
            super("exit", OneExecutionStateStrategy.class);
        }

        public void apply(SettingsView mvpView) {
            mvpView.navigateBack();
        }
    }

    /**
     * Applying this command opens the help screen through showHelpScreen; its tag is the name
     * openSupportScreen.
     */
    public class OpenSupportScreenCommand extends ViewCommand<SettingsView> {
        public OpenSupportScreenCommand() {
            super("openSupportScreen", OneExecutionStateStrategy.class);
        }

        public void apply(SettingsView mvpView) {
            mvpView.showHelpScreen();
        }
    }

    @Override
    public void showHelpScreen() {
        SupportViewState.OpenSupportScreenCommand openSupportScreenCommand = new SupportViewState.OpenSupportScreenCommand();
        this.viewCommands.beforeApply((ViewCommand)openSupportScreenCommand);
        if (this.hasNotView()) {
            return;
        }
        for (SettingsView it : this.views) {
            it.showHelpScreen();
        }
        this.viewCommands.afterApply((ViewCommand)openSupportScreenCommand);
    }

    @Override
    public void navigateBack() {
        // navigateBack queues an ExitCommand, so a back request made while detached still runs
        // once on attach.
        SupportViewState.ExitCommand exitCommand = new SupportViewState.ExitCommand();
        this.viewCommands.beforeApply((ViewCommand)exitCommand);
        if (this.hasNotView()) {
            return;
        }
        for (SettingsView it : this.views) {
            it.navigateBack();
        }
        this.viewCommands.afterApply((ViewCommand)exitCommand);
    }

}
