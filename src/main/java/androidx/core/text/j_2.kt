@file:JvmName("j_2")

package androidx.core.text

import android.text.Spanned
import android.text.SpannedString

/**  Returns an array of the markup object of the specified type [T] between [start] and [end]. */
 inline fun <reified T : Any> Spanned.a(start: Int = 0, end: Int = length): Array<T> =
    getSpans(start, end, T::class.java)

/**  Returns this char sequence as a [Spanned] via [SpannedString.valueOf]. */
 fun CharSequence.c(): Spanned = SpannedString.valueOf(this)
