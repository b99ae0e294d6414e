/*
 * MyBaseFragment with the helpers the pages use: the loading dialog, sign-in, runtime permissions
 * behind a rationale dialog, the EventBus registration (which ends with the page), pull-to-refresh
 * and the status bar.
 */
package com.obtaza.base

import android.app.Activity
import android.content.Intent
import android.content.pm.PackageManager
import androidx.core.content.ContextCompat
import com.gyf.immersionbar.ImmersionBar
import com.hjq.permissions.OnPermissionCallback
import com.hjq.permissions.XXPermissions
import com.obtaza.PermissionCodes
import com.obtaza.R
import com.obtaza.domain.MessageEvent
import com.obtaza.util.EventBusManager
import com.obtaza.util.EventCode
import com.obtaza.util.LoginUtil
import com.obtaza.widget.dialog.CommonDialog
import com.obtaza.widget.dialog.LoadingDialog
import com.scwang.smart.refresh.layout.SmartRefreshLayout
import org.greenrobot.eventbus.EventBus
import signin.SignInActivity

/**
 * The two nullable fields below are the only state this class adds; each starts as null and is
 * filled on first use, so the dismiss and finish helpers do nothing until a dialog is shown or a
 * refresh layout is set.
 */
abstract class BaseFragment : MyBaseFragment() {
    /**
     * Created by the first showLoadingDialog and reused afterwards; it stays null if a loading
     * dialog is never shown.
     */
    private var loadingDialog: LoadingDialog? = null
    /**
     * Set only by initRefreshLayout; a later call replaces it.
     */
    private var refreshLayout: SmartRefreshLayout? = null

    /**
     * The loading dialog is closed and the EventBus registration is dropped before
     * super.onDestroy, so events stop reaching the destroyed page.
     */
    override fun onDestroy() {
        dismissLoadingDialog()
        unregisterEventBus()
        super.onDestroy()
    }

    /** The light status bar of a page. */
    fun immersionBar() = ImmersionBar.with(this).statusBarColor(R.color.color_white).statusBarDarkFont(true).init()

    fun showLoadingDialog() {
        // requireActivity throws IllegalStateException when the fragment is not attached. The
        // dialog is bound to the activity the fragment had at its first call.
        val dialog = loadingDialog ?: LoadingDialog(requireActivity()).also { loadingDialog = it }
        // Calling this twice in a row shows the dialog only once.
        if (!dialog.isShowing) dialog.show()
    }

    fun dismissLoadingDialog() {
        loadingDialog?.takeIf { it.isShowing }?.dismiss()
    }

    /**
     * Opens the sign-in; when it returns a token, the token is stored through LoginUtil and
     * LOGIN_STATUS_CHANGE is posted.
     */
    fun navigateToLogin() {
        // The result comes back to this fragment's onActivityResult below, matched by this request
        // code.
        startActivityForResult(Intent(requireContext(), SignInActivity::class.java), PermissionCodes.requestCodeSignIn)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // The token is read before the request code is checked; for null data it is simply null.
        val token = data?.getStringExtra(SignInActivity.EXTRA_TOKEN)
        // All three conditions must hold, so a cancelled sign-in, another request code, or a
        // result without a token changes nothing. The phone extra may be null and is passed on as
        // it is.
        if (requestCode == PermissionCodes.requestCodeSignIn && resultCode == Activity.RESULT_OK && token != null) {
            LoginUtil.saveLogin(requireContext(), token, data.getStringExtra(SignInActivity.EXTRA_PHONE))
            EventBus.getDefault().post(MessageEvent(EventCode.LOGIN_STATUS_CHANGE, "登录成功", null))
        }
    }

    /**
     * Only reports the current grant state and never asks the user.
     */
    fun checkPermission(permission: String): Boolean =
        ContextCompat.checkSelfPermission(requireContext(), permission) == PackageManager.PERMISSION_GRANTED

    /** Explains why in a dialog, then asks; the answer reaches onPermissionSuccess or onPermissionFail with code. */
    fun needPermissionV2(title: String, msg: String, code: Int, vararg permissions: String) {
        // With setCancelable(false), back or an outside tap cannot close the dialog. Only the two
        // buttons can, so every run ends in either a request or onPermissionFail.
        CommonDialog.Builder(requireActivity()).setTitle(title).setMessage(msg)
            .setNegativeButton("") { _, _ -> onPermissionFail(code) }
            .setPositiveButton("") { _, _ -> requestPermission(code, *permissions) }
            .create().apply { setCancelable(false) }.show()
    }

    fun requestPermission(code: Int, vararg permissions: String) {
        // One request for all the given permissions. Both callbacks report the caller's code, so a
        // page can tell its requests apart.
        XXPermissions.with(this).permission(*permissions).request(object : OnPermissionCallback {
            override fun onGranted(permissions: MutableList<String>, allGranted: Boolean) {
                // A partial grant does not call onPermissionSuccess; only a full grant does.
                if (allGranted) onPermissionSuccess(code)
            }

            // doNotAskAgain is ignored, so any denial becomes onPermissionFail with the same code.
            override fun onDenied(permissions: MutableList<String>, doNotAskAgain: Boolean) = onPermissionFail(code)
        })
    }

    /**
     * No-op by default; subclasses override it and branch on requestCode.
     */
    open fun onPermissionSuccess(requestCode: Int) {}

    open fun onPermissionFail(requestCode: Int) {}

    /**
     * Registration is not automatic; a subclass calls this, and onDestroy undoes it.
     */
    fun registerEventBus() = EventBusManager.instance.register(this)

    fun unregisterEventBus() = EventBusManager.instance.unregister(this)

    /** Pull-to-refresh and load-more of the layout call onRefresh and onLoadMore. */
    fun initRefreshLayout(layout: SmartRefreshLayout, enableRefresh: Boolean, enableLoadMore: Boolean) {
        refreshLayout = layout
        layout.setEnableRefresh(enableRefresh)
        layout.setEnableLoadMore(enableLoadMore)
        // The listeners only forward to the overridable hooks, so a page loads its data in
        // onRefresh and onLoadMore.
        layout.setOnRefreshListener { onRefresh() }
        layout.setOnLoadMoreListener { onLoadMore() }
    }

    open fun onRefresh() {}

    open fun onLoadMore() {}

    /**
     * Ends both kinds of running operation in one call, whichever was running. There is no
     * no-more-data option here.
     */
    fun finishRefresh() {
        refreshLayout?.finishRefresh()
        refreshLayout?.finishLoadMore()
    }
}
