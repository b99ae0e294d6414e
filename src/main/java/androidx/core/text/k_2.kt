@file:JvmName("k_2")

package androidx.core.text

import android.text.TextUtils

/**
 * Escapes this string for HTML via [TextUtils.htmlEncode].
 */
 fun String.a(): String = TextUtils.htmlEncode(this)
