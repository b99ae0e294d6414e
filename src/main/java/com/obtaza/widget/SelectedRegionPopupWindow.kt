/*
 * The bottom sheet for choosing a region: province, city and district columns (rows of
 * item_region_level_one). Tapping a name selects it and resets the columns after it; 确定 reports the
 * three names to the RegionSelectListener, 取消 reports a cancel and closes.
 */
package com.obtaza.widget

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.obtaza.R
import com.obtaza.databinding.RegionLevelOneItemBinding
import com.obtaza.domain.RegionModel
import razerdp.basepopup.BasePopupWindow

/**
 * Only the province list is stored. The city column is derived from the selected province's
 * children, and the district column from the selected city's children, each time it is read.
 * Changing an entry of selected therefore changes what the later columns show.
 */
class SelectedRegionPopupWindow(context: Context) : BasePopupWindow(context) {
    interface RegionSelectListener {
        fun onRegionSelected(region_: String, city_: String, district_: String)
        fun onRegionCancel()
    }

    private var listener: RegionSelectListener? = null
    /**
     * Empty until setRegionData, so all three columns show no rows and confirm reports three empty
     * names.
     */
    private var regions: List<RegionModel> = emptyList()
    /** The selected position in each column: province, city, district. */
    private val selected = intArrayOf(0, 0, 0)
    /**
     * Index 0, 1 and 2 match the levels used by selected and level().
     */
    private val columns: List<RecyclerView>

    init {
        val view = LayoutInflater.from(context).inflate(R.layout.popup_selected_region, null)
        setContentView(view)
        // mapIndexed gives each adapter the level of its id's position in this list.
        columns = listOf(R.id.region_rv_province, R.id.region_rv_city, R.id.region_rv_district).mapIndexed { level, id ->
            view.findViewById<RecyclerView>(id).apply {
                layoutManager = LinearLayoutManager(context)
                adapter = LevelAdapter(level)
            }
        }
        // Cancel reports to the listener and closes the window.
        view.findViewById<View>(R.id.region_tv_cancel).setOnClickListener {
            listener?.onRegionCancel()
            dismiss()
        }
        // Confirm only reports and leaves the window open; closing it is up to the listener.
        view.findViewById<View>(R.id.region_tv_confirm).setOnClickListener {
            // name gives "" for a column that has no entry at its selected position.
            listener?.onRegionSelected(name(0), name(1), name(2))
        }
    }

    fun setRegionSelectListener(listener: RegionSelectListener) {
        this.listener = listener
    }

    /**
     * regions must be set before the lookup, because setSelectedRegion searches through level(),
     * which reads regions.
     */
    fun setRegionData(regions: List<RegionModel>, province: String, city: String, district: String) {
        this.regions = regions
        setSelectedRegion(province, city, district)
    }

    /** Selects the given names, each looked up in its column (the first entry when absent). */
    fun setSelectedRegion(province: String, city: String, district: String) {
        // The levels are handled in order, so each city is looked up among the children of the
        // province just chosen. If the province is not found, index 0 is used, and the city is
        // then searched in the first province's children.
        listOf(province, city, district).forEachIndexed { level, name ->
            selected[level] = level(level).indexOfFirst { it.name == name }.coerceAtLeast(0)
        }
        columns.forEach { it.adapter?.notifyDataSetChanged() }
    }

    /**
     * Recursive. Level 2 is regions[selected[0]].children[selected[1]].children. getOrNull and
     * orEmpty give an empty list when an index is out of range or children is null.
     */
    private fun level(level: Int): List<RegionModel> = when (level) {
        0 -> regions
        else -> level(level - 1).getOrNull(selected[level - 1])?.children.orEmpty()
    }

    private fun name(level: Int): String = level(level).getOrNull(selected[level])?.name.orEmpty()

    /**
     * The adapters read the outer regions and selected live, so notifying every column rebinds all
     * three from the current selection.
     */
    private inner class LevelAdapter(private val level: Int) : RecyclerView.Adapter<LevelAdapter.Holder>() {
        inner class Holder(val binding: RegionLevelOneItemBinding) : RecyclerView.ViewHolder(binding.root)

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
            Holder(RegionLevelOneItemBinding.inflate(LayoutInflater.from(parent.context), parent, false))

        // The count is recomputed on each call, so the city and district counts follow the current
        // parent selection.
        override fun getItemCount(): Int = level(level).size

        override fun onBindViewHolder(holder: Holder, position: Int) {
            holder.binding.titleText.text = level(level)[position].name
            // INVISIBLE rather than GONE keeps the marker's space, so rows do not shift when the
            // selection moves.
            holder.binding.selectLine.visibility = if (selected[level] == position) View.VISIBLE else View.INVISIBLE
            holder.binding.itemLayout.setOnClickListener {
                // The position is read at tap time, not taken from the bind, because rows can be
                // rebound after notifyDataSetChanged.
                selected[level] = holder.bindingAdapterPosition
                // The later columns go back to their first entry. Tapping province 5 when selected
                // is [0, 3, 2] gives [5, 0, 0].
                for (next in level + 1 until selected.size) selected[next] = 0
                columns.forEach { it.adapter?.notifyDataSetChanged() }
            }
        }
    }
}
