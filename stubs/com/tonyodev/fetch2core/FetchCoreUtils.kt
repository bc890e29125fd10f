// Stand-in for Fetch2's fetch2core helpers (Fetch2 is not served): files, the temp dir, a fetch
// logger, the handler wrapper and the storage resolver the app calls.
package com.tonyodev.fetch2core

import android.content.Context
import android.net.Uri
import android.os.Handler
import java.io.DataInputStream
import java.io.File

fun getFile(filePath: String): File = File(filePath).apply { parentFile?.mkdirs(); createNewFile() }

fun getFileUri(path: String): Uri = Uri.parse(path).takeIf { it.scheme != null } ?: Uri.fromFile(File(path))

fun getLongDataFromFile(filePath: String): Long? =
    File(filePath).takeIf { it.length() >= 8 }?.let { f -> DataInputStream(f.inputStream()).use { it.readLong() } }

fun getFileTempDir(context: Context): String = "${context.filesDir.absoluteFile}/_fetchData/temp"

open class FetchLogger(var enabled: Boolean, var tag: String)

class HandlerWrapper(val namespace: String, backgroundHandler: Handler?) {
    val lock = Any()
    var released = false
    var count = 0
}

class DefaultStorageResolver(val context: Context, val defaultTempDir: String)
