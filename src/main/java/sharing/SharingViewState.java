package sharing;

import android.net.Uri;
import app.dialog.sharing.SharingView;
import com.example.savefromNew.files.enities.FileType;
import moxy.viewstate.MvpViewState;
import moxy.viewstate.ViewCommand;
import moxy.viewstate.strategy.AddToEndSingleStrategy;
import moxy.viewstate.strategy.OneExecutionStateStrategy;

/** Moxy view state for app.dialog.sharing.SharingView: records each command and forwards it to the attached views. */
public class SharingViewState extends MvpViewState<SharingView> implements SharingView {

    private void run(ViewCommand<SharingView> command) {
        viewCommands.beforeApply(command);
        if (hasNotView()) {
            return;
        }
        for (SharingView view : views) {
            command.apply(view);
        }
        viewCommands.afterApply(command);
    }

    @Override
    public void setName(String fileName) {
        run(new ViewCommand<SharingView>("setName", AddToEndSingleStrategy.class) {
            @Override
            public void apply(SharingView view) {
                view.setName(fileName);
            }
        });
    }

    @Override
    public void showPreview(Uri uri, FileType fileType) {
        run(new ViewCommand<SharingView>("showPreview", AddToEndSingleStrategy.class) {
            @Override
            public void apply(SharingView view) {
                view.showPreview(uri, fileType);
            }
        });
    }

    @Override
    public void showTitle(String text) {
        run(new ViewCommand<SharingView>("showTitle", AddToEndSingleStrategy.class) {
            @Override
            public void apply(SharingView view) {
                view.showTitle(text);
            }
        });
    }

    @Override
    public void shareFile(Uri uri) {
        run(new ViewCommand<SharingView>("shareFile", OneExecutionStateStrategy.class) {
            @Override
            public void apply(SharingView view) {
                view.shareFile(uri);
            }
        });
    }

    @Override
    public void openImages(Uri uri) {
        run(new ViewCommand<SharingView>("openImages", OneExecutionStateStrategy.class) {
            @Override
            public void apply(SharingView view) {
                view.openImages(uri);
            }
        });
    }

    @Override
    public void openPdfViewer(String path, String name) {
        run(new ViewCommand<SharingView>("openPdfViewer", OneExecutionStateStrategy.class) {
            @Override
            public void apply(SharingView view) {
                view.openPdfViewer(path, name);
            }
        });
    }

    @Override
    public void openMediaPlayer(String path) {
        run(new ViewCommand<SharingView>("openMediaPlayer", OneExecutionStateStrategy.class) {
            @Override
            public void apply(SharingView view) {
                view.openMediaPlayer(path);
            }
        });
    }

    @Override
    public void closeDialog() {
        run(new ViewCommand<SharingView>("closeDialog", OneExecutionStateStrategy.class) {
            @Override
            public void apply(SharingView view) {
                view.closeDialog();
            }
        });
    }
}
