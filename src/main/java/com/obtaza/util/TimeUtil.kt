/*
 * Date text and epoch milliseconds, each way, in a given pattern.
 */
package com.obtaza.util

import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

object TimeUtil {
    /** The time of the text, or 0 when it is null or does not match the pattern. */
    fun getStringToDate(text: String?, pattern: String): Long {
        if (text.isNullOrEmpty()) return 0
        return try {
            SimpleDateFormat(pattern, Locale.CHINA).parse(text)?.time ?: 0
        } catch (e: ParseException) {
            0
        }
    }

    fun getDateToString(time: Long, pattern: String): String =
        SimpleDateFormat(pattern, Locale.CHINA).format(Date(time))
}
