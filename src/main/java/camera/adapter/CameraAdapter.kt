/*
 * Shows a list of CameraModel entries as rows with a title and, when present, an image loaded from
 * a URL, and reports a row tap to its owner. The owner sets items and mOnClickListener. Each bind
 * in onBindViewHolder attaches a click handler that captures that row's model.
 */
package camera.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.obtaza.databinding.ItemCameraBinding
import com.obtaza.domain.CameraModel
import com.obtaza.util.GlideImageLoadUtil
import com.obtaza.util.StringUtil

// 相机列表适配器
class CameraAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Null means no rows: getItemCount then returns 0, so onBindViewHolder and its non-null
     * assertion are never reached.
     */
    var items: List<CameraModel>? = null
    /**
     * Must be assigned before any row is tapped, because reading an unset lateinit property
     * throws.
     */
    lateinit var mOnClickListener: OnItemClickListener

    interface OnItemClickListener {
        fun onItemClick(bean: CameraModel)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val binding = ItemCameraBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return CameraViewHolder(binding)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val bean = items!![position]
        val myViewHolder = holder as CameraViewHolder
        myViewHolder.bind(bean)
        myViewHolder.itemView.setOnClickListener { mOnClickListener.onItemClick(bean) }
    }

    override fun getItemCount(): Int = items?.size ?: 0

    class CameraViewHolder(val binding: ItemCameraBinding) : RecyclerView.ViewHolder(binding.root) {

        fun bind(item: CameraModel) {
            binding.textTitle.text = item.title
            if (!StringUtil.isEmpty(item.image)) {
                GlideImageLoadUtil.getInstance().loadImageFromUrl(item.image, binding.imgIcon)
            } else {
                Glide.with(binding.imgIcon).clear(binding.imgIcon)
            }
        }
    }
}
