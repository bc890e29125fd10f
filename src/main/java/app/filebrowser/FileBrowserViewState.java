/*
 * Moxy view state for the file browser screen. Each FilesView method wraps its call in a
 * ViewCommand, records it in the command queue and then forwards it to every attached view. Moxy
 * uses the queue to replay commands to views that attach later, for example after recreation.
 * Commands using AddToEndSingleStrategy keep only their newest instance for replay, so state such
 * as icons and banner visibility is restored. OneExecutionStateStrategy commands, such as dialogs,
 * tab switches and results, run once and are then dropped. Every public method keeps the same
 * order: beforeApply, forward to views, afterApply.
 */
package app.filebrowser;

import android.graphics.drawable.Drawable;

import moxy.viewstate.MvpViewState;
import moxy.viewstate.ViewCommand;
import moxy.viewstate.strategy.AddToEndSingleStrategy;
import moxy.viewstate.strategy.OneExecutionStateStrategy;

public class FileBrowserViewState extends MvpViewState<FilesView> implements FilesView {


    /**
     * Tagged closeSearchFragment with AddToEndSingleStrategy, so only the latest close request is
     * kept and replayed to a view that attaches again.
     */
    public class CloseSearchFragmentCommand extends ViewCommand<FilesView> {
        public CloseSearchFragmentCommand() {
            super("closeSearchFragment", AddToEndSingleStrategy.class);
        }

        @Override
        public void apply(FilesView mvpView) {
            mvpView.closeSearch();
        }
    }

    /**
     * Uses the sendResultCreateFolder command, whose apply calls clearCreateFolderResult on the
     * view, so a replay repeats the direct call below.
     */
    @Override
    public void clearCreateFolderResult() {
        SendResultCreateFolderCommand sendResultCreateFolderCommand = new SendResultCreateFolderCommand();
        // beforeApply must come first so the command is queued even when no view is attached. With
        // no view, the method returns here, and the command waits until a view attaches.
        this.viewCommands.beforeApply(sendResultCreateFolderCommand);
        if (this.hasNotView()) {
            return;
        }
        for (FilesView mvpView : this.views) {
            mvpView.clearCreateFolderResult();
        }
        // Reached only when at least one view received the call. For this one-execution command,
        // afterApply removes it so a view attaching later does not get it again.
        this.viewCommands.afterApply(sendResultCreateFolderCommand);
    }

    /**
     * A new changeMenuItemSortIcon command replaces any earlier one in the queue, so a view
     * attaching later receives only the newest drawable.
     */
    @Override
    public void setSortIcon(Drawable drawable) {
        ChangeMenuItemSortIconCommand changeMenuItemSortIconCommand = new ChangeMenuItemSortIconCommand(drawable);
        this.viewCommands.beforeApply(changeMenuItemSortIconCommand);
        if (this.hasNotView()) {
            return;
        }
        for (FilesView mvpView : this.views) {
            mvpView.setSortIcon(drawable);
        }
        this.viewCommands.afterApply(changeMenuItemSortIconCommand);
    }

    /**
     * The one-execution setupToolbar command carries the tab position and is not replayed once a
     * view has received it.
     */
    @Override
    public void updateMenuForTab(int position) {
        SetupToolbarCommand setupToolbarCommand = new SetupToolbarCommand(position);
        this.viewCommands.beforeApply(setupToolbarCommand);
        if (this.hasNotView()) {
            return;
        }
        for (FilesView mvpView : this.views) {
            mvpView.updateMenuForTab(position);
        }
        this.viewCommands.afterApply(setupToolbarCommand);
    }

    /**
     * Unlike openSearch, this close command uses AddToEndSingleStrategy and stays queued after
     * delivery, so a view that attaches again applies it again.
     */
    @Override
    public void closeSearch() {
        CloseSearchFragmentCommand closeSearchFragmentCommand = new CloseSearchFragmentCommand();
        this.viewCommands.beforeApply(closeSearchFragmentCommand);
        if (this.hasNotView()) {
            return;
        }
        for (FilesView mvpView : this.views) {
            mvpView.closeSearch();
        }
        this.viewCommands.afterApply(closeSearchFragmentCommand);
    }

    /**
     * Passes the string unchanged through the one-execution sendResultTabChanged command to
     * clearFragmentResult.
     */
    @Override
    public void clearFragmentResult(String str) {
        SendResultTabChangedCommand sendResultTabChangedCommand = new SendResultTabChangedCommand(str);
        this.viewCommands.beforeApply(sendResultTabChangedCommand);
        if (this.hasNotView()) {
            return;
        }
        for (FilesView mvpView : this.views) {
            mvpView.clearFragmentResult(str);
        }
        this.viewCommands.afterApply(sendResultTabChangedCommand);
    }

    /**
     * Delivers the result string once through sendResultShowFile. If no view is attached, the
     * command is held until the first view attaches.
     */
    @Override
    public void returnSearchResult(String str) {
        SendResultShowFileCommand sendResultShowFileCommand = new SendResultShowFileCommand(str);
        this.viewCommands.beforeApply(sendResultShowFileCommand);
        if (this.hasNotView()) {
            return;
        }
        for (FilesView mvpView : this.views) {
            mvpView.returnSearchResult(str);
        }
        this.viewCommands.afterApply(sendResultShowFileCommand);
    }

    /**
     * Banner visibility is kept as persistent state: the newest setBannerVisible command replaces
     * older ones, so a recreated view gets the last value.
     */
    @Override
    public void setBannerVisible(boolean z) {
        SetBannerVisibleCommand setBannerVisibleCommand = new SetBannerVisibleCommand(z);
        this.viewCommands.beforeApply(setBannerVisibleCommand);
        if (this.hasNotView()) {
            return;
        }
        for (FilesView mvpView : this.views) {
            mvpView.setBannerVisible(z);
        }
        this.viewCommands.afterApply(setBannerVisibleCommand);
    }

    /**
     * Switches the tab once through openTab, whose apply calls selectTab with the stored position.
     */
    @Override
    public void selectTab(int position) {
        OpenTabCommand openTabCommand = new OpenTabCommand(position);
        this.viewCommands.beforeApply(openTabCommand);
        if (this.hasNotView()) {
            return;
        }
        for (FilesView mvpView : this.views) {
            mvpView.selectTab(position);
        }
        this.viewCommands.afterApply(openTabCommand);
    }

    /**
     * The display-type icon uses the changeToolbarLayoutIcon tag with AddToEndSingleStrategy, so
     * the latest drawable is restored when the view is recreated.
     */
    @Override
    public void setDisplayTypeIcon(Drawable drawable) {
        ChangeToolbarLayoutIconCommand changeToolbarLayoutIconCommand = new ChangeToolbarLayoutIconCommand(drawable);
        this.viewCommands.beforeApply(changeToolbarLayoutIconCommand);
        if (this.hasNotView()) {
            return;
        }
        for (FilesView mvpView : this.views) {
            mvpView.setDisplayTypeIcon(drawable);
        }
        this.viewCommands.afterApply(changeToolbarLayoutIconCommand);
    }

    /**
     * Shows the sort dialog as a one-shot event, so it does not reappear when a view attaches
     * again after receiving it.
     */
    @Override
    public void showSortDialog() {
        ShowSortDialogCommand showSortDialogCommand = new ShowSortDialogCommand();
        this.viewCommands.beforeApply(showSortDialogCommand);
        if (this.hasNotView()) {
            return;
        }
        for (FilesView mvpView : this.views) {
            mvpView.showSortDialog();
        }
        this.viewCommands.afterApply(showSortDialogCommand);
    }

    /**
     * Opens search with the given query once. It pairs with closeSearch, which uses a different
     * tag and strategy.
     */
    @Override
    public void openSearch(String str) {
        ShowSearchFragmentCommand showSearchFragmentCommand = new ShowSearchFragmentCommand(str);
        this.viewCommands.beforeApply(showSearchFragmentCommand);
        if (this.hasNotView()) {
            return;
        }
        for (FilesView mvpView : this.views) {
            mvpView.openSearch(str);
        }
        this.viewCommands.afterApply(showSearchFragmentCommand);
    }

    /**
     * Command behind clearCreateFolderResult. Its apply makes the same view call when Moxy replays
     * the queue to a newly attached view.
     */
    public class SendResultCreateFolderCommand extends ViewCommand<FilesView> {
        public SendResultCreateFolderCommand() {
            super("sendResultCreateFolder", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(FilesView mvpView) {
            mvpView.clearCreateFolderResult();
        }
    }

    public class ShowSortDialogCommand extends ViewCommand<FilesView> {
        public ShowSortDialogCommand() {
            super("showSortDialog", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(FilesView mvpView) {
            mvpView.showSortDialog();
        }
    }

    /**
     * Stores the string so a delayed delivery passes the same value to clearFragmentResult.
     */
    public class SendResultTabChangedCommand extends ViewCommand<FilesView> {
        public final String value;

        public SendResultTabChangedCommand(String str) {
            super("sendResultTabChanged", OneExecutionStateStrategy.class);
            this.value = str;
        }

        @Override
        public void apply(FilesView mvpView) {
            mvpView.clearFragmentResult(this.value);
        }
    }

    /**
     * Stores the drawable so replay can reapply it. The shared tag lets the strategy find and
     * replace older sort-icon commands.
     */
    public class ChangeMenuItemSortIconCommand extends ViewCommand<FilesView> {
        public final Drawable icon;

        public ChangeMenuItemSortIconCommand(Drawable drawable) {
            super("changeMenuItemSortIcon", AddToEndSingleStrategy.class);
            this.icon = drawable;
        }

        @Override
        public void apply(FilesView mvpView) {
            mvpView.setSortIcon(this.icon);
        }
    }

    public class ChangeToolbarLayoutIconCommand extends ViewCommand<FilesView> {
        public final Drawable icon;

        public ChangeToolbarLayoutIconCommand(Drawable drawable) {
            super("changeToolbarLayoutIcon", AddToEndSingleStrategy.class);
            this.icon = drawable;
        }

        @Override
        public void apply(FilesView mvpView) {
            mvpView.setDisplayTypeIcon(this.icon);
        }
    }

    /**
     * Stores the visibility flag, so replay restores the banner state last requested.
     */
    public class SetBannerVisibleCommand extends ViewCommand<FilesView> {
        public final boolean visibility;

        public SetBannerVisibleCommand(boolean z) {
            super("setBannerVisible", AddToEndSingleStrategy.class);
            this.visibility = z;
        }

        @Override
        public void apply(FilesView mvpView) {
            mvpView.setBannerVisible(this.visibility);
        }
    }

    /**
     * Stores the tab position for the single delivery to selectTab.
     */
    public class OpenTabCommand extends ViewCommand<FilesView> {
        public final int value;

        public OpenTabCommand(int i) {
            super("openTab", OneExecutionStateStrategy.class);
            this.value = i;
        }

        @Override
        public void apply(FilesView mvpView) {
            mvpView.selectTab(this.value);
        }
    }

    public class ShowSearchFragmentCommand extends ViewCommand<FilesView> {
        public final String query;

        public ShowSearchFragmentCommand(String str) {
            super("showSearchFragment", OneExecutionStateStrategy.class);
            this.query = str;
        }

        @Override
        public void apply(FilesView mvpView) {
            mvpView.openSearch(this.query);
        }
    }

    /**
     * Stores the result string; apply hands it to returnSearchResult.
     */
    public class SendResultShowFileCommand extends ViewCommand<FilesView> {
        public final String path;

        public SendResultShowFileCommand(String str) {
            super("sendResultShowFile", OneExecutionStateStrategy.class);
            this.path = str;
        }

        @Override
        public void apply(FilesView mvpView) {
            mvpView.returnSearchResult(this.path);
        }
    }

    /**
     * Stores the tab position; apply passes it to updateMenuForTab.
     */
    public class SetupToolbarCommand extends ViewCommand<FilesView> {
        public final int value;

        public SetupToolbarCommand(int i) {
            super("setupToolbar", OneExecutionStateStrategy.class);
            this.value = i;
        }

        @Override
        public void apply(FilesView mvpView) {
            mvpView.updateMenuForTab(this.value);
        }
    }
}
