/*
 * The binding adapters the data-binding classes call: a picture URL into an ImageView.
 */
package com.obtaza.util

import android.widget.ImageView
import androidx.databinding.BindingAdapter

object BaseBindingAdapter {
    @JvmStatic
    @BindingAdapter("imageUrl")
    fun loadImage(imageView: ImageView, url: String?) {
        GlideImageLoadUtil.getInstance().loadImageFromUrl(url, imageView)
    }
}
