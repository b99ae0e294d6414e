/*
 * Renders HomeListModel entries as project rows with a title, date, industry tag, region tag and a
 * status dot. Callers set items and mOnClickListener, and may change isShowDot. onBindViewHolder
 * passes the model and the shared dot flag to HomeListViewHolder.bind, then installs a click
 * handler carrying the model and its bind-time position. Each row's dot colour is decided at bind
 * time from the model's isRead flag and BrowseLogUtil's record for the row's tenderingCode.
 */
package app.home.adapter

import android.graphics.drawable.Drawable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.obtaza.R
import com.obtaza.databinding.ItemHomeListBinding
import com.obtaza.domain.HomeListModel
import com.obtaza.util.BrowseLogUtil

class HomeListAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    interface OnItemClickListener {
        fun onItemClick(model: HomeListModel, position: Int)
    }

    var items: List<HomeListModel>? = null
    lateinit var mOnClickListener: OnItemClickListener
    /**
     * Applies to every row at once; false hides the dot on all of them.
     */
    var isShowDot: Boolean = true

    override fun getItemCount(): Int {
        return items?.size ?: 0
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val model = items!![position]
        with(holder as HomeListViewHolder) {
            bind(model, isShowDot)
            itemView.setOnClickListener {
                // The position is captured when the row is bound, so it is the adapter position at
                // that moment.
                mOnClickListener.onItemClick(model, position)
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val viewBinding =
            ItemHomeListBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return HomeListViewHolder(viewBinding)
    }

    class HomeListViewHolder(private val binding: ItemHomeListBinding) :
        RecyclerView.ViewHolder(binding.root) {

        fun bind(bean: HomeListModel, showDot: Boolean) {
            binding.titleText.text = bean.projectTitle
            binding.dateText.text = bean.publishDateFormat
            binding.tagProjectButton.text = bean.industry
            binding.tagRegionButton.text = bean.formatRegionText()
            binding.dotText.visibility = if (showDot) View.VISIBLE else View.GONE
            // Both drawables are loaded on every bind. A null isRead counts as unread, so only the
            // browse log can turn such a row green.
            var readDotBg: Drawable? = ContextCompat.getDrawable(
                binding.root.context,
                R.drawable.home_list_green_dot_bg
            )
            val unreadDotBg = ContextCompat.getDrawable(
                binding.root.context,
                R.drawable.home_list_red_dot_bg
            )
            // Read or already browsed items get the green dot, others the red one
            binding.dotText.background =
                if (bean.isRead == true || BrowseLogUtil().hasBrowse(
                        "BrowseType_HomeList",
                        bean.tenderingCode ?: ""
                    )
                )
                    readDotBg
                else unreadDotBg
        }
    }
}
