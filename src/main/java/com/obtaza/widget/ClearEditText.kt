/*
 * An input field with a clear icon at its end while it has focus and text; tapping the icon empties
 * the field.
 */
package com.obtaza.widget

import android.annotation.SuppressLint
import android.content.Context
import android.text.Editable
import android.text.TextWatcher
import android.util.AttributeSet
import android.view.MotionEvent
import androidx.appcompat.widget.AppCompatEditText
import androidx.core.content.ContextCompat
import com.obtaza.R

/**
 * The clear icon takes the end slot of the relative compound drawables; whenever it is hidden that
 * slot is set to null, so an end drawable from the layout is not kept.
 */
class ClearEditText @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = android.R.attr.editTextStyle
) : AppCompatEditText(context, attrs, defStyleAttr) {

    /**
     * setCompoundDrawablesRelative draws each drawable with its existing bounds, so the bounds are
     * set once here; the !! throws during construction if the resource cannot be loaded.
     */
    private val clearIcon = ContextCompat.getDrawable(context, R.drawable.icon_clear_input)!!.apply {
        setBounds(0, 0, intrinsicWidth, intrinsicHeight)
    }

    init {
        // A later setOnFocusChangeListener call on this view replaces this listener, and focus
        // changes then stop updating the icon.
        setOnFocusChangeListener { _, _ -> updateClearIcon() }
        addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
            override fun afterTextChanged(s: Editable?) = updateClearIcon()
        })
        // Sets the starting state, so a field inflated with text but no focus starts without the
        // icon.
        updateClearIcon()
    }

    private fun updateClearIcon() {
        val icons = compoundDrawablesRelative
        val show = hasFocus() && !text.isNullOrEmpty()
        setCompoundDrawablesRelative(icons[0], icons[1], if (show) clearIcon else null, icons[3])
    }

    @SuppressLint("ClickableViewAccessibility")
    override fun onTouchEvent(event: MotionEvent): Boolean {
        // A tap counts only on ACTION_UP, only while the icon shows, and only within the icon's
        // width of the end padding: with width 600, paddingEnd 20 and an icon 48 wide, x must be
        // at least 532. Returning true consumes the event, so super never sees that release.
        if (event.action == MotionEvent.ACTION_UP && compoundDrawablesRelative[2] != null &&
            event.x >= width - paddingEnd - clearIcon.intrinsicWidth
        ) {
            setText("")
            return true
        }
        return super.onTouchEvent(event)
    }
}
