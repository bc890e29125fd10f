/*
 * Maps a path string to a File, usable directly as a mapping function.
 */
package files.sharing.dialog

import java.io.File

internal object PathToFileMapper : Function1<String, File> {
    override fun invoke(path: String): File = File(path)
}
