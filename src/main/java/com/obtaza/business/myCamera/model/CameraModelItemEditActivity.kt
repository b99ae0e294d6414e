/*
 * The value editor of one template row: started with the extras "title" and "value", it edits
 * the value and lists the values entered before (StringAdapter, kept newest first under
 * PermissionCodes.userCameraModelValueKey). A tap on an earlier value returns it at once, its
 * edit button puts it in the input; confirm keeps the input among the earlier values and returns
 * it as the result extra "value".
 */
package com.obtaza.business.myCamera.model

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import androidx.core.widget.doAfterTextChanged
import androidx.recyclerview.widget.LinearLayoutManager
import camera.adapter.StringAdapter
import com.obtaza.PermissionCodes
import com.obtaza.R
import com.obtaza.base.MyBaseActivity
import com.obtaza.databinding.ActivityCameraModelItemEditBinding
import com.obtaza.util.SharedPreXML
import com.obtaza.util.StringUtil
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken

class CameraModelItemEditActivity : MyBaseActivity() {
    private val binding by lazy { ActivityCameraModelItemEditBinding.bind(findViewById(R.id.rootView)) }
    private val adapter = StringAdapter()

    override fun setLayoutId(): Int = R.layout.activity_camera_model_item_edit

    override fun initView(savedInstanceState: Bundle?) {
        binding.toolbarBinding.toolbar.title = ""
        binding.toolbarBinding.toolbarTitle.text = intent.getStringExtra("title")
        binding.inputEditText.doAfterTextChanged { binding.inputCountText.text = "${it?.length ?: 0}" }
        binding.inputEditText.setText(intent.getStringExtra("value"))
        binding.deleteImage.setOnClickListener { binding.inputEditText.setText("") }
        val history = loadHistory()
        binding.historyCountText.text = "历史记录（${history.size}）"
        adapter.items = history
        adapter.bindListener(object : StringAdapter.OnStringItemClickListener {
            override fun onItemClick(item: String) = done(item)

            override fun onEditClick(item: String) {
                binding.inputEditText.setText(item)
                binding.inputEditText.setSelection(item.length)
            }
        })
        binding.recyclerView.layoutManager = LinearLayoutManager(this)
        binding.recyclerView.adapter = adapter
        binding.confirmButton.setOnClickListener { done(binding.inputEditText.text.toString()) }
    }

    private fun loadHistory(): List<String> {
        val json = SharedPreXML(this).getString(PermissionCodes.userCameraModelValueKey, "")
        if (StringUtil.isEmpty(json)) return emptyList()
        return Gson().fromJson(json, object : TypeToken<List<String>>() {}.type)
    }

    private fun done(value: String) {
        if (value.isNotEmpty()) {
            val history = listOf(value) + loadHistory().filter { it != value }
            SharedPreXML(this).setString(PermissionCodes.userCameraModelValueKey, Gson().toJson(history))
        }
        setResult(Activity.RESULT_OK, Intent().putExtra("value", value))
        finish()
    }
}
