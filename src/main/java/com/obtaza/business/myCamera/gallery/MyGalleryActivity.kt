/*
 * My photos: the user's saved watermark photos from the backend, newest first, under a header per
 * date (MediaAdapter). 管理 turns on the edit mode with a check box per photo; 删除 removes the
 * checked photos on the backend and reloads. A tap on a photo offers to remove that one.
 */
package com.obtaza.business.myCamera.gallery

import android.os.Bundle
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import api.ApiClient
import camera.adapter.MediaAdapter
import com.obtaza.R
import com.obtaza.base.MyBaseActivity
import com.obtaza.databinding.IncludeToolbarBinding
import com.obtaza.domain.CameraImg
import com.obtaza.extension.subscribeResult
import helpers.showToast
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

/**
 * No route annotation is shown, so it is started by class.
 */
class MyGalleryActivity : MyBaseActivity() {
    private val adapter = MediaAdapter()
    /**
     * Only real photos, without the date header rows. The check state and removal read from this
     * list.
     */
    private var photos: List<CameraImg> = emptyList()
    /**
     * Lazy, so the lookup happens after onCreate has set the layout.
     */
    private val editButton by lazy { findViewById<TextView>(R.id.btnEdit) }
    private val removeButton by lazy { findViewById<TextView>(R.id.btnRemove) }

    override fun setLayoutId(): Int = R.layout.activity_my_gallery

    override fun initView(savedInstanceState: Bundle?) {
        val toolbar = IncludeToolbarBinding.bind(findViewById(R.id.toolbarView))
        toolbar.toolbar.title = ""
        toolbar.toolbarTitle.text = "我的照片"
        adapter.mOnClickListener = object : MediaAdapter.OnMediaActionListener {
            // Remove is enabled while at least one photo is checked.
            override fun onSelectionChanged() {
                removeButton.isEnabled = photos.any { it.checkStatus }
            }

            override fun onItemRemove(img: CameraImg, position: Int) {
                showConfirmDialog("删除照片", "确定删除这张照片吗？", "取消", "删除") {
                    if (it == 1) remove(listOf(img))
                }
            }
        }
        val grid = GridLayoutManager(this, 3)
        grid.spanSizeLookup = object : GridLayoutManager.SpanSizeLookup() {
            // Header rows span all 3 columns and photos take 1. A date with 4 photos fills a
            // header row, then rows of 3 and 1.
            override fun getSpanSize(position: Int) =
                if (adapter.getItemViewType(position) == adapter.viewTypeTitle) 3 else 1
        }
        findViewById<RecyclerView>(R.id.mRecyclerView).apply {
            layoutManager = grid
            adapter = this@MyGalleryActivity.adapter
        }
        // Toggles the mode the adapter is in.
        editButton.setOnClickListener { setEditMode(!adapter.editMode) }
        // With nothing checked, remove returns at once.
        removeButton.setOnClickListener { remove(photos.filter { it.checkStatus }) }
        load()
    }

    private fun setEditMode(enabled: Boolean) {
        adapter.setEditModeEnabled(enabled)
        // The label tells the user what the next tap will do.
        editButton.setText(if (enabled) R.string.camera_gallery_done else R.string.camera_gallery_edit)
        removeButton.visibility = if (enabled) View.VISIBLE else View.GONE
        removeButton.isEnabled = photos.any { it.checkStatus }
        // Every row is redrawn because each one's check box shows or hides.
        adapter.notifyDataSetChanged()
    }

    private fun load() {
        showLoadingDialog()
        // One request for page 1 with size 1000, so at most 1000 photos are shown.
        ApiClient.getApiService().getCameraImagePage(mapOf("current" to 1, "size" to 1000))
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeResult({ entity ->
                dismissLoadingDialog()
                // Null data or records give an empty gallery.
                photos = entity.data?.records ?: emptyList()
                // groupBy keeps the dates in the order they first appear, so the order follows the
                // server's. For dates A, A, B the rows are header A, a1, a2, header B, b1.
                adapter.items = photos.groupBy { it.showTime }.flatMap { (date, list) ->
                    listOf(CameraImg().apply { viewType = adapter.viewTypeTitle; showTime = date }) + list
                }
                // Reapplies the current mode so the buttons and rows match the new data.
                setEditMode(adapter.editMode)
            }, {
                dismissLoadingDialog()
                showToast("照片加载失败：" + it.message)
            })
    }

    private fun remove(list: List<CameraImg>) {
        // Nothing is sent for an empty selection.
        if (list.isEmpty()) return
        showLoadingDialog()
        // Only the ids are sent.
        ApiClient.getApiService().removeCameraImages(mapOf("ids" to list.map { it.id }))
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeResult({
                dismissLoadingDialog()
                showToast("删除成功")
                // Reloading rebuilds the list from the server, so the check state comes from the
                // new records.
                load()
            }, {
                dismissLoadingDialog()
                showToast("删除失败：" + it.message)
            })
    }
}
