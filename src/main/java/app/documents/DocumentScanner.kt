/*
 * Walks a directory tree recursively and collects files with office-document or text extensions as
 * FileItem entries. Subdirectories are handled by recursive calls whose results are appended to
 * the caller's list. Any exception ends that level's scan, and the level returns whatever it had
 * gathered so far.
 */
package app.documents

import android.os.Environment
import app.sorting.SortingPreferences
import com.example.savefromNew.files.FileItem
import java.io.File

class DocumentScanner(
    val sortTypeUseCase: SortingPreferences
) {

    fun scanDocuments(file: File?): MutableList<FileItem> {
        var initialFile = file
        // Only a path of exactly /storage/emulated is swapped for the external storage directory;
        // any other value, including null, passes through unchanged.
        initialFile = if(initialFile?.path == "/storage/emulated") {
            Environment.getExternalStorageDirectory()
        } else
            file

        val fileList = mutableListOf<FileItem>()

        try {

            if(initialFile != null
                && initialFile.listFiles().isNotEmpty()
            ) {
                initialFile.listFiles().forEach {
                    // The extension is the text after the last dot of the whole path, so
                    // /a/b.report.pdf gives pdf; matching is case-sensitive, so a file ending in
                    // PDF is not collected.
                    val type = it.path.split(".").lastOrNull() ?: ""

                    if (it?.isDirectory == true) {
                         fileList.addAll(scanDocuments(it))
                    } else {
                        when(type) {
                            "doc", "docx", "pdf", "xls", "xlsx", "txt", "ppt", "pptx" ->
                                fileList.add(FileItem(it.name, it.path, type, it.lastModified(), it.length(), 0L))
                        }
                    }
                }
            }

        } catch (ex: Exception) {
            ex.printStackTrace()
        }

        return fileList
    }
}
