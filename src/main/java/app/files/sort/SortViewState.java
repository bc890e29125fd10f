package app.files.sort;

import app.sort.SortOrder;
import moxy.viewstate.MvpViewState;
import moxy.viewstate.ViewCommand;
import moxy.viewstate.strategy.AddToEndSingleStrategy;
import moxy.viewstate.strategy.OneExecutionStateStrategy;

/** Moxy view state for SortView: records each command and forwards it to the attached views. */
public class SortViewState extends MvpViewState<SortView> implements SortView {

    private void run(ViewCommand<SortView> command) {
        viewCommands.beforeApply(command);
        if (hasNotView()) {
            return;
        }
        for (SortView view : views) {
            command.apply(view);
        }
        viewCommands.afterApply(command);
    }

    @Override
    public void closeView() {
        run(new ViewCommand<SortView>("closeView", OneExecutionStateStrategy.class) {
            @Override
            public void apply(SortView view) {
                view.closeView();
            }
        });
    }

    @Override
    public void selectSortType(SortOrder sortType) {
        run(new ViewCommand<SortView>("selectSortType", AddToEndSingleStrategy.class) {
            @Override
            public void apply(SortView view) {
                view.selectSortType(sortType);
            }
        });
    }

    @Override
    public void uncheckAllSortTypes() {
        run(new ViewCommand<SortView>("uncheckAllSortTypes", OneExecutionStateStrategy.class) {
            @Override
            public void apply(SortView view) {
                view.uncheckAllSortTypes();
            }
        });
    }

    @Override
    public void setupResultListeners() {
        run(new ViewCommand<SortView>("setupResultListeners", OneExecutionStateStrategy.class) {
            @Override
            public void apply(SortView view) {
                view.setupResultListeners();
            }
        });
    }
}
