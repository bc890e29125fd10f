/*
 * Moxy view state for the file menu. Each view method wraps its arguments in a command, records it
 * in the command queue, forwards the call to every attached view, and then lets the queue settle
 * the command. When no view is attached, the command stays queued and Moxy replays it on attach
 * through its apply method, which calls the same view method. Commands with AddToEndSingleStrategy
 * keep only the newest instance per tag and replay on each attach. Commands with
 * OneExecutionStateStrategy run once and are then removed. Presenter calls therefore reach the
 * dialog whether or not a view is present at that moment.
 */
package allfiles.dialog;

import java.util.List;

import moxy.viewstate.MvpViewState;
import moxy.viewstate.ViewCommand;
import moxy.viewstate.strategy.AddToEndSingleStrategy;
import moxy.viewstate.strategy.OneExecutionStateStrategy;

public class FilesMenuViewState extends MvpViewState<FilesMenuView> implements FilesMenuView {

    @Override
    public void sendVideoPositionResult(int position, String requestKey) {
        ConvertCommand convertCommand = new ConvertCommand(position, requestKey);
        // beforeApply runs before the view check so the command is recorded even when no view
        // exists.
        this.viewCommands.beforeApply(convertCommand);
        // Returning here skips afterApply, so a one-shot command stays queued until a view
        // attaches and runs it.
        if (hasNotView()) {
            return;
        }
        // Attached views are called directly; the command object only serves queueing and replay.
        for (FilesMenuView filesMenuView : this.views) {
            filesMenuView.sendVideoPositionResult(position, requestKey);
        }
        // afterApply lets the strategy settle the command: one-shot commands are removed, while
        // convert stays queued for later attaches.
        this.viewCommands.afterApply(convertCommand);
    }

    @Override
    public void hideShare() {
        // One-shot, so hiding the share UI is not repeated for a view that reattaches after it
        // ran.
        HideSharingCommand hideSharingCommand = new HideSharingCommand();
        this.viewCommands.beforeApply(hideSharingCommand);
        if (hasNotView()) {
            return;
        }
        for (FilesMenuView filesMenuView : this.views) {
            filesMenuView.hideShare();
        }
        this.viewCommands.afterApply(hideSharingCommand);
    }

    @Override
    public void showRenameDialog(String fileName, String newName, int tabIndex, String requestKey) {
        ShowRenameDialogCommand showRenameDialogCommand = new ShowRenameDialogCommand(fileName, newName, tabIndex, requestKey);
        this.viewCommands.beforeApply(showRenameDialogCommand);
        if (hasNotView()) {
            return;
        }
        for (FilesMenuView filesMenuView : this.views) {
            filesMenuView.showRenameDialog(fileName, newName, tabIndex, requestKey);
        }
        this.viewCommands.afterApply(showRenameDialogCommand);
    }

    @Override
    public void sendFilePositionResult(int position, String requestKey) {
        // Tagged sendResultSelect with AddToEndSingleStrategy. A second selection replaces the
        // first in the queue, and the newest is delivered again on every reattach.
        SendResultSelectCommand sendResultSelectCommand = new SendResultSelectCommand(position, requestKey);
        this.viewCommands.beforeApply(sendResultSelectCommand);
        if (hasNotView()) {
            return;
        }
        for (FilesMenuView filesMenuView : this.views) {
            filesMenuView.sendFilePositionResult(position, requestKey);
        }
        this.viewCommands.afterApply(sendResultSelectCommand);
    }

    @Override
    public void dismissDialog() {
        // Dismissal is one-shot, so a recreated view is not closed a second time once it has run.
        ExitCommand exitCommand = new ExitCommand();
        this.viewCommands.beforeApply(exitCommand);
        if (hasNotView()) {
            return;
        }
        for (FilesMenuView filesMenuView : this.views) {
            filesMenuView.dismissDialog();
        }
        this.viewCommands.afterApply(exitCommand);
    }

    @Override
    public void showShareDialog(List<String> files, String fileFormat) {
        // One-shot, so a view that attaches later shows the share dialog once and not on each
        // reattach.
        ShowSharingDialogCommand showSharingDialogCommand = new ShowSharingDialogCommand(files, fileFormat);
        this.viewCommands.beforeApply(showSharingDialogCommand);
        if (hasNotView()) {
            return;
        }
        for (FilesMenuView filesMenuView : this.views) {
            filesMenuView.showShareDialog(files, fileFormat);
        }
        this.viewCommands.afterApply(showSharingDialogCommand);
    }

    @Override
    public void setConvertVisible(boolean visible) {
        // The newest visibility is kept for replay. For example, false then true leaves only true
        // queued, so a reattached view shows the button.
        DisplayConvertButtonCommand displayConvertButtonCommand = new DisplayConvertButtonCommand(visible);
        this.viewCommands.beforeApply(displayConvertButtonCommand);
        if (hasNotView()) {
            return;
        }
        for (FilesMenuView filesMenuView : this.views) {
            filesMenuView.setConvertVisible(visible);
        }
        this.viewCommands.afterApply(displayConvertButtonCommand);
    }

    @Override
    public void showDeleteDialog(String fileName, List<String> files, String requestKey) {
        // One-shot command. It keeps the list reference passed in, not a copy.
        ShowDeleteDialogCommand showDeleteDialogCommand = new ShowDeleteDialogCommand(fileName, files, requestKey);
        this.viewCommands.beforeApply(showDeleteDialogCommand);
        if (hasNotView()) {
            return;
        }
        for (FilesMenuView filesMenuView : this.views) {
            filesMenuView.showDeleteDialog(fileName, files, requestKey);
        }
        this.viewCommands.afterApply(showDeleteDialogCommand);
    }

    /**
     * The field named tabIndex holds the position argument, and apply passes it back as the
     * position.
     */
    public class ConvertCommand extends ViewCommand<FilesMenuView> {
        public final String requestKey;
        public final int tabIndex;

        public ConvertCommand(int position, String requestKey) {
            super("convert", AddToEndSingleStrategy.class);
            this.tabIndex = position;
            this.requestKey = requestKey;
        }

        public void apply(FilesMenuView filesMenuView) {
            filesMenuView.sendVideoPositionResult(this.tabIndex, this.requestKey);
        }
    }

    /**
     * Tagged displayConvertButton; only the latest value survives in the queue.
     */
    public class DisplayConvertButtonCommand extends ViewCommand<FilesMenuView> {
        public final boolean visible;

        public DisplayConvertButtonCommand(boolean visible) {
            super("displayConvertButton", AddToEndSingleStrategy.class);
            this.visible = visible;
        }

        public void apply(FilesMenuView filesMenuView) {
            filesMenuView.setConvertVisible(this.visible);
        }
    }

    /**
     * Carries no data; its one-shot strategy is what limits dismissal to a single run.
     */
    public class ExitCommand extends ViewCommand<FilesMenuView> {

        public ExitCommand() {
            super("exit", OneExecutionStateStrategy.class);
        }

        public void apply(FilesMenuView filesMenuView) {
            filesMenuView.dismissDialog();
        }
    }

    public class HideSharingCommand extends ViewCommand<FilesMenuView> {

        public HideSharingCommand() {
            super("hideSharing", OneExecutionStateStrategy.class);
        }

        public void apply(FilesMenuView filesMenuView) {
            filesMenuView.hideShare();
        }
    }

    /**
     * Like ConvertCommand, tabIndex here stores the position, not a tab.
     */
    public class SendResultSelectCommand extends ViewCommand<FilesMenuView> {
        public final String requestKey;
        public final int tabIndex;

        public SendResultSelectCommand(int position, String requestKey) {
            super("sendResultSelect", AddToEndSingleStrategy.class);
            this.tabIndex = position;
            this.requestKey = requestKey;
        }

        public void apply(FilesMenuView filesMenuView) {
            filesMenuView.sendFilePositionResult(this.tabIndex, this.requestKey);
        }
    }

    /**
     * The file name and list travel unchanged to showDeleteDialog on replay.
     */
    public class ShowDeleteDialogCommand extends ViewCommand<FilesMenuView> {
        public final String fileName;
        public final List<String> files;
        public final String requestKey;

        public ShowDeleteDialogCommand(String fileName, List<String> files, String requestKey) {
            super("showDeleteDialog", OneExecutionStateStrategy.class);
            this.fileName = fileName;
            this.files = files;
            this.requestKey = requestKey;
        }

        public void apply(FilesMenuView filesMenuView) {
            filesMenuView.showDeleteDialog(this.fileName, this.files, this.requestKey);
        }
    }

    /**
     * Unlike the two result commands, tabIndex here holds a real tab index passed through to
     * showRenameDialog.
     */
    public class ShowRenameDialogCommand extends ViewCommand<FilesMenuView> {
        public final String fileName;
        public final String newName;
        public final int tabIndex;
        public final String requestKey;

        public ShowRenameDialogCommand(String fileName, String newName, int tabIndex, String requestKey) {
            super("showRenameDialog", OneExecutionStateStrategy.class);
            this.fileName = fileName;
            this.newName = newName;
            this.tabIndex = tabIndex;
            this.requestKey = requestKey;
        }

        public void apply(FilesMenuView filesMenuView) {
            filesMenuView.showRenameDialog(this.fileName, this.newName, this.tabIndex, this.requestKey);
        }
    }

    /**
     * fileFormat receives whatever key string the caller passes and is handed back unchanged on
     * replay.
     */
    public class ShowSharingDialogCommand extends ViewCommand<FilesMenuView> {
        public final List<String> files;
        public final String fileFormat;

        public ShowSharingDialogCommand(List<String> files, String fileFormat) {
            super("showSharingDialog", OneExecutionStateStrategy.class);
            this.files = files;
            this.fileFormat = fileFormat;
        }

        public void apply(FilesMenuView filesMenuView) {
            filesMenuView.showShareDialog(this.files, this.fileFormat);
        }
    }
}
