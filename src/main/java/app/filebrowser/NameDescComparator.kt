/*
 * Orders file items by name in reverse String order by swapping the operands.
 */
package app.filebrowser

import com.example.savefromNew.files.FileItem
import java.util.Comparator

class NameDescComparator : Comparator<FileItem> {
    override fun compare(o1: FileItem, o2: FileItem): Int =
        compareValues(o2.name, o1.name)
}
