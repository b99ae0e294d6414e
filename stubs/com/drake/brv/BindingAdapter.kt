/* STAND-IN for BRV's com.drake.brv.BindingAdapter (BRV is served only by JitPack). */
package com.drake.brv

import android.content.Context
import android.os.SystemClock
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.annotation.IdRes
import androidx.annotation.LayoutRes
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding
import com.drake.brv.item.ItemExpand
import com.drake.brv.item.ItemPosition
import com.drake.brv.utils.BRV

/**
 * A RecyclerView adapter over a list of models: each model class is given its item layout (the
 * layout id is the view type), onBind fills a row, onClick/onFastClick handle taps on views of a
 * row by id. Expanded ItemExpand models have their sublists inserted after them. A data-binding
 * row gets its model as the variable BRV.modelId.
 */
class BindingAdapter : RecyclerView.Adapter<BindingAdapter.BindingViewHolder>() {

    /** Model class to its layout, chosen by the model (and its position). */
    val typePool = mutableMapOf<Class<*>, Any.(Int) -> Int>()
    private var onBind: (BindingViewHolder.() -> Unit)? = null
    private val clickListeners = mutableMapOf<Int, Pair<BindingViewHolder.(Int) -> Unit, Boolean>>()
    private var lastFastClick: Long? = null

    var models: List<Any?>? = null
        set(value) {
            @Suppress("UNCHECKED_CAST")
            field = when (value) {
                null -> null
                is MutableList<*> -> flat(value as MutableList<Any?>)
                else -> flat(value.toMutableList())
            }
            notifyDataSetChanged()
        }

    inline fun <reified M> addType(@LayoutRes layout: Int) {
        typePool[M::class.java] = { layout }
    }

    @Suppress("UNCHECKED_CAST")
    inline fun <reified M> addType(noinline block: M.(position: Int) -> Int) {
        typePool[M::class.java] = block as Any.(Int) -> Int
    }

    fun onBind(block: BindingViewHolder.() -> Unit) {
        onBind = block
    }

    fun onClick(@IdRes vararg id: Int, block: BindingViewHolder.(viewId: Int) -> Unit) {
        for (viewId in id) clickListeners[viewId] = block to false
    }

    /** As onClick, but a tap within 500 ms of the last one is ignored. */
    fun onFastClick(@IdRes vararg id: Int, block: BindingViewHolder.(viewId: Int) -> Unit) {
        for (viewId in id) clickListeners[viewId] = block to true
    }

    infix fun @receiver:IdRes Int.onFastClick(block: BindingViewHolder.(viewId: Int) -> Unit) {
        onFastClick(this, block = block)
    }

    /** Inserts the sublist of each expanded group model right after it, in place. */
    private fun flat(list: MutableList<Any?>): MutableList<Any?> {
        var i = 0
        while (i < list.size) {
            val item = list[i]
            if (item is ItemExpand && item.itemExpand) {
                item.getItemSublist()?.let { list.addAll(i + 1, it) }
            }
            i++
        }
        return list
    }

    override fun getItemCount() = models?.size ?: 0

    override fun getItemViewType(position: Int): Int {
        val model = models!![position]!!
        val type = typePool[model.javaClass]
            ?: typePool.entries.firstOrNull { it.key.isInstance(model) }?.value
            ?: throw IllegalStateException("No item type for ${model.javaClass.name}: addType<${model.javaClass.simpleName}>(R.layout.item)")
        return model.type(position)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BindingViewHolder {
        val holder = BindingViewHolder(LayoutInflater.from(parent.context).inflate(viewType, parent, false))
        for ((id, listener) in clickListeners) {
            holder.itemView.findViewById<View>(id)?.setOnClickListener {
                val now = SystemClock.elapsedRealtime()
                if (!listener.second || lastFastClick.let { last -> last == null || now - last >= 500 }) {
                    if (listener.second) lastFastClick = now
                    listener.first(holder, id)
                }
            }
        }
        return holder
    }

    override fun onBindViewHolder(holder: BindingViewHolder, position: Int) {
        val model = models!![position]
        holder.boundModel = model
        if (model is ItemPosition) model.itemPosition = position
        holder.dataBinding?.run {
            setVariable(BRV.modelId, model)
            executePendingBindings()
        }
        onBind?.invoke(holder)
    }

    inner class BindingViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val context: Context = itemView.context
        /** The row's binding, made once by getBinding and kept with the row. */
        var viewBinding: ViewBinding? = null
        internal var boundModel: Any? = null
        /** The row's data binding, when its layout is a data-binding one: onBind sets its BRV.modelId variable. */
        internal val dataBinding: ViewDataBinding? =
            if ((itemView.tag as? String)?.startsWith("layout/") == true) DataBindingUtil.bind(itemView) else null

        /** The position of the row's model in models. */
        val modelPosition: Int get() = layoutPosition

        @Suppress("UNCHECKED_CAST")
        fun <M> getModel(): M = boundModel as M

        /** The row's binding of type B, made with B.bind(itemView) on first use. */
        inline fun <reified B : ViewBinding> getBinding(): B {
            viewBinding?.let { return it as B }
            val binding = B::class.java.getMethod("bind", View::class.java).invoke(null, itemView) as B
            viewBinding = binding
            return binding
        }
    }
}
