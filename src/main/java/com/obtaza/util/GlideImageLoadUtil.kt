/*
 * Loads a picture from a URL into an ImageView through Glide.
 */
package com.obtaza.util

import android.widget.ImageView
import com.bumptech.glide.Glide
import com.obtaza.R

class GlideImageLoadUtil private constructor() {

    fun loadImageFromUrl(url: String?, imageView: ImageView) {
        Glide.with(imageView).load(url).placeholder(R.mipmap.icon_placeholder).error(R.mipmap.icon_placeholder)
            .into(imageView)
    }

    companion object {
        private val instance = GlideImageLoadUtil()

        fun getInstance(): GlideImageLoadUtil = instance
    }
}
