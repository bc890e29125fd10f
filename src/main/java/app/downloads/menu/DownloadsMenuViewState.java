/*
 * Records every call made on the downloads menu view and forwards it to attached views. Each
 * method wraps its arguments in a ViewCommand and hands it to the command queue with beforeApply.
 * If views are attached, it calls the same method on each of them and then calls afterApply. When
 * no view is attached, the call stops after beforeApply, so the command stays queued and is
 * replayed on a view that attaches later. Most commands use AddToEndSingleStrategy, while
 * closeDialog, showShareError and openFilesTab use OneExecutionStateStrategy.
 */
package app.downloads.menu;

import java.util.Iterator;

import moxy.viewstate.MvpViewState;
import moxy.viewstate.ViewCommand;
import moxy.viewstate.strategy.AddToEndSingleStrategy;
import moxy.viewstate.strategy.OneExecutionStateStrategy;

public class DownloadsMenuViewState extends MvpViewState<DownloadsMenuView> implements DownloadsMenuView {

    @Override
    public void showCompletedState() {
        ShowSuccessCommand showSuccessCommand = new ShowSuccessCommand();
        // The command is queued first, so it is stored even if nothing is attached. The order
        // beforeApply, deliver, afterApply lets the strategy act on the queue after the views have
        // seen the call.
        this.viewCommands.beforeApply(showSuccessCommand);
        // Leaving before afterApply keeps the command in the queue as beforeApply left it, so it
        // waits for a view to attach.
        if (hasNotView()) {
            return;
        }
        Iterator<DownloadsMenuView> it = this.views.iterator();
        while (it.hasNext()) {
            it.next().showCompletedState();
        }
        this.viewCommands.afterApply(showSuccessCommand);
    }

    @Override
    public void showPauseState() {
        // showPauseState is queued as ShowRunningCommand. Under AddToEndSingleStrategy a new
        // command of the same class replaces the older one, so repeated calls leave a single
        // entry.
        ShowRunningCommand showRunningCommand = new ShowRunningCommand();
        this.viewCommands.beforeApply(showRunningCommand);
        if (hasNotView()) {
            return;
        }
        Iterator<DownloadsMenuView> it = this.views.iterator();
        while (it.hasNext()) {
            it.next().showPauseState();
        }
        this.viewCommands.afterApply(showRunningCommand);
    }

    @Override
    public void hideAllActions() {
        // hideAllActions is queued as ShowPreparingCommand, a class separate from the other state
        // commands, so the queue can hold it alongside them.
        ShowPreparingCommand showPreparingCommand = new ShowPreparingCommand();
        this.viewCommands.beforeApply(showPreparingCommand);
        if (hasNotView()) {
            return;
        }
        Iterator<DownloadsMenuView> it = this.views.iterator();
        while (it.hasNext()) {
            it.next().hideAllActions();
        }
        this.viewCommands.afterApply(showPreparingCommand);
    }

    @Override
    public void showRetryState() {
        // showRetryState is queued as ShowErrorStateCommand, which is a different class from the
        // ShowErrorCommand used by showShareError, and the two run under different strategies.
        ShowErrorStateCommand showErrorStateCommand = new ShowErrorStateCommand();
        this.viewCommands.beforeApply(showErrorStateCommand);
        if (hasNotView()) {
            return;
        }
        Iterator<DownloadsMenuView> it = this.views.iterator();
        while (it.hasNext()) {
            it.next().showRetryState();
        }
        this.viewCommands.afterApply(showErrorStateCommand);
    }

    @Override
    public void showPauseStateFromView() {
        // showPauseStateFromView uses ShowPendingCommand, a different class from the
        // ShowRunningCommand used by showPauseState, so queuing one does not drop the other.
        ShowPendingCommand showPendingCommand = new ShowPendingCommand();
        this.viewCommands.beforeApply(showPendingCommand);
        if (hasNotView()) {
            return;
        }
        Iterator<DownloadsMenuView> it = this.views.iterator();
        while (it.hasNext()) {
            it.next().showPauseStateFromView();
        }
        this.viewCommands.afterApply(showPendingCommand);
    }

    @Override
    public void openFilesTab(int convertSize, String str) {
        // The size and path are captured in the command, so a delayed delivery passes the same
        // values. OneExecutionStateStrategy drops the command after it has run once.
        ShowInNewFilesCommand showInNewFilesCommand = new ShowInNewFilesCommand(convertSize, str);
        this.viewCommands.beforeApply(showInNewFilesCommand);
        if (hasNotView()) {
            return;
        }
        Iterator<DownloadsMenuView> it = this.views.iterator();
        while (it.hasNext()) {
            it.next().openFilesTab(convertSize, str);
        }
        this.viewCommands.afterApply(showInNewFilesCommand);
    }

    @Override
    public void showFileDialog(String str) {
        // This uses AddToEndSingleStrategy, so the last requested path stays queued and is applied
        // again to a view that attaches later.
        ShowSharingDialogCommand showSharingDialogCommand = new ShowSharingDialogCommand(str);
        this.viewCommands.beforeApply(showSharingDialogCommand);
        if (hasNotView()) {
            return;
        }
        Iterator<DownloadsMenuView> it = this.views.iterator();
        while (it.hasNext()) {
            it.next().showFileDialog(str);
        }
        this.viewCommands.afterApply(showSharingDialogCommand);
    }

    @Override
    public void showResumeState() {
        // Recorded as ShowPauseCommand, whose apply calls showResumeState, so a replay repeats
        // this same method.
        ShowPauseCommand showPauseCommand = new ShowPauseCommand();
        this.viewCommands.beforeApply(showPauseCommand);
        if (hasNotView()) {
            return;
        }
        Iterator<DownloadsMenuView> it = this.views.iterator();
        while (it.hasNext()) {
            it.next().showResumeState();
        }
        this.viewCommands.afterApply(showPauseCommand);
    }

    @Override
    public void showShareError() {
        // OneExecutionStateStrategy removes this command after delivery, so a view that attaches
        // later is not shown the share error again.
        ShowErrorCommand showErrorCommand = new ShowErrorCommand();
        this.viewCommands.beforeApply(showErrorCommand);
        if (hasNotView()) {
            return;
        }
        Iterator<DownloadsMenuView> it = this.views.iterator();
        while (it.hasNext()) {
            it.next().showShareError();
        }
        this.viewCommands.afterApply(showErrorCommand);
    }

    @Override
    public void closeDialog() {
        // Also OneExecutionStateStrategy, so once the close has been delivered, a view attached
        // afterwards is not closed again by replay.
        HideDialogCommand hideDialogCommand = new HideDialogCommand();
        this.viewCommands.beforeApply(hideDialogCommand);
        if (hasNotView()) {
            return;
        }
        Iterator<DownloadsMenuView> it = this.views.iterator();
        while (it.hasNext()) {
            it.next().closeDialog();
        }
        this.viewCommands.afterApply(hideDialogCommand);
    }

    @Override
    public void hideAllDividersAndActions() {
        // hideAllDividersAndActions is queued as ShowConvertingCommand under
        // AddToEndSingleStrategy.
        ShowConvertingCommand showConvertingCommand = new ShowConvertingCommand();
        this.viewCommands.beforeApply(showConvertingCommand);
        if (hasNotView()) {
            return;
        }
        Iterator<DownloadsMenuView> it = this.views.iterator();
        while (it.hasNext()) {
            it.next().hideAllDividersAndActions();
        }
        this.viewCommands.afterApply(showConvertingCommand);
    }

    /**
     * Holds the path given to showFileDialog, and apply passes it back unchanged.
     */
    public class ShowSharingDialogCommand extends ViewCommand<DownloadsMenuView> {
        public final String path;

        public ShowSharingDialogCommand(String str) {
            super("showSharingDialogNew", AddToEndSingleStrategy.class);
            this.path = str;
        }

        @Override
        public void apply(DownloadsMenuView view) {
            view.showFileDialog(this.path);
        }
    }

    public class ShowPauseCommand extends ViewCommand<DownloadsMenuView> {
        public ShowPauseCommand() {
            super("setVisiblePause", AddToEndSingleStrategy.class);
        }

        @Override
        public void apply(DownloadsMenuView view) {
            view.showResumeState();
        }
    }

    public class HideDialogCommand extends ViewCommand<DownloadsMenuView> {
        public HideDialogCommand() {
            super("hideDialog", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(DownloadsMenuView view) {
            view.closeDialog();
        }
    }

    public class ShowErrorStateCommand extends ViewCommand<DownloadsMenuView> {
        public ShowErrorStateCommand() {
            super("setVisibleError", AddToEndSingleStrategy.class);
        }

        @Override
        public void apply(DownloadsMenuView view) {
            view.showRetryState();
        }
    }

    public class ShowErrorCommand extends ViewCommand<DownloadsMenuView> {
        public ShowErrorCommand() {
            super("showError", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(DownloadsMenuView view) {
            view.showShareError();
        }
    }

    /**
     * Command behind showCompletedState. Like the other AddToEndSingleStrategy commands, only its
     * latest instance is kept in the queue.
     */
    public class ShowSuccessCommand extends ViewCommand<DownloadsMenuView> {
        public ShowSuccessCommand() {
            super("setVisibleSuccess", AddToEndSingleStrategy.class);
        }

        @Override
        public void apply(DownloadsMenuView view) {
            view.showCompletedState();
        }
    }

    /**
     * Stores both arguments of openFilesTab so apply can repeat the call with the same values.
     */
    public class ShowInNewFilesCommand extends ViewCommand<DownloadsMenuView> {
        public final int convertSize;
        public final String path;

        public ShowInNewFilesCommand(int convertSize, String str) {
            super("showInNewFiles", OneExecutionStateStrategy.class);
            this.convertSize = convertSize;
            this.path = str;
        }

        @Override
        public void apply(DownloadsMenuView view) {
            view.openFilesTab(this.convertSize, this.path);
        }
    }

    public class ShowPreparingCommand extends ViewCommand<DownloadsMenuView> {
        public ShowPreparingCommand() {
            super("setVisiblePreparing", AddToEndSingleStrategy.class);
        }

        @Override
        public void apply(DownloadsMenuView view) {
            view.hideAllActions();
        }
    }

    public class ShowPendingCommand extends ViewCommand<DownloadsMenuView> {
        public ShowPendingCommand() {
            super("setVisiblePending", AddToEndSingleStrategy.class);
        }

        @Override
        public void apply(DownloadsMenuView view) {
            view.showPauseStateFromView();
        }
    }

    public class ShowRunningCommand extends ViewCommand<DownloadsMenuView> {
        public ShowRunningCommand() {
            super("setVisibleRunning", AddToEndSingleStrategy.class);
        }

        @Override
        public void apply(DownloadsMenuView view) {
            view.showPauseState();
        }
    }

    public class ShowConvertingCommand extends ViewCommand<DownloadsMenuView> {
        public ShowConvertingCommand() {
            super("setVisibleConverting", AddToEndSingleStrategy.class);
        }

        @Override
        public void apply(DownloadsMenuView view) {
            view.hideAllDividersAndActions();
        }
    }
}
