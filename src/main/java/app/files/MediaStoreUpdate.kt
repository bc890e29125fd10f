package app.files

import android.content.Context
import android.media.MediaScannerConnection
import metadata.clearFileMetadata
import java.io.File

/** After a move: the old path's MediaStore row goes and the file is scanned at its new path. */
fun updateMediaStore(newFile: File, context: Context, oldPath: String) {
    File(oldPath).clearFileMetadata(context)
    MediaScannerConnection.scanFile(context, arrayOf(newFile.path), null, null)
}
