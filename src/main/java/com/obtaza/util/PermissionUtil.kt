/*
 * Reports in one code how far a set of runtime permissions is granted:
 * 1 all granted, 2 some refused but the system still asks (show a rationale), 3 refused without asking.
 */
package com.obtaza.util

import android.app.Activity
import android.content.pm.PackageManager
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat

object PermissionUtil {
    fun checkMultiplePermissions(activity: Activity?, permissions: Array<String>): Int {
        if (activity == null) return 3
        val refused = permissions.filter {
            ContextCompat.checkSelfPermission(activity, it) != PackageManager.PERMISSION_GRANTED
        }
        return when {
            refused.isEmpty() -> 1
            refused.any { ActivityCompat.shouldShowRequestPermissionRationale(activity, it) } -> 2
            else -> 3
        }
    }
}
