/*
 * Colours read from views.
 */
package com.obtaza.util

import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.view.View

object BitMapUtil {
    /** The colour at the top-left of the drawn view as "#AARRGGBB" (white when it has no size). */
    fun getBackgroundColor(view: View): String {
        if (view.width <= 0 || view.height <= 0) return "#FFFFFFFF"
        val bitmap = Bitmap.createBitmap(view.width, view.height, Bitmap.Config.ARGB_8888)
        view.draw(Canvas(bitmap))
        val color = bitmap.getPixel(minOf(5, view.width - 1), minOf(5, view.height - 1))
        bitmap.recycle()
        return String.format("#%08X", if (Color.alpha(color) == 0) Color.WHITE else color)
    }
}
