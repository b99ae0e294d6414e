/*
 * Tells PictureSelector that gallery permissions are always held and reports every request as
 * granted. checkGalleryPermission in UserInfoActivity has already handled the real permission
 * before the selector opens.
 */
package com.obtaza.business.mine

import androidx.fragment.app.Fragment
import com.luck.picture.lib.interfaces.OnPermissionsInterceptListener
import com.luck.picture.lib.interfaces.OnRequestPermissionListener

/**
 * 相册权限管理器
 */
class GalleryPermissionInterceptor : OnPermissionsInterceptListener {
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
