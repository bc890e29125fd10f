/*
 * Implements AlteNexView as a Moxy view-state proxy. Each call is wrapped in a ViewCommand holding
 * its arguments, offered to viewCommands.beforeApply, forwarded to each attached view, then passed
 * to afterApply. When no view is attached the method returns after beforeApply, so the command
 * stays queued for the next view that attaches. Every command here uses OneExecutionStateStrategy
 * except the linear and grid layout commands, which use AddToEndSingleStrategy. Each inner command
 * class stores the arguments, and its apply replays the matching view call.
 */
package altenex.ui;

import android.net.Uri;

import java.util.List;

import moxy.viewstate.MvpViewState;
import moxy.viewstate.ViewCommand;
import moxy.viewstate.strategy.AddToEndSingleStrategy;
import moxy.viewstate.strategy.OneExecutionStateStrategy;

/**
 * Presenters reach the views through this class; views, hasNotView and viewCommands are inherited
 * from MvpViewState.
 */
public class FilesViewState extends MvpViewState<AlteNexView> implements AlteNexView
{
  @Override
  public void setEmptyVisible(boolean enable) {
    setEmptyVisibleCommand showEmptyDataMessageCommand = new setEmptyVisibleCommand(enable);
    // Queuing happens before the view check, so the call is not lost when no view is attached yet.
    this.viewCommands.beforeApply(showEmptyDataMessageCommand);

    // afterApply is skipped on this path, so a one-execution command stays queued until a view
    // receives it.
    if (this.hasNotView()) {
      return;
    }

    for (AlteNexView alteNexView: this.views) {
      alteNexView.setEmptyVisible(enable);
    }

    // Runs only after all attached views got the call; for OneExecutionStateStrategy this removes
    // the command from the queue so it is not replayed again.
    this.viewCommands.afterApply(showEmptyDataMessageCommand);
  }

  @Override
  public void updateToolbar(String title, boolean showSearch, boolean showSort) {
    // The command tag is setToolbarMenu although the view method is updateToolbar; tags and method
    // names differ in several commands here.
    SetToolbarMenuCommand setToolbarMenuCommand = new SetToolbarMenuCommand(title, showSearch, showSort);
    this.viewCommands.beforeApply(setToolbarMenuCommand);

    if (this.hasNotView()) {
      return;
    }

    for (AlteNexView alteNexView: this.views) {
      alteNexView.updateToolbar(title, showSearch, showSort);
    }

    this.viewCommands.afterApply(setToolbarMenuCommand);
  }

  @Override
  public void showShareDialog(List<String> paths) {
    // The command keeps the caller's list reference, so a delayed replay shows the list's contents
    // at replay time.
    ShowSharingDialogCommand showSharingDialogCommand = new ShowSharingDialogCommand(paths);
    this.viewCommands.beforeApply(showSharingDialogCommand);

    if (this.hasNotView()) {
      return;
    }

    for (AlteNexView alteNexView: this.views) {
      alteNexView.showShareDialog(paths);
    }

    this.viewCommands.afterApply(showSharingDialogCommand);
  }

  @Override
  public void showDeleteDialog(String title, List<String> paths) {
    // title is the finished dialog text, such as the count-and-label string built by the menu
    // listeners.
    ShowDeleteDialogCommand showDeleteDialogCommand = new ShowDeleteDialogCommand(title, paths);
    this.viewCommands.beforeApply(showDeleteDialogCommand);

    if (this.hasNotView()) {
      return;
    }

    for (AlteNexView alteNexView: this.views) {
      alteNexView.showDeleteDialog(title, paths);
    }

    this.viewCommands.afterApply(showDeleteDialogCommand);
  }

  @Override
  public void updateItem(Object item, int position, boolean result) {
    // item is typed Object, so whatever element the presenter passes reaches the views without a
    // cast.
    UpdateAdapterItemCommand updateAdapterItemCommand = new UpdateAdapterItemCommand(item, position, result);
    this.viewCommands.beforeApply(updateAdapterItemCommand);

    if (this.hasNotView()) {
      return;
    }

    for (AlteNexView alteNexView: this.views) {
      alteNexView.updateItem(item, position, result);
    }

    this.viewCommands.afterApply(updateAdapterItemCommand);
  }

  @Override
  public void showLinearLayout() {
    // A new linear command replaces any earlier linear one and goes to the queue's end, so a view
    // that attaches later still gets the layout.
    SetLinearLayoutCommand setLinearLayoutCommand = new SetLinearLayoutCommand();
    this.viewCommands.beforeApply(setLinearLayoutCommand);

    if (this.hasNotView()) {
      return;
    }

    for (AlteNexView alteNexView: this.views) {
      alteNexView.showLinearLayout();
    }

    this.viewCommands.afterApply(setLinearLayoutCommand);
  }

  @Override
  public void showItems(List<?> items, int position, boolean state) {
    // position and state are passed on unchanged; UpdateAdapterItemsCommand stores state as
    // notifyChanged.
    UpdateAdapterItemsCommand updateAdapterItemsCommand = new UpdateAdapterItemsCommand(items, position, state);
    this.viewCommands.beforeApply(updateAdapterItemsCommand);

    if (this.hasNotView()) {
      return;
    }

    for (AlteNexView alteNexView: this.views) {
      alteNexView.showItems(items, position, state);
    }

    this.viewCommands.afterApply(updateAdapterItemsCommand);
  }

  @Override
  public void notifyDocumentsUpdated() {
    // Carries no data; a replay only triggers notifyDocumentsUpdated on the view.
    SendResultFilesUpdatedCommand sendResultFilesUpdatedCommand = new SendResultFilesUpdatedCommand();
    this.viewCommands.beforeApply(sendResultFilesUpdatedCommand);

    if (this.hasNotView()) {
      return;
    }

    for (AlteNexView alteNexView: this.views) {
      alteNexView.notifyDocumentsUpdated();
    }

    this.viewCommands.afterApply(sendResultFilesUpdatedCommand);
  }

  @Override
  public void showRenameDialog(String oldName, String newName, String path, int position) {
    // oldName, newName and position land in the command's title, subtitle and action fields, and
    // apply hands them back in the same order.
    ShowBottomDialogCommand showBottomDialogCommand = new ShowBottomDialogCommand(oldName, newName, path, position);
    this.viewCommands.beforeApply(showBottomDialogCommand);

    if (this.hasNotView()) {
      return;
    }

    for (AlteNexView alteNexView: this.views) {
      alteNexView.showRenameDialog(oldName, newName, path, position);
    }

    this.viewCommands.afterApply(showBottomDialogCommand);
  }

  @Override
  public void showGridLayout() {
    // Linear and grid are separate command classes, so each keeps its own single queued entry, and
    // the one issued later is replayed later.
    SetGridLayoutCommand setGridLayoutCommand = new SetGridLayoutCommand();
    this.viewCommands.beforeApply(setGridLayoutCommand);

    if (this.hasNotView()) {
      return;
    }

    for (AlteNexView alteNexView: this.views) {
      alteNexView.showGridLayout();
    }

    this.viewCommands.afterApply(setGridLayoutCommand);
  }

  @Override
  public void openPdf(String path, String title) {
    // path comes before title in both the command and the view call.
    OpenPdfCommand openPdfCommand = new OpenPdfCommand(path, title);
    this.viewCommands.beforeApply(openPdfCommand);

    if (this.hasNotView()) {
      return;
    }

    for (AlteNexView alteNexView: this.views) {
      alteNexView.openPdf(path, title);
    }

    this.viewCommands.afterApply(openPdfCommand);
  }

  @Override
  public void openFile(android.net.Uri uri, String type) {
    // The uri is stored as given, and type is kept as mimeType for replay.
    OpenFileCommand openFileCommand = new OpenFileCommand(uri, type);
    this.viewCommands.beforeApply(openFileCommand);

    if (this.hasNotView()) {
      return;
    }

    for (AlteNexView alteNexView: this.views) {
      alteNexView.openFile(uri, type);
    }

    this.viewCommands.afterApply(openFileCommand);
  }

  @Override
  public void openImage(int position) {
    // Only the position is stored, not the item, so a replay uses the same index.
    OpenImageCommand openImageCommand = new OpenImageCommand(position);
    this.viewCommands.beforeApply(openImageCommand);

    if (this.hasNotView()) {
      return;
    }

    for (AlteNexView alteNexView: this.views) {
      alteNexView.openImage(position);
    }

    this.viewCommands.afterApply(openImageCommand);
  }

  @Override
  public void showMediaPlayer(int mediaSource, String path) {
    // mediaSource is an int code passed through without interpretation here.
    OpenMediaCommand openMediaCommand = new OpenMediaCommand(mediaSource, path);
    this.viewCommands.beforeApply(openMediaCommand);

    if (this.hasNotView()) {
      return;
    }

    for (AlteNexView alteNexView: this.views) {
      alteNexView.showMediaPlayer(mediaSource, path);
    }

    this.viewCommands.afterApply(openMediaCommand);
  }



  /**
   * The first super argument is the command's tag and the second is the strategy class that
   * manages it in the queue; this class name starts lowercase, unlike the others.
   */
  public class setEmptyVisibleCommand extends ViewCommand<AlteNexView>
  {
    public final boolean show;

    public setEmptyVisibleCommand(boolean z) {
      // OneExecutionStateStrategy keeps the command only until it has been applied, so an
      // empty-state toggle issued with no view shows once on the next attach.
      super("showEmptyDataMessage", OneExecutionStateStrategy.class);
      show = z;
    }


    @Override
    public void apply(AlteNexView alteNexView) {
      alteNexView.setEmptyVisible(show);
    }
  }

  public class SetToolbarMenuCommand extends ViewCommand<AlteNexView>
  {
    public final String title;
    public final boolean showSearch;
    public final boolean showSort;

    public SetToolbarMenuCommand(String str, boolean showSearch, boolean showSort) {
      super("setToolbarMenu", OneExecutionStateStrategy.class);
      title = str;
      this.showSearch = showSearch;
      this.showSort = showSort;
    }

    @Override
    public void apply(AlteNexView alteNexView) {
      alteNexView.updateToolbar(title, showSearch, showSort);
    }
  }

  public class ShowDeleteDialogCommand extends ViewCommand<AlteNexView>
  {
    public final String title;
    public final List<String> items;

    public ShowDeleteDialogCommand(String title, List<String> items) {
      // Being one-shot, a view attaching after the dialog was shown does not receive it again.
      super("showDeleteDialog", OneExecutionStateStrategy.class);
      this.title = title;
      this.items = items;
    }

    @Override
    public void apply(AlteNexView alteNexView) {
      alteNexView.showDeleteDialog(title, items);
    }
  }

  /**
   * Serves showRenameDialog despite its name; the field names differ from the interface's
   * parameter names.
   */
  public class ShowBottomDialogCommand extends ViewCommand<AlteNexView>
  {

    public final String title;
    public final String subtitle;
    public final String path;
    /**
     * Receives the position argument of showRenameDialog.
     */
    public final int action;

    public ShowBottomDialogCommand(String title, String subtitle, String path, int action) {
      super("showBottomDialog", OneExecutionStateStrategy.class);
      this.title = title;
      this.subtitle = subtitle;
      this.path = path;
      this.action = action;
    }

    @Override
    public void apply(AlteNexView alteNexView) {
      alteNexView.showRenameDialog(title, subtitle, path, action);
    }
  }

  public class ShowSharingDialogCommand extends ViewCommand<AlteNexView>
  {
    public final List<String> paths;

    public ShowSharingDialogCommand(List<String> paths) {
      super("showSharingDialog", OneExecutionStateStrategy.class);
      this.paths = paths;
    }

    @Override
    public void apply(AlteNexView alteNexView) {
      alteNexView.showShareDialog(paths);
    }
  }

  public class OpenFileCommand extends ViewCommand<AlteNexView>
  {
    public final Uri uri;
    public final String mimeType;

    public OpenFileCommand(Uri uri, String type) {
      super("openFile", OneExecutionStateStrategy.class);
      this.uri = uri;
      mimeType = type;
    }

    @Override
    public void apply(AlteNexView alteNexView) {
      alteNexView.openFile(uri, mimeType);
    }
  }

  public class OpenPdfCommand extends ViewCommand<AlteNexView>
  {
    public final String path;
    public final String title;

    public OpenPdfCommand(String str, String title) {
      super("openPdf", OneExecutionStateStrategy.class);
      path = str;
      this.title = title;
    }

    @Override
    public void apply(AlteNexView alteNexView) {
      alteNexView.openPdf(path, title);
    }
  }

  public class OpenMediaCommand extends ViewCommand<AlteNexView>
  {
    public final int mediaSource;
    public final String path;

    public OpenMediaCommand(int mediaSource, String path) {
      super("openMedia", OneExecutionStateStrategy.class);
      this.mediaSource = mediaSource;
      this.path = path;
    }

    @Override
    public void apply(AlteNexView alteNexView) {
      alteNexView.showMediaPlayer(mediaSource, path);
    }
  }

  public class OpenImageCommand extends ViewCommand<AlteNexView>
  {
    public final int position;

    public OpenImageCommand(int position) {
      // One-shot, so a view attaching after the image was opened is not asked to open it again.
      super("openImage", OneExecutionStateStrategy.class);
      this.position = position;
    }

    @Override
    public void apply(AlteNexView alteNexView) {
      alteNexView.openImage(position);
    }
  }

  public class UpdateAdapterItemCommand extends ViewCommand<AlteNexView>
  {
    /**
     * Stores any element type; notifyChanged receives the result argument.
     */
    public final Object item;
    public final int position;
    public final boolean notifyChanged;

    public UpdateAdapterItemCommand(Object item, int position, boolean notifyChanged) {
      super("updateAdapterItem", OneExecutionStateStrategy.class);
      this.item = item;
      this.position = position;
      this.notifyChanged = notifyChanged;
    }

    @Override
    public void apply(AlteNexView alteNexView) {
      alteNexView.updateItem(item, position, notifyChanged);
    }
  }

  public class UpdateAdapterItemsCommand extends ViewCommand<AlteNexView>
  {
    public final List<?> items;
    public final int position;
    public final boolean notifyChanged;

    public UpdateAdapterItemsCommand(List<?> list, int position, boolean state) {
      super("updateAdapterItems", OneExecutionStateStrategy.class);
      items = list;
      this.position = position;
      notifyChanged = state;
    }

    @Override
    public void apply(AlteNexView alteNexView) {
      alteNexView.showItems(items, position, notifyChanged);
    }
  }

  public class SendResultFilesUpdatedCommand extends ViewCommand<AlteNexView>
  {
    public SendResultFilesUpdatedCommand() {
      super("sendResultFilesUpdated", OneExecutionStateStrategy.class);
    }

    @Override
    public void apply(AlteNexView alteNexView) {
      alteNexView.notifyDocumentsUpdated();
    }
  }

  public class SetLinearLayoutCommand extends ViewCommand<AlteNexView>
  {
    public SetLinearLayoutCommand() {
      // With AddToEndSingleStrategy the command survives being applied and is replayed to each
      // view that attaches later.
      super("setLinearLayout", AddToEndSingleStrategy.class);
    }

    @Override
    public void apply(AlteNexView alteNexView) {
      alteNexView.showLinearLayout();
    }
  }

  public class SetGridLayoutCommand extends ViewCommand<AlteNexView>
  {
    public SetGridLayoutCommand() {
      super("setGridLayout", AddToEndSingleStrategy.class);
    }

    @Override
    public void apply(AlteNexView alteNexView) {
      alteNexView.showGridLayout();
    }
  }

  /**
   * Follows the same queue, check, forward and afterApply order as the other methods, only
   * declared after the inner classes.
   */
  @Override
  public void openBrowser() {
    OpenBrowserCommand command = new OpenBrowserCommand();
    this.viewCommands.beforeApply(command);
    if (hasNotView()) {
      return;
    }
    for (AlteNexView view : this.views) {
      view.openBrowser();
    }
    this.viewCommands.afterApply(command);
  }

  public class OpenBrowserCommand extends ViewCommand<AlteNexView> {
    /**
     * Package-private constructor, unlike the other commands, so only code in altenex.ui can build
     * it.
     */
    OpenBrowserCommand() {
      super("openBrowser", OneExecutionStateStrategy.class);
    }

    @Override
    public void apply(AlteNexView alteNexView) {
      alteNexView.openBrowser();
    }
  }
}
