/*
 * Orders file items by size, smallest first.
 */
package app.filebrowser

import com.example.savefromNew.files.FileItem
import java.util.Comparator

class SizeAscComparator : Comparator<FileItem> {
    override fun compare(o1: FileItem, o2: FileItem): Int =
        compareValues(o1.size, o2.size)
}
