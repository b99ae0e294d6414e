/*
 * Rows of the registered (备案) enterprises: name (the search keyword highlighted), legal person,
 * up to three tags, registered capital, distance and record date.
 */
package adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.obtaza.databinding.ConstructionEnterpriseItemBinding
import com.obtaza.domain.EnterpriseRecordListModel

/**
 * setData and setKeyword only store their values and notify nothing, so after either call the
 * caller must run a notify (notifyDataSetChanged or narrower) before rows redraw with the new list
 * or highlight.
 */
class EnterpriseRecordListAdapter : RecyclerView.Adapter<EnterpriseRecordListAdapter.ViewHolder>() {

    /**
     * The caller's list itself is kept, not a copy, so later changes to it show on the next bind;
     * null means zero rows.
     */
    private var items: MutableList<EnterpriseRecordListModel>? = null
    private var keyword = ""

    fun setData(data: MutableList<EnterpriseRecordListModel>?) {
        items = data
    }

    fun setKeyword(keyword: String) {
        this.keyword = keyword
    }

    override fun getItemCount(): Int = items?.size ?: 0

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder =
        ViewHolder(ConstructionEnterpriseItemBinding.inflate(LayoutInflater.from(parent.context), parent, false))

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        // The !! holds because getItemCount is zero while items is null, so RecyclerView binds
        // rows only once a list is set.
        val item = items!![position]
        with(holder.binding) {
            titleText.setHighlightedText(item.name, keyword)
            nameButton.text = item.legalPerson.orEmpty()
            showTags(item.tags, tag1Button, tag2Button, tag3Button)
            nameText.text = "注册资本：${item.regCapital.orEmpty()}"
            // distance is read as metres and shown in km with one decimal: 1500 gives "1.5km". The
            // default locale's decimal separator is used, and a null distance leaves the text
            // empty.
            priceText.text = item.distance?.let { "%.1fkm".format(it.toDouble() / 1000) }.orEmpty()
            dateText.text = item.recordDate.orEmpty()
        }
    }

    class ViewHolder(val binding: ConstructionEnterpriseItemBinding) : RecyclerView.ViewHolder(binding.root)
}
