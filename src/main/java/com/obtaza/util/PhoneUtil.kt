/*
 * Screen metrics: dp and px conversion and the display height.
 */
package com.obtaza.util

import android.content.Context

object PhoneUtil {
    fun dip2px(context: Context, dp: Float): Int =
        (dp * context.resources.displayMetrics.density + 0.5f).toInt()

    fun px2dip(context: Context, px: Int): Int =
        (px / context.resources.displayMetrics.density + 0.5f).toInt()

    fun getDisplayHeight(context: Context): Int = context.resources.displayMetrics.heightPixels
}
