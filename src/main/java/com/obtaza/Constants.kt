/*
 * Keys the app reads beside PermissionCodes.
 */
package com.obtaza

object Constants {
    /** Whether the user agreed to the location rationale (saved by the location dialogs). */
    @JvmStatic
    fun locationPermissionKey(): String = PermissionCodes.agreeLocationUserKey
}
