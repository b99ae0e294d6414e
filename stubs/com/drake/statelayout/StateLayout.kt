/* STAND-IN for StateLayout's com.drake.statelayout (served only by JitPack): the layout and stateCreate. */
package com.drake.statelayout

import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout

/** A layout that holds a content view, for showing the content's states over it. */
class StateLayout(context: Context) : FrameLayout(context)

/** Puts this view into a new StateLayout that takes its place (and layout params) in its parent. */
fun View.stateCreate(): StateLayout {
    val state = StateLayout(context)
    val parent = parent as? ViewGroup
    if (parent != null) {
        val index = parent.indexOfChild(this)
        val params = layoutParams
        parent.removeViewAt(index)
        state.addView(this, FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT))
        parent.addView(state, index, params)
    } else {
        state.addView(this)
    }
    return state
}
