package start

import android.content.ContentProvider
import android.content.ContentValues
import android.database.Cursor
import android.database.MatrixCursor
import android.net.Uri
import android.os.Environment
import java.io.File

/**
 * The device's media store (authority "media"), as its media scanner keeps it: every query lists what is on external
 * storage now, images, audio and video by extension (files: all), with the columns asked for. A selection
 * "... _data = ?" keeps the row of that path. Durations and artist tags come from the machine's ffprobe
 * ("<unknown>" for no artist, as the scanner gives).
 */
class DeviceMediaStore : ContentProvider() {
    private val kinds = mapOf(
        "images" to setOf("jpg", "jpeg", "png", "gif", "webp", "bmp"),
        "audio" to setOf("mp3", "m4a", "aac", "wav", "ogg", "flac", "opus"),
        "video" to setOf("mp4", "mkv", "webm", "3gp", "avi", "mov")
    )
    private val probed = HashMap<String, Any>()

    override fun onCreate() = true

    override fun query(uri: Uri, projection: Array<String>?, selection: String?, args: Array<String>?, sort: String?): Cursor {
        val exts = kinds[uri.pathSegments.getOrNull(1)]
        val files = Environment.getExternalStorageDirectory().walkTopDown().filter { it.isFile }
            .filter { exts == null || it.extension.lowercase() in exts }
            .filter { selection?.contains("_data") != true || it.path == args?.lastOrNull() }.toList()
        val columns = projection ?: arrayOf("_id", "_data", "_display_name", "date_modified", "_size", "duration")
        return MatrixCursor(columns).apply {
            files.forEachIndexed { i, f -> addRow(columns.map { value(it, i, f) }) }
        }
    }

    private fun value(column: String, index: Int, f: File): Any? = when (column) {
        "_id", "album_id" -> index + 1L
        "_data" -> f.path
        "_display_name" -> f.name
        "title" -> f.nameWithoutExtension
        "date_modified" -> f.lastModified() / 1000
        "_size" -> f.length()
        "duration" -> probed.getOrPut("${f.path} duration") { probe(f, "format=duration").toDoubleOrNull()?.let { (it * 1000).toLong() } ?: 0L }
        "artist" -> probed.getOrPut("${f.path} artist") { probe(f, "format_tags=artist").ifEmpty { "<unknown>" } }
        "is_music" -> 1
        else -> null
    }

    private fun probe(f: File, entry: String): String = runCatching {
        ProcessBuilder("ffprobe", "-v", "error", "-show_entries", entry, "-of", "default=nw=1:nk=1", f.path).start().inputStream.bufferedReader().readText().trim()
    }.getOrDefault("")

    override fun getType(uri: Uri): String? = null
    override fun insert(uri: Uri, values: ContentValues?): Uri? = null
    /** Rows follow the files; a delete tells the media collections' observers, as the platform's provider does. */
    override fun delete(uri: Uri, selection: String?, args: Array<String>?): Int {
        kinds.keys.forEach { context!!.contentResolver.notifyChange(Uri.parse("content://media/external/$it/media"), null) }
        return 1
    }
    override fun update(uri: Uri, values: ContentValues?, selection: String?, args: Array<String>?) = 0
}
