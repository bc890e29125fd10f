/*
 * Orders file items by size, largest first, by swapping the operands.
 */
package app.filebrowser

import com.example.savefromNew.files.FileItem
import java.util.Comparator

class SizeDescComparator : Comparator<FileItem> {
    override fun compare(o1: FileItem, o2: FileItem): Int =
        compareValues(o2.size, o1.size)
}
