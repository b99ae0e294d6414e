/*
 * Runs the launch screen: it shows a privacy dialog on first use, records a default server, waits
 * briefly, then asks the server for version data to choose between a web page and the home screen.
 * Control runs from initView to showPrivacyDialog when consent is missing, then startLaunchFlow,
 * startDelayedLaunch, checkAppVersion and defaultWebStart, which always finishes this activity.
 * The skip button cuts this short and goes straight home. The privacyAgreed field is shared state:
 * initView loads it from preferences, the dialog's accept button sets it, and startLaunchFlow
 * does nothing while it is false.
 */
package com.obtaza

import android.content.Intent
import android.graphics.Color
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.view.View
import android.view.WindowManager
import api.ApiClient
import com.obtaza.base.MyBaseActivity
import com.obtaza.business.home.HomeActivity
import com.obtaza.business.webview.DsBridgeWebActivity
import com.obtaza.databinding.ActivityGuideBinding
import com.obtaza.domain.ServerModel
import com.obtaza.extension.subscribeResult
import com.obtaza.util.AppUtil
import com.obtaza.util.LogUtils
import com.obtaza.util.RxTimerUtil
import com.obtaza.util.SharedPreXML
import com.obtaza.util.TencentLocationListenerImpl
import com.obtaza.util.TencentLocationUtils
import com.obtaza.widget.dialog.CommonDialog
import com.obtaza.widget.dialog.PrivacyDialog
import com.gyf.immersionbar.BarHide
import com.gyf.immersionbar.ImmersionBar
import helpers.startActivity
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers
import org.litepal.LitePal

class GuideActivity : MyBaseActivity() {

    override fun initView(savedInstanceState: Bundle?) {
        // The translucent flag and the transparent bar colours let the layout draw full-screen
        // beneath the status and navigation bars.
        window.addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION)
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            val decorView = getWindow().decorView
            decorView.systemUiVisibility = (View.SYSTEM_UI_FLAG_LAYOUT_STABLE or
                    View.SYSTEM_UI_FLAG_FULLSCREEN)
            getWindow().statusBarColor = Color.TRANSPARENT
            getWindow().navigationBarColor = Color.TRANSPARENT
        }
        // Swipe-back is turned off so a swipe gesture cannot close the launch screen before a
        // destination is chosen.
        setSwipeBackEnable(false)
        var bar = ImmersionBar.with(this)
        bar.hideBar(BarHide.FLAG_HIDE_NAVIGATION_BAR)
        bar.init()
        bar.init()

        // True once the user has accepted the privacy dialog; a fresh install reads the false default.
        privacyAgreed =
            SharedPreXML(this).getBoolean(PermissionCodes.agreeUserKey, false)
        // FLAG_ACTIVITY_BROUGHT_TO_FRONT is set when an existing task is brought forward, so the
        // launch flow is not meant to run again in that case.
        if ((getIntent().getFlags() and Intent.FLAG_ACTIVITY_BROUGHT_TO_FRONT) > 0) {
            // 若不为初次启动则结束此activity
            LogUtils.d("GuideActivity", "非初次启动")
            finish()
            return
        } else {
            LogUtils.d("GuideActivity", "初次启动")
        }

        // Cancelling the timer and a version request in flight stops a pending checkAppVersion
        // from navigating a second time.
        binding.btnBreak.setOnClickListener {
            RxTimerUtil.cancel()
            versionRequest?.dispose()
            defaultWebStart(false, "")
        }

        if (!privacyAgreed) {
            showPrivacyDialog()
        } else {
            startLaunchFlow()
        }
    }

    private var isLaunched = false
    private var privacyAgreed = false
    private var isOpenNetApkInfo = false
    private var versionRequest: Disposable? = null
    private val requestCode = 1

    override fun setLayoutId(): Int {
        return R.layout.activity_guide
    }

    /**
     * Both initView and the privacy accept handler call this, so the guard keeps the server save
     * and timer from starting before consent is recorded.
     */
    private fun startLaunchFlow() {

        if (privacyAgreed) {
            saveDefaultServer()
            startDelayedLaunch()
        }

    }

    /**
     * Web mode is chosen only if the response names a fixed application id, its channel equals
     * this install's channel, the app is not under review and web is enabled. For example, with
     * isReviewing false, isEnableWeb true and an empty webUrl, isOpenBrowser becomes true and
     * urlData stays "", so defaultWebStart falls back to enterpriseWebUrl.
     */
    fun checkAppVersion() {
        val param = HashMap<String, Any>()
        param["type"] = "android"
        param["appid"] = "YOUR_WECHAT_APP_ID"
        param["applicationId"] = AppUtil.getPackageName(this)
        param["appShopChanel"] = AppUtil.getChanelName(this)
        versionRequest = ApiClient.getApiService()
            .getNewVersion(param)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeResult({
                var isOpenBrowser = false
                var urlData = ""
                if (it.data != null) {
                    if (it.data?.applicationId == "com.obtaza.huawei" && it.data?.appShopChanel == AppUtil.getChanelName(
                            this
                        )
                    ) {
                        if (!it.data!!.isReviewing) {
                            if (it.data!!.isEnableWeb) {
                                if (it.data!!.webUrl.length > 0) {
                                    urlData = it.data!!.webUrl
                                    // A non-empty server URL replaces both global web URLs, so
                                    // later screens that read PermissionCodes use the server's
                                    // address.
                                    PermissionCodes.enterpriseWebUrl = it.data!!.webUrl
                                    PermissionCodes.trialWebUrl = it.data!!.webUrl

                                }
                                isOpenBrowser = true
                            }
                        }
                    }
                }

                defaultWebStart(isOpenBrowser, urlData)
            }, {
                "getNewVersion: ${it.message}"
                // A failed request still navigates home, so a network error never leaves the user
                // stuck on this screen.
                defaultWebStart(false, "")
            })
    }

    /**
     * Clears the firstLaunchKey flag, then opens the web activity or HomeActivity. Either branch
     * finishes this activity, so Back does not return to the launch screen.
     */
    private fun defaultWebStart(isOpenBrowser: Boolean, url: String) {
        SharedPreXML(this).setBoolean(PermissionCodes.firstLaunchKey, false)
        if (isOpenBrowser) {
            var intent = Intent()
            var urlDataValue = PermissionCodes.enterpriseWebUrl
            // An empty url keeps enterpriseWebUrl, which checkAppVersion may already have
            // replaced.
            if (url.isNotEmpty()) {
                urlDataValue = url
            }
            intent.putExtra("url", urlDataValue)
            startActivity(
                DsBridgeWebActivity::class.java,
                intent
            )
            finish()
        } else {
            startActivity(HomeActivity::class.java)
            finish()
        }

    }

    /**
     * Builds the trial server entry, marked as selected, with its web URL set to trialHost plus
     * the webapp path. It is stored only when no row has the "default" serverId, so repeated
     * launches add no duplicates.
     */
    private fun saveDefaultServer() {
        val defaultServer = ServerModel().apply {
            serverId = "default"
            host = PermissionCodes.trialHost
            name = "体验(trial)"
            webUrl = PermissionCodes.trialHost + "webapp/newApp"
            type = 3
            isSelect = true
        }
        if (!isServerSaved(defaultServer.serverId!!)) {
            defaultServer.save()
        }
    }

    //是否存在的选择
    fun isServerSaved(serverId: String): Boolean {
        // findFirst yields null when no row matches, which makes the result false.
        return LitePal.where("serverId=?", serverId)
            .findFirst(ServerModel::class.java) != null
    }

    /**
     * The dialog is built once and reused. Cancel finishes the activity, and confirm opens this
     * app's system details settings with request code 10004.
     */
    private fun showLocationDialog() {
        if (locationDialog == null) {
            locationDialog = CommonDialog.Builder(this)
                .setMessage("该应用需要获取手机定位的权限才能使用")
                .setNegativeButton("取消") { dialog, _ ->
                    dialog?.dismiss()
                    finish()
                }
                .setPositiveButton("确定") { dialog, _ ->
                    dialog?.dismiss()
                    // 打开应用详情设置页
                    val intent = Intent("android.settings.APPLICATION_DETAILS_SETTINGS")
                    intent.data = Uri.fromParts("package", packageName, null)
                    startActivityForResult(intent, 10004)
                }.create()
        }
        if (!locationDialog!!.isShowing) {
            locationDialog?.show()
        }
    }

    /**
     * The dialog is built lazily once and cannot be cancelled, so the user must press one of its
     * buttons. Reject stores firstLaunchKey as true and closes the screen. Accept stores
     * agreeUserKey, sets privacyAgreed and continues the launch flow.
     */
    private fun showPrivacyDialog() {
        privacyDialog ?: run {
            privacyDialog = PrivacyDialog.Builder(this)
                .setTitle("隐私政策授权协议")
                .setNegativeButton("拒绝") { dialog, _ ->
                    dialog?.dismiss()
                    SharedPreXML(this).setBoolean(PermissionCodes.firstLaunchKey, true)
                    finish()
                }
                .setPositiveButton("同意") { dialog, _ ->
                    dialog?.dismiss()
                    SharedPreXML(this).setBoolean(
                        PermissionCodes.agreeUserKey,
                        true
                    )
                    privacyAgreed = true

                    // The SDKs are initialised only here, after the user accepts the privacy
                    // terms.
                    App.initSdk(App.getContext())
                    startLaunchFlow()
                }.create()
            privacyDialog?.setCancelable(false)
            privacyDialog?.setCanceledOnTouchOutside(false)
        }

        privacyDialog?.setCanceledOnTouchOutside(false)
        // Checking isShowing keeps the same dialog from being shown twice when this method runs
        // again.
        if (!privacyDialog!!.isShowing) {
            privacyDialog?.show()
        }
    }

    override fun onPermissionSuccess(requestCode: Int) {
        super.onPermissionSuccess(requestCode)
        LogUtils.i("定位", "开始请求0")
        // A location request starts with a new listener, and then the normal delayed launch
        // continues.
        TencentLocationUtils.request(TencentLocationListenerImpl())
        startDelayedLaunch()
    }

    override fun onPermissionFail(requestCode: Int) {
        super.onPermissionFail(requestCode)
        // When permission is refused, the version check runs right away without the 500 ms delay.
        checkAppVersion()
    }

    private fun startDelayedLaunch() {
        // The callback cancels the shared timer, the same one the skip button cancels, before it
        // checks the version.
        RxTimerUtil.layer(PermissionCodes.splashDelayMs) {
            RxTimerUtil.cancel()
            checkAppVersion()
        }
    }

    /**
     * The binding is resolved on first use, so it must not be touched before the layout that holds
     * rootView has been inflated.
     */
    private val binding by lazy { ActivityGuideBinding.bind(findViewById(R.id.rootView)) }
    private var locationDialog: CommonDialog? = null
    private var privacyDialog: PrivacyDialog? = null
}
