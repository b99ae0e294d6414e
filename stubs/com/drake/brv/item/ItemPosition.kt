/* STAND-IN for BRV's com.drake.brv.item.ItemPosition (BRV is served only by JitPack). */
package com.drake.brv.item

/** A model that is told its position in the list whenever it is bound. */
interface ItemPosition {
    var itemPosition: Int
}
