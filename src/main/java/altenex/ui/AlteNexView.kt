package altenex.ui

import android.net.Uri
import moxy.MvpView
import moxy.viewstate.strategy.alias.AddToEndSingle
import moxy.viewstate.strategy.alias.OneExecution

/** Описание UI-методов для загрузок в разделе Файлы */
interface AlteNexView : MvpView {

    /** Показывает или скрывает подсказку об отсутствии файлов */
    @OneExecution
    fun setEmptyVisible(visible: Boolean)

    /** Обновляет текст заголовка с количеством файлов и заголовок с кнопками удаления и расшаривания */
    @OneExecution
    fun updateToolbar(title: String, selectionMode: Boolean, allSelected: Boolean)

    /** Показывает диалог отправки файлов с предоставленным списком путей к файлам */
    @OneExecution
    fun showShareDialog(paths: List<String>)

    /**
     * Запускает диалог удаления файлов из DialogFragment
     * с предоставленным списком путей [paths] к файлам
     */
    @OneExecution
    fun showDeleteDialog(countMessage: String, paths: List<String>)

    /**
     * Обновляет данные элемента по индексу позиции
     * в Recycler-адаптере и уведомляет об этом адаптер
     * @param item модель данных элемента
     * @param position позиция обновляемого элемента
     */
    @OneExecution
    fun updateItem(item: Any, pos: Int, isSelection: Boolean)

    /** Включает разметку списка файлов в линейном режиме */
    @AddToEndSingle
    fun showLinearLayout()

    /** Обновляет данные адаптера файлов и обновляет список */
    @OneExecution
    fun showItems(list: List<Any>, priority: Int = -1, isSelection: Boolean = false)

    /**
     * One-shot command. Moxy does not replay it when the view is recreated.
     */
    @OneExecution
    fun notifyDocumentsUpdated()

    /** Показывает меню файла с именем [name], путём [path]
     * и расширением файла [extension]
     */
    @OneExecution
    fun showRenameDialog(name: String, path: String, extension: String, position: Int)

    /** Включает разметку списка файлов в сеточном режиме */
    @AddToEndSingle
    fun showGridLayout()

    /**
     * The fragment passes path and name as the "file_path" and "file_name" extras.
     */
    @OneExecution
    fun openPdf(path: String, name: String)

    @OneExecution
    fun openFile(uri: Uri, type: String)

    /**
     * position is the start index handed to the image viewer.
     */
    @OneExecution
    fun openImage(position: Int)

    /**
     * The fragment passes position on to the player, but does not use name.
     */
    @OneExecution
    fun showMediaPlayer(position: Int, name: String)

    /** Opens the browser tab ("Download" in the empty state). */
    @OneExecution
    fun openBrowser()
}
