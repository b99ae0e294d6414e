package com.obtaza

import android.Manifest
import android.os.Looper
import androidx.fragment.app.FragmentActivity
import com.hjq.permissions.OnPermissionCallback
import com.hjq.permissions.XXPermissions
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** A permission request reaches onGranted or onDenied as the system (Robolectric) grants or refuses. */
@RunWith(RobolectricTestRunner::class)
class PermissionTest {
    private val app = RuntimeEnvironment.getApplication()
    private val perms = arrayOf(Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION)

    /** Asks for the location permissions, answering the system dialog as Robolectric's grants say. */
    private fun ask(): String {
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        var answer = "none"
        XXPermissions.with(activity).permission(*perms).request(object : OnPermissionCallback {
            override fun onGranted(permissions: MutableList<String>, allGranted: Boolean) {
                answer += " granted $permissions $allGranted"
            }

            override fun onDenied(permissions: MutableList<String>, doNotAskAgain: Boolean) {
                answer += " denied $permissions"
            }
        })
        shadowOf(Looper.getMainLooper()).idle()
        shadowOf(activity).lastRequestedPermission?.let { request ->
            val results = request.requestedPermissions.map { app.checkSelfPermission(it) }.toIntArray()
            activity.onRequestPermissionsResult(request.requestCode, request.requestedPermissions, results)
            shadowOf(Looper.getMainLooper()).idle()
        }
        return answer
    }

    @Test
    fun grantedPermissionsReachOnGranted() {
        shadowOf(app).grantPermissions(*perms)
        assertEquals("none granted [${perms[0]}, ${perms[1]}] true", ask())
    }

    @Test
    fun partlyRefusedPermissionsReachBothCallbacks() {
        shadowOf(app).grantPermissions(perms[0])
        shadowOf(app).denyPermissions(perms[1])
        assertEquals("none denied [${perms[1]}] granted [${perms[0]}] false", ask())
    }
}
