/*
 * Shows plain strings as rows, each with a title and an edit button, and passes the row's string
 * to one of two listener callbacks. A tap on the row goes to onItemClick, and a tap on the button
 * goes to onEditClick. The listener is optional and set through bindListener; without it, both
 * taps are ignored.
 */
package camera.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.obtaza.databinding.ItemStringBinding

class StringAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    var items: List<String>? = null
    var listener: OnStringItemClickListener? = null

    interface OnStringItemClickListener {
        fun onItemClick(item: String)
        fun onEditClick(item: String)
    }

    fun bindListener(listener: OnStringItemClickListener) {
        this.listener = listener
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val binding = ItemStringBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return StringViewHolder(binding)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // Both handlers capture this string, so they report the text that was bound to the row.
        val title = items!![position]
        val myViewHolder = holder as StringViewHolder
        myViewHolder.bind(title)
        myViewHolder.itemView.setOnClickListener {
            listener?.onItemClick(title)
        }
        myViewHolder.binding.btnEdit.setOnClickListener {
            listener?.onEditClick(title)
        }
    }

    override fun getItemCount(): Int = items?.size ?: 0

    class StringViewHolder(val binding: ItemStringBinding) : RecyclerView.ViewHolder(binding.root) {
        fun bind(item: String) {
            binding.textTitle.text = item
        }
    }
}
