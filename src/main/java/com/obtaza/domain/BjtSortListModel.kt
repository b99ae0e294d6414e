/*
 * Holds one sort group row for a BRV list, expandable into its child menu entries.
 */
package com.obtaza.domain

import com.drake.brv.item.ItemExpand
import com.drake.brv.item.ItemPosition

data class BjtSortListModel(
    override var itemExpand: Boolean = true,
    override var itemGroupPosition: Int = 0,
    override var itemPosition: Int = 0,
    var id: String = "",
    val isTitle: Boolean = false,
    val displayType: Int = 0,
    val type: Int = 0,
    val colId: String = "",
    var  name: String = "",
    var  isSelect : Boolean? = false,
    var child : List<BjtSortMenuModel> = mutableListOf<BjtSortMenuModel>(),
    val router : String? = ""
) : ItemExpand, ItemPosition {

    /**
     * Returns the child list itself, so edits to child change the expanded rows.
     */
    override fun getItemSublist(): List<BjtSortMenuModel> = child
}
