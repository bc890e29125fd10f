/*
 * Moxy view state for PaymentView that turns each view call into a command, registers it, forwards
 * it to all attached views and marks it applied. Dialogs, hiding and exit use
 * OneExecutionStateStrategy and are delivered once, while progress visibility and the loaded URL
 * use AddToEndSingleStrategy and are kept for replay. A newly attached view therefore gets the
 * latest progress flag and URL plus any one-shot calls it missed.
 */
package app.mvp.view;

import moxy.viewstate.MvpViewState;
import moxy.viewstate.ViewCommand;
import moxy.viewstate.strategy.AddToEndSingleStrategy;
import moxy.viewstate.strategy.OneExecutionStateStrategy;

public class WebPageViewState extends MvpViewState<PaymentView> implements PaymentView {

  /**
   * Tagged hideWebPage but replays hideLoading on the view.
   */
  public class HideWebPageCommand extends ViewCommand<PaymentView> {
    public HideWebPageCommand() {
      super("hideWebPage", OneExecutionStateStrategy.class);
    }

    @Override
    public void apply(PaymentView mvpView) {
      mvpView.hideLoading();
    }
  }

  /**
   * The success and error commands each hold their message so a pending call keeps its text until
   * a view shows it.
   */
  public class ShowSuccessDialogCommand extends ViewCommand<PaymentView> {
    public final String message;

    public ShowSuccessDialogCommand(String str) {
      super("showSuccessDialog", OneExecutionStateStrategy.class);
      this.message = str;
    }

    @Override
    public void apply(PaymentView mvpView) {
      mvpView.showSuccess(this.message);
    }
  }

  public class ShowErrorDialogCommand extends ViewCommand<PaymentView> {
    public final String message;

    public ShowErrorDialogCommand(String str) {
      super("showErrorDialog", OneExecutionStateStrategy.class);
      this.message = str;
    }

    @Override
    public void apply(PaymentView mvpView) {
      mvpView.showError(this.message);
    }
  }

  /**
   * AddToEndSingleStrategy drops any earlier command with the same tag, so only the latest flag
   * survives; for example setLoading(true) then setLoading(false) leaves just false to replay.
   */
  public class SetProgressVisibilityCommand extends ViewCommand<PaymentView> {
    public final boolean visible;

    public SetProgressVisibilityCommand(boolean z) {
      super("setProgressVisibility", AddToEndSingleStrategy.class);
      this.visible = z;
    }

    @Override
    public void apply(PaymentView mvpView) {
      mvpView.setLoading(this.visible);
    }
  }

  /**
   * Also AddToEndSingle: only the most recent URL is kept, and it stays queued after delivery so a
   * re-attached view reloads that page.
   */
  public class LoadUrlCommand extends ViewCommand<PaymentView> {
    public final String url;

    public LoadUrlCommand(String str) {
      super("loadUrl", AddToEndSingleStrategy.class);
      this.url = str;
    }

    @Override
    public void apply(PaymentView mvpView) {
      mvpView.loadUrl(this.url);
    }
  }

  public class ExitCommand extends ViewCommand<PaymentView> {
    public ExitCommand() {
      super("exit", OneExecutionStateStrategy.class);
    }

    @Override
    public void apply(PaymentView mvpView) {
      mvpView.close();
    }
  }

  @Override
  public void close() {
    ExitCommand exitCommand = new ExitCommand();
    this.viewCommands.beforeApply(exitCommand);
    // If no view is attached, afterApply is skipped and the exit command waits for the next view.
    if (!hasNotView()) {
      for (PaymentView exit : this.views) {
        exit.close();
      }
      this.viewCommands.afterApply(exitCommand);
    }
  }

  @Override
  public void showError(String message) {
    ShowErrorDialogCommand showErrorDialogCommand = new ShowErrorDialogCommand(message);
    this.viewCommands.beforeApply(showErrorDialogCommand);
    if (!hasNotView()) {
      for (PaymentView showError : this.views) {
        showError.showError(message);
      }
      this.viewCommands.afterApply(showErrorDialogCommand);
    }
  }

  @Override
  public void loadUrl(String url) {
    LoadUrlCommand loadUrlCommand = new LoadUrlCommand(url);
    this.viewCommands.beforeApply(loadUrlCommand);
    if (!hasNotView()) {
      for (PaymentView loadUrl : this.views) {
        loadUrl.loadUrl(url);
      }
      this.viewCommands.afterApply(loadUrlCommand);
    }
  }

  @Override
  public void hideLoading() {
    HideWebPageCommand hideWebPageCommand = new HideWebPageCommand();
    this.viewCommands.beforeApply(hideWebPageCommand);
    if (!hasNotView()) {
      for (PaymentView hideLoading : this.views) {
        hideLoading.hideLoading();
      }
      this.viewCommands.afterApply(hideWebPageCommand);
    }
  }

  @Override
  public void setLoading(boolean z) {
    SetProgressVisibilityCommand setProgressVisibilityCommand = new SetProgressVisibilityCommand(z);
    this.viewCommands.beforeApply(setProgressVisibilityCommand);
    // After the loop, afterApply leaves this AddToEndSingle command in the queue, unlike the
    // one-shot commands, which it removes.
    if (!hasNotView()) {
      for (PaymentView loading : this.views) {
        loading.setLoading(z);
      }
      this.viewCommands.afterApply(setProgressVisibilityCommand);
    }
  }

  @Override
  public void showSuccess(String message) {
    ShowSuccessDialogCommand showSuccessDialogCommand = new ShowSuccessDialogCommand(message);
    this.viewCommands.beforeApply(showSuccessDialogCommand);
    // A success call delivered here is removed after delivery, so a view attached later does not
    // see the dialog again.
    if (!hasNotView()) {
      for (PaymentView showSuccess : this.views) {
        showSuccess.showSuccess(message);
      }
      this.viewCommands.afterApply(showSuccessDialogCommand);
    }
  }
}
