/*
 * The app's two-button dialog: a title, a message and a negative and a positive button, built
 * through its Builder. A button given no text reads 取消 or 确定.
 */
package com.obtaza.widget.dialog

import android.content.Context
import android.content.DialogInterface
import androidx.appcompat.app.AlertDialog

/**
 * The private constructor leaves Builder.create as the only way to build the dialog.
 */
class CommonDialog private constructor(context: Context) : AlertDialog(context) {

    /**
     * context is nullable, but create dereferences it with !!, so a null context throws only when
     * create is called.
     */
    class Builder(private val context: Context?) {
        /**
         * An empty title is not passed to the dialog at all, and an empty button text falls back
         * to a default in create.
         */
        private var title = ""
        private var message = ""
        private var negativeText = ""
        private var positiveText = ""
        /**
         * A null listener still gives a visible button; as with any AlertDialog button, a tap
         * closes the dialog.
         */
        private var negativeListener: DialogInterface.OnClickListener? = null
        private var positiveListener: DialogInterface.OnClickListener? = null

        fun setTitle(title: String) = apply { this.title = title }

        fun setMessage(message: String) = apply { this.message = message }

        fun setNegativeButton(text: String, listener: DialogInterface.OnClickListener) = apply {
            negativeText = text
            negativeListener = listener
        }

        fun setPositiveButton(text: String, listener: DialogInterface.OnClickListener) = apply {
            positiveText = text
            positiveListener = listener
        }

        /**
         * Each call builds a new dialog from the current builder fields. Inside apply, setTitle
         * and setMessage resolve to the AlertDialog methods, while title and message are the
         * builder's fields.
         */
        fun create(): CommonDialog = CommonDialog(context!!).apply {
            if (title.isNotEmpty()) setTitle(title)
            setMessage(message)
            setButton(BUTTON_NEGATIVE, negativeText.ifEmpty { "取消" }, negativeListener)
            setButton(BUTTON_POSITIVE, positiveText.ifEmpty { "确定" }, positiveListener)
        }
    }
}
