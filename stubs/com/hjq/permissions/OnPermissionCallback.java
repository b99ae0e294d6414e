package com.hjq.permissions;

import java.util.List;

/** STAND-IN for XXPermissions' com.hjq.permissions.OnPermissionCallback (the library is not served here). */
public interface OnPermissionCallback {

    /** The permissions that were granted; allGranted when no asked permission was refused. */
    void onGranted(List<String> permissions, boolean allGranted);

    /** The permissions that were refused; doNotAskAgain when the system will not ask for them again. */
    default void onDenied(List<String> permissions, boolean doNotAskAgain) {
    }
}
