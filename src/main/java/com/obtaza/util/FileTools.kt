/*
 * File places and names: the app's documents folder and a file's extension.
 */
package com.obtaza.util

import android.content.Context
import android.os.Environment
import java.io.File

object FileTools {
    fun getDocumentsFile(context: Context): File =
        (context.getExternalFilesDir(Environment.DIRECTORY_DOCUMENTS) ?: File(context.filesDir, "Documents")).apply { mkdirs() }

    /** The extension of a file name or URL (without query), e.g. "pdf"; "" when none. */
    fun getFileType(path: String): String = path.substringBefore('?').substringAfterLast('/').substringAfterLast('.', "")
}
