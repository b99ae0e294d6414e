/* STAND-IN for BRV's com.drake.brv.DefaultDecoration (BRV is served only by JitPack). */
package com.drake.brv

import android.content.Context
import android.graphics.Canvas
import android.graphics.Rect
import android.graphics.drawable.Drawable
import android.view.View
import androidx.annotation.DrawableRes
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.drake.brv.annotaion.DividerOrientation

/**
 * Draws a drawable as the divider between rows (HORIZONTAL), columns (VERTICAL) or both (GRID);
 * the drawable's size is the divider's size. includeVisible adds dividers around the outside,
 * endVisible one after the last row.
 */
class DefaultDecoration(private val context: Context) : RecyclerView.ItemDecoration() {

    var orientation = DividerOrientation.HORIZONTAL
    var includeVisible = false
    var endVisible = false
    private var drawable: Drawable? = null

    fun setDrawable(@DrawableRes drawableRes: Int) {
        drawable = ContextCompat.getDrawable(context, drawableRes)
    }

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        val position = parent.getChildAdapterPosition(view)
        val d = drawable ?: return
        if (position == RecyclerView.NO_POSITION) return
        // Only a GridLayoutManager gives spans here, so any other manager, a
        // StaggeredGridLayoutManager too, is handled as a single column with one item per row,
        // whereas BRV also reads the spans of staggered grids.
        val grid = parent.layoutManager as? GridLayoutManager
        val span = grid?.spanCount ?: 1
        val lookup = grid?.spanSizeLookup
        val row = lookup?.getSpanGroupIndex(position, span) ?: position
        val lastRow = lookup?.getSpanGroupIndex(state.itemCount - 1, span) ?: (state.itemCount - 1)
        if (orientation != DividerOrientation.VERTICAL) {
            val height = d.intrinsicHeight.coerceAtLeast(1)
            if (row < lastRow || includeVisible || endVisible) outRect.bottom = height
            if (row == 0 && includeVisible) outRect.top = height
        }
        if (orientation != DividerOrientation.HORIZONTAL) {
            // Shares the width of the lines among the columns so every column keeps the same width.
            val width = d.intrinsicWidth.coerceAtLeast(1)
            val column = lookup?.getSpanIndex(position, span) ?: 0
            val end = column + (lookup?.getSpanSize(position) ?: 1)
            if (includeVisible) {
                outRect.left = width - column * width / span
                outRect.right = end * width / span
            } else {
                outRect.left = column * width / span
                outRect.right = width - end * width / span
            }
        }
    }

    override fun onDraw(canvas: Canvas, parent: RecyclerView, state: RecyclerView.State) {
        val d = drawable ?: return
        val offsets = Rect()
        for (i in 0 until parent.childCount) {
            val child = parent.getChildAt(i)
            getItemOffsets(offsets, child, parent, state)
            val left = child.left - offsets.left
            val right = child.right + offsets.right
            if (offsets.top > 0) draw(canvas, d, left, child.top - offsets.top, right, child.top)
            if (offsets.bottom > 0) draw(canvas, d, left, child.bottom, right, child.bottom + offsets.bottom)
            if (offsets.left > 0) draw(canvas, d, left, child.top, child.left, child.bottom)
            if (offsets.right > 0) draw(canvas, d, child.right, child.top, right, child.bottom)
        }
    }

    private fun draw(canvas: Canvas, d: Drawable, left: Int, top: Int, right: Int, bottom: Int) {
        d.setBounds(left, top, right, bottom)
        d.draw(canvas)
    }
}
