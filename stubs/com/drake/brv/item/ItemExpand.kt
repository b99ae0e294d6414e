/* STAND-IN for BRV's com.drake.brv.item.ItemExpand (BRV is served only by JitPack). */
package com.drake.brv.item

/** A group model: while itemExpand is true, its sublist is shown right after it. */
interface ItemExpand {
    var itemGroupPosition: Int
    var itemExpand: Boolean
    fun getItemSublist(): List<Any?>?
}
