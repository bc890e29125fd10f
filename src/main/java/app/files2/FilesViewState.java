/*
 * Records calls to the search menu view and forwards them in the same way. Each method builds a
 * ViewCommand and queues it with beforeApply, then calls every attached view and afterApply. If no
 * view is attached, it stops after queuing. All four commands use OneExecutionStateStrategy, so
 * each is held until a view attaches if none is there, delivered once, and not replayed
 * afterwards.
 */
package app.files2;

import java.util.Iterator;
import java.util.List;

import moxy.viewstate.MvpViewState;
import moxy.viewstate.ViewCommand;
import moxy.viewstate.strategy.OneExecutionStateStrategy;

public class FilesViewState extends MvpViewState<SearchMenuView> implements SearchMenuView {

    @Override
    public void sendShowFileResult(String str) {
        ShowInFilesCommand showInFilesCommand = new ShowInFilesCommand(str);
        // The path is stored in the command so a delayed delivery passes the same string.
        this.viewCommands.beforeApply(showInFilesCommand);
        if (hasNotView()) {
            return;
        }
        Iterator<SearchMenuView> it = this.views.iterator();
        while (it.hasNext()) {
            it.next().sendShowFileResult(str);
        }
        this.viewCommands.afterApply(showInFilesCommand);
    }

    @Override
    public void close() {
        ExitCommand exitCommand = new ExitCommand();
        this.viewCommands.beforeApply(exitCommand);
        if (hasNotView()) {
            return;
        }
        Iterator<SearchMenuView> it = this.views.iterator();
        while (it.hasNext()) {
            it.next().close();
        }
        this.viewCommands.afterApply(exitCommand);
    }

    @Override
    public void shareFiles(List<String> list) {
        // The command keeps a reference to the list passed in rather than a copy, so changes made
        // to that list before a delayed delivery reach the view.
        ShowSharingDialogCommand showSharingDialogCommand = new ShowSharingDialogCommand(list);
        this.viewCommands.beforeApply(showSharingDialogCommand);
        if (hasNotView()) {
            return;
        }
        Iterator<SearchMenuView> it = this.views.iterator();
        while (it.hasNext()) {
            it.next().shareFiles(list);
        }
        this.viewCommands.afterApply(showSharingDialogCommand);
    }

    @Override
    public void showFileListDialog(String str, List<String> list, String str2) {
        // Arguments go into the command in the order they are received, and apply passes them to
        // showFileListDialog in that same order.
        ShowDeleteDialogCommand showDeleteDialogCommand = new ShowDeleteDialogCommand(str, list, str2);
        this.viewCommands.beforeApply(showDeleteDialogCommand);
        if (hasNotView()) {
            return;
        }
        Iterator<SearchMenuView> it = this.views.iterator();
        while (it.hasNext()) {
            it.next().showFileListDialog(str, list, str2);
        }
        this.viewCommands.afterApply(showDeleteDialogCommand);
    }

    /**
     * Backs shareFiles. Its tag string differs from the method name, but apply calls shareFiles.
     */
    public class ShowSharingDialogCommand extends ViewCommand<SearchMenuView> {
        public final List<String> paths;

        public ShowSharingDialogCommand(List<String> list) {
            super("showSharingDialog", OneExecutionStateStrategy.class);
            this.paths = list;
        }

        @Override
        public void apply(SearchMenuView view) {
            view.shareFiles(this.paths);
        }
    }

    /**
     * Backs close. Because it runs only once, a view attached after delivery is not closed again.
     */
    public class ExitCommand extends ViewCommand<SearchMenuView> {
        public ExitCommand() {
            super("exit", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(SearchMenuView view) {
            view.close();
        }
    }

    public class ShowInFilesCommand extends ViewCommand<SearchMenuView> {
        public final String path;

        public ShowInFilesCommand(String str) {
            super("showInFiles", OneExecutionStateStrategy.class);
            this.path = str;
        }

        @Override
        public void apply(SearchMenuView view) {
            view.sendShowFileResult(this.path);
        }
    }

    /**
     * Backs showFileListDialog: name, paths and path hold the first, second and third arguments.
     */
    public class ShowDeleteDialogCommand extends ViewCommand<SearchMenuView> {
        public final String name;
        public final List<String> paths;
        public final String path;

        public ShowDeleteDialogCommand(String str, List<String> list, String str2) {
            super("showDeleteDialog", OneExecutionStateStrategy.class);
            this.name = str;
            this.paths = list;
            this.path = str2;
        }

        @Override
        public void apply(SearchMenuView view) {
            view.showFileListDialog(this.name, this.paths, this.path);
        }
    }
}
