/*
 * Feedback: the feedback types from the backend to check, a text field, and a submit that sends the
 * text with the checked types' names and closes on success.
 */
package com.obtaza.business.mine

import android.os.Bundle
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.EditText
import android.widget.TextView
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import api.ApiClient
import com.alibaba.android.arouter.facade.annotation.Route
import com.obtaza.R
import com.obtaza.base.MyBaseActivity
import com.obtaza.databinding.ItemFeedBackTypeBinding
import com.obtaza.domain.FeedBackTypeModel
import com.obtaza.extension.subscribeResult
import helpers.showToast
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

@Route(path = "/appRouter/mine/feedBack")
class FeedBackActivity : MyBaseActivity() {
    /**
     * Stays empty until the type request succeeds. A submit sent before that carries an empty
     * types list. submit reads isSelect from these same objects that the adapter shows.
     */
    private var types: List<FeedBackTypeModel> = emptyList()

    override fun setLayoutId(): Int = R.layout.activity_feed_back

    override fun initView(savedInstanceState: Bundle?) {
        findViewById<TextView>(R.id.toolbar_title).text = "意见反馈"
        val list = findViewById<RecyclerView>(R.id.feed_back_rv_types)
        // Types are laid out two per row.
        list.layoutManager = GridLayoutManager(this, 2)
        // The submit button works before the types arrive.
        findViewById<TextView>(R.id.feed_back_btn_submit).setOnClickListener { submit() }
        ApiClient.getApiService().getFeedBackTypes().subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeResult({
                // Null data becomes an empty list, and a new adapter is built over the same list
                // that submit reads.
                types = it.data.orEmpty()
                list.adapter = TypeAdapter(types)
            }, { showToast(it.message) })
    }

    private fun submit() {
        // The text is trimmed, so a reply of only spaces counts as empty and is refused.
        val content = findViewById<EditText>(R.id.feed_back_et_content).text.toString().trim()
        if (content.isEmpty()) {
            showToast("请填写反馈内容")
            return
        }
        showLoadingDialogMsg("正在提交...")
        // For content "abc" and checked types named A and B, the request sends content "abc" and
        // types ["A", "B"].
        val params = mapOf("content" to content, "types" to types.filter { it.isSelect }.map { it.name })
        ApiClient.getApiService().submitFeedBack(params).subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeResult({
                dismissLoadingDialog()
                showToast("感谢您的反馈")
                // The page closes only on success; on failure it stays open with the text intact.
                finish()
            }, {
                dismissLoadingDialog()
                showToast(it.message)
            })
    }

    /**
     * Holds the list it was given and has no change tracking; a reload builds a new adapter.
     */
    private class TypeAdapter(private val types: List<FeedBackTypeModel>) : RecyclerView.Adapter<TypeAdapter.Holder>() {
        class Holder(val binding: ItemFeedBackTypeBinding) : RecyclerView.ViewHolder(binding.root)

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
            Holder(ItemFeedBackTypeBinding.inflate(LayoutInflater.from(parent.context), parent, false))

        override fun getItemCount(): Int = types.size

        override fun onBindViewHolder(holder: Holder, position: Int) {
            // executePendingBindings applies the bound type at once, so a recycled row does not
            // show the previous item's values.
            holder.binding.feedBackType = types[position]
            holder.binding.executePendingBindings()
        }
    }
}
