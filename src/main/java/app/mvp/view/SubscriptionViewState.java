/*
 * Moxy view state for SubscriptionTrialView, recording each call as a command before forwarding it
 * to every attached view. All four commands use OneExecutionStateStrategy, so each call reaches
 * views once, either immediately or, if none is attached, when one next attaches.
 */
package app.mvp.view;

import moxy.viewstate.MvpViewState;
import moxy.viewstate.ViewCommand;
import moxy.viewstate.strategy.OneExecutionStateStrategy;

public class SubscriptionViewState extends MvpViewState<SubscriptionTrialView> implements SubscriptionTrialView {

  /**
   * Tagged showSubscriptionDialog yet replays openPayment with the saved url.
   */
  public class ShowSubscriptionDialogCommand extends ViewCommand<SubscriptionTrialView> {
    public final String message;

    public ShowSubscriptionDialogCommand(String str) {
      super("showSubscriptionDialog", OneExecutionStateStrategy.class);
      this.message = str;
    }

    @Override
    public void apply(SubscriptionTrialView mvpView) {
      mvpView.openPayment(this.message);
    }
  }

  /**
   * Tagged setTrialButtonText and replays showText; because it executes once, a view attached
   * later does not see the text again after it was delivered.
   */
  public class SetTrialButtonTextCommand extends ViewCommand<SubscriptionTrialView> {
    public final String text;

    public SetTrialButtonTextCommand(String str) {
      super("setTrialButtonText", OneExecutionStateStrategy.class);
      this.text = str;
    }

    @Override
    public void apply(SubscriptionTrialView mvpView) {
      mvpView.showText(this.text);
    }
  }

  /**
   * Tagged showSignInDialog but replays showInfoDialog.
   */
  public class ShowSignInDialogCommand extends ViewCommand<SubscriptionTrialView> {
    public ShowSignInDialogCommand() {
      super("showSignInDialog", OneExecutionStateStrategy.class);
    }

    @Override
    public void apply(SubscriptionTrialView mvpView) {
      mvpView.showInfoDialog();
    }
  }

  public class ExitCommand extends ViewCommand<SubscriptionTrialView> {
    public ExitCommand() {
      super("exit", OneExecutionStateStrategy.class);
    }

    @Override
    public void apply(SubscriptionTrialView mvpView) {
      mvpView.close();
    }
  }

  @Override
  public void openPayment(String url) {
    ShowSubscriptionDialogCommand showSubscriptionDialogCommand = new ShowSubscriptionDialogCommand(url);
    this.viewCommands.beforeApply(showSubscriptionDialogCommand);
    // The url is captured in the command before this check, so an openPayment call made with no
    // view can still be replayed with its argument.
    if (!hasNotView()) {
      for (SubscriptionTrialView openPayment : this.views) {
        openPayment.openPayment(url);
      }
      this.viewCommands.afterApply(showSubscriptionDialogCommand);
    }
  }

  @Override
  public void showText(String text) {
    SetTrialButtonTextCommand setTrialButtonTextCommand = new SetTrialButtonTextCommand(text);
    this.viewCommands.beforeApply(setTrialButtonTextCommand);
    // Every attached view gets the same text string; delivery to all of them happens before
    // afterApply clears the command.
    if (!hasNotView()) {
      for (SubscriptionTrialView showText : this.views) {
        showText.showText(text);
      }
      this.viewCommands.afterApply(setTrialButtonTextCommand);
    }
  }

  @Override
  public void close() {
    ExitCommand exitCommand = new ExitCommand();
    this.viewCommands.beforeApply(exitCommand);
    // afterApply follows delivery only; skipping it when views are absent keeps the command queued
    // instead of dropping it.
    if (!hasNotView()) {
      for (SubscriptionTrialView exit : this.views) {
        exit.close();
      }
      this.viewCommands.afterApply(exitCommand);
    }
  }

  @Override
  public void showInfoDialog() {
    ShowSignInDialogCommand showSignInDialogCommand = new ShowSignInDialogCommand();
    this.viewCommands.beforeApply(showSignInDialogCommand);
    if (!hasNotView()) {
      for (SubscriptionTrialView showInfoDialog : this.views) {
        showInfoDialog.showInfoDialog();
      }
      this.viewCommands.afterApply(showSignInDialogCommand);
    }
  }
}
