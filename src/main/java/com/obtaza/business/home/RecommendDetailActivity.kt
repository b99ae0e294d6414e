/*
 * A tender's detail: the notices published for its tenderingCode, listed with RecommendNoticeAdapter;
 * a notice opens the notice detail with its title, date and HTML body.
 */
package com.obtaza.business.home

import android.os.Bundle
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import api.ApiClient
import app.home.adapter.RecommendNoticeAdapter
import com.alibaba.android.arouter.facade.annotation.Autowired
import com.alibaba.android.arouter.facade.annotation.Route
import com.alibaba.android.arouter.launcher.ARouter
import com.obtaza.R
import com.obtaza.base.MyBaseActivity
import com.obtaza.domain.RecommendNoticeModel
import com.obtaza.extension.subscribeResult
import helpers.showToast
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

/**
 * The tenderingCode extra is written by the generated injector when MyBaseActivity.onCreate calls
 * ARouter inject, so it is already set by the time initView runs.
 */
@Route(path = "/appRouter/home/recommendDetail", extras = 8888)
class RecommendDetailActivity : MyBaseActivity() {
    @JvmField
    @Autowired
    var tenderingCode: String? = ""

    private val adapter = RecommendNoticeAdapter()

    override fun setLayoutId(): Int = R.layout.activity_recommend_detail

    override fun initView(savedInstanceState: Bundle?) {
        findViewById<TextView>(R.id.toolbar_title).text = "项目详情"
        adapter.mOnClickListener = object : RecommendNoticeAdapter.NoticeClickListener {
            override fun onNoticeClick(model: RecommendNoticeModel) {
                // The notice detail's injector reads exactly these three keys: title, date and
                // webHtml. The body travels as a string extra.
                ARouter.getInstance().build("/appRouter/home/recommendNoticeDetail")
                    .withString("title", model.projectTitle)
                    .withString("date", model.formatPublishDate())
                    .withString("webHtml", model.content)
                    .navigation()
            }
        }
        val list = findViewById<RecyclerView>(R.id.recommend_detail_recycler)
        list.layoutManager = LinearLayoutManager(this)
        list.adapter = adapter
        // The dialog opens before the request, and each result branch below closes it.
        showLoadingDialog()
        // A null code is sent as an empty string. The request runs on the io scheduler and its
        // result is handled on the main thread.
        ApiClient.getApiService().getTenderNotices(tenderingCode.orEmpty()).subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeResult({
                dismissLoadingDialog()
                // The whole list is replaced and the entire adapter is redrawn.
                adapter.items = it.data
                adapter.notifyDataSetChanged()
            }, {
                dismissLoadingDialog()
                // On failure the list keeps whatever it showed before.
                showToast(it.message)
            })
    }
}
