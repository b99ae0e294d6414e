/*
 * A one-line ticker: a ViewFlipper showing the items of its MarqueeViewAdapter one after another,
 * a new one every three seconds while flipping (startFlipping / stopFlipping).
 */
package com.obtaza.widget.marqueeView

import android.content.Context
import android.util.AttributeSet
import android.widget.ViewFlipper

class MarqueeView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : ViewFlipper(context, attrs) {
    private var adapter: MarqueeViewAdapter<*>? = null

    init {
        flipInterval = 3000
        setInAnimation(context, android.R.anim.fade_in)
        setOutAnimation(context, android.R.anim.fade_out)
    }

    fun setAdapter(adapter: MarqueeViewAdapter<*>) {
        this.adapter = adapter
        adapter.marqueeView = this
        refresh()
    }

    /** One child per item of the adapter's data, made anew when the data changes. */
    internal fun refresh() {
        val adapter = adapter ?: return
        removeAllViews()
        for (position in 0 until adapter.itemCount) {
            addView(adapter.onCreateView(this).also { adapter.onBindView(it, position) })
        }
    }
}
