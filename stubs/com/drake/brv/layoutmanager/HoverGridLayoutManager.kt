/*
 * STAND-IN for BRV's com.drake.brv.layoutmanager.HoverGridLayoutManager (BRV is served only by
 * JitPack). The app hovers no items, so it lays out as a plain grid.
 */
package com.drake.brv.layoutmanager

import android.content.Context
import androidx.recyclerview.widget.GridLayoutManager

open class HoverGridLayoutManager(context: Context, spanCount: Int) : GridLayoutManager(context, spanCount)
