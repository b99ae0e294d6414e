/*
 * The height of the system status bar, from the framework's dimension.
 */
package com.obtaza.util

import android.content.res.Resources

object BarUtils {
    fun getStatusBarHeight(): Int {
        val res = Resources.getSystem()
        val id = res.getIdentifier("status_bar_height", "dimen", "android")
        return if (id > 0) res.getDimensionPixelSize(id) else 0
    }
}
