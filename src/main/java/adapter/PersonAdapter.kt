/*
 * Rows of the people search: the name's first character as an avatar, name, registration type and
 * major, employer, certificate number and validity date. A tap reports the row's model and
 * position to the listener.
 */
package adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.obtaza.databinding.SearchPersonItemBinding
import com.obtaza.domain.SearchPersonListModel

/**
 * Setting a new list or listener notifies nothing, so the caller must call a notify method after
 * setData.
 */
class PersonAdapter : RecyclerView.Adapter<PersonAdapter.ViewHolder>() {

    interface OnItemClickListener {
        fun onItemClick(item: SearchPersonListModel, position: Int)
    }

    /**
     * The caller's list is kept by reference; null shows no rows.
     */
    private var items: MutableList<SearchPersonListModel>? = null
    private var listener: OnItemClickListener? = null

    fun setData(data: MutableList<SearchPersonListModel>?) {
        items = data
    }

    fun setOnItemClickListener(listener: OnItemClickListener) {
        this.listener = listener
    }

    override fun getItemCount(): Int = items?.size ?: 0

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder =
        ViewHolder(SearchPersonItemBinding.inflate(LayoutInflater.from(parent.context), parent, false))

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        // The !! is safe in practice because no row is bound while items is null and getItemCount
        // returns zero.
        val item = items!![position]
        with(holder.binding) {
            // take(1) makes the avatar the name's first character: "张三" shows "张". A null or empty
            // name leaves the avatar blank.
            nameButton.text = item.ryName.orEmpty().take(1)
            titleText.text = item.ryName.orEmpty()
            jobText.text = item.regType.orEmpty()
            tagButton.text = item.regMajor.orEmpty()
            nameText.text = "注册单位：${item.companyName.orEmpty()}"
            priceText.text = "证书编号：${item.certNo.orEmpty()}"
            dateText.text = "有效期至：${item.validDate.orEmpty()}"
            // The position is read when tapped, not when bound, so a row moved by later notifies
            // reports where it is now. It is RecyclerView.NO_POSITION (-1) if the row was removed
            // before layout.
            root.setOnClickListener { listener?.onItemClick(item, holder.bindingAdapterPosition) }
        }
    }

    class ViewHolder(val binding: SearchPersonItemBinding) : RecyclerView.ViewHolder(binding.root)
}
