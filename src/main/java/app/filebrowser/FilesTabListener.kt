/*
 * Reacts to tab selection in the files fragment. It stores the selected position on the fragment's
 * presenter, gives the view a request key for that tab through clearFragmentResult, updates the
 * menu for the tab and sends an analytics event. Unselecting or reselecting a tab does nothing.
 */
package app.filebrowser

import app.analytics.trackEvent
import com.google.android.material.tabs.TabLayout

class FilesTabListener(
    @JvmField val filesFragment: FilesFragment
) : TabLayout.OnTabSelectedListener {

     override fun onTabSelected(tab: TabLayout.Tab?) {
        // A null tab leaves the presenter untouched.
        if (tab == null) return

        // tab.position is the tab position, 0 to 5.
        val position = tab.position
        val presenter = filesFragment.presenter

        with(presenter) {
            /**
             * Сохраняем положение вкладки в презентер
             * */
            selectedTab = position

            // Each position from 0 to 5 maps to its own request key. Any other position throws
            // here, so the calls below never run for it.
            val topicKey = when (position) {
                0 -> {
                    /**
                     * Все файлы: общее
                     * */
                    "request_key_all_files_tab_changed"
                }
                1 -> {
                    /**
                     * Все файлы: видеофайлы
                     * */
                    "request_key_video_tab_changed"
                }
                2 -> {
                    /**
                     * Все файлы: аудио
                     * */
                    "request_key_audio_tab_changed"
                }
                3 -> {
                    /**
                     * Все файлы: изображение
                     * */
                    "request_key_images_tab_changed"
                }
                4 -> {
                    /**
                     * Все файлы: документы
                     * */
                    "request_key_documents_tab_changed"
                }
                5 -> {
                    /**
                     * Все файлы: загрузки
                     * */
                    "request_key_downloads_tab_changed"
                }
                else -> {
                    throw IllegalStateException("Unknown tab")
                }
            }
            // The key for the newly selected tab reaches the view before the menu is updated.
            viewState.clearFragmentResult(topicKey)

            /**
             * Обновляем меню файлового менеджера
             * */
            viewState.updateMenuForTab(position)

            /**
             * Трекаем
             * */
            val tabNameForAnalytics = when (position) {
                0 -> "all_files"
                1 -> "videos"
                2 -> "audios"
                3 -> "images"
                4 -> "documents"
                5 -> "downloads"
                else -> "wrong_position"
            }

            // Sends a files_tab_click event whose tab_name parameter holds the name chosen above,
            // e.g. "audios" for position 2, through the presenter's analyticsManager.
            trackEvent("tab_name", tabNameForAnalytics, analyticsManager, "files_tab_click")
        }
    }

    override fun onTabUnselected(tab: TabLayout.Tab?) = Unit

    override fun onTabReselected(tab: TabLayout.Tab?) = Unit
}
