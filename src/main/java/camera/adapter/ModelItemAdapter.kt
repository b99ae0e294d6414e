/*
 * Lists CameraModelItem entries, each with a title, a value line and a checkbox that flips the
 * item's enabled flag in place. Row taps go to an optional listener set through bindListener. With
 * no listener, a tap does nothing.
 */
package camera.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.obtaza.databinding.ItemModelBinding
import com.obtaza.domain.CameraModelItem
import com.obtaza.util.StringUtil

class ModelItemAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    var items: List<CameraModelItem>? = null
    var listener: OnModelItemClickListener? = null

    interface OnModelItemClickListener {
        fun onItemClick(bean: CameraModelItem)
    }

    fun bindListener(listener: OnModelItemClickListener) {
        this.listener = listener
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val binding = ItemModelBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return ModelItemViewHolder(binding)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // The checkbox handler changes the model object itself, so the flag survives rebinding and
        // the owner sees the change in its own list.
        val modelItem = items!![position]
        val myViewHolder = holder as ModelItemViewHolder
        myViewHolder.bind(modelItem)
        myViewHolder.binding.checkBox.setOnClickListener {
            modelItem.enabled = !modelItem.enabled
        }
        // Each bind replaces both handlers, so a recycled holder always reports the item it
        // currently shows.
        myViewHolder.itemView.setOnClickListener {
            listener?.onItemClick(modelItem)
        }
    }

    override fun getItemCount(): Int = items?.size ?: 0

    class ModelItemViewHolder(val binding: ItemModelBinding) : RecyclerView.ViewHolder(binding.root) {
        fun bind(item: CameraModelItem) {
            binding.textTitle.text = item.title
            // A placeholder built from the title shows by default, and the check below replaces it
            // only when value is non-empty.
            binding.textValue.text = "请编辑${item.title}"
            // The checkbox is reset from the model on every bind, so a recycled holder never keeps
            // the previous row's tick.
            binding.checkBox.isChecked = item.enabled
            if (!StringUtil.isEmpty(item.value)) {
                binding.textValue.text = item.value
            }
        }
    }
}
