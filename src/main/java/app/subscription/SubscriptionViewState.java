/*
 * Moxy view state for the subscription screen. Each SubscriptionView call becomes a ViewCommand
 * that is queued, forwarded to all attached views and, depending on its strategy, kept for replay.
 * Message text and loading visibility use AddToEndSingleStrategy, so a view that attaches again
 * gets only their latest values. The activation result, the activated dialog, dismissal and the
 * sign-in launch use OneExecutionStateStrategy. They are delivered once and wait in the queue
 * while no view is attached.
 */
package app.subscription;

import android.content.Intent;

import moxy.viewstate.MvpViewState;
import moxy.viewstate.ViewCommand;
import moxy.viewstate.strategy.AddToEndSingleStrategy;
import moxy.viewstate.strategy.OneExecutionStateStrategy;

public class SubscriptionViewState extends MvpViewState<SubscriptionView> implements SubscriptionView {

    /**
     * Only the newest message stays in the queue, so a recreated view shows the last message
     * rather than every earlier one.
     */
    @Override
    public void showMessage(String str) {
        ShowMessageCommand showMessageCommand = new ShowMessageCommand(str);
        this.viewCommands.beforeApply(showMessageCommand);
        if (this.hasNotView()) {
            return;
        }
        for (SubscriptionView mvpView : this.views) {
            mvpView.showMessage(str);
        }
        this.viewCommands.afterApply(showMessageCommand);
    }

    /**
     * Loading state is restored when a view attaches again, because the latest
     * setLoadingVisibility command stays queued after being applied.
     */
    @Override
    public void showLoading(boolean z) {
        SetLoadingVisibilityCommand setLoadingVisibilityCommand = new SetLoadingVisibilityCommand(z);
        this.viewCommands.beforeApply(setLoadingVisibilityCommand);
        if (this.hasNotView()) {
            return;
        }
        for (SubscriptionView mvpView : this.views) {
            mvpView.showLoading(z);
        }
        this.viewCommands.afterApply(setLoadingVisibilityCommand);
    }

    /**
     * With no attached view, the early return skips afterApply. The activation result then stays
     * queued and reaches the first view to attach.
     */
    @Override
    public void sendActivationResult() {
        SendResultActivateSubscriptionCommand sendResultActivateSubscriptionCommand = new SendResultActivateSubscriptionCommand();
        this.viewCommands.beforeApply(sendResultActivateSubscriptionCommand);
        if (this.hasNotView()) {
            return;
        }
        for (SubscriptionView mvpView : this.views) {
            mvpView.sendActivationResult();
        }
        this.viewCommands.afterApply(sendResultActivateSubscriptionCommand);
    }

    /**
     * Both arguments are stored in the command, so a delayed delivery passes the same
     * remaining-days string and string resource id.
     */
    @Override
    public void showSubscriptionActivated(String str, int i) {
        ShowSubscriptionActivatedDialogCommand showDialogCommand = new ShowSubscriptionActivatedDialogCommand(str, i);
        this.viewCommands.beforeApply(showDialogCommand);
        if (this.hasNotView()) {
            return;
        }
        for (SubscriptionView mvpView : this.views) {
            mvpView.showSubscriptionActivated(str, i);
        }
        this.viewCommands.afterApply(showDialogCommand);
    }

    /**
     * Dismissal is tagged exit. As a one-execution command, it is delivered once and then dropped.
     */
    @Override
    public void dismissDialog() {
        ExitCommand exitCommand = new ExitCommand();
        this.viewCommands.beforeApply(exitCommand);
        if (this.hasNotView()) {
            return;
        }
        for (SubscriptionView mvpView : this.views) {
            mvpView.dismissDialog();
        }
        this.viewCommands.afterApply(exitCommand);
    }

    /**
     * The command holds the sign-in Intent, so a launch requested while no view is attached
     * happens once a view attaches, and is not repeated after that.
     */
    @Override
    public void launchSignIn(Intent intent) {
        StartGoogleSignInActivityCommand startGoogleSignInActivityCommand = new StartGoogleSignInActivityCommand(intent);
        this.viewCommands.beforeApply(startGoogleSignInActivityCommand);
        if (this.hasNotView()) {
            return;
        }
        for (SubscriptionView mvpView : this.views) {
            mvpView.launchSignIn(intent);
        }
        this.viewCommands.afterApply(startGoogleSignInActivityCommand);
    }

    /**
     * Holds the message text for replay. Its tag lets AddToEndSingleStrategy find and replace the
     * previous message command.
     */
    public class ShowMessageCommand extends ViewCommand<SubscriptionView> {
        public final String value;

        public ShowMessageCommand(String str) {
            super("showMessage", AddToEndSingleStrategy.class);
            this.value = str;
        }

        @Override
        public void apply(SubscriptionView mvpView) {
            mvpView.showMessage(this.value);
        }
    }

    /**
     * Holds the loading flag so replay restores the last requested visibility.
     */
    public class SetLoadingVisibilityCommand extends ViewCommand<SubscriptionView> {
        public final boolean visibility;

        public SetLoadingVisibilityCommand(boolean z) {
            super("setLoadingVisibility", AddToEndSingleStrategy.class);
            this.visibility = z;
        }

        @Override
        public void apply(SubscriptionView mvpView) {
            mvpView.showLoading(this.visibility);
        }
    }

    /**
     * The exit tag groups dismissal requests. apply calls dismissDialog.
     */
    public class ExitCommand extends ViewCommand<SubscriptionView> {
        public ExitCommand() {
            super("exit", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(SubscriptionView mvpView) {
            mvpView.dismissDialog();
        }
    }

    /**
     * Keeps the Intent until a view can launch sign-in with it.
     */
    public class StartGoogleSignInActivityCommand extends ViewCommand<SubscriptionView> {
        public final Intent intent;

        public StartGoogleSignInActivityCommand(Intent intent) {
            super("startGoogleSignInActivity", OneExecutionStateStrategy.class);
            this.intent = intent;
        }

        @Override
        public void apply(SubscriptionView mvpView) {
            mvpView.launchSignIn(this.intent);
        }
    }

    /**
     * Keeps the remaining-days text and the subscription-type string resource for the dialog.
     */
    public class ShowSubscriptionActivatedDialogCommand extends ViewCommand<SubscriptionView> {
        public final String remainingDays;
        public final int subscriptionTypeStringRes;

        public ShowSubscriptionActivatedDialogCommand(String str, int i) {
            super("showSubscriptionActivatedDialog", OneExecutionStateStrategy.class);
            this.remainingDays = str;
            this.subscriptionTypeStringRes = i;
        }

        @Override
        public void apply(SubscriptionView mvpView) {
            mvpView.showSubscriptionActivated(this.remainingDays, this.subscriptionTypeStringRes);
        }
    }

    /**
     * Carries no data. apply only triggers sendActivationResult on the view.
     */
    public class SendResultActivateSubscriptionCommand extends ViewCommand<SubscriptionView> {
        public SendResultActivateSubscriptionCommand() {
            super("sendResultActivateSubscription", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(SubscriptionView mvpView) {
            mvpView.sendActivationResult();
        }
    }
}
