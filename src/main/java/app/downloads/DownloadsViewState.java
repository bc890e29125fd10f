/*
 * Moxy view state for the downloads screen. Each DownloadsView call is wrapped in a ViewCommand
 * and recorded in the viewCommands queue. It is then forwarded to every attached view and marked
 * applied. Commands built with AddToEndSingleStrategy stay queued, so a view that attaches later
 * is replayed the latest state. Commands built with OneExecutionStateStrategy are dropped once a
 * view has received them. Every interface method pairs with one inner command class whose apply
 * makes the same call. The tag string passed to super, and the class name, differ from the method
 * name in most pairs.
 */
package app.downloads;

import java.util.List;

import app.downloads.list.DownloadViewObject;

import moxy.viewstate.MvpViewState;
import moxy.viewstate.ViewCommand;
import moxy.viewstate.strategy.AddToEndSingleStrategy;
import moxy.viewstate.strategy.OneExecutionStateStrategy;

public class DownloadsViewState extends MvpViewState<DownloadsView> implements DownloadsView {

    @Override
    public void showMessage(String message) {
        // The message travels in OpenPlayerCommand's url field and is a one-shot command, so a
        // reattached view does not see it again.
        OpenPlayerCommand viewCommand = new OpenPlayerCommand(message);
        // beforeApply comes before the no-view check so the command is queued even when nothing is
        // attached, and Moxy replays it on attach. The early return also skips afterApply. For
        // one-shot commands this keeps the queued copy until a view has actually received it.
        viewCommands.beforeApply(viewCommand);

        // True when no view is attached; the call then only lives in the queue.
        if (hasNotView()) {
            return;
        }

        // Every attached view gets the call directly; the queue is not read here.
        for (DownloadsView downloadsView : views) {
            downloadsView.showMessage(message);
        }

        viewCommands.afterApply(viewCommand);
    }

    @Override
    public void showEmptyState() {
        // Uses AddToEndSingleStrategy, so the empty state is shown again to any view that attaches
        // later.
        SetClickListenerOnSpeedBannerCommand viewCommand = new SetClickListenerOnSpeedBannerCommand();
        viewCommands.beforeApply(viewCommand);

        if (hasNotView()) {
            return;
        }

        for (DownloadsView downloadsView : views) {
            downloadsView.showEmptyState();
        }

        viewCommands.afterApply(viewCommand);
    }

    @Override
    public void hideList() {
        // One-shot: hiding the list is not replayed after a view has received it.
        OpenBrowserCommand viewCommand = new OpenBrowserCommand();
        viewCommands.beforeApply(viewCommand);

        if (hasNotView()) {
            return;
        }

        for (DownloadsView downloadsView : views) {
            downloadsView.hideList();
        }

        viewCommands.afterApply(viewCommand);
    }

    @Override
    public void showItemActions(DownloadViewObject downloadViewObject) {
        // One-shot; the command keeps a reference to the chosen item until it is delivered.
        ShowBottomDialogCommand viewCommand = new ShowBottomDialogCommand(downloadViewObject);
        viewCommands.beforeApply(viewCommand);

        if (hasNotView()) {
            return;
        }

        for (DownloadsView downloadsView : views) {
            downloadsView.showItemActions(downloadViewObject);
        }

        viewCommands.afterApply(viewCommand);
    }

    @Override
    public void clearList() {
        // One-shot, so recreating the view does not clear the list a second time.
        ShowClearDialogCommand viewCommand = new ShowClearDialogCommand();
        viewCommands.beforeApply(viewCommand);

        if (hasNotView()) {
            return;
        }

        for (DownloadsView downloadsView : views) {
            downloadsView.clearList();
        }

        viewCommands.afterApply(viewCommand);
    }

    @Override
    public void showPath(String m_3u8File) {
        // One-shot; the path is carried in the command's url field.
        OpenViewerCommand viewCommand = new OpenViewerCommand(m_3u8File);
        viewCommands.beforeApply(viewCommand);

        if (hasNotView()) {
            return;
        }

        for (DownloadsView downloadsView : views) {
            downloadsView.showPath(m_3u8File);
        }

        viewCommands.afterApply(viewCommand);
    }


    @Override
    public void setSelectAll(boolean visible) {
        // Sticky: a newer flag replaces the queued one, so only the latest select-all state is
        // replayed.
        SetVisibleClearButtonCommand viewCommand = new SetVisibleClearButtonCommand(visible);
        viewCommands.beforeApply(viewCommand);

        if (hasNotView()) {
            return;
        }

        for (DownloadsView downloadsView : views) {
            downloadsView.setSelectAll(visible);
        }

        viewCommands.afterApply(viewCommand);
    }

    @Override
    public void setLoading(boolean visible) {
        // Sticky, so a view attaching mid-load still learns whether loading is shown.
        SetBannerVisibilityCommand viewCommand = new SetBannerVisibilityCommand(visible);
        viewCommands.beforeApply(viewCommand);

        if (hasNotView()) {
            return;
        }

        for (DownloadsView downloadsView : views) {
            downloadsView.setLoading(visible);
        }

        viewCommands.afterApply(viewCommand);
    }

    @Override
    public void showCount(int count) {
        // One-shot; the count is stored in the command's errorCode field and passed back unchanged
        // to showCount.
        ShowErrorCommand viewCommand = new ShowErrorCommand(count);
        viewCommands.beforeApply(viewCommand);

        if (hasNotView()) {
            return;
        }

        for (DownloadsView downloadsView : views) {
            downloadsView.showCount(count);
        }

        viewCommands.afterApply(viewCommand);
    }

    @Override
    public void setEmptyVisible(boolean visible) {
        // Sticky; only the most recent visibility is kept for replay.
        ShowSpeedBannerCommand viewCommand = new ShowSpeedBannerCommand(visible);
        viewCommands.beforeApply(viewCommand);

        if (hasNotView()) {
            return;
        }

        for (DownloadsView downloadsView : views) {
            downloadsView.setEmptyVisible(visible);
        }

        viewCommands.afterApply(viewCommand);
    }

    @Override
    public void setRefreshing(boolean visible) {
        // Sticky; for example, setRefreshing(true) followed by setRefreshing(false) leaves only
        // the false command for a newly attached view.
        SetVisibleEmptyStateCommand viewCommand = new SetVisibleEmptyStateCommand(visible);
        viewCommands.beforeApply(viewCommand);

        if (hasNotView()) {
            return;
        }

        for (DownloadsView downloadsView : views) {
            downloadsView.setRefreshing(visible);
        }

        viewCommands.afterApply(viewCommand);
    }

    @Override
    public void showItems(List<DownloadViewObject> items) {
        // Sticky. The command holds the caller's list reference, so changes made to that list
        // later are visible when it is replayed.
        UpdateDownloadsCommand viewCommand = new UpdateDownloadsCommand(items);
        viewCommands.beforeApply(viewCommand);

        if (hasNotView()) {
            return;
        }

        for (DownloadsView downloadsView : views) {
            downloadsView.showItems(items);
        }

        viewCommands.afterApply(viewCommand);
    }


    /**
     * Replays setLoading; the visible flag is fixed when the command is built.
     */
    public class SetBannerVisibilityCommand extends ViewCommand<DownloadsView> {
        public final boolean visible;

        public SetBannerVisibilityCommand(boolean visible) {
            super("setBannerVisibility", AddToEndSingleStrategy.class);

            this.visible = visible;
        }

        @Override
        public void apply(DownloadsView view) {
            view.setLoading(visible);
        }
    }

    /**
     * Replays setEmptyVisible with the recorded flag.
     */
    public class ShowSpeedBannerCommand extends ViewCommand<DownloadsView> {
        public final boolean visible;

        public ShowSpeedBannerCommand(boolean visible) {
            super("showSpeedBanner", AddToEndSingleStrategy.class);

            this.visible = visible;
        }

        @Override
        public void apply(DownloadsView view) {
            view.setEmptyVisible(visible);
        }
    }

    /**
     * Replays setRefreshing with the recorded flag.
     */
    public class SetVisibleEmptyStateCommand extends ViewCommand<DownloadsView> {
        public final boolean visible;

        public SetVisibleEmptyStateCommand(boolean visible) {
            super("setVisibleEmptyState", AddToEndSingleStrategy.class);

            this.visible = visible;
        }

        @Override
        public void apply(DownloadsView view) {
            view.setRefreshing(visible);
        }
    }

    /**
     * Replays hideList once.
     */
    public class OpenBrowserCommand extends ViewCommand<DownloadsView> {
        public OpenBrowserCommand() {
            super("openBrowser", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(DownloadsView view) {
            view.hideList();
        }
    }

    /**
     * Takes no argument, so a replay simply calls showEmptyState again.
     */
    public class SetClickListenerOnSpeedBannerCommand extends ViewCommand<DownloadsView> {
        public SetClickListenerOnSpeedBannerCommand() {
            super("setClickListenerOnSpeedBanner", AddToEndSingleStrategy.class);
        }

        @Override
        public void apply(DownloadsView view) {
            view.showEmptyState();
        }
    }

    /**
     * Replays setSelectAll with the recorded flag.
     */
    public class SetVisibleClearButtonCommand extends ViewCommand<DownloadsView> {
        public final boolean visible;

        public SetVisibleClearButtonCommand(boolean visible) {
            super("setVisibleClearButton", AddToEndSingleStrategy.class);

            this.visible = visible;
        }

        @Override
        public void apply(DownloadsView view) {
            view.setSelectAll(visible);
        }
    }

    /**
     * Replays clearList once.
     */
    public class ShowClearDialogCommand extends ViewCommand<DownloadsView> {
        public ShowClearDialogCommand() {
            super("showClearDialog", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(DownloadsView view) {
            view.clearList();
        }
    }

    /**
     * Replays showItemActions for the stored item.
     */
    public class ShowBottomDialogCommand extends ViewCommand<DownloadsView> {
        public final DownloadViewObject downloadViewObject;

        public ShowBottomDialogCommand(DownloadViewObject downloadViewObject) {
            super("showBottomDialog", OneExecutionStateStrategy.class);

            this.downloadViewObject = downloadViewObject;
        }

        @Override
        public void apply(DownloadsView view) {
            view.showItemActions(downloadViewObject);
        }
    }

    /**
     * Replays showItems with the stored list.
     */
    public class UpdateDownloadsCommand extends ViewCommand<DownloadsView> {
        public final List<DownloadViewObject> items;

        public UpdateDownloadsCommand(List<DownloadViewObject> items) {
            super("updateDownloads", AddToEndSingleStrategy.class);
            this.items = items;
        }

        @Override
        public void apply(DownloadsView view) {
            view.showItems(this.items);
        }
    }


    /**
     * Replays showMessage with the stored text.
     */
    public class OpenPlayerCommand extends ViewCommand<DownloadsView> {
        public final String url;

        public OpenPlayerCommand(String url) {
            super("openPlayer", OneExecutionStateStrategy.class);

            this.url = url;
        }

        @Override
        public void apply(DownloadsView view) {
            view.showMessage(url);
        }
    }

    /**
     * Replays showPath with the stored string.
     */
    public class OpenViewerCommand extends ViewCommand<DownloadsView> {
        public final String url;

        public OpenViewerCommand(String url) {
            super("openViewer", OneExecutionStateStrategy.class);

            this.url = url;
        }

        @Override
        public void apply(DownloadsView view) {
            view.showPath(url);
        }
    }


    /**
     * Replays showCount with the stored number.
     */
    public class ShowErrorCommand extends ViewCommand<DownloadsView> {
        public final int errorCode;

        public ShowErrorCommand(int errorCode) {
            super("showError", OneExecutionStateStrategy.class);

            this.errorCode = errorCode;
        }

        @Override
        public void apply(DownloadsView view) {
            view.showCount(errorCode);
        }
    }
}
