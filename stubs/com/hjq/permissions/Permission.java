package com.hjq.permissions;

import android.Manifest;

/** STAND-IN for XXPermissions' com.hjq.permissions.Permission: the permission groups the app asks for. */
public final class Permission {

    private Permission() {
    }

    public static final class Group {

        private Group() {
        }

        /** Reading and writing shared storage. */
        public static final String[] STORAGE = {
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE};
    }
}
