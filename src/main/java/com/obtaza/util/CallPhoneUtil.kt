/*
 * Opens the dialer with a number filled in; the user places the call.
 */
package com.obtaza.util

import android.app.Activity
import android.content.Intent
import android.net.Uri

class CallPhoneUtil {
    fun call(activity: Activity, phone: String?) {
        activity.startActivity(Intent(Intent.ACTION_DIAL, Uri.parse("tel:${phone ?: ""}")))
    }
}
