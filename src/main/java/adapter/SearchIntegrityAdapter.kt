/*
 * Rows of the integrity (诚信) records: whom a record concerns, good or bad behaviour, what it
 * says, the issuing department and the date. A tap reports the row's model and position to the
 * listener.
 */
package adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.obtaza.databinding.SearchPersonItemBinding
import com.obtaza.domain.SearchIntegrityListModel

class SearchIntegrityAdapter : RecyclerView.Adapter<SearchIntegrityAdapter.ViewHolder>() {

    interface OnItemClickListener {
        fun onItemClick(item: SearchIntegrityListModel, position: Int)
    }

    var data: MutableList<SearchIntegrityListModel>? = null
    private var listener: OnItemClickListener? = null

    fun setOnItemClickListener(listener: OnItemClickListener) {
        this.listener = listener
    }

    override fun getItemCount(): Int = data?.size ?: 0

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder =
        ViewHolder(SearchPersonItemBinding.inflate(LayoutInflater.from(parent.context), parent, false))

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val item = data!![position]
        with(holder.binding) {
            nameButton.text = item.creditType.orEmpty().take(1)
            titleText.text = item.objectName.orEmpty()
            jobText.text = item.department.orEmpty()
            tagButton.text = item.creditType.orEmpty()
            nameText.text = item.content.orEmpty()
            priceText.visibility = View.GONE
            dateText.text = item.issueDate.orEmpty()
            root.setOnClickListener { listener?.onItemClick(item, holder.bindingAdapterPosition) }
        }
    }

    class ViewHolder(val binding: SearchPersonItemBinding) : RecyclerView.ViewHolder(binding.root)
}
