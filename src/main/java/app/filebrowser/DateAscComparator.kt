/*
 * Orders file items by date, oldest first, with compareValues.
 */
package app.filebrowser

import com.example.savefromNew.files.FileItem
import java.util.Comparator

class DateAscComparator : Comparator<FileItem> {
    override fun compare(o1: FileItem, o2: FileItem): Int =
        compareValues(o1.date, o2.date)
}
