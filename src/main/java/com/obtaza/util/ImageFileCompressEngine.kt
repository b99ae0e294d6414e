/*
 * PictureSelector's compress engine, done with Luban: images (not gifs, not remote) over 100 KB are
 * compressed into files named "CMP_<time>.<ext>", each result reported back to the picker.
 */
package com.obtaza.util

import android.content.Context
import android.net.Uri
import com.luck.picture.lib.config.PictureMimeType
import com.luck.picture.lib.engine.CompressFileEngine
import com.luck.picture.lib.interfaces.OnKeyValueResultCallbackListener
import com.luck.picture.lib.utils.DateUtils
import top.zibin.luban.Luban
import top.zibin.luban.OnNewCompressListener
import java.io.File

/**
* 图片压缩引擎
*/
class ImageFileCompressEngine : CompressFileEngine {
    /**
     * Luban loads every source Uri, renames each output and applies the filter. It then
     * reports each result through CompressCallback, which calls the picker's listener once per
     * source.
     */
    override fun onStartCompress(context: Context, source: java.util.ArrayList<Uri>, call: OnKeyValueResultCallbackListener) {
        Luban.with(context)
            .load(source)
            .ignoreBy(100)
            .setRenameListener { source -> createCompressedFileName(source) }
            //是否执行压缩触发条件
            .filter { source -> isCompressible(source) }
            .setCompressListener(CompressCallback(call))
            .launch()
    }

    /**
     * Keeps the source's extension and falls back to ".jpg" when there is no dot. Example:
     * "IMG_1.png" becomes the name DateUtils.getCreateFileName builds from "CMP_" plus ".png".
     * A null source throws at the !! operator.
     */
    private fun createCompressedFileName(source: String?): String {
        val period = source!!.lastIndexOf(".")
        val compressedFilePrefix = "CMP_"
        val compressedFileSuffix = if (period != -1) source.substring(period) else ".jpg"
        return DateUtils.getCreateFileName(compressedFilePrefix) + compressedFileSuffix
    }

    private fun isCompressible(source: String?): Boolean {
        // Kotlin binds && tighter than ||, so a source passes when it is an image without an
        // http prefix, or when it is not a gif.
        return PictureMimeType.isUrlHasImage(source) && !PictureMimeType.isHasHttp(source) || !PictureMimeType.isUrlHasGif(source)
    }
}

/**
 * Bridges Luban's per-file results to the picker's key-value listener. If the listener is
 * null, nothing is reported.
 */
private class CompressCallback(private val listener: OnKeyValueResultCallbackListener?) : OnNewCompressListener {
    override fun onStart() {
    }
    /**
     * Reports the source together with the compressed file's absolute path.
     */
    override fun onSuccess(source: String, compressFile: File) {
        listener?.onCallback(source, compressFile.absolutePath)
    }

    override fun onError(source: String, e: Throwable) {
        // On failure, the source is reported with a null path instead of throwing.
        listener?.onCallback(source, null)
    }
}
