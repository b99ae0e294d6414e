/*
 * Renders a gallery of CameraImg entries, where each entry's own viewType decides whether it is a
 * header showing showTime or an image cell loaded with Glide. Edit mode only toggles checkbox
 * visibility on image cells, and only at the next bind. A checkbox tap flips checkStatus on the
 * model and calls onSelectionChanged. A tap elsewhere on an image cell calls onItemRemove with the
 * bound position. mOnClickListener must be set before either tap happens.
 */
package camera.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.obtaza.R
import com.obtaza.databinding.ItemMyGalleryImgBinding
import com.obtaza.databinding.ItemMyGalleryTitleBinding
import com.obtaza.domain.CameraImg
import com.obtaza.util.StringUtil
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.bumptech.glide.request.RequestOptions

class MediaAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    var items: List<CameraImg>? = null

    /**
     * Read only during binding, so a change shows up after the owner refreshes the list.
     */
    var editMode = false
    lateinit var mOnClickListener: OnMediaActionListener
    var viewTypeNormal = 0
        private set
    /**
     * Entries whose viewType equals this value become header rows, and getItemViewType treats
     * every other value as an image cell.
     */
    val viewTypeTitle = 1

    interface OnMediaActionListener {
        fun onSelectionChanged()
        fun onItemRemove(img: CameraImg, position: Int)
    }

    fun setEditModeEnabled(enabled: Boolean) {
        this.editMode = enabled
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return if (viewType == viewTypeTitle) {
            MediaTimeViewHolder(ItemMyGalleryTitleBinding.inflate(LayoutInflater.from(parent.context), parent, false))
        } else {
            MediaViewHolder(ItemMyGalleryImgBinding.inflate(LayoutInflater.from(parent.context), parent, false))
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val img = items!![position]

        // Image entries get fresh click handlers on every bind because holders are recycled, while
        // header entries only have their text set.
        if (items?.get(position)?.viewType != viewTypeTitle) {
            val myViewHolder = holder as MediaViewHolder
            myViewHolder.bind(img)
            myViewHolder.binding.checkBox.setOnClickListener {
                img.checkStatus = !img.checkStatus
                mOnClickListener.onSelectionChanged()
            }
            myViewHolder.itemView.setOnClickListener {
                // The position passed is the one captured when this holder was last bound.
                mOnClickListener.onItemRemove(img, position)
            }
            // Visibility is set in both states on every bind, so a recycled holder never keeps the
            // previous row's checkbox visibility.
            if (editMode) {
                myViewHolder.binding.checkBox.visibility = View.VISIBLE
            } else {
                myViewHolder.binding.checkBox.visibility = View.GONE
            }
        } else {
            val myViewHolder = holder as MediaTimeViewHolder
            myViewHolder.bind(img)
        }
    }

    /**
     * Returns 1 only for entries marked with viewTypeTitle and 0 otherwise. onCreateViewHolder then
     * picks the header or image layout from that number.
     */
    override fun getItemViewType(position: Int): Int {
        val img = items?.get(position)
        if (img != null && img.viewType == viewTypeTitle) {
            return viewTypeTitle
        }
        return viewTypeNormal
    }

    override fun getItemCount(): Int = items?.size ?: 0

    class MediaTimeViewHolder(val binding: ItemMyGalleryTitleBinding) : RecyclerView.ViewHolder(binding.root) {
        fun bind(bean: CameraImg) {
            binding.textTitle.text = bean.showTime
        }
    }

    class MediaViewHolder(val binding: ItemMyGalleryImgBinding) : RecyclerView.ViewHolder(binding.root) {
        var requestOptions: RequestOptions? = null

        fun bind(bean: CameraImg) {
            // With an empty url nothing is loaded, and a recycled view's picture or pending load is
            // cleared.
            if (!StringUtil.isEmpty(bean.url)) {
                Glide.with(binding.imageView.context)
                    .load(bean.url)
                    .apply(buildRequestOptions())
                    .into(binding.imageView)
            } else {
                Glide.with(binding.imageView.context).clear(binding.imageView)
            }
        }

        // Built lazily once and reused: placeholder plus rounded corners
        fun buildRequestOptions(): RequestOptions {
            if (requestOptions != null) return requestOptions!!
            requestOptions = RequestOptions()
            // The placeholder is shown while the URL loads, and the corner radius is 30 pixels.
            requestOptions!!.placeholder(R.mipmap.ico_default_01)
            requestOptions!!.transform(RoundedCorners(30))
            return requestOptions!!
        }
    }
}
