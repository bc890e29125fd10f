/*
 * Queues LoadingView calls as Moxy commands and forwards them to attached views. Every command
 * here uses OneExecutionStateStrategy, so a call made while no view is attached waits and is
 * delivered once to the next view, then removed. showLoading, hideLoading and showRetry map to
 * OpenMainCommand, ExitCommand and OpenOnboardingCommand, whose apply methods call the same
 * methods back.
 */
package app.navigation;

import moxy.viewstate.MvpViewState;
import moxy.viewstate.ViewCommand;
import moxy.viewstate.strategy.OneExecutionStateStrategy;

public class NavigationViewState extends MvpViewState<LoadingView> implements LoadingView{

    @Override
    public void showLoading() {
        NavigationViewState.OpenMainCommand command = new NavigationViewState.OpenMainCommand();
        viewCommands.beforeApply(command);

        // Returning here leaves the command queued, and afterApply runs only after a real
        // delivery.
        if (hasNotView()) return;

        for (LoadingView view : views) {
            view.showLoading();
        }

        viewCommands.afterApply(command);
    }

    @Override
    public void hideLoading() {
        NavigationViewState.ExitCommand command = new NavigationViewState.ExitCommand();
        viewCommands.beforeApply(command);

        if (hasNotView()) return;

        for (LoadingView view : views) {
            view.hideLoading();
        }

        viewCommands.afterApply(command);
    }

    @Override
    public void showRetry() {
        NavigationViewState.OpenOnboardingCommand command = new NavigationViewState.OpenOnboardingCommand();
        viewCommands.beforeApply(command);

        if (hasNotView()) return;

        for (LoadingView view : views) {
            view.showRetry();
        }

        viewCommands.afterApply(command);
    }

    /**
     * One-shot commands do not replace each other, so two calls made while detached are both
     * delivered, in the order they were made.
     */
    public class ExitCommand extends ViewCommand<LoadingView> {
        public ExitCommand() {
            super("exit", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(LoadingView view) {
            view.hideLoading();}
    }

    public class OpenOnboardingCommand extends ViewCommand<LoadingView> {
        public OpenOnboardingCommand() {
            super("openOnboarding", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(LoadingView view) {
            view.showRetry();}
    }

    public class OpenMainCommand extends ViewCommand<LoadingView> {
        public OpenMainCommand() {
            super("openMain", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(LoadingView view) {
            view.showLoading();}
    }

}
