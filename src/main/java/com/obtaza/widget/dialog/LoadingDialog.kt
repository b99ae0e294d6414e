/*
 * The page's loading dialog: a spinner and a short text, shown over the page while a request runs.
 */
package com.obtaza.widget.dialog

import android.content.Context
import android.widget.TextView
import androidx.appcompat.app.AppCompatDialog
import com.obtaza.R

class LoadingDialog(context: Context) : AppCompatDialog(context) {

    init {
        setContentView(R.layout.dialog_loading)
        setCancelable(false)
    }

    fun setMessage(message: String) {
        findViewById<TextView>(R.id.loading_message)!!.text = message
    }
}
