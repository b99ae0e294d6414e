/*
 * The update dialog: the newest version and its notes (UpdateUtil.mApkInfo); "立即更新" runs the
 * confirm listener, "以后再说" closes it.
 */
package com.obtaza.widget.dialog

import android.content.Context
import android.widget.TextView
import androidx.appcompat.app.AppCompatDialog
import com.obtaza.R
import com.obtaza.util.UpdateUtil

class UpdateDialog(context: Context) : AppCompatDialog(context) {
    private var onConfirm: (() -> Unit)? = null

    init {
        setContentView(R.layout.dialog_update)
        findViewById<TextView>(R.id.update_cancel)!!.setOnClickListener { dismiss() }
        findViewById<TextView>(R.id.update_confirm)!!.setOnClickListener {
            dismiss()
            onConfirm?.invoke()
        }
    }

    fun setOnConfirmListener(listener: () -> Unit) {
        onConfirm = listener
    }

    /** Shows the version and notes of UpdateUtil.mApkInfo. */
    fun refreshContent() {
        val info = UpdateUtil.mApkInfo
        findViewById<TextView>(R.id.update_title)!!.text = "发现新版本 ${info?.versionName ?: ""}"
        findViewById<TextView>(R.id.update_content)!!.text = info?.content ?: ""
    }
}
