/*
 * Records each BrowserView call as a Moxy ViewCommand and forwards it to the attached views, so
 * that a view attaching later can be brought up to date. Every interface method follows the same
 * order. It builds the command and hands it to viewCommands.beforeApply so the command's strategy
 * can queue or replace it. It stops if no view is attached, otherwise calls the same method on
 * each attached view, and then reports afterApply. Commands with OneExecutionStateStrategy are
 * delivered once and then dropped, while those with AddToEndSingleStrategy keep only the newest
 * command per tag for replay when a view reattaches.
 */
package app.browser;

import com.example.savefromNew.browser.quality.QualityPresenter;

import java.util.List;

import moxy.MvpView;
import moxy.viewstate.MvpViewState;
import moxy.viewstate.ViewCommand;
import moxy.viewstate.strategy.AddToEndSingleStrategy;
import moxy.viewstate.strategy.OneExecutionStateStrategy;

public class BrowserViewState extends MvpViewState<BrowserView> implements BrowserView {

    @Override
    public void showUrl(String str) {
        LoadPageCommand loadPageCommand = new LoadPageCommand(str);
        // beforeApply must run before the hasNotView check, because that is how a call made while
        // no view is attached still gets stored and later delivered on attach.
        this.viewCommands.beforeApply(loadPageCommand);
        // With no attached views the method returns here, which leaves the command queued and
        // skips afterApply.
        if (hasNotView()) {
            return;
        }

        // Attached views are called directly rather than through the command's apply, so they see
        // the call at once.
        for (BrowserView browserView : this.views) {
            browserView.showUrl(str);
        }

        // afterApply lets the strategy react to the command having been applied; for a one-shot
        // strategy this is where the command leaves the queue.
        this.viewCommands.afterApply(loadPageCommand);
    }

    /**
     * Moxy replays this onto a view that attaches later, and apply repeats showUrl with the stored
     * URL.
     */
    public class LoadPageCommand extends ViewCommand {
        public final String url;

        public LoadPageCommand(String url) {
            // Because this is one-shot, a URL requested while detached loads once on the next
            // attach and is not loaded again on later reattaches.
            super("loadPage", OneExecutionStateStrategy.class);
            this.url = url;
        }

        @Override
        public void apply(MvpView view) {
            ((BrowserView) view).showUrl(this.url);
        }
    }

    @Override
    public void showError(String str) {
        ShowErrorCommand toastErrorCommand = new ShowErrorCommand(str);
        this.viewCommands.beforeApply(toastErrorCommand);
        if (hasNotView()) {
            return;
        }

        for (BrowserView browserView : this.views) {
            browserView.showError(str);
        }

        this.viewCommands.afterApply(toastErrorCommand);
    }

    public class ShowErrorCommand extends ViewCommand {
        public final String message;

        public ShowErrorCommand(String message) {
            // Errors are one-shot as well, so a message raised while detached is shown once on
            // attach and is not repeated afterwards.
            super("toastError", OneExecutionStateStrategy.class);
            this.message = message;
        }

        @Override
        public void apply(MvpView view) {
            ((BrowserView) view).showError(this.message);
        }
    }

    @Override
    public void setProgressVisible(boolean z) {
        // The command class named for the download button is what drives setProgressVisible. For
        // replay, its tag is what counts, not its class name.
        SetDownloadButtonVisibilityCommand setDownloadButtonVisibilityCommand = new SetDownloadButtonVisibilityCommand(z);
        this.viewCommands.beforeApply(setDownloadButtonVisibilityCommand);

        if (hasNotView()) {
            return;
        }
        for (BrowserView browserView : this.views) {
            browserView.setProgressVisible(z);
        }
        this.viewCommands.afterApply(setDownloadButtonVisibilityCommand);
    }

    public class SetDownloadButtonVisibilityCommand extends ViewCommand {
        public final boolean visible;

        public SetDownloadButtonVisibilityCommand(boolean visible) {
            // AddToEndSingleStrategy drops any earlier command tagged
            // "setDownloadButtonVisibility". Calling setProgressVisible(true) and then
            // setProgressVisible(false) while detached therefore leaves only false to replay.
            super("setDownloadButtonVisibility", AddToEndSingleStrategy.class);
            this.visible = visible;
        }

        @Override
        public void apply(MvpView view) {
            ((BrowserView) view).setProgressVisible(this.visible);
        }
    }

    @Override
    public void setRefreshing(boolean z) {
        SetEnableDownloadButtonCommand setEnableDownloadButtonCommand = new SetEnableDownloadButtonCommand(z);
        this.viewCommands.beforeApply(setEnableDownloadButtonCommand);

        if (hasNotView()) {
            return;
        }
        for (BrowserView browserView : this.views) {
            browserView.setRefreshing(z);
        }
        this.viewCommands.afterApply(setEnableDownloadButtonCommand);
    }

    public class SetEnableDownloadButtonCommand extends ViewCommand {
        public final boolean enabled;

        public SetEnableDownloadButtonCommand(boolean enabled) {
            // Unlike progress visibility, the refreshing flag is one-shot, so a view that
            // reattaches does not get the last refreshing value back unless the call was queued
            // while it was detached.
            super("setEnableDownloadButton", OneExecutionStateStrategy.class);
            this.enabled = enabled;
        }

        @Override
        public void apply(MvpView view) {
            ((BrowserView) view).setRefreshing(this.enabled);
        }
    }

    @Override
    public void showQualities(List<QualityPresenter.Content> list) {
        ShowQualityDialogCommand showQualityDialogCommand = new ShowQualityDialogCommand(list);
        this.viewCommands.beforeApply(showQualityDialogCommand);

        if (hasNotView()) {
            return;
        }
        for (BrowserView browserView : this.views) {
            browserView.showQualities(list);
        }
        this.viewCommands.afterApply(showQualityDialogCommand);
    }

    public class ShowQualityDialogCommand extends ViewCommand {
        public final List<QualityPresenter.Content> qualities;

        public ShowQualityDialogCommand(List<QualityPresenter.Content> list) {
            super("showQualityDialog", OneExecutionStateStrategy.class);
            // The list is kept by reference, so if the caller changes it before replay, the
            // replayed dialog shows the changed contents.
            this.qualities = list;
        }

        @Override
        public void apply(MvpView view) {
            ((BrowserView) view).showQualities(this.qualities);
        }
    }

    @Override
    public void setNavigationEnabled(boolean z) {
        SetInterstitialVisibilityCommand setInterstitialVisibilityCommand = new SetInterstitialVisibilityCommand(z);
        this.viewCommands.beforeApply(setInterstitialVisibilityCommand);

        if (hasNotView()) {
            return;
        }
        for (BrowserView browserView : this.views) {
            browserView.setNavigationEnabled(z);
        }
        this.viewCommands.afterApply(setInterstitialVisibilityCommand);
    }

    public class SetInterstitialVisibilityCommand extends ViewCommand {
        public final boolean visible;

        public SetInterstitialVisibilityCommand(boolean visible) {
            // Navigation state is stored under the tag "setInterstitialVisibility" with
            // latest-value-wins replay, the same as progress visibility.
            super("setInterstitialVisibility", AddToEndSingleStrategy.class);
            this.visible = visible;
        }

        @Override
        public void apply(MvpView view) {
            ((BrowserView) view).setNavigationEnabled(this.visible);
        }
    }

    @Override
    public void showDownloadDialog() {
        LoadDownloadingWebViewCommand loadDownloadingWebViewCommand = new LoadDownloadingWebViewCommand();
        this.viewCommands.beforeApply(loadDownloadingWebViewCommand);

        if (hasNotView()) {
            return;
        }
        for (BrowserView browserView : this.views) {
            browserView.showDownloadDialog();
        }
        this.viewCommands.afterApply(loadDownloadingWebViewCommand);
    }

    public class LoadDownloadingWebViewCommand extends ViewCommand {
        public LoadDownloadingWebViewCommand() {
            // The command carries no data; if no view is attached, the download dialog is
            // requested once on the next view that attaches.
            super("loadDownloadingWebView", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(MvpView view) {
            ((BrowserView) view).showDownloadDialog();
        }
    }

    @Override
    public void clearWebView() {
        ExitCommand exitCommand = new ExitCommand();
        this.viewCommands.beforeApply(exitCommand);

        if (hasNotView()) {
            return;
        }
        for (BrowserView browserView : this.views) {
            browserView.clearWebView();
        }
        this.viewCommands.afterApply(exitCommand);
    }

    public class ExitCommand extends ViewCommand {
        public ExitCommand() {
            // On replay, the "exit" command calls clearWebView once and is then discarded.
            super("exit", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(MvpView view) {
            ((BrowserView) view).clearWebView();
        }
    }

    @Override
    public void setSaveButtonVisible(boolean z) {
        SetBannerVisibilityCommand setBannerVisibilityCommand = new SetBannerVisibilityCommand(z);
        this.viewCommands.beforeApply(setBannerVisibilityCommand);

        if (hasNotView()) {
            return;
        }
        for (BrowserView browserView : this.views) {
            browserView.setSaveButtonVisible(z);
        }
        this.viewCommands.afterApply(setBannerVisibilityCommand);
    }

    public class SetBannerVisibilityCommand extends ViewCommand {
        public final boolean visible;

        public SetBannerVisibilityCommand(boolean visible) {
            // Save-button visibility also keeps only the newest value under the tag
            // "setBannerVisibility", so a reattached view gets the last value set, if one was set.
            super("setBannerVisibility", AddToEndSingleStrategy.class);
            this.visible = visible;
        }

        @Override
        public void apply(MvpView view) {
            ((BrowserView) view).setSaveButtonVisible(this.visible);
        }
    }

    @Override
    public void close() {
        ShowOnboardingCommand showOnboardingCommand = new ShowOnboardingCommand();
        this.viewCommands.beforeApply(showOnboardingCommand);

        if (hasNotView()) {
            return;
        }
        for (BrowserView browserView : this.views) {
            browserView.close();
        }
        this.viewCommands.afterApply(showOnboardingCommand);
    }

    public class ShowOnboardingCommand extends ViewCommand {
        public ShowOnboardingCommand() {
            // close is one-shot: if it is requested while detached, it runs once on the next
            // attach.
            super("showOnboarding", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(MvpView view) {
            ((BrowserView) view).close();
        }
    }

    @Override
    public void showEmptyState() {
        SetErrorFromServerCommand setErrorFromServerCommand = new SetErrorFromServerCommand();
        this.viewCommands.beforeApply(setErrorFromServerCommand);

        if (hasNotView()) {
            return;
        }
        for (BrowserView browserView : this.views) {
            browserView.showEmptyState();
        }
        this.viewCommands.afterApply(setErrorFromServerCommand);
    }

    public class SetErrorFromServerCommand extends ViewCommand {
        public SetErrorFromServerCommand() {
            super("setErrorFromServer", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(MvpView view) {
            ((BrowserView) view).showEmptyState();
        }
    }

    @Override
    public void loadSavefromPage(String page) {
        LoadSavefromPageCommand command = new LoadSavefromPageCommand(page);
        this.viewCommands.beforeApply(command);
        if (hasNotView()) {
            return;
        }
        for (BrowserView browserView : this.views) {
            browserView.loadSavefromPage(page);
        }
        this.viewCommands.afterApply(command);
    }

    public class LoadSavefromPageCommand extends ViewCommand {
        public final String page;

        public LoadSavefromPageCommand(String page) {
            // The page string is replayed unchanged and, like showUrl, is delivered only once.
            super("loadSavefromPage", OneExecutionStateStrategy.class);
            this.page = page;
        }

        @Override
        public void apply(MvpView view) {
            ((BrowserView) view).loadSavefromPage(this.page);
        }
    }
}
