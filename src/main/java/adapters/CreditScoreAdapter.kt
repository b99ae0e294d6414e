/*
 * Rows of the enterprise credit scores: enterprise name (the search keyword highlighted), score
 * category, rank, score and publishing date.
 */
package adapters

import adapter.setHighlightedText
import adapter.showTags
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.obtaza.databinding.ConstructionEnterpriseItemBinding
import com.obtaza.domain.CreditScoreListModel

/**
 * Reuses the registered-enterprise row layout: nameButton shows the rank, nameText the province
 * and priceText the score.
 */
class CreditScoreAdapter : RecyclerView.Adapter<CreditScoreAdapter.ViewHolder>() {

    /**
     * Held by reference; null shows no rows. Neither setter notifies, so redraws need a notify
     * call.
     */
    private var items: MutableList<CreditScoreListModel>? = null
    private var keyword = ""

    fun setData(data: MutableList<CreditScoreListModel>?) {
        items = data
    }

    fun setKeyword(keyword: String) {
        this.keyword = keyword
    }

    override fun getItemCount(): Int = items?.size ?: 0

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder =
        ViewHolder(ConstructionEnterpriseItemBinding.inflate(LayoutInflater.from(parent.context), parent, false))

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val item = items!![position]
        with(holder.binding) {
            titleText.setHighlightedText(item.enterpriseName, keyword)
            // A rank of 3 shows "第3名". A null rank leaves the button empty.
            nameButton.text = item.rank?.let { "第${it}名" }.orEmpty()
            // scoreName fills the tag views as comma-separated values, at most three.
            showTags(item.scoreName, tag1Button, tag2Button, tag3Button)
            nameText.text = item.fromProvince.orEmpty()
            // A score "86.5" shows "86.5分". A null score shows "分" alone.
            priceText.text = "${item.score.orEmpty()}分"
            dateText.text = item.publishDate.orEmpty()
        }
    }

    class ViewHolder(val binding: ConstructionEnterpriseItemBinding) : RecyclerView.ViewHolder(binding.root)
}
