package metadata

import android.content.Context
import android.provider.MediaStore
import java.io.File

/** Removes the file's row from MediaStore, so galleries and players stop listing it. */
fun File.clearFileMetadata(context: Context) {
    context.contentResolver.delete(
        MediaStore.Files.getContentUri("external"),
        "${MediaStore.MediaColumns.DATA}=?",
        arrayOf(path)
    )
}
