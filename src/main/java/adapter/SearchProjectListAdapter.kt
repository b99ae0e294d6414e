/*
 * Rows of the project search: project name, type, building unit, project code, place and start
 * date. A tap reports the row's model and position to the listener.
 */
package adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.obtaza.databinding.ItemSearchConstructionEnterpriseListBinding
import com.obtaza.domain.SearchProjectListModel

/**
 * Uses the enterprise-search row layout: phoneText carries the project code and priceText the
 * place, and the tag views show the project type.
 */
class SearchProjectListAdapter : RecyclerView.Adapter<SearchProjectListAdapter.ViewHolder>() {

    interface OnItemClickListener {
        fun onItemClick(item: SearchProjectListModel, position: Int)
    }

    /**
     * Kept by reference; null gives zero rows. The setters do not notify.
     */
    private var items: MutableList<SearchProjectListModel>? = null
    private var listener: OnItemClickListener? = null

    fun setData(data: MutableList<SearchProjectListModel>?) {
        items = data
    }

    fun setOnItemClickListener(listener: OnItemClickListener) {
        this.listener = listener
    }

    override fun getItemCount(): Int = items?.size ?: 0

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder =
        ViewHolder(ItemSearchConstructionEnterpriseListBinding.inflate(LayoutInflater.from(parent.context), parent, false))

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        // The !! holds since getItemCount is zero while items is null.
        val item = items!![position]
        with(holder.binding) {
            titleText.text = item.projectName.orEmpty()
            // projectType is split on commas, trimmed and stripped of blanks. "房建, 市政" fills two
            // tags and hides the third, a fourth value is not shown, and null hides all three.
            showTags(item.projectType, tag1Button, tag2Button, tag3Button)
            nameText.text = "建设单位：${item.buildCorp.orEmpty()}"
            phoneText.text = "项目编号：${item.projectCode.orEmpty()}"
            priceText.text = "建设地点：${item.address.orEmpty()}"
            dateText.text = "开工日期：${item.startDate.orEmpty()}"
            // The listener field is read at tap time, so a listener set after binding still
            // receives taps.
            root.setOnClickListener { listener?.onItemClick(item, holder.bindingAdapterPosition) }
        }
    }

    class ViewHolder(val binding: ItemSearchConstructionEnterpriseListBinding) : RecyclerView.ViewHolder(binding.root)
}
