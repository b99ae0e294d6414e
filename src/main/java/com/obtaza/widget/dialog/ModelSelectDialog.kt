/*
 * The watermark template picker: the templates it is given (the server's, then the recent ones,
 * typed 最近) as CameraAdapter rows, and a clear action. A pick or a clear goes to the listener and
 * closes the dialog.
 */
package com.obtaza.widget.dialog

import android.content.Context
import android.view.Gravity
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.app.AppCompatDialog
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import camera.adapter.CameraAdapter
import com.obtaza.R
import com.obtaza.domain.CameraModel

/**
 * Both a pick and a clear report to the listener first and then dismiss, so the listener runs
 * while the dialog is still showing.
 */
class ModelSelectDialog(context: Context) : AppCompatDialog(context) {

    interface Listener {
        fun onModelSelect(item: CameraModel)
        fun onModelClear()
    }

    /**
     * Null until setOnModelSelectListener is called; a pick or a clear still closes the dialog.
     */
    private var listener: Listener? = null
    /**
     * One adapter instance serves both the list built in init and setModels.
     */
    private val adapter = CameraAdapter()

    init {
        setTitle(R.string.camera_select_model)
        // mOnClickListener is replaced here, so a pick always goes through this dialog's listener
        // and then dismisses.
        adapter.mOnClickListener = object : CameraAdapter.OnItemClickListener {
            override fun onItemClick(bean: CameraModel) {
                listener?.onModelSelect(bean)
                dismiss()
            }
        }
        val list = RecyclerView(context).apply {
            layoutManager = LinearLayoutManager(context)
            // Inside apply, a bare adapter would mean the RecyclerView's own property, so the
            // qualified this selects the dialog's field.
            adapter = this@ModelSelectDialog.adapter
        }
        val clear = TextView(context).apply {
            setText(R.string.camera_clear)
            gravity = Gravity.CENTER
            // The padding is in raw pixels, 30 at the top and bottom, so the clear row's height
            // varies with screen density.
            setPadding(0, 30, 0, 30)
            setTextColor(ContextCompat.getColor(context, R.color.color_theme))
            setOnClickListener {
                listener?.onModelClear()
                dismiss()
            }
        }
        setContentView(LinearLayout(context).apply {
            orientation = LinearLayout.VERTICAL
            // A weight of 1 with a WRAP_CONTENT height lets the list take only the space that is
            // left, so a long list does not push the clear row off the dialog.
            addView(list, LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, 1f))
            addView(clear)
        }, ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT))
    }

    fun setModels(models: MutableList<CameraModel>) {
        adapter.items = models
        // A full rebind is used, since the whole list may differ from the one shown before.
        adapter.notifyDataSetChanged()
    }

    fun setOnModelSelectListener(listener: Listener) {
        this.listener = listener
    }
}
