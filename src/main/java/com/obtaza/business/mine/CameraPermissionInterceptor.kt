/*
 * Tells PictureSelector that camera permissions are always held and reports every request as
 * granted, so the selector never asks on its own. UserInfoActivity checks the camera permission
 * before opening the selector.
 */
package com.obtaza.business.mine

import androidx.fragment.app.Fragment
import com.luck.picture.lib.interfaces.OnPermissionsInterceptListener
import com.luck.picture.lib.interfaces.OnRequestPermissionListener

/**
 * 拍照权限管理器
 */
class CameraPermissionInterceptor : OnPermissionsInterceptListener {
    override fun hasPermissions(fragment: Fragment?, permissions: Array<String>?): Boolean {
        return true
    }

    override fun requestPermission(
        fragment: Fragment,
        permissionArray: Array<String>,
        call: OnRequestPermissionListener
    ) {
        // Every requested permission is reported back as granted, without any system request.
        call.onCall(permissionArray, true)
    }
}
