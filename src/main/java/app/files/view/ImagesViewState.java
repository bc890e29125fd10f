/*
 * Moxy view state for the images screen. Each ImagesView method wraps its arguments in a
 * ViewCommand and records it through viewCommands.beforeApply. It then calls the same method on
 * every attached view and finishes with afterApply. Layout and loading commands use
 * AddToEndSingleStrategy and stay queued so views that attach later are brought up to date.
 * Dialogs, the viewer, toolbar and adapter updates use OneExecutionStateStrategy, which drops them
 * once applied. When no view is attached the method returns before afterApply, so the command
 * stays pending until a view attaches.
 */
package app.files.view;

import java.util.List;

import moxy.MvpView;
import moxy.viewstate.MvpViewState;
import moxy.viewstate.ViewCommand;
import moxy.viewstate.strategy.AddToEndSingleStrategy;
import moxy.viewstate.strategy.OneExecutionStateStrategy;

public class ImagesViewState extends MvpViewState<ImagesView> implements ImagesView {

    /**
     * Opens the image viewer at a position. As a one-shot command, a recreated view does not
     * reopen the viewer.
     */
    public class OpenImageCommand extends ViewCommand {
        public final int position;

        public OpenImageCommand(int position) {
            super("openImage", OneExecutionStateStrategy.class);
            this.position = position;
        }

        @Override
        public void apply(MvpView view) {
            ((ImagesView)view).openImagesViewer(this.position);
        }
    }

    /**
     * Grid layout command. Add-to-end-single keeps only the newest command of this class at the
     * end of the queue. With the list command also kept, replay applies both in order and the
     * later one decides the layout.
     */
    public class SetGridLayoutCommand extends ViewCommand {
        public SetGridLayoutCommand() {
            super("setGridLayout", AddToEndSingleStrategy.class);
        }

        @Override  // moxy.viewstate.ViewCommand
        public void apply(MvpView view) {
            ((ImagesView)view).showGrid();
        }
    }

    /**
     * Counterpart of the grid command, with its own class and tag, so the two never replace each
     * other in the queue.
     */
    public class SetLinearLayoutCommand extends ViewCommand {
        public SetLinearLayoutCommand() {
            super("setLinearLayout", AddToEndSingleStrategy.class);
        }

        @Override  // moxy.viewstate.ViewCommand
        public void apply(MvpView view) {
            ((ImagesView)view).showList();
        }
    }

    /**
     * Carries everything the file options dialog shows, plus the position of the file it acts on.
     */
    public class ShowBottomDialogCommand extends ViewCommand {
        public final String title;
        public final String subtitle;
        public final String path;

        public final int position;

        public ShowBottomDialogCommand(String title, String subtitle, String path, int position) {
            super("showBottomDialog", OneExecutionStateStrategy.class);
            this.title = title;
            this.subtitle = subtitle;
            this.path = path;
            this.position = position;
        }

        @Override
        public void apply(MvpView view) {
            ((ImagesView)view).showFileOptions(this.title, this.subtitle, this.path, this.position);
        }
    }

    /**
     * Delete confirmation with a title and the paths to delete. The list reference is stored as
     * given.
     */
    public class ShowDeleteDialogCommand extends ViewCommand {
        public final String title;
        public final List<String> items;

        public ShowDeleteDialogCommand(String title, List<String> list) {
            super("showDeleteDialog", OneExecutionStateStrategy.class);
            this.title = title;
            this.items = list;
        }

        @Override
        public void apply(MvpView view) {
            ((ImagesView)view).showDeleteDialog(this.title, this.items);
        }
    }

    /**
     * Empty-state message. It is one-shot although it sets a visible state, so a view attaching
     * after it was applied does not get it again.
     */
    public class ShowEmptyDataMessageCommand extends ViewCommand {
        public final boolean visible;

        public ShowEmptyDataMessageCommand(boolean visible) {
            super("showEmptyDataMessage", OneExecutionStateStrategy.class);
            this.visible = visible;
        }

        @Override
        public void apply(MvpView view) {
            ((ImagesView)view).showEmptyState(this.visible);
        }
    }

    /**
     * Loading indicator. It is kept for replay so a newly attached view shows the last loading
     * state.
     */
    public class ShowLoadingCommand extends ViewCommand {
        public final boolean visible;

        public ShowLoadingCommand(boolean visible) {
            super("showLoading", AddToEndSingleStrategy.class);
            this.visible = visible;
        }

        @Override  // moxy.viewstate.ViewCommand
        public void apply(MvpView view) {
            ((ImagesView)view).setLoading(this.visible);
        }
    }

    public class ShowSharingDialogCommand extends ViewCommand {
        public final List<String> items;

        public ShowSharingDialogCommand(List<String> list) {
            super("showSharingDialog", OneExecutionStateStrategy.class);
            this.items = list;
        }

        @Override
        public void apply(MvpView view) {
            ((ImagesView)view).showShareDialog(this.items);
        }
    }

    /**
     * Toolbar update carrying a tag and two flags. It is applied once and not restored to later
     * views.
     */
    public class SetToolbarMenuCommand extends ViewCommand {
        public final String tag;
        public final boolean expanded;
        public final boolean selectable;

        public SetToolbarMenuCommand(String tag, boolean expanded, boolean selectable) {
            super("setToolbarMenu", OneExecutionStateStrategy.class);
            this.tag = tag;
            this.expanded = expanded;
            this.selectable = selectable;
        }

        @Override
        public void apply(MvpView view) {
            ((ImagesView)view).updateToolbar(this.tag, this.expanded, this.selectable);
        }
    }

    /**
     * Redraws a single adapter item at a position with its selection flag.
     */
    public class UpdateAdapterItemCommand extends ViewCommand {
        public final Object item;
        public final int position;

        public final boolean selected;

        public UpdateAdapterItemCommand(Object item, int position, boolean selected) {
            super("updateAdapterItem", OneExecutionStateStrategy.class);
            this.item = item;
            this.position = position;
            this.selected = selected;
        }

        @Override
        public void apply(MvpView view) {
            ((ImagesView)view).updateItem(this.item, this.position, this.selected);
        }
    }

    /**
     * Replaces the adapter's items. The position and selection flag go along to the view.
     */
    public class UpdateAdapterItemsCommand extends ViewCommand {
        public final List<?> items;
        public final int position;

        public final boolean selected;

        public UpdateAdapterItemsCommand(List<?> list, int position, boolean selected) {
            super("updateAdapterItems", OneExecutionStateStrategy.class);
            this.items = list;
            this.position = position;
            this.selected = selected;
        }

        @Override
        public void apply(MvpView view) {
            ((ImagesView)view).setItems(this.items, this.position, this.selected);
        }
    }

    /**
     * Records the command before checking for views, so it is queued even with none attached. The
     * early return skips afterApply, leaving the one-shot command pending until a view attaches.
     */
    @Override  // app.files.view.ImagesView
    public void openImagesViewer(int position) {
        OpenImageCommand command = new OpenImageCommand(position);
        this.viewCommands.beforeApply(command);
        if(this.hasNotView()) {
            return;
        }
        for(Object view: this.views) {
            ((ImagesView)view).openImagesViewer(position);
        }
        this.viewCommands.afterApply(command);
    }

    /**
     * The command keeps the same list reference the views receive. A pending replay therefore
     * shows the list as it is at replay time.
     */
    @Override  // app.files.view.ImagesView
    public void setItems(List<?> list, int position, boolean selected) {
        UpdateAdapterItemsCommand command = new UpdateAdapterItemsCommand(list, position, selected);
        this.viewCommands.beforeApply(command);
        if(this.hasNotView()) {
            return;
        }
        for(Object view: this.views) {
            ((ImagesView)view).setItems(list, position, selected);
        }
        this.viewCommands.afterApply(command);
    }

    /**
     * Only the last loading command stays queued, so toggling loading several times with no view
     * leaves one pending state.
     */
    @Override  // app.files.view.ImagesView
    public void setLoading(boolean visible) {
        ShowLoadingCommand command = new ShowLoadingCommand(visible);
        this.viewCommands.beforeApply(command);
        if(this.hasNotView()) {
            return;
        }
        for(Object view: this.views) {
            ((ImagesView)view).setLoading(visible);
        }
        this.viewCommands.afterApply(command);
    }

    /**
     * With no view attached, the dialog request waits and is shown once when a view attaches, then
     * removed by afterApply.
     */
    @Override  // app.files.view.ImagesView
    public void showDeleteDialog(String title, List<String> list) {
        ShowDeleteDialogCommand command = new ShowDeleteDialogCommand(title, list);
        this.viewCommands.beforeApply(command);
        if(this.hasNotView()) {
            return;
        }
        for(Object view: this.views) {
            ((ImagesView)view).showDeleteDialog(title, list);
        }
        this.viewCommands.afterApply(command);
    }

    /**
     * Pending empty-state commands are not merged. Each call with no view attached adds another
     * command that runs on attach.
     */
    @Override  // app.files.view.ImagesView
    public void showEmptyState(boolean visible) {
        ShowEmptyDataMessageCommand command = new ShowEmptyDataMessageCommand(visible);
        this.viewCommands.beforeApply(command);
        if(this.hasNotView()) {
            return;
        }
        for(Object view: this.views) {
            ((ImagesView)view).showEmptyState(visible);
        }
        this.viewCommands.afterApply(command);
    }

    /**
     * Forwards all four dialog values unchanged to every attached view.
     */
    @Override  // app.files.view.ImagesView
    public void showFileOptions(String title, String subtitle, String path, int position) {
        ShowBottomDialogCommand command = new ShowBottomDialogCommand(title, subtitle, path, position);
        this.viewCommands.beforeApply(command);
        if(this.hasNotView()) {
            return;
        }
        for(Object view: this.views) {
            ((ImagesView)view).showFileOptions(title, subtitle, path, position);
        }
        this.viewCommands.afterApply(command);
    }

    /**
     * Calling this repeatedly keeps just one grid command in the queue.
     */
    @Override  // app.files.view.ImagesView
    public void showGrid() {
        SetGridLayoutCommand command = new SetGridLayoutCommand();
        this.viewCommands.beforeApply(command);
        if(this.hasNotView()) {
            return;
        }
        for(Object view: this.views) {
            ((ImagesView)view).showGrid();
        }
        this.viewCommands.afterApply(command);
    }

    /**
     * Calling this repeatedly keeps just one list command in the queue.
     */
    @Override  // app.files.view.ImagesView
    public void showList() {
        SetLinearLayoutCommand command = new SetLinearLayoutCommand();
        this.viewCommands.beforeApply(command);
        if(this.hasNotView()) {
            return;
        }
        for(Object view: this.views) {
            ((ImagesView)view).showList();
        }
        this.viewCommands.afterApply(command);
    }

    /**
     * Shares the same list instance with the command and the views.
     */
    @Override  // app.files.view.ImagesView
    public void showShareDialog(List<String> list) {
        ShowSharingDialogCommand command = new ShowSharingDialogCommand(list);
        this.viewCommands.beforeApply(command);
        if(this.hasNotView()) {
            return;
        }
        for(Object view: this.views) {
            ((ImagesView)view).showShareDialog(list);
        }
        this.viewCommands.afterApply(command);
    }

    /**
     * Each call queues its own one-shot command, so several pending item updates replay in call
     * order.
     */
    @Override  // app.files.view.ImagesView
    public void updateItem(Object item, int position, boolean selected) {
        UpdateAdapterItemCommand command = new UpdateAdapterItemCommand(item, position, selected);
        this.viewCommands.beforeApply(command);
        if(this.hasNotView()) {
            return;
        }
        for(Object view: this.views) {
            ((ImagesView)view).updateItem(item, position, selected);
        }
        this.viewCommands.afterApply(command);
    }

    /**
     * The toolbar state is not kept after it is applied. A view that attaches later gets the
     * toolbar update only if it was still pending.
     */
    @Override  // app.files.view.ImagesView
    public void updateToolbar(String tag, boolean expanded, boolean selectable) {
        SetToolbarMenuCommand command = new SetToolbarMenuCommand(tag, expanded, selectable);
        this.viewCommands.beforeApply(command);
        if(this.hasNotView()) {
            return;
        }
        for(Object view: this.views) {
            ((ImagesView)view).updateToolbar(tag, expanded, selectable);
        }
        this.viewCommands.afterApply(command);
    }
}
