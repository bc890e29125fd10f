/*
 * Shows the downloaded files as a list or a two-column grid. It is the Moxy view for a presenter
 * taken from Koin. The presenter pushes items, the layout, the empty-state hint and the
 * selection-mode toolbar into this fragment. The fragment sends item clicks, toolbar actions, the
 * download button and fragment results back to the presenter. The adapter only exists after
 * onViewCreated. The share and delete dialogs are shown on the child fragment manager with request
 * keys that the fragment also listens to, so their outcome returns to the presenter.
 */
package altenex.ui

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.View
import androidx.appcompat.widget.Toolbar
import androidx.core.view.isVisible
import androidx.fragment.app.FragmentContainerView
import androidx.fragment.app.commit
import app.fragment.fragmentListener
import app.fragment.listenChildResult
import app.fragment.listenParentResult
import app.fragment.sendFragmentResult
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import by.kirich1409.viewbindingdelegate.viewBinding
import com.example.savefromNew.R
import com.example.savefromNew.databinding.FragmentFilesDownloadsBinding
import com.example.savefromNew.files.downloads.AlteNexPresenter
import com.example.savefromNew.files.images.imageviewer.ImagesActivity
import com.example.savefromNew.main.MainActivity
import com.example.savefromNew.pdf.PdfViewerActivity
import app.files.delete.DeleteFilesDialog
import app.lanverio.NavigationHelper
import app.filebrowser.BaseFilesFragment
import app.files.adapter.FileItemsAdapter
import allfiles.dialog.FilesMenuDialog
import moxy.ktx.moxyPresenter
import org.koin.android.ext.android.get
import app.player.control.MediaPlayerFragment
import files.sharing.dialog.SharingDialogFragment

/**
 * Фрагмент вкладки «Загрузки» в разделе файлов.
 *
 * Управляет списком файлов, видом отображения (линейный/сеточный), режимом выбора,
 * совместным использованием файлов и их удалением.
 *
 * Логика для этого фрагмента реализована в классе [AlteNexPresenter].
 * Чтобы обновить адаптер, нужно вызвать в него метод [FileItemsAdapter.setItems].
 */
class AlteNexFragment :
    BaseFilesFragment(R.layout.fragment_files_downloads),
    AlteNexView {

    /**
     * The presenter is created through moxyPresenter, so Moxy owns its lifetime and replays saved
     * view commands to this fragment when its view is recreated.
     */
    val presenter by moxyPresenter {
        get<AlteNexPresenter>()
    }

    /**
     * Stays null until onViewCreated, so any updateItem or showItems call before that is silently
     * dropped.
     */
    private var adapter: FileItemsAdapter? = null

    private val binding by viewBinding(FragmentFilesDownloadsBinding::bind)

    /** Показывает или скрывает подсказку об отсутствии файлов */
    override fun setEmptyVisible(visible: Boolean) {
        binding.clEmptyData.isVisible = visible
    }

    /**
     * The toolbar belongs to the parent fragment's view; if there is no parent or its view is
     * gone, nothing changes.
     */
    override fun updateToolbar(title: String, isSelectionMode: Boolean, allSelected: Boolean) {
        parentFragment?.view?.findViewById<Toolbar>(R.id.toolbar)?.let { toolbar ->
            when (isSelectionMode) {
                true -> {
                    toolbar.title = title
                    toolbar.setNavigationIcon(R.drawable.ic_app_arrow_left)
                }
                false -> {
                    toolbar.title = getString(R.string.navigation_files)
                    toolbar.navigationIcon = null
                }
            }
            // Sorting and display-type items show only outside selection mode, and share and
            // delete only inside it.
            toolbar.menu.findItem(R.id.action_sort).isVisible = !isSelectionMode
            toolbar.menu.findItem(R.id.action_display_type).isVisible = !isSelectionMode
            toolbar.menu.findItem(R.id.action_share).isVisible = isSelectionMode
            toolbar.menu.findItem(R.id.action_delete).isVisible = isSelectionMode
            /** Кнопки для выбора всех элементов и отмены выбора */
            toolbar.menu.findItem(R.id.action_select_all).isVisible =
                isSelectionMode && !allSelected
            // Exactly one of select all and unselect all is visible in selection mode, depending
            // on allSelected; both are hidden outside it.
            toolbar.menu.findItem(R.id.action_unselect_all).isVisible =
                isSelectionMode && allSelected

            // Listeners are set again on every call, replacing the previous ones, so each one
            // always targets the current presenter.
            toolbar.menu.findItem(R.id.action_share).setOnMenuItemClickListener {
                presenter.onSharingClicked()
                return@setOnMenuItemClickListener true
            }
            toolbar.menu.findItem(R.id.action_delete).setOnMenuItemClickListener {
                presenter.onDeleteMenuClicked()
                return@setOnMenuItemClickListener true
            }
            toolbar.menu.findItem(R.id.action_select_all).setOnMenuItemClickListener {
                presenter.onSelectAllClicked()
                return@setOnMenuItemClickListener true
            }
            toolbar.menu.findItem(R.id.action_unselect_all).setOnMenuItemClickListener {
                presenter.onUnselectAllClicked()
                return@setOnMenuItemClickListener true
            }

            /** Кнопка для сброса выбора и восстановления до первоначального UI */
            toolbar.setNavigationOnClickListener {
                // Leaving selection mode comes before refreshing the selection, so the refresh
                // runs on the non-selection state.
                presenter.exitSelectionMode()
                presenter.refreshSelection()
            }
        }
    }

    /**
     * The key matches the shared-file child result registered in onViewCreated, so the presenter
     * learns when sharing has finished.
     */
    override fun showShareDialog(paths: List<String>) {
        val dialogFragment =
            SharingDialogFragment.newInstance(paths, "request_key_downloads_file_shared")
        dialogFragment.show(childFragmentManager, null)
    }

    /**
     * The key matches the deleted-file child result, through which the presenter receives the
     * removed paths.
     */
    override fun showDeleteDialog(countMessage: String, paths: List<String>) {
        val dialogFragment =
            DeleteFilesDialog.newInstance(countMessage, paths, "request_key_downloads_file_deleted")
        dialogFragment.show(childFragmentManager, null)
    }

    /**
     * A negative position is ignored. For example, updateItem(item, 3, false) replaces row 3,
     * redraws only that row and scrolls to it.
     */
    override fun updateItem(item: Any, position: Int, noScroll: Boolean) {
        adapter?.let {
            if (position >= 0) {
                it.updateItem(position, item)
                it.notifyItemChanged(position)
                if (!noScroll) binding.rvDownloads.scrollToPosition(position)
            }
        }
    }

    override fun showLinearLayout() {
        binding.rvDownloads.layoutManager = LinearLayoutManager(context)
    }

    /**
     * The whole list is replaced. Scrolling happens only when noScroll is false and position is
     * not negative; the interface default of -1 therefore means no scroll.
     */
    override fun showItems(items: List<Any>, position: Int, noScroll: Boolean) {
        adapter?.let {
            it.setItems(items)
            it.notifyDataSetChanged()
            if (!noScroll && position >= 0) {
                binding.rvDownloads.scrollToPosition(position)
            }
        }
    }

    override fun notifyDocumentsUpdated() {
        // Sends a result under the documents key with no data attached, so that a listener for
        // that key can refresh.
        sendFragmentResult("request_key_documents_files_updated")
    }

    override fun showRenameDialog(
        name: String,
        path: String,
        extension: String,
        position: Int
    ) {
        // A new menu instance is built on each call with the item's name, path, extension and list
        // position.
        val fileMenuDialog = FilesMenuDialog.newInstance(
            name,
            path,
            extension,
            position,
            5
        )
        if (fileMenuDialog.isVisible) fileMenuDialog.dismiss()
        fileMenuDialog.show(childFragmentManager, null)
    }

    /**
     * exitSelectionMode is always evaluated first, so selection mode is left even when this
     * fragment is hidden; isVisible is checked only if that call returned true.
     */
    override fun handleBackPress(): Boolean = presenter.exitSelectionMode() && isVisible

    override fun showGridLayout() {
        // Two fixed columns in grid mode.
        binding.rvDownloads.layoutManager = GridLayoutManager(context, 2)
    }

    /**
     * The viewer activity reads the path and display name from these extras.
     */
    override fun openPdf(path: String, name: String) {
        val intent = Intent(activity, PdfViewerActivity::class.java)
            .putExtra("file_path", path)
            .putExtra("file_name", name)
        startActivity(intent)
    }

    override fun openFile(uri: Uri, type: String) {
        val intent = Intent(Intent.ACTION_VIEW, uri)
            .addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
            .setDataAndType(uri, "$type/*")
        startActivity(intent)
    }

    /** Вызывается при создании вью */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        /** Инициализируем адаптер для списка, клики по элементам обрабатывает презентер */
        adapter = FileItemsAdapter(presenter::itemClick)
        // Fixed size tells RecyclerView that content changes do not resize the list view itself.
        binding.rvDownloads.apply {
            adapter = this@AlteNexFragment.adapter
            setHasFixedSize(true)
        }

        /** Получает результат от других фрагментов приложения */
        fragmentListener {
            /** Обновляем состояние при смене типа вкладки Файлы */
            listenParentResult("request_key_downloads_tab_changed")
            /** Обновляем состояние при смене способа сортировки */
            listenParentResult("request_key_downloads_sort")
            /** Обновляем состояние при запуске поиска файлов */
            listenParentResult("request_key_downloads_start_search")
            /** Получаем выбранный пользователем элемент */
            listenChildResult("request_key_downloads_select_file")
            /** Получаем список удалённых файлов */
            listenChildResult("request_key_downloads_file_deleted")
            /** Получаем пользовательское имя при переименовании файлов */
            listenChildResult("request_key_downloads_file_renamed")
            /** Сбрасываем режим выбора после завершения шаринга */
            listenChildResult("request_key_downloads_file_shared")

            setOnResultListener(presenter::onFragmentResult)
        }
        // The presenter decides the action for the empty-state button; it can lead to openBrowser.
        binding.btnDownload.setOnClickListener {
            presenter.onDownloadButtonClicked()
        }
    }

    /**
     * Only the start position and an empty image list are passed; nothing opens if the fragment
     * has no context.
     */
    override fun openImage(position: Int) {
        context?.let { context ->
            startActivity(
                ImagesActivity.createIntent(
                    context = context,
                    images = emptyList(),
                    startPosition = position
                )
            )
        }
    }

    override fun openBrowser() {
        // Switches the activity's main navigation to the browser tab rather than starting a new
        // screen.
        NavigationHelper.selectNavigationItem(requireActivity(), R.id.navigation_browser)
    }

    override fun showMediaPlayer(position: Int, name: String) {
        try {
            // requireActivity throws IllegalStateException when the fragment is detached; that
            // case is caught below and only logged.
            val activity = requireActivity() as MainActivity
            val mediaPlayerFragment = MediaPlayerFragment.newInstance(position, "", "", true)
            val playerContainer = activity.findViewById<FragmentContainerView>(
                R.id.fc_media_player_container
            )
            // The container is made visible before the fragment is added, so the player appears in
            // it.
            playerContainer.isVisible = true
            activity.supportFragmentManager.commit {
                add(
                    R.id.fc_media_player_container,
                    mediaPlayerFragment,
                    "MediaPlayerFragment"
                )
                setReorderingAllowed(true)
                // The back-stack entry lets a back press remove the player fragment again.
                addToBackStack("MediaPlayerFragment")
            }
        } catch (e: IllegalStateException) {
            e.printStackTrace()
        }
    }
}
