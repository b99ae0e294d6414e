/*
 * The items a MarqueeView flips through: a view made and filled for each of them; setData
 * replaces the data and redraws the ticker.
 */
package com.obtaza.widget.marqueeView

import android.view.View

abstract class MarqueeViewAdapter<T>(protected var items: List<T>) {
    internal var marqueeView: MarqueeView? = null

    val itemCount: Int get() = items.size

    fun setData(data: List<T>) {
        items = data
        marqueeView?.refresh()
    }

    abstract fun onCreateView(parent: MarqueeView): View

    abstract fun onBindView(view: View, position: Int)
}
