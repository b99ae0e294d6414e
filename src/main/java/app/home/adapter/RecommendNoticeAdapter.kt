/*
 * Displays RecommendNoticeModel entries as notice rows showing the title, formatted publish date
 * and channel name. The caller assigns items and the NoticeClickListener. onBindViewHolder binds
 * the row and sets a click handler that reports only the model, without a position.
 */
package app.home.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.obtaza.databinding.ItemRecommendNoticeBinding
import com.obtaza.domain.RecommendNoticeModel

class RecommendNoticeAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    interface NoticeClickListener {
        fun onNoticeClick(model: RecommendNoticeModel)
    }

    /**
     * While this is null, getItemCount returns 0 and no rows are bound.
     */
    var items: List<RecommendNoticeModel>? = null
    /**
     * Has to be set before the first row click, because each handler calls it directly.
     */
    lateinit var mOnClickListener: NoticeClickListener

    override fun getItemCount(): Int {
        return items?.size ?: 0
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val model = items!![position]
        with(holder as NoticeViewHolder) {
            bind(model)
            itemView.setOnClickListener {
                mOnClickListener.onNoticeClick(model)
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val viewBinding =
            ItemRecommendNoticeBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return NoticeViewHolder(viewBinding)
    }

    class NoticeViewHolder(private val binding: ItemRecommendNoticeBinding) :
        RecyclerView.ViewHolder(binding.root) {

        fun bind(bean: RecommendNoticeModel) {
            binding.titleText.text = bean.projectTitle
            binding.dateText.text = bean.formatPublishDate()
            binding.labelText.text = bean.channelName
        }
    }
}
