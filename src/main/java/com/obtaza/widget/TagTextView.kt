/*
 * A TextView that shows a title led by small coloured tag chips, each in its own text and
 * background colour (colours as "#RRGGBB" strings).
 */
package com.obtaza.widget

import android.content.Context
import android.graphics.Color
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.style.BackgroundColorSpan
import android.text.style.ForegroundColorSpan
import android.text.style.RelativeSizeSpan
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatTextView

class TagTextView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = android.R.attr.textViewStyle
) : AppCompatTextView(context, attrs, defStyleAttr) {

    data class Tag(val text: String, val textColor: String, val bgColor: String)

    /** Shows the tags, in order, before the title. */
    fun setTags(title: String, tags: List<Tag>) {
        val builder = SpannableStringBuilder()
        for (tag in tags) {
            val start = builder.length
            builder.append(" ").append(tag.text).append(" ")
            val end = builder.length
            builder.setSpan(ForegroundColorSpan(Color.parseColor(tag.textColor)), start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
            builder.setSpan(BackgroundColorSpan(Color.parseColor(tag.bgColor)), start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
            builder.setSpan(RelativeSizeSpan(0.8f), start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
            builder.append(" ")
        }
        builder.append(title)
        text = builder
    }
}
