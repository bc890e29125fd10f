package files.sharing.dialog;

import android.net.Uri;
import com.example.savefromNew.files.enities.FileType;
import java.util.List;
import moxy.viewstate.MvpViewState;
import moxy.viewstate.ViewCommand;
import moxy.viewstate.strategy.AddToEndSingleStrategy;
import moxy.viewstate.strategy.OneExecutionStateStrategy;

/** Moxy view state for SharingView: records each command and forwards it to the attached views. */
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
    public void setHeader(String text) {
        run(new ViewCommand<SharingView>("setHeader", AddToEndSingleStrategy.class) {
            @Override
            public void apply(SharingView view) {
                view.setHeader(text);
            }
        });
    }

    @Override
    public void loadThumbnail(Uri uri, FileType fileType) {
        run(new ViewCommand<SharingView>("loadThumbnail", AddToEndSingleStrategy.class) {
            @Override
            public void apply(SharingView view) {
                view.loadThumbnail(uri, fileType);
            }
        });
    }

    @Override
    public void openImage(Uri uri) {
        run(new ViewCommand<SharingView>("openImage", OneExecutionStateStrategy.class) {
            @Override
            public void apply(SharingView view) {
                view.openImage(uri);
            }
        });
    }

    @Override
    public void openPdf(String path, String name) {
        run(new ViewCommand<SharingView>("openPdf", OneExecutionStateStrategy.class) {
            @Override
            public void apply(SharingView view) {
                view.openPdf(path, name);
            }
        });
    }

    @Override
    public void openMediaPlayer() {
        run(new ViewCommand<SharingView>("openMediaPlayer", OneExecutionStateStrategy.class) {
            @Override
            public void apply(SharingView view) {
                view.openMediaPlayer();
            }
        });
    }

    @Override
    public void shareFiles(List<? extends Uri> uris, String requestKey) {
        run(new ViewCommand<SharingView>("shareFiles", OneExecutionStateStrategy.class) {
            @Override
            public void apply(SharingView view) {
                view.shareFiles(uris, requestKey);
            }
        });
    }

    @Override
    public void close() {
        run(new ViewCommand<SharingView>("close", OneExecutionStateStrategy.class) {
            @Override
            public void apply(SharingView view) {
                view.close();
            }
        });
    }
}
