/*
 * Orders file items by date, newest first, by swapping the operands.
 */
package app.filebrowser

import com.example.savefromNew.files.FileItem
import java.util.Comparator

class DateDescComparator : Comparator<FileItem> {
    override fun compare(o1: FileItem, o2: FileItem): Int =
        compareValues(o2.date, o1.date)
}
