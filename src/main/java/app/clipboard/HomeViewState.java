/*
 * Moxy view state for the home screen. Each HomeView method builds a command holding its
 * arguments, records it in the command queue, forwards the call to every attached view, and then
 * lets the queue settle it. With no view attached, the method returns after queuing, and Moxy
 * later replays the command through its apply method when a view attaches. Browser-opening,
 * banner, pro-version, tutorial-button and button-text commands use AddToEndSingleStrategy, so the
 * newest per tag survives for replay. Dialogs, tutorial, keyboard, input clearing and the
 * setYoutubeVisible command use OneExecutionStateStrategy and run only once.
 */
package app.clipboard;

import moxy.viewstate.MvpViewState;
import moxy.viewstate.ViewCommand;
import moxy.viewstate.strategy.AddToEndSingleStrategy;
import moxy.viewstate.strategy.OneExecutionStateStrategy;

public class HomeViewState extends MvpViewState<HomeView> implements HomeView {

    @Override
    public void showTutorial() {
        ShowTutorialCommand showTutorialCommand = new ShowTutorialCommand();
        // Recorded before the view check, so a tutorial requested while detached still shows once
        // a view attaches. Being one-shot, it is then removed.
        this.viewCommands.beforeApply(showTutorialCommand);
        if (hasNotView()) {
            return;
        }
        // Each attached view gets the call directly; apply is only used when the queue replays the
        // command.
        for (HomeView homeView : this.views) {
            homeView.showTutorial();
        }
        this.viewCommands.afterApply(showTutorialCommand);
    }

    @Override
    public void showLinkDialog(String link) {
        // The link is stored as the command's text field and handed back to showLinkDialog on
        // replay.
        ShowClipboardDialogCommand showClipboardDialogCommand = new ShowClipboardDialogCommand(link);
        this.viewCommands.beforeApply(showClipboardDialogCommand);
        if (hasNotView()) {
            return;
        }
        for (HomeView homeView : this.views) {
            homeView.showLinkDialog(link);
        }
        this.viewCommands.afterApply(showClipboardDialogCommand);
    }

    @Override
    public void hideTutorial() {
        // Commands replay in queue order, so a hide queued after a pending show still runs after
        // it.
        HideTutorialCommand hideTutorialCommand = new HideTutorialCommand();
        this.viewCommands.beforeApply(hideTutorialCommand);
        if (hasNotView()) {
            return;
        }
        for (HomeView homeView : this.views) {
            homeView.hideTutorial();
        }
        this.viewCommands.afterApply(hideTutorialCommand);
    }

    @Override
    public void showStartFragment() {
        // showStartFragment is carried by a command tagged showSettingsDialog; the tag only
        // identifies it in the queue.
        ShowSettingsDialogCommand showSettingsDialogCommand = new ShowSettingsDialogCommand();
        this.viewCommands.beforeApply(showSettingsDialogCommand);
        if (hasNotView()) {
            return;
        }
        for (HomeView homeView : this.views) {
            homeView.showStartFragment();
        }
        this.viewCommands.afterApply(showSettingsDialogCommand);
    }

    @Override
    public void showUrlFragment(String url) {
        // AddToEndSingle keeps only the last requested address. For example, two calls while
        // detached leave the second address queued, and it is replayed on each later attach.
        OpenBrowserCommand openBrowserCommand = new OpenBrowserCommand(url);
        this.viewCommands.beforeApply(openBrowserCommand);
        if (hasNotView()) {
            return;
        }
        for (HomeView homeView : this.views) {
            homeView.showUrlFragment(url);
        }
        this.viewCommands.afterApply(openBrowserCommand);
    }

    @Override
    public void showAppDialog() {
        // Backed by a one-shot command tagged showHomeTooltip.
        ShowHomeTooltipCommand showHomeTooltipCommand = new ShowHomeTooltipCommand();
        this.viewCommands.beforeApply(showHomeTooltipCommand);
        if (hasNotView()) {
            return;
        }
        for (HomeView homeView : this.views) {
            homeView.showAppDialog();
        }
        this.viewCommands.afterApply(showHomeTooltipCommand);
    }

    @Override
    public void setYoutubeVisible(boolean visible) {
        // Unlike the other visibility setters this one is one-shot, so a recreated view does not
        // get the last value again from this queue.
        SetYoutubeButtonVisibilityCommand setYoutubeButtonVisibilityCommand = new SetYoutubeButtonVisibilityCommand(visible);
        this.viewCommands.beforeApply(setYoutubeButtonVisibilityCommand);
        if (hasNotView()) {
            return;
        }
        for (HomeView homeView : this.views) {
            homeView.setYoutubeVisible(visible);
        }
        this.viewCommands.afterApply(setYoutubeButtonVisibilityCommand);
    }

    @Override
    public void setProVersionVisible(boolean visible) {
        // The newest value per tag is kept. For example, false then true leaves only true, which a
        // recreated view receives on attach.
        SetProVersionButtonVisibilityCommand setProVersionButtonVisibilityCommand = new SetProVersionButtonVisibilityCommand(visible);
        this.viewCommands.beforeApply(setProVersionButtonVisibilityCommand);
        if (hasNotView()) {
            return;
        }
        for (HomeView homeView : this.views) {
            homeView.setProVersionVisible(visible);
        }
        this.viewCommands.afterApply(setProVersionButtonVisibilityCommand);
    }

    @Override
    public void setTutorialVisible(boolean visible) {
        // Replayed like the pro-version setter; only the last tutorial-button visibility stays
        // queued.
        SetVisibleTutorialButtonCommand setVisibleTutorialButtonCommand = new SetVisibleTutorialButtonCommand(visible);
        this.viewCommands.beforeApply(setVisibleTutorialButtonCommand);
        if (hasNotView()) {
            return;
        }
        for (HomeView homeView : this.views) {
            homeView.setTutorialVisible(visible);
        }
        this.viewCommands.afterApply(setVisibleTutorialButtonCommand);
    }

    @Override
    public void clearInput() {
        // One-shot, so input is cleared once and not again when a view reattaches.
        ClearEditTextCommand clearEditTextCommand = new ClearEditTextCommand();
        this.viewCommands.beforeApply(clearEditTextCommand);
        if (hasNotView()) {
            return;
        }
        for (HomeView homeView : this.views) {
            homeView.clearInput();
        }
        this.viewCommands.afterApply(clearEditTextCommand);
    }

    @Override
    public void setBannerVisible(boolean visible) {
        // The banner visibility persists in the queue, so each reattached view is brought to the
        // last value.
        SetBannerVisibilityCommand setBannerVisibilityCommand = new SetBannerVisibilityCommand(visible);
        this.viewCommands.beforeApply(setBannerVisibilityCommand);
        if (hasNotView()) {
            return;
        }
        for (HomeView homeView : this.views) {
            homeView.setBannerVisible(visible);
        }
        this.viewCommands.afterApply(setBannerVisibilityCommand);
    }

    @Override
    public void showRedirectDialog(String text) {
        // The text is stored in a command tagged showSubscriptionTrialDialog and delivered to
        // showRedirectDialog.
        ShowSubscriptionTrialDialogCommand showSubscriptionTrialDialogCommand = new ShowSubscriptionTrialDialogCommand(text);
        this.viewCommands.beforeApply(showSubscriptionTrialDialogCommand);
        if (hasNotView()) {
            return;
        }
        for (HomeView homeView : this.views) {
            homeView.showRedirectDialog(text);
        }
        this.viewCommands.afterApply(showSubscriptionTrialDialogCommand);
    }

    @Override
    public void hideKeyboard() {
        // One-shot; a keyboard hide requested while detached runs once on attach.
        HideKeyboardCommand hideKeyboardCommand = new HideKeyboardCommand();
        this.viewCommands.beforeApply(hideKeyboardCommand);
        if (hasNotView()) {
            return;
        }
        for (HomeView homeView : this.views) {
            homeView.hideKeyboard();
        }
        this.viewCommands.afterApply(hideKeyboardCommand);
    }

    @Override
    public void setTextAndClickable(String text, boolean clickable) {
        // Text and clickable travel together in one command, so replay restores both at once.
        UpdateProVersionButtonCommand updateProVersionButtonCommand = new UpdateProVersionButtonCommand(text, clickable);
        this.viewCommands.beforeApply(updateProVersionButtonCommand);
        if (hasNotView()) {
            return;
        }
        for (HomeView homeView : this.views) {
            homeView.setTextAndClickable(text, clickable);
        }
        this.viewCommands.afterApply(updateProVersionButtonCommand);
    }

    public class ClearEditTextCommand extends ViewCommand<HomeView> {

        public ClearEditTextCommand() {
            super("clearEditText", OneExecutionStateStrategy.class);
        }

        public void apply(HomeView homeView) {
            homeView.clearInput();
        }
    }

    public class HideKeyboardCommand extends ViewCommand<HomeView> {

        public HideKeyboardCommand() {
            super("hideKeyboard", OneExecutionStateStrategy.class);
        }

        public void apply(HomeView homeView) {
            homeView.hideKeyboard();
        }
    }

    public class HideTutorialCommand extends ViewCommand<HomeView> {
        public HideTutorialCommand() {
            super("hideTutorial", OneExecutionStateStrategy.class);
        }

        public void apply(HomeView homeView) {
            homeView.hideTutorial();
        }
    }

    /**
     * Keeps the address for replay; apply reopens it on the attaching view.
     */
    public class OpenBrowserCommand extends ViewCommand<HomeView> {
        public final String url;

        public OpenBrowserCommand(String url) {
            super("openBrowser", AddToEndSingleStrategy.class);
            this.url = url;
        }

        public void apply(HomeView homeView) {
            homeView.showUrlFragment(this.url);
        }
    }

    public class SetBannerVisibilityCommand extends ViewCommand<HomeView> {
        public final boolean visible;

        public SetBannerVisibilityCommand(boolean visible) {
            super("setBannerVisibility", AddToEndSingleStrategy.class);
            this.visible = visible;
        }

        public void apply(HomeView homeView) {
            homeView.setBannerVisible(this.visible);
        }
    }

    public class SetProVersionButtonVisibilityCommand extends ViewCommand<HomeView> {
        public final boolean visible;

        public SetProVersionButtonVisibilityCommand(boolean visible) {
            super("setProVersionButtonVisibility", AddToEndSingleStrategy.class);
            this.visible = visible;
        }

        public void apply(HomeView homeView) {
            homeView.setProVersionVisible(this.visible);
        }
    }

    public class SetVisibleTutorialButtonCommand extends ViewCommand<HomeView> {
        public final boolean visible;

        public SetVisibleTutorialButtonCommand(boolean visible) {
            super("setVisibleTutorialButton", AddToEndSingleStrategy.class);
            this.visible = visible;
        }

        public void apply(HomeView homeView) {
            homeView.setTutorialVisible(this.visible);
        }
    }

    /**
     * Stores the link as text; one-shot, so the dialog is not repeated on reattach.
     */
    public class ShowClipboardDialogCommand extends ViewCommand<HomeView> {
        public final String text;

        public ShowClipboardDialogCommand(String text) {
            super("showClipboardDialog", OneExecutionStateStrategy.class);
            this.text = text;
        }

        public void apply(HomeView homeView) {
            homeView.showLinkDialog(this.text);
        }
    }

    /**
     * Its one-shot strategy sets it apart from the other visibility commands.
     */
    public class SetYoutubeButtonVisibilityCommand extends ViewCommand<HomeView> {
        public final boolean visible;

        public SetYoutubeButtonVisibilityCommand(boolean visible) {
            super("setYoutubeButtonVisibility", OneExecutionStateStrategy.class);
            this.visible = visible;
        }

        public void apply(HomeView homeView) {
            homeView.setYoutubeVisible(this.visible);
        }
    }

    public class ShowHomeTooltipCommand extends ViewCommand<HomeView> {
        public ShowHomeTooltipCommand() {
            super("showHomeTooltip", OneExecutionStateStrategy.class);
        }

        public void apply(HomeView homeView) {
            homeView.showAppDialog();
        }
    }

    public class ShowSettingsDialogCommand extends ViewCommand<HomeView> {
        public ShowSettingsDialogCommand() {
            super("showSettingsDialog", OneExecutionStateStrategy.class);
        }

        public void apply(HomeView homeView) {
            homeView.showStartFragment();
        }
    }

    /**
     * The tag and class name differ from the view method it calls, showRedirectDialog.
     */
    public class ShowSubscriptionTrialDialogCommand extends ViewCommand<HomeView> {
        public final String text;

        public ShowSubscriptionTrialDialogCommand(String text) {
            super("showSubscriptionTrialDialog", OneExecutionStateStrategy.class);
            this.text = text;
        }

        public void apply(HomeView homeView) {
            homeView.showRedirectDialog(this.text);
        }
    }

    public class ShowTutorialCommand extends ViewCommand<HomeView> {
        public ShowTutorialCommand() {
            super("showTutorial", OneExecutionStateStrategy.class);
        }

        public void apply(HomeView homeView) {
            homeView.showTutorial();
        }
    }

    /**
     * The field named visible holds the clickable flag, and apply passes it back as the second
     * argument.
     */
    public class UpdateProVersionButtonCommand extends ViewCommand<HomeView> {
        public final String text;
        public final boolean visible;

        public UpdateProVersionButtonCommand(String text, boolean visible) {
            super("updateProVersionButton", AddToEndSingleStrategy.class);
            this.text = text;
            this.visible = visible;
        }

        public void apply(HomeView homeView) {
            homeView.setTextAndClickable(this.text, this.visible);
        }
    }
}
