/*
 * Moxy view state for DisableAdsView: each view method builds a command, registers it with
 * viewCommands, forwards the call to every attached view, then reports it applied. Commands use
 * OneExecutionStateStrategy, so a call made while no view is attached stays queued and is
 * delivered once on the next attach.
 */
package app.mvp.view;

import moxy.viewstate.MvpViewState;
import moxy.viewstate.ViewCommand;
import moxy.viewstate.strategy.OneExecutionStateStrategy;

public class SubscriptionTrialViewState extends MvpViewState<DisableAdsView> implements DisableAdsView {

  /**
   * Stored under the tag showSignInDialog but replays showSubscriptionInfo on the view.
   */
  public class ShowSignInDialogCommand extends ViewCommand<DisableAdsView> {
    public ShowSignInDialogCommand() {
      super("showSignInDialog", OneExecutionStateStrategy.class);
    }

    @Override
    public void apply(DisableAdsView mvpView) {
      mvpView.showSubscriptionInfo();
    }
  }

  /**
   * Keeps the message so a queued call can be replayed later with the same argument.
   */
  public class ShowSubscriptionTrialDialogCommand extends ViewCommand<DisableAdsView> {
    public final String message;

    public ShowSubscriptionTrialDialogCommand(String str) {
      super("showSubscriptionTrialDialog", OneExecutionStateStrategy.class);
      this.message = str;
    }

    @Override
    public void apply(DisableAdsView mvpView) {
      mvpView.showPaymentDialog(this.message);
    }
  }

  public class ExitCommand extends ViewCommand<DisableAdsView> {
    public ExitCommand() {
      super("exit", OneExecutionStateStrategy.class);
    }

    @Override
    public void apply(DisableAdsView mvpView) {
      mvpView.close();
    }
  }

  @Override
  public void close() {
    ExitCommand exitCommand = new ExitCommand();
    this.viewCommands.beforeApply(exitCommand);
    // With no views, afterApply is skipped so the queued exit command remains pending for the next
    // attached view; the same pattern repeats in each method below.
    if (!hasNotView()) {
      for (DisableAdsView exit : this.views) {
        exit.close();
      }
      this.viewCommands.afterApply(exitCommand);
    }
  }

  @Override
  public void showPaymentDialog(String message) {
    ShowSubscriptionTrialDialogCommand showSubscriptionTrialDialogCommand = new ShowSubscriptionTrialDialogCommand(message);
    this.viewCommands.beforeApply(showSubscriptionTrialDialogCommand);
    if (!hasNotView()) {
      for (DisableAdsView showPaymentDialog : this.views) {
        showPaymentDialog.showPaymentDialog(message);
      }
      this.viewCommands.afterApply(showSubscriptionTrialDialogCommand);
    }
  }

  @Override
  public void showSubscriptionInfo() {
    ShowSignInDialogCommand showSignInDialogCommand = new ShowSignInDialogCommand();
    this.viewCommands.beforeApply(showSignInDialogCommand);
    if (!hasNotView()) {
      for (DisableAdsView showSubscriptionInfo : this.views) {
        showSubscriptionInfo.showSubscriptionInfo();
      }
      this.viewCommands.afterApply(showSignInDialogCommand);
    }
  }
}
