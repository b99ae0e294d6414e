/*
 * Wraps a permission request in a rationale popup: the popup is inflated with title and message,
 * and showing it is posted to the activity's decor view. The request is started through the
 * interface's default implementation with a callback that closes the popup before handing either
 * answer to the caller's callback.
 */
package com.obtaza.permission

import android.app.Activity
import android.view.Gravity
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.PopupWindow
import android.widget.TextView
import com.hjq.permissions.IPermissionInterceptor
import com.hjq.permissions.OnPermissionCallback
import com.obtaza.R

/**
 * Shows why the permissions are asked (title and message in a bar at the top) while the system
 * asks for them, and takes the bar away when the answer comes.
 */
class PermissionRationaleInterceptor(private val title: String, private val message: String) : IPermissionInterceptor {

    override fun launchPermissionRequest(activity: Activity, allPermissions: List<String>, callback: OnPermissionCallback) {
        val view = LayoutInflater.from(activity).inflate(R.layout.widget_popup_location, null)
        view.findViewById<TextView>(R.id.widget_popup_tv_title).text = title
        view.findViewById<TextView>(R.id.widget_popup_tv_msg).text = message
        val popup = PopupWindow(view, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        val decorView = activity.window.decorView
        // Posting defers showAtLocation until the decor view has run its queued work, and the
        // isFinishing check skips showing the popup over an activity that is closing.
        decorView.post { if (!activity.isFinishing) popup.showAtLocation(decorView, Gravity.TOP, 0, 0) }
        super.launchPermissionRequest(activity, allPermissions, object : OnPermissionCallback {
            // Dismissing first means the popup is gone before the caller's callback runs, on grant
            // and on denial alike.
            override fun onGranted(permissions: MutableList<String>, allGranted: Boolean) {
                popup.dismiss()
                callback.onGranted(permissions, allGranted)
            }

            override fun onDenied(permissions: MutableList<String>, doNotAskAgain: Boolean) {
                popup.dismiss()
                callback.onDenied(permissions, doNotAskAgain)
            }
        })
    }
}
