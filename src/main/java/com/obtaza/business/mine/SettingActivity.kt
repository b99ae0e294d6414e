/*
 * Settings, opened for result from the mine tab: the server the app works against (one of the saved
 * ServerModel rows), the personalised-recommendation switch, clearing the cache, closing the account
 * (through customer service), the version, and logging out, which announces LOGIN_STATUS_CHANGE and
 * answers RESULT_OK.
 */
package com.obtaza.business.mine

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.ViewGroup
import androidx.appcompat.app.AlertDialog
import com.alibaba.android.arouter.facade.annotation.Route
import com.obtaza.PermissionCodes
import com.obtaza.R
import com.obtaza.base.MyBaseActivity
import com.obtaza.databinding.SettingActivityBinding
import com.obtaza.domain.MessageEvent
import com.obtaza.domain.ServerModel
import com.obtaza.util.EventCode
import com.obtaza.util.LoginUtil
import com.obtaza.util.SharedPreXML
import helpers.showToast
import org.greenrobot.eventbus.EventBus
import org.litepal.LitePal

@Route(path = "/appRouter/mine/setting")
class SettingActivity : MyBaseActivity() {
    /**
     * The binding wraps the first child of the content frame, which is the root of the layout that
     * onCreate set. Being lazy, it is first read in initView, after setContentView.
     */
    private val binding: SettingActivityBinding by lazy {
        SettingActivityBinding.bind(findViewById<ViewGroup>(android.R.id.content).getChildAt(0))
    }

    override fun setLayoutId(): Int = R.layout.activity_setting

    override fun initView(savedInstanceState: Bundle?) {
        binding.toolbar.toolbarTitle.text = "设置"
        binding.versionText.text = "v " + packageManager.getPackageInfo(packageName, 0).versionName
        val prefs = SharedPreXML(this)
        // The switch is on when the key was never written.
        binding.recommendSwitch.isChecked = prefs.getBoolean(PermissionCodes.individuationRecommendKey, true)
        // Each toggle is stored immediately; no save step is needed.
        binding.recommendSwitch.setOnCheckedChangeListener { _, checked ->
            prefs.setBoolean(PermissionCodes.individuationRecommendKey, checked)
        }
        binding.changeUrlLayout.setOnClickListener { chooseServer() }
        binding.clearLayout.setOnClickListener {
            // Deletes what is inside cacheDir but keeps the directory itself. A null listing is
            // skipped, and the toast shows whether or not every delete worked.
            cacheDir.listFiles()?.forEach { it.deleteRecursively() }
            showToast("缓存已清除")
        }
        binding.closeAccountLayout.setOnClickListener {
            // ACTION_DIAL only opens the dialer with the number filled in.
            showConfirmDialog("注销账号", "注销账号请联系客服：${PermissionCodes.servicePhone}", "取消", "拨打") {
                if (it == 1) startActivity(Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + PermissionCodes.servicePhone)))
            }
        }
        // Visibility is set once, when the page is built.
        binding.loginOutLayout.visibility = if (LoginUtil.isLogin()) android.view.View.VISIBLE else android.view.View.GONE
        binding.loginOutLayout.setOnClickListener {
            showConfirmDialog("退出登录", "确定退出当前账号吗？", "取消", "退出") {
                if (it == 1) {
                    // Sign-out happens before the event and the result. setResult comes before
                    // finish so the caller receives RESULT_OK.
                    LoginUtil.loginOut(this)
                    EventBus.getDefault().post(MessageEvent(EventCode.LOGIN_STATUS_CHANGE, "退出登录", null))
                    setResult(RESULT_OK)
                    finish()
                }
            }
        }
    }

    /** The saved servers to pick from; the chosen one is marked selected and the app's requests go to its host. */
    private fun chooseServer() {
        // Every saved ServerModel row is read from LitePal. The preselected item is the first row
        // with isSelect; if no row has it, the index is -1 and nothing is checked.
        val servers = LitePal.findAll(ServerModel::class.java)
        // Each choice shows two lines: the name, then the host.
        val names = servers.map { it.name + "\n" + it.host }.toTypedArray()
        AlertDialog.Builder(this).setTitle("服务器地址")
            .setSingleChoiceItems(names, servers.indexOfFirst { it.isSelect }) { dialog, which ->
                servers.forEachIndexed { i, server -> server.isSelect = i == which; server.save() }
                // Every row was saved with isSelect true only at index which, so one row is
                // marked. A null host or webUrl keeps the current value.
                PermissionCodes.baseUrl = servers[which].host ?: PermissionCodes.baseUrl
                PermissionCodes.enterpriseWebUrl = servers[which].webUrl ?: PermissionCodes.enterpriseWebUrl
                // Closes on the first pick; there is no confirm step.
                dialog.dismiss()
            }.show()
    }
}
