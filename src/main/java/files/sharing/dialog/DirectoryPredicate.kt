/*
 * File predicate that is true for directories, usable directly as a filter function.
 */
package files.sharing.dialog

import java.io.File

internal object DirectoryPredicate : Function1<File, Boolean> {
    override fun invoke(file: File): Boolean = file.isDirectory
}
