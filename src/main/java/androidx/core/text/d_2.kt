@file:JvmName("d_2")

package androidx.core.text

import android.text.Html
import android.text.Spanned

/**
 * Converts HTML encoded text to formatted text.
 */
fun String.a(
    flags: Int = HtmlCompat.FROM_HTML_MODE_LEGACY,
    imageGetter: Html.ImageGetter? = null,
    tagHandler: Html.TagHandler? = null
): Spanned = HtmlCompat.fromHtml(this, flags, imageGetter, tagHandler)

/**
 * Encodes formatted text as HTML.
 */
fun Spanned.c(option: Int = HtmlCompat.TO_HTML_PARAGRAPH_LINES_CONSECUTIVE): String = HtmlCompat.toHtml(this, option)
