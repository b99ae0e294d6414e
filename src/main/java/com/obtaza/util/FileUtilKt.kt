/*
 * File helpers in instance form: Uri to file, URL test, base64 pictures, download targets.
 */
package com.obtaza.util

import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.net.Uri
import android.os.Environment
import android.util.Base64
import java.io.File

class FileUtilKt {
    fun uriToFile(context: Context, uri: Uri): File? = FileUtil.uriToFile(context, uri)

    fun isUrl(text: String): Boolean = text.startsWith("http://") || text.startsWith("https://")

    /** Throws IllegalArgumentException when the text is not base64. */
    fun decodeBase64ToBitmap(base64: String): Bitmap {
        val bytes = Base64.decode(base64, Base64.DEFAULT)
        return BitmapFactory.decodeByteArray(bytes, 0, bytes.size) ?: throw IllegalArgumentException("not a picture")
    }

    /** A file of that name in the public Downloads folder (before Android 10). */
    fun createDownFile(context: Context, name: String): File? {
        if (name.isEmpty()) return null
        val dir = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS) ?: return null
        dir.mkdirs()
        return File(dir, name)
    }
}
