/*
 * The bottom sheet for picking a picture: album, camera or cancel.
 */
package com.obtaza.widget

import android.content.Context
import com.obtaza.R
import com.obtaza.databinding.ItemPopupwindowsBinding
import razerdp.basepopup.BasePopupWindow

class SelectedImagePopupWindow(context: Context) : BasePopupWindow(context) {
    interface OnSelectListener {
        fun onAlbum()
        fun onCamera()
        fun onCancel()
    }

    private var listener: OnSelectListener? = null

    init {
        setContentView(R.layout.item_popupwindows)
    }

    override fun onViewCreated(contentView: android.view.View) {
        val binding = ItemPopupwindowsBinding.bind(contentView)
        binding.itemPopupwindowsPhoto.setOnClickListener { listener?.onAlbum() }
        binding.itemPopupwindowsCamera.setOnClickListener { listener?.onCamera() }
        binding.itemPopupwindowsCancel.setOnClickListener { listener?.onCancel() }
    }

    fun setOnSelectListener(listener: OnSelectListener) {
        this.listener = listener
    }
}
