/*
 * The bottom sheet for choosing a picture (item_popupwindows): 拍照, 从相册选择 or 取消, each reported
 * to the ImageActionListener.
 */
package com.obtaza.widget

import android.content.Context
import android.view.Gravity
import android.view.LayoutInflater
import com.obtaza.databinding.ItemPopupwindowsBinding
import razerdp.basepopup.BasePopupWindow

class SelectedImagePopupWindow(context: Context) : BasePopupWindow(context) {
    /**
     * Null until setImageActionListener is called; taps before then do nothing.
     */
    private var listener: ImageActionListener? = null

    interface ImageActionListener {
        fun onGallery()
        fun onCamera()
        fun onCancel()
    }

    init {
        val binding = ItemPopupwindowsBinding.inflate(LayoutInflater.from(context))
        setContentView(binding.root)
        setPopupGravity(Gravity.BOTTOM)
        // No button dismisses the window, so the listener has to close it, including on cancel.
        binding.itemPopupwindowsCamera.setOnClickListener { listener?.onCamera() }
        binding.itemPopupwindowsPhoto.setOnClickListener { listener?.onGallery() }
        binding.itemPopupwindowsCancel.setOnClickListener { listener?.onCancel() }
    }

    fun setImageActionListener(listener: ImageActionListener) {
        this.listener = listener
    }
}
