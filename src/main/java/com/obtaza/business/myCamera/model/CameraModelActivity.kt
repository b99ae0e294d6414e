/*
 * The template editor: started with the template as JSON in the extra "model", it lists the
 * template's rows (ModelItemAdapter; the check box turns a row on or off). A row opens the value
 * editor (CameraModelItemEditActivity) and takes back its value; confirm posts
 * CAMERA_CONFIRM_MODEL with the edited template, which the camera redraws, and closes.
 */
package com.obtaza.business.myCamera.model

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import androidx.recyclerview.widget.LinearLayoutManager
import camera.adapter.ModelItemAdapter
import com.obtaza.R
import com.obtaza.base.MyBaseActivity
import com.obtaza.databinding.CameraModelActivityBinding
import com.obtaza.domain.CameraModel
import com.obtaza.domain.CameraModelItem
import com.obtaza.domain.MessageEvent
import com.obtaza.util.EventCode
import com.google.gson.Gson
import helpers.showToast
import helpers.startActivityForResult
import org.greenrobot.eventbus.EventBus

class CameraModelActivity : MyBaseActivity() {
    private val binding by lazy { CameraModelActivityBinding.bind(findViewById(R.id.rootView)) }
    private val adapter = ModelItemAdapter()
    private var model: CameraModel? = null
    private var editedItem: CameraModelItem? = null

    override fun setLayoutId(): Int = R.layout.activity_camera_model

    override fun initView(savedInstanceState: Bundle?) {
        model = Gson().fromJson(intent.getStringExtra("model"), CameraModel::class.java)
        if (model == null) {
            showToast("请先选择需要添加的水印！")
            finish()
            return
        }
        binding.toolbar.toolbar.title = ""
        binding.toolbar.toolbarTitle.text = model!!.title
        adapter.items = model!!.itemList
        adapter.bindListener(object : ModelItemAdapter.OnModelItemClickListener {
            override fun onItemClick(bean: CameraModelItem) {
                editedItem = bean
                val intent = Intent().putExtra("title", bean.title).putExtra("value", bean.value)
                startActivityForResult(EDIT_ITEM, CameraModelItemEditActivity::class.java, intent)
            }
        })
        binding.recyclerView.layoutManager = LinearLayoutManager(this)
        binding.recyclerView.adapter = adapter
        binding.confirmButton.setOnClickListener {
            EventBus.getDefault().post(MessageEvent(EventCode.CAMERA_CONFIRM_MODEL, "确认水印", model))
            finish()
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (requestCode == EDIT_ITEM && resultCode == Activity.RESULT_OK) {
            editedItem?.value = data?.getStringExtra("value")
            adapter.notifyDataSetChanged()
        }
    }

    companion object {
        private const val EDIT_ITEM = 1
    }
}
