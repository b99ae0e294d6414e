/*
 * Unlike XXPermissions, whose request fragment is a platform Fragment that works with any
 * Activity, this is an androidx Fragment added through getSupportFragmentManager, so launch needs
 * a FragmentActivity and throws ClassCastException for any other activity.
 */
package com.hjq.permissions;

import android.app.Activity;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.core.app.ActivityCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * STAND-IN part of XXPermissions: the headless fragment that asks the system for the permissions
 * through the activity's result API and hands the answer to the callback, then removes itself.
 */
public final class PermissionFragment extends Fragment {

    private final ActivityResultLauncher<String[]> launcher =
            registerForActivityResult(new ActivityResultContracts.RequestMultiplePermissions(), this::onResult);
    private List<String> permissions;
    private OnPermissionCallback callback;
    private boolean asked;

    static void launch(Activity activity, List<String> permissions, OnPermissionCallback callback) {
        PermissionFragment fragment = new PermissionFragment();
        fragment.permissions = permissions;
        fragment.callback = callback;
        ((FragmentActivity) activity).getSupportFragmentManager().beginTransaction()
                .add(fragment, null).commitAllowingStateLoss();
    }

    @Override
    public void onResume() {
        super.onResume();
        if (callback == null) {
            // Recreated by the system after the request was lost: nobody waits for an answer.
            remove();
        } else if (!asked) {
            asked = true;
            launcher.launch(permissions.toArray(new String[0]));
        }
    }

    private void onResult(Map<String, Boolean> result) {
        List<String> granted = new ArrayList<>();
        List<String> denied = new ArrayList<>();
        for (String permission : permissions) {
            (Boolean.TRUE.equals(result.get(permission)) ? granted : denied).add(permission);
        }
        Activity activity = requireActivity();
        OnPermissionCallback answer = callback;
        remove();
        if (answer == null) {
            return;
        }
        if (!denied.isEmpty()) {
            boolean doNotAskAgain = false;
            for (String permission : denied) {
                doNotAskAgain |= !ActivityCompat.shouldShowRequestPermissionRationale(activity, permission);
            }
            answer.onDenied(denied, doNotAskAgain);
        }
        if (!granted.isEmpty()) {
            answer.onGranted(granted, denied.isEmpty());
        }
    }

    private void remove() {
        callback = null;
        getParentFragmentManager().beginTransaction().remove(this).commitAllowingStateLoss();
    }
}
