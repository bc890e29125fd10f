/*
 * Buffers and forwards calls to the audio list view so the presenter can update it while no view
 * is attached. Each overriding method builds a command holding its arguments, registers it with
 * the inherited Moxy queue, forwards the call to every attached view and then reports the command
 * as applied. With no view attached, the method returns right after registering, leaving the
 * command to be replayed when a view attaches. One-shot commands such as dialogs and player
 * launches leave the queue after running once, while layout and empty-state commands keep their
 * latest value for later views.
 */
package audio.presenter;

import java.util.List;

import moxy.viewstate.MvpViewState;
import moxy.viewstate.ViewCommand;
import moxy.viewstate.strategy.AddToEndSingleStrategy;
import moxy.viewstate.strategy.OneExecutionStateStrategy;

public class FilesViewState extends MvpViewState<AudioView> implements AudioView {

    @Override
    public void showBottomDialog(String title, String subtitle, String path, int index) {
        // The index travels with the title, subtitle and path, so a replayed dialog targets the
        // same item.
        ShowBottomDialogCommand showBottomDialogCommand = new ShowBottomDialogCommand(title, subtitle, path, index);
        this.viewCommands.beforeApply((ViewCommand)showBottomDialogCommand);
        if (this.hasNotView()) {
            return;
        }
        for (AudioView it : this.views) {
            it.showBottomDialog(title, subtitle, path, index);
        }
        this.viewCommands.afterApply((ViewCommand)showBottomDialogCommand);
    }

    @Override
    public void updateAdapterItems(List<?> list, int i, boolean b) {
        // The list reference itself is stored, not a copy. If the caller changes that list before
        // a detached command replays, the view receives the changed contents.
        UpdateAdapterItemsCommand updateAdapterItemsCommand = new UpdateAdapterItemsCommand(list, i, b);
        this.viewCommands.beforeApply((ViewCommand)updateAdapterItemsCommand);
        if (this.hasNotView()) {
            return;
        }
        for (AudioView it : this.views) {
            it.updateAdapterItems(list, i, b);
        }
        this.viewCommands.afterApply((ViewCommand)updateAdapterItemsCommand);
    }
    /**
     * Kept with AddToEndSingleStrategy, so of several calls made while detached only the last
     * visibility flag is replayed.
     */
    public class ShowEmptyDescriptionCommand extends ViewCommand<AudioView> {
        public final boolean visible;
        public ShowEmptyDescriptionCommand(boolean visible) {
            super("showEmptyDescription", AddToEndSingleStrategy.class);
            this.visible = visible;
        }

        public void apply(AudioView mvpView) {
            mvpView.showEmptyDescription(this.visible);
        }
    }

    /**
     * The fourth argument, called displayMode by the caller below, is stored as columns and handed
     * back unchanged. Being one-shot, a toolbar set while detached is applied once on attach and
     * not reapplied to later views.
     */
    public class SetToolbarMenuCommand extends ViewCommand<AudioView> {
        public final boolean showSearch;
        public final boolean showSort;
        public final boolean showSelect;
        public final int columns;
        public SetToolbarMenuCommand(boolean showSearch, boolean showSort, boolean showSelect, int columns) {
            super("setToolbarMenu", OneExecutionStateStrategy.class);
            this.showSearch = showSearch;
            this.showSort = showSort;
            this.showSelect = showSelect;
            this.columns = columns;
        }

        public void apply(AudioView mvpView) {
            mvpView.setToolbarMenu(this.showSearch, this.showSort, this.showSelect, this.columns);
        }
    }

    /**
     * Holds the list position and file path the player opens; the one-shot strategy keeps a later
     * reattach from opening the player again.
     */
    public class OpenPlayerCommand extends ViewCommand<AudioView> {
        public final int position;
        public final String path;
        public OpenPlayerCommand(int position, String path) {
            super("openPlayer", OneExecutionStateStrategy.class);
            this.position = position;
            this.path = path;
        }

        public void apply(AudioView mvpView) {
            mvpView.openPlayer(this.position, this.path);
        }
    }

    /**
     * Also one-shot: once delivered, a full list update is not replayed, so a view created
     * afterwards receives the items only through a fresh call.
     */
    public class UpdateAdapterItemsCommand extends ViewCommand<AudioView> {
        public final List<?> items;
        public final int position;
        public final boolean animate;
        public UpdateAdapterItemsCommand(List<?> items, int position, boolean animate) {
            super("updateAdapterItems", OneExecutionStateStrategy.class);
            this.items = items;
            this.position = position;
            this.animate = animate;
        }

        public void apply(AudioView mvpView) {
            mvpView.updateAdapterItems(this.items, this.position, this.animate);
        }
    }

    /**
     * The title carries the text shown above the list of paths in items; both are passed through
     * unchanged.
     */
    public class ShowDeleteDialogCommand extends ViewCommand<AudioView> {
        public final String title;
        public final List<String> items;
        public ShowDeleteDialogCommand(String title, List<String> items) {
            super("showDeleteDialog", OneExecutionStateStrategy.class);
            this.title = title;
            this.items = items;
        }

        public void apply(AudioView mvpView) {
            mvpView.showDeleteDialog(this.title, this.items);
        }
    }

    /**
     * Targets one adapter position rather than the whole list. The item is typed Object, so its
     * type is whatever the presenter and view agree on.
     */
    public class UpdateAdapterItemCommand extends ViewCommand<AudioView> {
        public final Object item;
        public final int position;
        public final boolean animate;
        public UpdateAdapterItemCommand(Object item, int position, boolean animate) {
            super("updateAdapterItem", OneExecutionStateStrategy.class);
            this.item = item;
            this.position = position;
            this.animate = animate;
        }

        public void apply(AudioView mvpView) {
            mvpView.updateAdapterItem(this.item, this.position, this.animate);
        }
    }

    /**
     * Carries a path list, such as the one AudioMenuClickListener builds for type 0 clicks,
     * through to the sharing dialog.
     */
    public class ShowSharingDialogCommand extends ViewCommand<AudioView> {
        public final List<String> items;
        public ShowSharingDialogCommand(List<String> items) {
            super("showSharingDialog", OneExecutionStateStrategy.class);
            this.items = items;
        }

        public void apply(AudioView mvpView) {
            mvpView.showSharingDialog(this.items);
        }
    }

    public class ShowBottomDialogCommand extends ViewCommand<AudioView> {
        public final String title;
        public final String subtitle;
        public final String path;
        public final int index;
        public ShowBottomDialogCommand(String title, String subtitle, String path, int index) {
            super("showBottomDialog", OneExecutionStateStrategy.class);
            this.title = title;
            this.subtitle = subtitle;
            this.path = path;
            this.index = index;
        }

        public void apply(AudioView mvpView) {
            mvpView.showBottomDialog(this.title, this.subtitle, this.path, this.index);
        }
    }

    /**
     * Linear and grid layout are separate command classes, so AddToEndSingleStrategy only replaces
     * an earlier command of the same class. If both are queued, they replay in call order and the
     * later one decides the layout.
     */
    public class SetLinearLayoutCommand extends ViewCommand<AudioView> {
        public SetLinearLayoutCommand() {
            super("setLinearLayout", AddToEndSingleStrategy.class);
        }

        public void apply(AudioView mvpView) {
            mvpView.setLinearLayout();
        }
    }

    public class SetGridLayoutCommand extends ViewCommand<AudioView> {
        public SetGridLayoutCommand() {
            super("setGridLayout", AddToEndSingleStrategy.class);
        }

        public void apply(AudioView mvpView) {
            mvpView.setGridLayout();
        }
    }

    @Override
    public void showSharingDialog(List<String> list) {
        ShowSharingDialogCommand showSharingDialogCommand = new ShowSharingDialogCommand(list);
        this.viewCommands.beforeApply((ViewCommand)showSharingDialogCommand);
        if (this.hasNotView()) {
            return;
        }
        for (AudioView it : this.views) {
            it.showSharingDialog(list);
        }
        this.viewCommands.afterApply((ViewCommand)showSharingDialogCommand);
    }

    @Override
    public void showDeleteDialog(String title, List<String> list) {
        ShowDeleteDialogCommand showDeleteDialogCommand = new ShowDeleteDialogCommand(title, list);
        this.viewCommands.beforeApply((ViewCommand)showDeleteDialogCommand);
        if (this.hasNotView()) {
            return;
        }
        for (AudioView it : this.views) {
            it.showDeleteDialog(title, list);
        }
        this.viewCommands.afterApply((ViewCommand)showDeleteDialogCommand);
    }

    @Override
    public void updateAdapterItem(Object item, int position, boolean animate) {
        // Unlike updateAdapterItems, this changes a single position; with no view attached it is
        // queued and delivered once on attach.
        UpdateAdapterItemCommand updateAdapterItemCommand = new UpdateAdapterItemCommand(item, position, animate);
        this.viewCommands.beforeApply((ViewCommand)updateAdapterItemCommand);
        if (this.hasNotView()) {
            return;
        }
        for (AudioView it : this.views) {
            it.updateAdapterItem(item, position, animate);
        }
        this.viewCommands.afterApply((ViewCommand)updateAdapterItemCommand);
    }

    @Override
    public void setLinearLayout() {
        // Calling this repeatedly while detached leaves a single queued linear-layout command.
        SetLinearLayoutCommand setLinearLayoutCommand = new SetLinearLayoutCommand();
        this.viewCommands.beforeApply((ViewCommand)setLinearLayoutCommand);
        if (this.hasNotView()) {
            return;
        }
        for (AudioView it : this.views) {
            it.setLinearLayout();
        }
        this.viewCommands.afterApply((ViewCommand)setLinearLayoutCommand);
    }

    @Override
    public void setGridLayout() {
        SetGridLayoutCommand setGridLayoutCommand = new SetGridLayoutCommand();
        // Grid layout mirrors linear layout; see the note on the command classes about how the two
        // interact when both are queued.
        this.viewCommands.beforeApply((ViewCommand)setGridLayoutCommand);
        if (this.hasNotView()) {
            return;
        }
        for (AudioView it : this.views) {
            it.setGridLayout();
        }
        this.viewCommands.afterApply((ViewCommand)setGridLayoutCommand);
    }

    @Override
    public void openPlayer(int position, String path) {
        // Registering first keeps the launch pending while detached. Because afterApply is skipped
        // in that case, the one-shot command is removed only after the replay has run.
        OpenPlayerCommand openFileCommand = new OpenPlayerCommand(position, path);
        this.viewCommands.beforeApply((ViewCommand)openFileCommand);
        if (this.hasNotView()) {
            return;
        }
        for (AudioView it : this.views) {
            it.openPlayer(position, path);
        }
        this.viewCommands.afterApply((ViewCommand)openFileCommand);
    }

    @Override
    public void setToolbarMenu(boolean showSearch, boolean showSort, boolean showSelect, int displayMode) {
        // The caller's displayMode becomes the command's columns field; the same value is also
        // forwarded directly to each attached view.
        SetToolbarMenuCommand setToolbarMenuCommand = new SetToolbarMenuCommand(showSearch, showSort, showSelect, displayMode);
        this.viewCommands.beforeApply((ViewCommand)setToolbarMenuCommand);
        if (this.hasNotView()) {
            return;
        }
        for (AudioView it : this.views) {
            it.setToolbarMenu(showSearch, showSort, showSelect, displayMode);
        }
        this.viewCommands.afterApply((ViewCommand)setToolbarMenuCommand);
    }

    @Override
    public void showEmptyDescription(boolean visible) {
        // Empty-state visibility is one of the values that persists here: whichever flag was set
        // last is replayed to each newly attached view.
        ShowEmptyDescriptionCommand showEmptyDescriptionCommand = new ShowEmptyDescriptionCommand(visible);
        this.viewCommands.beforeApply((ViewCommand)showEmptyDescriptionCommand);
        if (this.hasNotView()) {
            return;
        }
        for (AudioView it : this.views) {
            it.showEmptyDescription(visible);
        }
        this.viewCommands.afterApply((ViewCommand)showEmptyDescriptionCommand);
    }

}
