/*
 * Records each AllFilesView call as a Moxy command and forwards it to every attached view, so a
 * view that attaches later can be brought up to date. Each interface method wraps its arguments in
 * one of the nested ViewCommand classes and passes it to viewCommands.beforeApply. It then calls
 * the same method on each attached view and calls afterApply. The nested commands only hold
 * arguments and, in apply, replay the matching view method when the queue is restored to a view.
 * The grid layout, linear layout and progress commands use AddToEndSingleStrategy; every other
 * command uses OneExecutionStateStrategy.
 */
package app.files.browser;

import android.net.Uri;

import app.breadcrumbs.BreadCrumbsItem;

import java.util.Iterator;
import java.util.List;

import moxy.viewstate.MvpViewState;
import moxy.viewstate.ViewCommand;
import moxy.viewstate.strategy.AddToEndSingleStrategy;
import moxy.viewstate.strategy.OneExecutionStateStrategy;

public class FilesViewState extends MvpViewState<AllFilesView> implements AllFilesView {

   /**
    * Keeps the Uri and MIME type for openFile. As a one-execution command it stays queued while no
    * view is attached and is dropped once it has been delivered, so a queued call is not replayed
    * again afterwards.
    */
   public class OpenFileCommand extends ViewCommand<AllFilesView> {
      public final String mimeType;
      public final Uri uri;

      public OpenFileCommand(Uri uri, String str) {
         super("openFile", OneExecutionStateStrategy.class);
         this.uri = uri;
         this.mimeType = str;
      }

      @Override
      public void apply(AllFilesView view) {
         view.openFile(this.uri, this.mimeType);
      }
   }

   /**
    * Carries the list position that apply passes to showOpenImage; queued by showOpenImage below.
    */
   public class OpenImageCommand extends ViewCommand<AllFilesView> {
      public final int position;

      public OpenImageCommand(int position) {
         super("openImage", OneExecutionStateStrategy.class);
         this.position = position;
      }

      @Override
      public void apply(AllFilesView view) {
         view.showOpenImage(this.position);
      }
   }

   /**
    * Carries a position and a string that apply hands to showStatus; showStatus below is the
    * method that queues this command under the openMedia tag.
    */
   public class OpenMediaCommand extends ViewCommand<AllFilesView> {
      public final int position;
      public final String url;

      public OpenMediaCommand(int position, String str) {
         super("openMedia", OneExecutionStateStrategy.class);
         this.position = position;
         this.url = str;
      }

      @Override
      public void apply(AllFilesView view) {
         view.showStatus(this.position, this.url);
      }
   }

   /**
    * Stores path then title, and apply passes them to openPdf in the same order, so swapping the
    * constructor arguments would swap them at the view.
    */
   public class OpenPdfCommand extends ViewCommand<AllFilesView> {
      public final String path;
      public final String title;

      public OpenPdfCommand(String str, String str2) {
         super("openPdf", OneExecutionStateStrategy.class);
         this.path = str;
         this.title = str2;
      }

      @Override
      public void apply(AllFilesView view) {
         view.openPdf(this.path, this.title);
      }
   }

   /**
    * Has no data. Under AddToEndSingleStrategy an earlier grid command is replaced by the newer
    * one rather than piling up. It is kept after delivery, so a view that attaches later is
    * switched to the grid layout again.
    */
   public class SetGridLayoutCommand extends ViewCommand<AllFilesView> {
      public SetGridLayoutCommand() {
         super("setGridLayout", AddToEndSingleStrategy.class);
      }

      @Override
      public void apply(AllFilesView view) {
         view.setGridLayoutManager();
      }
   }

   /**
    * The counterpart of the grid command, with its own tag, so the two do not remove each other. A
    * reattached view replays whichever of them are queued in queue order, and the one queued last
    * is applied last.
    */
   public class SetLinearLayoutCommand extends ViewCommand<AllFilesView> {
      public SetLinearLayoutCommand() {
         super("setLinearLayout", AddToEndSingleStrategy.class);
      }

      @Override
      public void apply(AllFilesView view) {
         view.setLinearLayoutManager();
      }
   }

   /**
    * Constructor order is title, message, action name, style, and apply keeps that order for
    * showFileMenu; style is an int passed through unchanged.
    */
   public class ShowBottomDialogCommand extends ViewCommand<AllFilesView> {
      public final String actionName;
      public final String message;
      public final int style;
      public final String title;

      public ShowBottomDialogCommand(String str, String str2, String str3, int style) {
         super("showBottomDialog", OneExecutionStateStrategy.class);
         this.title = str;
         this.message = str2;
         this.actionName = str3;
         this.style = style;
      }

      @Override
      public void apply(AllFilesView view) {
         view.showFileMenu(this.title, this.message, this.actionName, this.style);
      }
   }

   /**
    * Its single flag is passed to setSelectionMode, and setSelectionMode below is the method that
    * queues it under the showBreadCrumbs tag.
    */
   public class ShowBreadCrumbsCommand extends ViewCommand<AllFilesView> {
      public final boolean visible;

      public ShowBreadCrumbsCommand(boolean z) {
         super("showBreadCrumbs", OneExecutionStateStrategy.class);
         this.visible = z;
      }

      @Override
      public void apply(AllFilesView view) {
         view.setSelectionMode(this.visible);
      }
   }

   /**
    * Holds the name passed to showFolderCreateDialog.
    */
   public class ShowCreateFolderDialogCommand extends ViewCommand<AllFilesView> {
      public final String name;

      public ShowCreateFolderDialogCommand(String str) {
         super("showCreateFolderDialog", OneExecutionStateStrategy.class);
         this.name = str;
      }

      @Override
      public void apply(AllFilesView view) {
         view.showFolderCreateDialog(this.name);
      }
   }

   /**
    * Stores the title and the list reference it was given, not a copy. If the caller changes the
    * list before a queued command is replayed, the view sees the changed contents. Apply calls
    * showPathsFor.
    */
   public class ShowDeleteDialogCommand extends ViewCommand<AllFilesView> {
      public final List<String> names;
      public final String title;

      public ShowDeleteDialogCommand(String str, List<String> list) {
         super("showDeleteDialog", OneExecutionStateStrategy.class);
         this.title = str;
         this.names = list;
      }

      @Override
      public void apply(AllFilesView view) {
         view.showPathsFor(this.title, this.names);
      }
   }

   /**
    * Holds the list for showPaths; like the other list commands, it keeps the caller's list object
    * itself.
    */
   public class ShowMoveToCommand extends ViewCommand<AllFilesView> {
      public final List<String> names;

      public ShowMoveToCommand(List<String> list) {
         super("showMoveTo", OneExecutionStateStrategy.class);
         this.names = list;
      }

      @Override
      public void apply(AllFilesView view) {
         view.showPaths(this.names);
      }
   }

   /**
    * Carries no data; a queued onboarding request waits for the first attached view and is then
    * removed.
    */
   public class ShowOnboardingCommand extends ViewCommand<AllFilesView> {
      public ShowOnboardingCommand() {
         super("showOnboarding", OneExecutionStateStrategy.class);
      }

      @Override
      public void apply(AllFilesView view) {
         view.showOnboarding();
      }
   }

   /**
    * Holds the path list that apply hands to showSelectedNames; queued by showSelectedNames below.
    */
   public class ShowSharingDialogCommand extends ViewCommand<AllFilesView> {
      public final List<String> paths;

      public ShowSharingDialogCommand(List<String> list) {
         super("showSharingDialog", OneExecutionStateStrategy.class);
         this.paths = list;
      }

      @Override
      public void apply(AllFilesView view) {
         view.showSelectedNames(this.paths);
      }
   }

   /**
    * Bundles an item, its position and an animate flag for updateItem. Because it is
    * one-execution, an update made while no view is attached is delivered once on attach and not
    * again on a later reattach.
    */
   public class UpdateAdapterItemCommand extends ViewCommand<AllFilesView> {
      public final Object item;
      public final int position;
      public final boolean animate;

      public UpdateAdapterItemCommand(Object obj, int position, boolean z) {
         super("updateAdapterItem", OneExecutionStateStrategy.class);
         this.item = obj;
         this.position = position;
         this.animate = z;
      }

      @Override
      public void apply(AllFilesView view) {
         view.updateItem(this.item, this.position, this.animate);
      }
   }

   /**
    * Same as the single-item command, but for a list of items of any element type, passed to
    * updateItems with the position and animate flag.
    */
   public class UpdateAdapterItemsCommand extends ViewCommand<AllFilesView> {
      public final List<?> items;
      public final int position;
      public final boolean animate;

      public UpdateAdapterItemsCommand(List<?> list, int position, boolean z) {
         super("updateAdapterItems", OneExecutionStateStrategy.class);
         this.items = list;
         this.position = position;
         this.animate = z;
      }

      @Override
      public void apply(AllFilesView view) {
         view.updateItems(this.items, this.position, this.animate);
      }
   }

   /**
    * Holds the breadcrumb list that apply passes to showItems.
    */
   public class UpdateBreadCrumbsCommand extends ViewCommand<AllFilesView> {
      public final List<BreadCrumbsItem> items;

      public UpdateBreadCrumbsCommand(List<BreadCrumbsItem> list) {
         super("updateBreadCrumbs", OneExecutionStateStrategy.class);
         this.items = list;
      }

      @Override
      public void apply(AllFilesView view) {
         view.showItems(this.items);
      }
   }

   /**
    * Holds the flag passed to setActionsEnabled. AddToEndSingleStrategy keeps only the most recent
    * value in the queue, so a view that attaches later receives the latest state rather than each
    * change.
    */
   public class UpdateProgressCommand extends ViewCommand<AllFilesView> {
      public final boolean inProgress;

      public UpdateProgressCommand(boolean z) {
         super("updateProgress", AddToEndSingleStrategy.class);
         this.inProgress = z;
      }

      @Override
      public void apply(AllFilesView view) {
         view.setActionsEnabled(this.inProgress);
      }
   }

   /**
    * Constructor order is title, back, search, menu, matching the argument order of
    * setOnActionClickListeners in apply.
    */
   public class UpdateToolbarCommand extends ViewCommand<AllFilesView> {
      public final boolean showBack;
      public final boolean showMenu;
      public final boolean showSearch;
      public final String title;

      public UpdateToolbarCommand(String str, boolean z, boolean z2, boolean z3) {
         super("updateToolbar", OneExecutionStateStrategy.class);
         this.title = str;
         this.showBack = z;
         this.showSearch = z2;
         this.showMenu = z3;
      }

      @Override
      public void apply(AllFilesView view) {
         view.setOnActionClickListeners(this.title, this.showBack, this.showSearch, this.showMenu);
      }
   }

   /**
    * Every method below follows the same pattern. The command goes to beforeApply first, so the
    * queue records it even when no view is attached. Only when a view exists is the call forwarded
    * to each one and afterApply run. With no view, afterApply is skipped and the command waits in
    * the queue until a view attaches.
    */
   @Override
   public void showOnboarding() {
      FilesViewState.ShowOnboardingCommand showonboardingcommand = new ShowOnboardingCommand();
      viewCommands.beforeApply(showonboardingcommand);
      if (!this.hasNotView()) {
         Iterator<AllFilesView> iterator = this.views.iterator();

         while (iterator.hasNext()) {
            iterator.next().showOnboarding();
         }

         // For a one-execution command, this is the step that removes it from the queue after it
         // has reached the views.
         viewCommands.afterApply(showonboardingcommand);
      }
   }

   /**
    * Queues SetGridLayoutCommand; since it is not removed after delivery, a later attach switches
    * the view to the grid again.
    */
   @Override
   public void setGridLayoutManager() {
      FilesViewState.SetGridLayoutCommand setgridlayoutcommand = new SetGridLayoutCommand();
      viewCommands.beforeApply(setgridlayoutcommand);
      if (!this.hasNotView()) {
         Iterator<AllFilesView> iterator = this.views.iterator();

         while (iterator.hasNext()) {
            iterator.next().setGridLayoutManager();
         }

         viewCommands.afterApply(setgridlayoutcommand);
      }
   }

   /**
    * Forwards the Uri and MIME type unchanged to each view after queuing OpenFileCommand.
    */
   @Override
   public void openFile(Uri uri, String mimeType) {
      FilesViewState.OpenFileCommand openfilecommand = new OpenFileCommand(uri, mimeType);
      viewCommands.beforeApply(openfilecommand);
      if (!this.hasNotView()) {
         Iterator<AllFilesView> iterator = this.views.iterator();

         while (iterator.hasNext()) {
            iterator.next().openFile(uri, mimeType);
         }

         viewCommands.afterApply(openfilecommand);
      }
   }

   /**
    * The item is typed as Object and passed through as is; the command and the direct call receive
    * the same arguments.
    */
   @Override
   public void updateItem(Object item, int position, boolean animate) {
      FilesViewState.UpdateAdapterItemCommand updateadapteritemcommand = new UpdateAdapterItemCommand(item, position, animate);
      viewCommands.beforeApply(updateadapteritemcommand);
      if (!this.hasNotView()) {
         Iterator<AllFilesView> iterator = this.views.iterator();

         while (iterator.hasNext()) {
            iterator.next().updateItem(item, position, animate);
         }

         viewCommands.afterApply(updateadapteritemcommand);
      }
   }

   /**
    * Queues ShowBottomDialogCommand, which replays as showFileMenu with the same four arguments.
    */
   @Override
   public void showFileMenu(String title, String message, String actionName, int style) {
      FilesViewState.ShowBottomDialogCommand showbottomdialogcommand = new ShowBottomDialogCommand(title, message, actionName, style);
      viewCommands.beforeApply(showbottomdialogcommand);
      if (!this.hasNotView()) {
         Iterator<AllFilesView> iterator = this.views.iterator();

         while (iterator.hasNext()) {
            iterator.next().showFileMenu(title, message, actionName, style);
         }

         viewCommands.afterApply(showbottomdialogcommand);
      }
   }

   /**
    * Queues UpdateToolbarCommand with the four toolbar values in their declared order.
    */
   @Override
   public void setOnActionClickListeners(String title, boolean showBack, boolean showSearch, boolean showMenu) {
      FilesViewState.UpdateToolbarCommand updatetoolbarcommand = new UpdateToolbarCommand(title, showBack, showSearch, showMenu);
      viewCommands.beforeApply(updatetoolbarcommand);
      if (!this.hasNotView()) {
         Iterator<AllFilesView> iterator = this.views.iterator();

         while (iterator.hasNext()) {
            iterator.next().setOnActionClickListeners(title, showBack, showSearch, showMenu);
         }

         viewCommands.afterApply(updatetoolbarcommand);
      }
   }

   /**
    * Queues UpdateBreadCrumbsCommand holding the given list itself.
    */
   @Override
   public void showItems(List<BreadCrumbsItem> items) {
      FilesViewState.UpdateBreadCrumbsCommand updatebreadcrumbscommand = new UpdateBreadCrumbsCommand(items);
      viewCommands.beforeApply(updatebreadcrumbscommand);
      if (!this.hasNotView()) {
         Iterator<AllFilesView> iterator = this.views.iterator();

         while (iterator.hasNext()) {
            iterator.next().showItems(items);
         }

         viewCommands.afterApply(updatebreadcrumbscommand);
      }
   }

   /**
    * Queues SetLinearLayoutCommand; see the grid variant for how the two behave in the queue.
    */
   @Override
   public void setLinearLayoutManager() {
      FilesViewState.SetLinearLayoutCommand setlinearlayoutcommand = new SetLinearLayoutCommand();
      viewCommands.beforeApply(setlinearlayoutcommand);
      if (!this.hasNotView()) {
         Iterator<AllFilesView> iterator = this.views.iterator();

         while (iterator.hasNext()) {
            iterator.next().setLinearLayoutManager();
         }

         viewCommands.afterApply(setlinearlayoutcommand);
      }
   }

   /**
    * Queues ShowCreateFolderDialogCommand with the given name.
    */
   @Override
   public void showFolderCreateDialog(String name) {
      FilesViewState.ShowCreateFolderDialogCommand showcreatefolderdialogcommand = new ShowCreateFolderDialogCommand(name);
      viewCommands.beforeApply(showcreatefolderdialogcommand);
      if (!this.hasNotView()) {
         Iterator<AllFilesView> iterator = this.views.iterator();

         while (iterator.hasNext()) {
            iterator.next().showFolderCreateDialog(name);
         }

         viewCommands.afterApply(showcreatefolderdialogcommand);
      }
   }

   /**
    * Queues ShowMoveToCommand; the list reaches each attached view directly and is also held by
    * the command for replay.
    */
   @Override
   public void showPaths(List<String> names) {
      FilesViewState.ShowMoveToCommand showmovetocommand = new ShowMoveToCommand(names);
      viewCommands.beforeApply(showmovetocommand);
      if (!this.hasNotView()) {
         Iterator<AllFilesView> iterator = this.views.iterator();

         while (iterator.hasNext()) {
            iterator.next().showPaths(names);
         }

         viewCommands.afterApply(showmovetocommand);
      }
   }

   /**
    * Queues ShowDeleteDialogCommand with the title and path list.
    */
   @Override
   public void showPathsFor(String title, List<String> names) {
      FilesViewState.ShowDeleteDialogCommand showdeletedialogcommand = new ShowDeleteDialogCommand(title, names);
      viewCommands.beforeApply(showdeletedialogcommand);
      if (!this.hasNotView()) {
         Iterator<AllFilesView> iterator = this.views.iterator();

         while (iterator.hasNext()) {
            iterator.next().showPathsFor(title, names);
         }

         viewCommands.afterApply(showdeletedialogcommand);
      }
   }

   /**
    * Queues ShowSharingDialogCommand for the path list.
    */
   @Override
   public void showSelectedNames(List<String> paths) {
      FilesViewState.ShowSharingDialogCommand showsharingdialogcommand = new ShowSharingDialogCommand(paths);
      viewCommands.beforeApply(showsharingdialogcommand);
      if (!this.hasNotView()) {
         Iterator<AllFilesView> iterator = this.views.iterator();

         while (iterator.hasNext()) {
            iterator.next().showSelectedNames(paths);
         }

         viewCommands.afterApply(showsharingdialogcommand);
      }
   }

   /**
    * Queues OpenMediaCommand, whose apply calls showStatus with the same position and string.
    */
   @Override
   public void showStatus(int position, String url) {
      FilesViewState.OpenMediaCommand openmediacommand = new OpenMediaCommand(position, url);
      viewCommands.beforeApply(openmediacommand);
      if (!this.hasNotView()) {
         Iterator<AllFilesView> iterator = this.views.iterator();

         while (iterator.hasNext()) {
            iterator.next().showStatus(position, url);
         }

         viewCommands.afterApply(openmediacommand);
      }
   }

   /**
    * Path comes before title here and in OpenPdfCommand.
    */
   @Override
   public void openPdf(String path, String title) {
      FilesViewState.OpenPdfCommand openpdfcommand = new OpenPdfCommand(path, title);
      viewCommands.beforeApply(openpdfcommand);
      if (!this.hasNotView()) {
         Iterator<AllFilesView> iterator = this.views.iterator();

         while (iterator.hasNext()) {
            iterator.next().openPdf(path, title);
         }

         viewCommands.afterApply(openpdfcommand);
      }
   }

   /**
    * Queues UpdateProgressCommand, so only the latest flag is replayed to a view that attaches
    * later.
    */
   @Override
   public void setActionsEnabled(boolean inProgress) {
      FilesViewState.UpdateProgressCommand updateprogresscommand = new UpdateProgressCommand(inProgress);
      viewCommands.beforeApply(updateprogresscommand);
      if (!this.hasNotView()) {
         Iterator<AllFilesView> iterator = this.views.iterator();

         while (iterator.hasNext()) {
            iterator.next().setActionsEnabled(inProgress);
         }

         viewCommands.afterApply(updateprogresscommand);
      }
   }

   /**
    * Queues OpenImageCommand with the position.
    */
   @Override
   public void showOpenImage(int position) {
      FilesViewState.OpenImageCommand openimagecommand = new OpenImageCommand(position);
      viewCommands.beforeApply(openimagecommand);
      if (!this.hasNotView()) {
         Iterator<AllFilesView> iterator = this.views.iterator();

         while (iterator.hasNext()) {
            iterator.next().showOpenImage(position);
         }

         viewCommands.afterApply(openimagecommand);
      }
   }

   /**
    * Queues ShowBreadCrumbsCommand, whose apply calls setSelectionMode with the same flag.
    */
   @Override
   public void setSelectionMode(boolean visible) {
      FilesViewState.ShowBreadCrumbsCommand showbreadcrumbscommand = new ShowBreadCrumbsCommand(visible);
      viewCommands.beforeApply(showbreadcrumbscommand);
      if (!this.hasNotView()) {
         Iterator<AllFilesView> iterator = this.views.iterator();

         while (iterator.hasNext()) {
            iterator.next().setSelectionMode(visible);
         }

         viewCommands.afterApply(showbreadcrumbscommand);
      }
   }

   /**
    * Queues UpdateAdapterItemsCommand; the items list is held by reference until the command is
    * delivered.
    */
   @Override
   public void updateItems(List<?> items, int position, boolean animate) {
      FilesViewState.UpdateAdapterItemsCommand updateadapteritemscommand = new UpdateAdapterItemsCommand(items, position, animate);
      viewCommands.beforeApply(updateadapteritemscommand);
      if (!this.hasNotView()) {
         Iterator<AllFilesView> iterator = this.views.iterator();

         while (iterator.hasNext()) {
            iterator.next().updateItems(items, position, animate);
         }

         viewCommands.afterApply(updateadapteritemscommand);
      }
   }
}
