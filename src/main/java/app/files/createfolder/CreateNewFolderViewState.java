package app.files.createfolder;

import moxy.viewstate.MvpViewState;
import moxy.viewstate.ViewCommand;
import moxy.viewstate.strategy.AddToEndSingleStrategy;
import moxy.viewstate.strategy.OneExecutionStateStrategy;

/** Moxy view state for CreateNewFolderView: records each command and forwards it to the attached views. */
public class CreateNewFolderViewState extends MvpViewState<CreateNewFolderView> implements CreateNewFolderView {

    private void run(ViewCommand<CreateNewFolderView> command) {
        viewCommands.beforeApply(command);
        if (hasNotView()) {
            return;
        }
        for (CreateNewFolderView view : views) {
            command.apply(view);
        }
        viewCommands.afterApply(command);
    }

    @Override
    public void showNameError(Integer messageRes) {
        run(new ViewCommand<CreateNewFolderView>("showNameError", AddToEndSingleStrategy.class) {
            @Override
            public void apply(CreateNewFolderView view) {
                view.showNameError(messageRes);
            }
        });
    }

    @Override
    public void closeDialog() {
        run(new ViewCommand<CreateNewFolderView>("closeDialog", OneExecutionStateStrategy.class) {
            @Override
            public void apply(CreateNewFolderView view) {
                view.closeDialog();
            }
        });
    }

    @Override
    public void returnResult(String newPath, String requestKey) {
        run(new ViewCommand<CreateNewFolderView>("returnResult", OneExecutionStateStrategy.class) {
            @Override
            public void apply(CreateNewFolderView view) {
                view.returnResult(newPath, requestKey);
            }
        });
    }
}
