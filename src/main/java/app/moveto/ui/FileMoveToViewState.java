package app.moveto.ui;

import java.util.List;
import moxy.viewstate.MvpViewState;
import moxy.viewstate.ViewCommand;
import moxy.viewstate.strategy.AddToEndSingleStrategy;
import moxy.viewstate.strategy.OneExecutionStateStrategy;

/** Moxy view state for FileMoveToView: records each command and forwards it to the attached views. */
public class FileMoveToViewState extends MvpViewState<FileMoveToView> implements FileMoveToView {

    private void run(ViewCommand<FileMoveToView> command) {
        viewCommands.beforeApply(command);
        if (hasNotView()) {
            return;
        }
        for (FileMoveToView view : views) {
            command.apply(view);
        }
        viewCommands.afterApply(command);
    }

    @Override
    public void showItems(List<?> items, int position, boolean useLinearLayout) {
        run(new ViewCommand<FileMoveToView>("showItems", AddToEndSingleStrategy.class) {
            @Override
            public void apply(FileMoveToView view) {
                view.showItems((List<Object>) items, position, useLinearLayout);
            }
        });
    }

    @Override
    public void showFolderCreateDialog(String path) {
        run(new ViewCommand<FileMoveToView>("showFolderCreateDialog", OneExecutionStateStrategy.class) {
            @Override
            public void apply(FileMoveToView view) {
                view.showFolderCreateDialog(path);
            }
        });
    }

    @Override
    public void notifyFilesMoved() {
        run(new ViewCommand<FileMoveToView>("notifyFilesMoved", OneExecutionStateStrategy.class) {
            @Override
            public void apply(FileMoveToView view) {
                view.notifyFilesMoved();
            }
        });
    }

    @Override
    public void close() {
        run(new ViewCommand<FileMoveToView>("close", OneExecutionStateStrategy.class) {
            @Override
            public void apply(FileMoveToView view) {
                view.close();
            }
        });
    }

    @Override
    public void showMoveError() {
        run(new ViewCommand<FileMoveToView>("showMoveError", OneExecutionStateStrategy.class) {
            @Override
            public void apply(FileMoveToView view) {
                view.showMoveError();
            }
        });
    }

    @Override
    public void setToolbarTitle(String title, String subtitle) {
        run(new ViewCommand<FileMoveToView>("setToolbarTitle", AddToEndSingleStrategy.class) {
            @Override
            public void apply(FileMoveToView view) {
                view.setToolbarTitle(title, subtitle);
            }
        });
    }
}
