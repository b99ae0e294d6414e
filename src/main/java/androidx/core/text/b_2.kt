@file:JvmName("b_2")

package androidx.core.text

import android.text.TextUtils

/**
 * Returns whether this sequence consists only of digits, as decided by [TextUtils.isDigitsOnly].
 */
 fun CharSequence.a(): Boolean = TextUtils.isDigitsOnly(this)

/**
 * Returns the trimmed length, as computed by [TextUtils.getTrimmedLength].
 */
 fun CharSequence.b(): Int = TextUtils.getTrimmedLength(this)
