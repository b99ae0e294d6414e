/*
 * The download progress dialog: a numbered bar and a line of text; cancel closes it.
 */
package com.obtaza.widget.dialog

import android.content.Context
import androidx.appcompat.app.AppCompatDialog
import com.obtaza.databinding.DialogProgressBinding

class DownloadProgressDialog(context: Context) : AppCompatDialog(context) {
    private val binding = DialogProgressBinding.inflate(layoutInflater)

    init {
        setContentView(binding.root)
        binding.messageView.text = "正在下载，请稍候…"
        binding.cancelButton.setOnClickListener { dismiss() }
    }

    fun setProgress(progress: Int) {
        binding.progressBar.progress = progress.coerceIn(0, 100)
    }
}
