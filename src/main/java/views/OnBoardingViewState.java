package views;

import moxy.viewstate.MvpViewState;
import moxy.viewstate.ViewCommand;
import moxy.viewstate.strategy.AddToEndSingleStrategy;
import moxy.viewstate.strategy.OneExecutionStateStrategy;

/**
 * Proxy for OnBoardingView: the page is kept and replayed on attach, the two navigation commands
 * run once.
 */
public class OnBoardingViewState extends MvpViewState<OnBoardingView> implements OnBoardingView {

    @Override
    public void showPage(int imageRes, String title, String subTitle, String buttonText) {
        ShowPageCommand command = new ShowPageCommand(imageRes, title, subTitle, buttonText);
        viewCommands.beforeApply(command);
        if (hasNotView()) return;
        for (OnBoardingView view : views) {
            view.showPage(imageRes, title, subTitle, buttonText);
        }
        viewCommands.afterApply(command);
    }

    @Override
    public void openMainScreen() {
        OpenMainScreenCommand command = new OpenMainScreenCommand();
        viewCommands.beforeApply(command);
        if (hasNotView()) return;
        for (OnBoardingView view : views) {
            view.openMainScreen();
        }
        viewCommands.afterApply(command);
    }

    @Override
    public void finishScreen() {
        FinishScreenCommand command = new FinishScreenCommand();
        viewCommands.beforeApply(command);
        if (hasNotView()) return;
        for (OnBoardingView view : views) {
            view.finishScreen();
        }
        viewCommands.afterApply(command);
    }

    public class ShowPageCommand extends ViewCommand<OnBoardingView> {
        public final int imageRes;
        public final String title;
        public final String subTitle;
        public final String buttonText;

        ShowPageCommand(int imageRes, String title, String subTitle, String buttonText) {
            super("showPage", AddToEndSingleStrategy.class);
            this.imageRes = imageRes;
            this.title = title;
            this.subTitle = subTitle;
            this.buttonText = buttonText;
        }

        @Override
        public void apply(OnBoardingView view) {
            view.showPage(imageRes, title, subTitle, buttonText);
        }
    }

    public class OpenMainScreenCommand extends ViewCommand<OnBoardingView> {
        OpenMainScreenCommand() {
            super("openMainScreen", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(OnBoardingView view) {
            view.openMainScreen();
        }
    }

    public class FinishScreenCommand extends ViewCommand<OnBoardingView> {
        FinishScreenCommand() {
            super("finishScreen", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(OnBoardingView view) {
            view.finishScreen();
        }
    }
}
