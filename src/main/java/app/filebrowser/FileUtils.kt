/*
 * Helpers for the file browser turn FileItem values into display text and drawable resource ids,
 * build a folder title from a path, and order item lists with this package's comparators.
 * sortFileItems picks one comparator for each SortOrder and applies it to folders and files
 * separately. The object is also an OkHttp Authenticator that answers every challenge with no
 * request.
 */
package app.filebrowser

import android.content.Context
import android.text.format.Formatter
import app.sort.SortOrder
import app.view.helpers.isAudioFile
import app.view.helpers.isFolder
import app.view.helpers.isImageFile
import app.view.helpers.isVideoFile
import com.example.savefromNew.R
import com.example.savefromNew.files.FileItem
import java.io.File
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.regex.Matcher
import java.util.regex.Pattern
import okhttp3.Request
import okhttp3.Authenticator
import okhttp3.Response
import okhttp3.Route

object FileUtils : Authenticator {

    @JvmStatic
    fun countFiles(path: String): Int {
        // listFiles gives null when the path is not a readable directory, and that becomes 0. Only
        // direct entries are counted, subfolders included, but not their contents.
        return File(path).listFiles()?.size ?: 0
    }

    @JvmStatic
    fun describeFileItem(context: Context, item: FileItem): String {
        // Files get this day.month.year prefix followed by the size, which Formatter renders for
        // the context's locale. Folders get the countFiles result and a label string instead.
        val description = SimpleDateFormat("dd.MM.yyyy", Locale.getDefault())
            .format(Date(item.date)) + " - "

        return if (item.extension.isFolder()) {
            "${countFiles(item.path)} ${context.getString(R.string.files_folder_count)}"
        } else {
            description + Formatter.formatFileSize(context, item.size)
        }
    }

    @JvmStatic
    fun iconForExtension(extension: String): Int {
        return when {
            // Checks run top to bottom and the first match wins. Only an extension exactly equal
            // to "pdf" gets the PDF icon, and anything unmatched gets the generic document icon.
            extension.isAudioFile() -> {
                R.drawable.ic_files_type_audio
            }
            extension.isVideoFile() -> {
                R.drawable.ic_files_type_video
            }
            extension.isImageFile() -> {
                R.drawable.ic_files_type_image
            }
            extension.isFolder() -> {
                R.drawable.ic_files_folder
            }
            "pdf" == extension -> {
                R.drawable.ic_files_type_pdf
            }
            else -> {
                R.drawable.ic_document_files
            }
        }
    }

    @JvmStatic
    fun folderTitle(context: Context, path: String): String {
        // Takes the last path segment and drops everything from the first ".folder" onward. A
        // segment without that marker stays whole, and a path ending in "/" gives an empty title,
        // which falls back to the navigation_files string.
        var title = path.substringAfterLast("/").substringBefore(".folder")
        title = if (title.isNotEmpty()) {
            // The regex strips non-word characters and underscores, so the first remaining
            // character is the first letter or digit. replaceFirst then upper-cases that
            // character's first occurrence in the original title, e.g. "-my docs" becomes "-My
            // docs". A title made only of such characters stays as it is.
            val regex = "[\\W_]+"
            val pattern: Pattern = Pattern.compile(regex)
            val matcher: Matcher = pattern.matcher(title)
            val replacedTitle: String = matcher.replaceAll("")
            if (replacedTitle.isNotEmpty()) {
                val upperTitle = replacedTitle[0].uppercaseChar()

                // Upper-cases the first letter or digit of the title, "my_docs" -> "My_docs".
                title = title.replaceFirst(
                    replacedTitle[0],
                    upperTitle,
                )
            }
            title
        } else {
            context.getString(R.string.navigation_files)
        }
        return title
    }

    /**
     * Функция для сортировки списка [fileItems] по [sortType]
     * Функция сортирует список так, что папки идут сверху, файлы снизу
     * */
    @JvmStatic
    fun sortFileItems(fileItems : List<FileItem>, sortType: SortOrder) : List<FileItem> {
        /**
         * Сначала разбиваем список на 2 списка - папки и файлы
         * */
        val foldersList = mutableListOf<FileItem>()
        val filesList = mutableListOf<FileItem>()
        // Folders are recognised by extension alone, so every folder always comes before every
        // file, whatever the sort order. A new list is returned and the input is left unmodified.
        fileItems.forEach { item ->
            if (item.extension.isFolder()) foldersList.add(item)
            else filesList.add(item)
        }

        /**
         * Маппим [sortType]
         * В мапе хранится тип сортировки и назначенный ей компаратор для сортировки
         * */
        val sortMap = mapOf(
            SortOrder.NAME to NameAscComparator(),
            SortOrder.DATE to DateAscComparator(),
            SortOrder.SIZE to SizeAscComparator(),
            SortOrder.NAME_DESC to NameDescComparator(),
            SortOrder.DATE_DESC to DateDescComparator(),
            SortOrder.SIZE_DESC to SizeDescComparator(),
        )

        /**
         * Здесь сортируем оба списка одинаковым компаратором
         * */
        foldersList.sortWith(sortMap[sortType]!!)
        // Both groups use the same comparator. sortWith is stable, so items with equal keys keep
        // their input order, and the !! throws if sortType has no entry in the map.
        filesList.sortWith(sortMap[sortType]!!)

        /**
         * В конце мы возвращаем сумму отсортированных списков
         * */
        return foldersList + filesList
    }

    /**
     * Returning null tells OkHttp not to retry with credentials, so a 401 or 407 response goes
     * back to the caller unchanged.
     */
    override fun authenticate(route: Route?, response: Response): Request? = null
}
