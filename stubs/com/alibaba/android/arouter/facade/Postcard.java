package com.alibaba.android.arouter.facade;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import androidx.fragment.app.Fragment;
import com.alibaba.android.arouter.facade.enums.TypeKind;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import java.util.Map;

/**
 * STAND-IN for ARouter's Postcard: a route with its extras on the way to its screen. An activity
 * route starts the activity; a fragment route gives a new fragment with the extras as arguments;
 * a path with no route (or whose screen is not in the build) is logged and gives null.
 */
public final class Postcard {

    private static final String TAG = "ARouter";
    private final String path;
    private final RouteMeta meta;
    private final Context context;
    private final Bundle extras = new Bundle();

    /** The uri's query parameters (if a uri is given) become extras. */
    public Postcard(String path, Uri uri, RouteMeta meta, Context context) {
        this.path = path;
        this.meta = meta;
        this.context = context;
        if (uri != null) {
            putQuery(uri);
        }
    }

    public Postcard withString(String key, String value) {
        extras.putString(key, value);
        return this;
    }

    public Postcard withInt(String key, int value) {
        extras.putInt(key, value);
        return this;
    }

    /** Query parameters as String extras, or as the type the route declares for them. */
    private void putQuery(Uri uri) {
        Map<String, Integer> types = meta == null ? null : meta.getParamsType();
        for (String key : uri.getQueryParameterNames()) {
            String value = uri.getQueryParameter(key);
            Integer type = types == null ? null : types.get(key);
            if (type == null || type == TypeKind.STRING.ordinal()) {
                extras.putString(key, value);
            } else if (type == TypeKind.BOOLEAN.ordinal()) {
                extras.putBoolean(key, Boolean.parseBoolean(value));
            } else if (type == TypeKind.INT.ordinal()) {
                extras.putInt(key, Integer.parseInt(value));
            } else if (type == TypeKind.LONG.ordinal()) {
                extras.putLong(key, Long.parseLong(value));
            }
        }
    }

    /** From the application: an activity starts in a new task. */
    public Object navigation() {
        return navigate(context, -1);
    }

    /** Starts the activity for a result delivered to the given activity. */
    public void navigation(Activity activity, int requestCode) {
        navigate(activity, requestCode);
    }

    private Object navigate(Context from, int requestCode) {
        Class<?> destination = null;
        if (meta != null) {
            try {
                destination = Class.forName(meta.getDestination());
            } catch (ClassNotFoundException e) {
                Log.w(TAG, "Screen " + meta.getDestination() + " of " + path + " is not in the app");
            }
        }
        if (destination == null) {
            Log.w(TAG, "There is no route match the path [" + path + "]");
            return null;
        }
        switch (meta.getType()) {
            case ACTIVITY:
                Intent intent = new Intent(from, destination).putExtras(extras);
                if (from instanceof Activity && requestCode >= 0) {
                    ((Activity) from).startActivityForResult(intent, requestCode);
                } else {
                    if (!(from instanceof Activity)) {
                        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    }
                    from.startActivity(intent);
                }
                return null;
            case FRAGMENT:
                try {
                    Object fragment = destination.getDeclaredConstructor().newInstance();
                    ((Fragment) fragment).setArguments(extras);
                    return fragment;
                } catch (ReflectiveOperationException e) {
                    throw new IllegalStateException("Cannot create " + destination, e);
                }
            default:
                return null;
        }
    }
}
