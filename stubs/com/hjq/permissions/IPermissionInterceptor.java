package com.hjq.permissions;

import android.app.Activity;
import java.util.List;

/**
 * STAND-IN for XXPermissions' com.hjq.permissions.IPermissionInterceptor: runs before the system is
 * asked, so an app can explain the permissions first (and then call the default to go on asking).
 */
public interface IPermissionInterceptor {

    /** Asks the system for the permissions through the activity; the answer goes to the callback. */
    default void launchPermissionRequest(Activity activity, List<String> allPermissions, OnPermissionCallback callback) {
        PermissionFragment.launch(activity, allPermissions, callback);
    }
}
