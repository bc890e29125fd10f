package app.dialog.rename;

import moxy.viewstate.MvpViewState;
import moxy.viewstate.ViewCommand;
import moxy.viewstate.strategy.AddToEndSingleStrategy;
import moxy.viewstate.strategy.OneExecutionStateStrategy;

/** Moxy view state for RenameView: records each command and forwards it to the attached views. */
public class RenameViewState extends MvpViewState<RenameView> implements RenameView {

    private void run(ViewCommand<RenameView> command) {
        viewCommands.beforeApply(command);
        if (hasNotView()) {
            return;
        }
        for (RenameView view : views) {
            command.apply(view);
        }
        viewCommands.afterApply(command);
    }

    @Override
    public void setName(String name) {
        run(new ViewCommand<RenameView>("setName", OneExecutionStateStrategy.class) {
            @Override
            public void apply(RenameView view) {
                view.setName(name);
            }
        });
    }

    @Override
    public void showNameError(Integer errorTextRes) {
        run(new ViewCommand<RenameView>("showNameError", AddToEndSingleStrategy.class) {
            @Override
            public void apply(RenameView view) {
                view.showNameError(errorTextRes);
            }
        });
    }

    @Override
    public void sendRenameResult(String name, int groupPosition, String requestKey) {
        run(new ViewCommand<RenameView>("sendRenameResult", OneExecutionStateStrategy.class) {
            @Override
            public void apply(RenameView view) {
                view.sendRenameResult(name, groupPosition, requestKey);
            }
        });
    }

    @Override
    public void closeDialog() {
        run(new ViewCommand<RenameView>("closeDialog", OneExecutionStateStrategy.class) {
            @Override
            public void apply(RenameView view) {
                view.closeDialog();
            }
        });
    }
}
