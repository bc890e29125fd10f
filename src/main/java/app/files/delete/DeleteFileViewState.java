package app.files.delete;

import java.util.List;
import moxy.viewstate.MvpViewState;
import moxy.viewstate.ViewCommand;
import moxy.viewstate.strategy.AddToEndSingleStrategy;
import moxy.viewstate.strategy.OneExecutionStateStrategy;

/** Moxy view state for DeleteFileView: records each command and forwards it to the attached views. */
public class DeleteFileViewState extends MvpViewState<DeleteFileView> implements DeleteFileView {

    private void run(ViewCommand<DeleteFileView> command) {
        viewCommands.beforeApply(command);
        if (hasNotView()) {
            return;
        }
        for (DeleteFileView view : views) {
            command.apply(view);
        }
        viewCommands.afterApply(command);
    }

    @Override
    public void showProgress() {
        run(new ViewCommand<DeleteFileView>("showProgress", OneExecutionStateStrategy.class) {
            @Override
            public void apply(DeleteFileView view) {
                view.showProgress();
            }
        });
    }

    @Override
    public void showFileList(List<String> filePaths, String requestKey) {
        run(new ViewCommand<DeleteFileView>("showFileList", OneExecutionStateStrategy.class) {
            @Override
            public void apply(DeleteFileView view) {
                view.showFileList(filePaths, requestKey);
            }
        });
    }

    @Override
    public void showContent() {
        run(new ViewCommand<DeleteFileView>("showContent", OneExecutionStateStrategy.class) {
            @Override
            public void apply(DeleteFileView view) {
                view.showContent();
            }
        });
    }

    @Override
    public void setLoading(boolean isLoading) {
        run(new ViewCommand<DeleteFileView>("setLoading", AddToEndSingleStrategy.class) {
            @Override
            public void apply(DeleteFileView view) {
                view.setLoading(isLoading);
            }
        });
    }

    @Override
    public void setName(String name) {
        run(new ViewCommand<DeleteFileView>("setName", AddToEndSingleStrategy.class) {
            @Override
            public void apply(DeleteFileView view) {
                view.setName(name);
            }
        });
    }
}
