/*
 * Shows HomeBbtPageListModel entries as news rows in a RecyclerView. The caller assigns items and
 * mOnClickListener. getItemCount reads items, and onCreateViewHolder inflates one
 * ItemHomePageNewsBinding per holder. onBindViewHolder fills the row through
 * BbtPageViewHolder.bind and attaches a click handler that reports the model and its position.
 */
package app.home.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.obtaza.databinding.ItemHomePageNewsBinding
import com.obtaza.domain.HomeBbtPageListModel

class HomeNewsAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    interface OnItemClickListener {
        fun onItemClick(model: HomeBbtPageListModel, position: Int)
    }

    /**
     * Null means an empty list: getItemCount then returns 0, so onBindViewHolder is never reached.
     */
    var items: List<HomeBbtPageListModel>? = null
    /**
     * Must be assigned before any row is clicked, because every click handler calls it.
     */
    lateinit var mOnClickListener: OnItemClickListener

    override fun getItemCount(): Int {
        return items?.size ?: 0
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val model = items!![position]
        with(holder as BbtPageViewHolder) {
            bind(model)
            itemView.setOnClickListener {
                mOnClickListener.onItemClick(model, position)
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val viewBinding =
            ItemHomePageNewsBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return BbtPageViewHolder(viewBinding)
    }

    class BbtPageViewHolder(private val binding: ItemHomePageNewsBinding) : RecyclerView.ViewHolder(binding.root) {

        fun bind(bean: HomeBbtPageListModel) {
            binding.titleView.text = bean.title
            binding.subTitleView.text = bean.dataSource
            // A null or zero-length date hides the date view; any other value is shown as it
            // stands.
            if (bean.issuDate == null || bean.issuDate?.isEmpty()!!) {
                binding.dateView.visibility = View.GONE
            } else {
                binding.dateView.visibility = View.VISIBLE
                binding.dateView.text = bean.issuDate
            }
        }
    }
}
