/*
 * Records each SearchView call as a Moxy command and forwards it to every attached view, so a view
 * that attaches later or is recreated still gets the calls it missed. Each interface method builds
 * the matching command and passes it to viewCommands.beforeApply, which stores it according to the
 * command's strategy. The method then returns early when no view is attached; otherwise it calls
 * the same method on each view and finishes with afterApply. AddToEndSingleStrategy commands stay
 * queued as state and are replayed on reattach, with a newer command of a class replacing the
 * older one; OneExecutionStateStrategy commands are delivered once and then dropped.
 */
package app.files.search;

import android.graphics.drawable.Drawable;
import android.net.Uri;

import com.example.savefromNew.files.FileItem;

import java.util.List;

import moxy.viewstate.MvpViewState;
import moxy.viewstate.ViewCommand;
import moxy.viewstate.strategy.AddToEndSingleStrategy;
import moxy.viewstate.strategy.OneExecutionStateStrategy;

import search.list.SearchGridViewObject;
import search.list.SearchLinearViewObject;

/**
 * views is the set of views attached through MvpViewState, and hasNotView is true when that set is
 * empty, so while detached only the command queue sees a call.
 */
public class SearchViewState extends MvpViewState<SearchView> implements SearchView{
    @Override
    public void setRequestKey(String query) {
        SearchViewState.SendResultOnSearchCommand command = new SearchViewState.SendResultOnSearchCommand(query);
        // beforeApply has to run before the no-view check because it is what stores the command;
        // skipping it would lose the call for a view that attaches later.
        viewCommands.beforeApply(command);

        // With no view attached the command waits in the queue, and afterApply is not reached, so
        // a one-shot command is not yet marked as delivered.
        if (hasNotView()) return;

        for (SearchView view : views) {
            view.setRequestKey(query);
        }

        // For this one-shot command, afterApply lets the strategy drop it, so a view that
        // reattaches later does not receive the same query a second time.
        viewCommands.afterApply(command);
    }

    @Override
    public void initSearch() {
        SearchViewState.InitSearchCommand command = new SearchViewState.InitSearchCommand();
        viewCommands.beforeApply(command);

        if (hasNotView()) return;

        for (SearchView view : views) {
            view.initSearch();
        }

        viewCommands.afterApply(command);
    }


    @Override
    public void showError(int mediaId, String mediaPath) {
        // showError is recorded as an OnMediaClickCommand that carries both arguments, and that
        // command's apply calls showError again, so a replay reproduces the same call.
        SearchViewState.OnMediaClickCommand command = new SearchViewState.OnMediaClickCommand(mediaId, mediaPath);
        viewCommands.beforeApply(command);

        if (hasNotView()) return;

        for (SearchView view : views) {
            view.showError(mediaId, mediaPath);
        }

        viewCommands.afterApply(command);
    }

    @Override
    public void showFiles(List<SearchLinearViewObject> items) {
        // Under AddToEndSingleStrategy a newer linear list replaces the queued one, so a
        // reattached view receives only the latest list, not every update made in between.
        SearchViewState.UpdateLinearLayoutCommand command = new SearchViewState.UpdateLinearLayoutCommand(items);
        viewCommands.beforeApply(command);

        if (hasNotView()) return;

        for (SearchView view : views) {
            view.showFiles(items);
        }

        viewCommands.afterApply(command);
    }

    @Override
    public void showFile(String imagePath) {
        // One-shot: the path is delivered to the views present now, or to the first view that
        // attaches, and is never replayed after that.
        SearchViewState.SendShowFileResultCommand command = new SearchViewState.SendShowFileResultCommand(imagePath);
        viewCommands.beforeApply(command);

        if (hasNotView()) return;

        for (SearchView view : views) {
            view.showFile(imagePath);
        }

        viewCommands.afterApply(command);
    }

    @Override
    public void shareFile(Uri uri, String path) {
        // The Uri and path are held together in one command, so a delayed delivery passes them as
        // the same pair they were called with.
        SearchViewState.OnFileClickCommand command = new SearchViewState.OnFileClickCommand(uri, path);
        viewCommands.beforeApply(command);

        if (hasNotView()) return;

        for (SearchView view : views) {
            view.shareFile(uri, path);
        }

        viewCommands.afterApply(command);
    }

    @Override
    public void setEmptyState(boolean state) {
        // true and false share one command class, so after setEmptyState(true) followed by
        // setEmptyState(false) the queue holds only false and a reattached view shows the current
        // state.
        SearchViewState.ShowNoticeCommand command = new SearchViewState.ShowNoticeCommand(state);
        viewCommands.beforeApply(command);

        if (hasNotView()) return;

        for (SearchView view : views) {
            view.setEmptyState(state);
        }

        viewCommands.afterApply(command);
    }

    @Override
    public void showMessage(String pdfPath, String pdfTitle) {
        // One-shot, so a screen recreated after this message has been shown does not show it
        // again.
        SearchViewState.OnPdfClickCommand command = new SearchViewState.OnPdfClickCommand(pdfPath, pdfTitle);
        viewCommands.beforeApply(command);

        if (hasNotView()) return;

        for (SearchView view : views) {
            view.showMessage(pdfPath, pdfTitle);
        }

        viewCommands.afterApply(command);
    }

    @Override
    public void showSortItems(List<SearchGridViewObject> items) {
        // The grid command is a different class from the linear one, so both can sit in the queue
        // at once and a reattached view gets each of them in the order they were last issued.
        SearchViewState.UpdateGridLayoutCommand command = new SearchViewState.UpdateGridLayoutCommand(items);
        viewCommands.beforeApply(command);

        if (hasNotView()) return;

        for (SearchView view : views) {
            view.showSortItems(items);
        }

        viewCommands.afterApply(command);
    }

    @Override
    public void setLoading(boolean show) {
        // Example: setLoading(true) and then setLoading(false) leave only the false command
        // queued, so a view recreated after loading has ended is not left showing progress.
        SearchViewState.ShowProgressCommand command = new SearchViewState.ShowProgressCommand(show);
        viewCommands.beforeApply(command);

        if (hasNotView()) return;

        for (SearchView view : views) {
            view.setLoading(show);
        }

        viewCommands.afterApply(command);
    }

    @Override
    public void showPlaceholder(Drawable icon) {
        // The placeholder and background icons use separate command classes, so setting one never
        // removes the other from the queue.
        SearchViewState.ChangeToolbarSortIconCommand command = new SearchViewState.ChangeToolbarSortIconCommand(icon);
        viewCommands.beforeApply(command);

        if (hasNotView()) return;

        for (SearchView view : views) {
            view.showPlaceholder(icon);
        }

        viewCommands.afterApply(command);
    }


    @Override
    public void showEmptyView() {
        // A command with no arguments kept under AddToEndSingleStrategy is replayed on every
        // reattach until it is replaced by another call of the same class.
        SearchViewState.RepeatSearchCommand command = new SearchViewState.RepeatSearchCommand();
        viewCommands.beforeApply(command);

        if (hasNotView()) return;

        for (SearchView view : views) {
            view.showEmptyView();
        }

        viewCommands.afterApply(command);
    }

    @Override
    public void openFile(FileItem item) {
        // One-shot, so opening a file is not repeated when the view is recreated.
        SearchViewState.ShowBottomDialogCommand command = new SearchViewState.ShowBottomDialogCommand(item);
        viewCommands.beforeApply(command);

        if (hasNotView()) return;

        for (SearchView view : views) {
            view.openFile(item);
        }

        viewCommands.afterApply(command);
    }


    @Override
    public void showBackground(Drawable icon) {
        // Only the newest background icon stays queued; earlier icons are dropped from replay.
        SearchViewState.ChangeToolbarLayoutIconCommand command = new SearchViewState.ChangeToolbarLayoutIconCommand(icon);
        viewCommands.beforeApply(command);

        if (hasNotView()) return;

        for (SearchView view : views) {
            view.showBackground(icon);
        }

        viewCommands.afterApply(command);
    }

    @Override
    public void showSearchHint() {
        // Kept as state, so the hint is shown again each time a view attaches.
        SearchViewState.ShowSortDialogCommand command = new SearchViewState.ShowSortDialogCommand();
        viewCommands.beforeApply(command);

        if (hasNotView()) return;

        for (SearchView view : views) {
            view.showSearchHint();
        }

        viewCommands.afterApply(command);
    }


    @Override
    public void showResults() {
        // Kept as state like the hint; a newer call replaces the older one in the queue.
        SearchViewState.HideKeyboardCommand command = new SearchViewState.HideKeyboardCommand();
        viewCommands.beforeApply(command);

        if (hasNotView()) return;

        for (SearchView view : views) {
            view.showResults();
        }

        viewCommands.afterApply(command);
    }

    @Override
    public void showSnackbar(String imagePath) {
        // One-shot, so the snackbar for this path is delivered once and not shown again after
        // recreation.
        SearchViewState.OnImageClickCommand command = new SearchViewState.OnImageClickCommand(imagePath);
        viewCommands.beforeApply(command);

        if (hasNotView()) return;

        for (SearchView view : views) {
            view.showSnackbar(imagePath);
        }

        viewCommands.afterApply(command);
    }



    /**
     * Each nested command keeps the call's arguments in final fields, and its apply repeats that
     * call on one view; the first argument to super is the command's tag, and the strategy class
     * decides how the queue keeps the command.
     */
    public class SendResultOnSearchCommand extends ViewCommand<SearchView> {
        public final String query;

        public SendResultOnSearchCommand(String query) {
            super("sendResultOnSearch", OneExecutionStateStrategy.class);
            this.query = query;
        }

        @Override
        public void apply(SearchView view) {
            view.setRequestKey(query);
        }
    }

    public class SendShowFileResultCommand extends ViewCommand<SearchView> {
        public final String text;

        public SendShowFileResultCommand(String text) {
            super("sendShowFileResult", OneExecutionStateStrategy.class);
            this.text = text;
        }

        @Override
        public void apply(SearchView view) {
            view.showFile(text);
        }
    }

    /**
     * No fields: every instance is equivalent, so replacing one with another changes nothing but
     * its position in the queue.
     */
    public class ShowSortDialogCommand extends ViewCommand<SearchView> {
        public ShowSortDialogCommand() {
            super("showSortDialog", AddToEndSingleStrategy.class);
        }

        @Override
        public void apply(SearchView view) {
            view.showSearchHint();
        }
    }

    public class ChangeToolbarLayoutIconCommand extends ViewCommand<SearchView> {
        public final Drawable icon;

        public ChangeToolbarLayoutIconCommand(Drawable icon) {
            super("changeToolbarLayoutIcon", AddToEndSingleStrategy.class);
            this.icon = icon;
        }

        @Override
        public void apply(SearchView view) {
            view.showBackground(icon);
        }
    }


    public class ChangeToolbarSortIconCommand extends ViewCommand<SearchView> {
        public final Drawable icon;

        public ChangeToolbarSortIconCommand(Drawable icon) {
            super("changeToolbarSortIcon", AddToEndSingleStrategy.class);
            this.icon = icon;
        }

        @Override
        public void apply(SearchView view) {
            view.showPlaceholder(icon);
        }
    }



    public class InitSearchCommand extends ViewCommand<SearchView> {
        public InitSearchCommand() {
            super("initSearch", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(SearchView view) {
            view.initSearch();
        }
    }

    /**
     * The Uri and path are fixed when the command is built, so a later delivery uses the values
     * from the original call.
     */
    public class OnFileClickCommand extends ViewCommand<SearchView> {
        public final Uri uri;
        public final String path;

        public OnFileClickCommand(Uri uri, String path) {
            super("onFileClick", OneExecutionStateStrategy.class);
            this.uri = uri;
            this.path = path;
        }

        @Override
        public void apply(SearchView view) {
            view.shareFile(uri, path);
        }
    }

    public class OnMediaClickCommand extends ViewCommand<SearchView> {
        public final int mediaId;
        public final String mediaPath;

        public OnMediaClickCommand(int mediaId, String mediaPath) {
            super("onMediaClick", OneExecutionStateStrategy.class);
            this.mediaId = mediaId;
            this.mediaPath = mediaPath;
        }

        @Override
        public void apply(SearchView view) {
            view.showError(mediaId, mediaPath);
        }
    }


    public class OnImageClickCommand extends ViewCommand<SearchView> {
        public final String imagePath;

        public OnImageClickCommand(String imagePath) {
            super("onImageClick", OneExecutionStateStrategy.class);
            this.imagePath = imagePath;
        }

        @Override
        public void apply(SearchView view) {
            view.showSnackbar(imagePath);
        }
    }

    public class OnPdfClickCommand extends ViewCommand<SearchView> {
        public final String pdfPath;
        public final String pdfName;

        public OnPdfClickCommand(String pdfPath, String pdfName) {
            super("onPdfClick", OneExecutionStateStrategy.class);
            this.pdfPath = pdfPath;
            this.pdfName = pdfName;
        }

        @Override
        public void apply(SearchView view) {
            view.showMessage(pdfPath, pdfName);
        }
    }


    /**
     * The list reference assigned here is the one a replay hands to showFiles.
     */
    public class UpdateLinearLayoutCommand extends ViewCommand<SearchView> {
        public final List<SearchLinearViewObject> items;

        public UpdateLinearLayoutCommand(List<SearchLinearViewObject> items) {
            super("updateLinearLayout", AddToEndSingleStrategy.class);
            this.items = items;
        }

        @Override
        public void apply(SearchView view) {
            view.showFiles(items);
        }
    }

    public class UpdateGridLayoutCommand extends ViewCommand<SearchView> {
        public final List<SearchGridViewObject> items;

        public UpdateGridLayoutCommand(List<SearchGridViewObject> items) {
            super("updateGridLayout", AddToEndSingleStrategy.class);
            this.items = items;
        }

        @Override
        public void apply(SearchView view) {
            view.showSortItems(items);
        }
    }

    /**
     * apply passes the stored flag unchanged, so a replay restores whichever of show or hide was
     * requested last.
     */
    public class ShowProgressCommand extends ViewCommand<SearchView> {
        public final boolean show;

        public ShowProgressCommand(boolean show) {
            super("showProgress", AddToEndSingleStrategy.class);
            this.show = show;
        }

        @Override
        public void apply(SearchView view) {
            view.setLoading(show);
        }
    }

    public class ShowNoticeCommand extends ViewCommand<SearchView> {
        public final boolean state;

        public ShowNoticeCommand(boolean state) {
            super("showNotice", AddToEndSingleStrategy.class);
            this.state = state;
        }

        @Override
        public void apply(SearchView view) {
            view.setEmptyState(state);
        }
    }

    public class RepeatSearchCommand extends ViewCommand<SearchView> {
        public RepeatSearchCommand() {
            super("repeatSearch", AddToEndSingleStrategy.class);
        }

        @Override
        public void apply(SearchView view) {
            view.showEmptyView();
        }
    }

    /**
     * The FileItem is kept until the command is delivered, which happens at most once.
     */
    public class ShowBottomDialogCommand extends ViewCommand<SearchView> {
        public final FileItem item;

        public ShowBottomDialogCommand(FileItem item) {
            super("showBottomDialog", OneExecutionStateStrategy.class);
            this.item = item;
        }

        @Override
        public void apply(SearchView view) {
            view.openFile(item);
        }
    }


    public class HideKeyboardCommand extends ViewCommand<SearchView> {
        public HideKeyboardCommand() {
            super("hideKeyboard", AddToEndSingleStrategy.class);
        }

        @Override
        public void apply(SearchView view) {
            view.showResults();
        }
    }
}
