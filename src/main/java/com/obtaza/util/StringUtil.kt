/*
 * String checks shared by the screens.
 */
package com.obtaza.util

object StringUtil {
    fun isEmpty(text: String?): Boolean = text.isNullOrEmpty()

    /** The value under key, or null when the map has none. */
    fun getMapStringValue(map: Map<String, String>, key: String): String? = map[key]
}
