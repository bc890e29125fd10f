/*
 * Records and forwards calls on the RewardedAdsView interface. Each method wraps its call in a
 * ViewCommand, registers it with viewCommands, invokes it on every attached view, and then
 * notifies viewCommands again. Because a command is registered before the check for attached
 * views, a call made while no view is attached is still queued. That queued command is later
 * applied through its apply method. Each command's strategy decides what is kept:
 * AddToEndSingleStrategy keeps only the latest command with a given tag, while
 * OneExecutionStateStrategy delivers a command once and then drops it.
 */
package app.clicks;

import java.util.Iterator;

import moxy.viewstate.MvpViewState;
import moxy.viewstate.ViewCommand;
import moxy.viewstate.strategy.AddToEndSingleStrategy;
import moxy.viewstate.strategy.OneExecutionStateStrategy;

public class SubscriptionViewState extends MvpViewState<RewardedAdsView> implements RewardedAdsView {

    /**
     * The text is re-applied to a view that attaches later, and only the most recent text is kept.
     */
    public class ChangeRewardedBtnTextCommand extends ViewCommand<RewardedAdsView> {
        public final String buttonText;

        public ChangeRewardedBtnTextCommand(String str) {
            super("changeRewardedBtnText", AddToEndSingleStrategy.class);
            this.buttonText = str;
        }

        @Override // moxy.viewstate.ViewCommand
        public void apply(RewardedAdsView rewardedAdsView) {
            rewardedAdsView.changeRewardedBtnText(this.buttonText);
        }
    }

    /**
     * Exit is delivered once and is not replayed to a view that attaches after it has run.
     */
    public class ExitCommand extends ViewCommand<RewardedAdsView> {
        public ExitCommand() {
            super("exit", OneExecutionStateStrategy.class);
        }

        @Override // moxy.viewstate.ViewCommand
        public void apply(RewardedAdsView rewardedAdsView) {
            rewardedAdsView.exit();
        }
    }

    /**
     * Showing the rewarded group is kept as state, so a re-attached view shows it again.
     */
    public class ShowRewardedVideoGroupCommand extends ViewCommand<RewardedAdsView> {
        public ShowRewardedVideoGroupCommand() {
            super("showRewardedVideoGroup", AddToEndSingleStrategy.class);
        }

        @Override // moxy.viewstate.ViewCommand
        public void apply(RewardedAdsView rewardedAdsView) {
            rewardedAdsView.showRewardedVideoGroup();
        }
    }

    /**
     * The sign-in dialog is shown once per call, not on each reattach.
     */
    public class ShowSignInDialogCommand extends ViewCommand<RewardedAdsView> {
        public ShowSignInDialogCommand() {
            super("showSignInDialog", OneExecutionStateStrategy.class);
        }

        @Override // moxy.viewstate.ViewCommand
        public void apply(RewardedAdsView rewardedAdsView) {
            rewardedAdsView.showSignInDialog();
        }
    }

    /**
     * Carries the redirect source through to the view, and is delivered once like the other dialog
     * commands.
     */
    public class ShowSubscriptionDialogCommand extends ViewCommand<RewardedAdsView> {
        public final String source;

        public ShowSubscriptionDialogCommand(String str) {
            super("showSubscriptionDialog", OneExecutionStateStrategy.class);
            this.source = str;
        }

        @Override // moxy.viewstate.ViewCommand
        public void apply(RewardedAdsView rewardedAdsView) {
            rewardedAdsView.showSubscriptionDialog(this.source);
        }
    }

    @Override
    public void showSubscriptionDialog(String str) {
        ShowSubscriptionDialogCommand showSubscriptionDialogCommand = new ShowSubscriptionDialogCommand(str);
        // Registering the command first means a call made with no view attached is kept and
        // applied when a view attaches.
        this.viewCommands.beforeApply(showSubscriptionDialogCommand);
        if (hasNotView()) {
            return;
        }
        // Delivers the call to each view currently attached.
        Iterator it = this.views.iterator();
        while (it.hasNext()) {
            ((RewardedAdsView) it.next()).showSubscriptionDialog(str);
        }
        // Runs only when at least one view received the call; for one-shot commands this is where
        // the command is dropped.
        this.viewCommands.afterApply(showSubscriptionDialogCommand);
    }

    @Override
    public void exit() {
        ExitCommand exitCommand = new ExitCommand();
        this.viewCommands.beforeApply(exitCommand);
        // With no view attached, the exit command waits in the queue instead of being lost.
        if (hasNotView()) {
            return;
        }
        Iterator it = this.views.iterator();
        while (it.hasNext()) {
            ((RewardedAdsView) it.next()).exit();
        }
        this.viewCommands.afterApply(exitCommand);
    }

    @Override
    public void showRewardedVideoGroup() {
        ShowRewardedVideoGroupCommand showRewardedVideoGroupCommand = new ShowRewardedVideoGroupCommand();
        this.viewCommands.beforeApply(showRewardedVideoGroupCommand);
        // With no view attached, the command is kept so that a view attaching later shows the
        // group.
        if (hasNotView()) {
            return;
        }
        Iterator it = this.views.iterator();
        while (it.hasNext()) {
            ((RewardedAdsView) it.next()).showRewardedVideoGroup();
        }
        this.viewCommands.afterApply(showRewardedVideoGroupCommand);
    }

    @Override
    public void showSignInDialog() {
        ShowSignInDialogCommand showSignInDialogCommand = new ShowSignInDialogCommand();
        this.viewCommands.beforeApply(showSignInDialogCommand);
        // A queued sign-in request reaches the first view that attaches.
        if (hasNotView()) {
            return;
        }
        Iterator it = this.views.iterator();
        while (it.hasNext()) {
            ((RewardedAdsView) it.next()).showSignInDialog();
        }
        this.viewCommands.afterApply(showSignInDialogCommand);
    }

    @Override
    public void changeRewardedBtnText(String str) {
        ChangeRewardedBtnTextCommand changeRewardedBtnTextCommand = new ChangeRewardedBtnTextCommand(str);
        this.viewCommands.beforeApply(changeRewardedBtnTextCommand);
        // With no view attached, only the newest text remains queued for the next view.
        if (hasNotView()) {
            return;
        }
        Iterator it = this.views.iterator();
        while (it.hasNext()) {
            ((RewardedAdsView) it.next()).changeRewardedBtnText(str);
        }
        this.viewCommands.afterApply(changeRewardedBtnTextCommand);
    }
}
