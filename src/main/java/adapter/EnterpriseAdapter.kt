/*
 * Rows of the construction-enterprise search: name (the search keyword highlighted), up to three
 * tags, legal person, phone, registered capital and founding date. A tap reports the row's model
 * and position to the listener.
 */
package adapter

import android.content.Context
import android.text.SpannableString
import android.text.Spanned
import android.text.style.ForegroundColorSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.obtaza.R
import com.obtaza.databinding.ItemSearchConstructionEnterpriseListBinding
import com.obtaza.domain.SearchConstructionEnterpriseListModel

class EnterpriseAdapter(private val context: Context) :
    RecyclerView.Adapter<EnterpriseAdapter.ViewHolder>() {

    interface OnItemClickListener {
        fun onItemClick(item: SearchConstructionEnterpriseListModel, position: Int)
    }

    private var items: MutableList<SearchConstructionEnterpriseListModel>? = null
    private var keyword = ""
    private var listener: OnItemClickListener? = null

    fun setData(data: MutableList<SearchConstructionEnterpriseListModel>?) {
        items = data
    }

    fun setKeyword(keyword: String) {
        this.keyword = keyword
    }

    fun setOnItemClickListener(listener: OnItemClickListener) {
        this.listener = listener
    }

    override fun getItemCount(): Int = items?.size ?: 0

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder =
        ViewHolder(ItemSearchConstructionEnterpriseListBinding.inflate(LayoutInflater.from(context), parent, false))

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val item = items!![position]
        with(holder.binding) {
            titleText.setHighlightedText(item.name, keyword)
            showTags(item.tags, tag1Button, tag2Button, tag3Button)
            nameText.text = "法定代表人：${item.legalPerson.orEmpty()}"
            phoneText.text = "联系电话：${item.contactPhone.orEmpty()}"
            priceText.text = "注册资本：${item.regCapital.orEmpty()}"
            dateText.text = "成立日期：${item.establishDate.orEmpty()}"
            root.setOnClickListener { listener?.onItemClick(item, holder.bindingAdapterPosition) }
        }
    }

    class ViewHolder(val binding: ItemSearchConstructionEnterpriseListBinding) : RecyclerView.ViewHolder(binding.root)
}

/** Shows the text with every occurrence of the keyword in the theme colour; an empty keyword marks nothing. */
fun TextView.setHighlightedText(text: String?, keyword: String) {
    val spannable = SpannableString(text.orEmpty())
    var at = if (keyword.isEmpty()) -1 else spannable.indexOf(keyword)
    while (at >= 0) {
        val color = ForegroundColorSpan(ContextCompat.getColor(context, R.color.color_theme))
        spannable.setSpan(color, at, at + keyword.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        at = spannable.indexOf(keyword, at + keyword.length)
    }
    this.text = spannable
}

/** The comma-separated tags on the tag views in order; views without a tag are hidden. */
fun showTags(tags: String?, vararg views: TextView) {
    val list = tags.orEmpty().split(",").map { it.trim() }.filter { it.isNotEmpty() }
    views.forEachIndexed { i, view ->
        view.visibility = if (i < list.size) View.VISIBLE else View.GONE
        if (i < list.size) view.text = list[i]
    }
}
