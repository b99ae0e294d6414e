/*
 * The base of every page. onCreate registers the page with AppManager, injects its router extras,
 * sets the layout from setLayoutId() and a light status bar (unless enabledImmersionBar() says no),
 * then calls initView. It also offers the loading dialog, an empty view over a container, the
 * pull-to-refresh wiring, runtime permissions behind a rationale dialog, a confirm dialog and the
 * EventBus registration, which ends with the page.
 */
package com.obtaza.base

import android.content.pm.PackageManager
import android.os.Bundle
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.ContextCompat
import com.alibaba.android.arouter.launcher.ARouter
import com.android.framework.utils.AppManager
import com.gyf.immersionbar.ImmersionBar
import com.hjq.permissions.OnPermissionCallback
import com.hjq.permissions.XXPermissions
import com.obtaza.Constants
import com.obtaza.PermissionCodes
import com.obtaza.R
import com.obtaza.util.EventBusManager
import com.obtaza.util.SharedPreXML
import com.obtaza.widget.dialog.CommonDialog
import com.obtaza.widget.dialog.LoadingDialog
import com.scwang.smart.refresh.layout.SmartRefreshLayout
import loadview.LoadService
import loadview.LoadViewImpl

abstract class MyBaseActivity : AppCompatActivity() {
    val TAG: String = javaClass.simpleName
    lateinit var immersionBar: ImmersionBar
    private var loadingDialog: LoadingDialog? = null
    private var emptyView: LoadService? = null
    private var refreshLayout: SmartRefreshLayout? = null

    abstract fun setLayoutId(): Int

    /** Builds the page once its layout is set. */
    abstract fun initView(savedInstanceState: Bundle?)

    /** Whether the base gives the page its light status bar; pages that style it themselves say no. */
    open fun enabledImmersionBar(): Boolean = true

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        AppManager.getInstance().addActivity(this)
        ARouter.getInstance().inject(this)
        setContentView(setLayoutId())
        immersionBar = ImmersionBar.with(this)
        if (enabledImmersionBar()) {
            immersionBar.statusBarColor(R.color.color_white).statusBarDarkFont(true).fitsSystemWindows(true).init()
        }
        initView(savedInstanceState)
    }

    override fun onDestroy() {
        dismissLoadingDialog()
        unregisterEventBus()
        AppManager.getInstance().removeActivity(this)
        super.onDestroy()
    }

    /** The pages switch the edge swipe-back off; this base has no such gesture, so there is nothing to switch. */
    fun setSwipeBackEnable(enable: Boolean) {
    }

    fun showLoadingDialog() = showLoadingDialogMsg(getString(R.string.loading))

    fun showLoadingDialogMsg(message: String) {
        val dialog = loadingDialog ?: LoadingDialog(this).also { loadingDialog = it }
        dialog.setMessage(message)
        if (!isFinishing && !dialog.isShowing) dialog.show()
    }

    fun dismissLoadingDialog() {
        loadingDialog?.takeIf { it.isShowing }?.dismiss()
    }

    /** The empty view over the container, made on the first call; its retry button is set on it. */
    fun getEmptyView(container: View): LoadService =
        emptyView ?: LoadViewImpl(container).also { emptyView = it }

    /** Covers the container with the empty view: no data for code 200, else a load error with the code. */
    fun showEmpty(container: View, code: Int) {
        val view = getEmptyView(container)
        if (code == PermissionCodes.codeOk) view.showEmpty(null) else view.showError(code, null, null)
    }

    fun dismissEmptyView() {
        emptyView?.showContent()
    }

    /** Pull-to-refresh and load-more of the layout call onRefresh and onLoadMore. */
    fun initRefreshLayout(layout: SmartRefreshLayout, enableRefresh: Boolean, enableLoadMore: Boolean) {
        refreshLayout = layout
        layout.setEnableRefresh(enableRefresh)
        layout.setEnableLoadMore(enableLoadMore)
        layout.setOnRefreshListener { onRefresh() }
        layout.setOnLoadMoreListener { onLoadMore() }
    }

    open fun onRefresh() {}

    open fun onLoadMore() {}

    /** Ends a running refresh or load-more; noMoreData also stops further load-more. */
    fun finishRefresh(noMoreData: Boolean = false) {
        refreshLayout?.finishRefresh()
        if (noMoreData) refreshLayout?.finishLoadMoreWithNoMoreData() else refreshLayout?.finishLoadMore()
    }

    fun checkPermission(permission: String): Boolean =
        ContextCompat.checkSelfPermission(this, permission) == PackageManager.PERMISSION_GRANTED

    /** Explains why in a dialog, then asks; the answer reaches onPermissionSuccess or onPermissionFail with code. */
    fun needPermissionV2(title: String, msg: String, code: Int, vararg permissions: String) {
        showConfirmDialog(title, msg, "", "") {
            if (it == 1) requestPermission(code, *permissions) else onPermissionFail(code)
        }
    }

    /**
     * needPermissionV2 for location, which remembers whether the user agreed to the explanation:
     * once refused, it is shown again only when forced, else the request fails at once.
     */
    fun needLocation(force: Boolean, title: String, msg: String, code: Int, vararg permissions: String) {
        val prefs = SharedPreXML(this)
        if (!force && !prefs.getBoolean(Constants.locationPermissionKey(), true)) return onPermissionFail(code)
        showConfirmDialog(title, msg, "", "") {
            prefs.setBoolean(Constants.locationPermissionKey(), it == 1)
            if (it == 1) requestPermission(code, *permissions) else onPermissionFail(code)
        }
    }

    fun requestPermission(code: Int, vararg permissions: String) {
        XXPermissions.with(this).permission(*permissions).request(object : OnPermissionCallback {
            override fun onGranted(permissions: MutableList<String>, allGranted: Boolean) {
                if (allGranted) onPermissionSuccess(code)
            }

            override fun onDenied(permissions: MutableList<String>, doNotAskAgain: Boolean) = onPermissionFail(code)
        })
    }

    open fun onPermissionSuccess(requestCode: Int) {}

    open fun onPermissionFail(requestCode: Int) {}

    /** A two-button dialog; onResult gets 1 for the positive button and 0 for the negative one. */
    fun showConfirmDialog(title: String, msg: String, negative: String, positive: String, onResult: (Int) -> Unit) {
        CommonDialog.Builder(this).setTitle(title).setMessage(msg)
            .setNegativeButton(negative) { _, _ -> onResult(0) }
            .setPositiveButton(positive) { _, _ -> onResult(1) }
            .create().apply { setCancelable(false) }.show()
    }

    fun registerEventBus() = EventBusManager.instance.register(this)

    fun unregisterEventBus() = EventBusManager.instance.unregister(this)
}
