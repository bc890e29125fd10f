/*
 * Orders file items by name in natural String order, so uppercase letters sort before lowercase
 * ones.
 */
package app.filebrowser

import com.example.savefromNew.files.FileItem
import java.util.Comparator

class NameAscComparator : Comparator<FileItem> {
    override fun compare(o1: FileItem, o2: FileItem): Int =
        compareValues(o1.name, o2.name)
}
