package com.ym.sdk.permission;

import android.Manifest;
import android.app.Activity;
import android.app.Fragment;
import android.content.pm.PackageManager;
import android.os.Build;

import com.ym.sdk.utils.LogUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * Asks for the dangerous permissions the SDK uses and answers an IPermission: 1 when all are
 * granted, else 0. The system's answer is caught by a fragment without a view, so the activity
 * needs no onRequestPermissionsResult of its own.
 */
public class PermissionUtil {

    private static final String TAG = "permission";
    private static final String FRAGMENT_TAG = "ym_permission";
    private static final String[] PERMISSIONS = {Manifest.permission.READ_PHONE_STATE};

    public static void requestPermission(Activity activity, int requestCode, IPermission callback) {
        List<String> missing = new ArrayList<>();
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            for (String permission : PERMISSIONS) {
                if (activity.checkSelfPermission(permission) != PackageManager.PERMISSION_GRANTED) {
                    missing.add(permission);
                }
            }
        }
        if (missing.isEmpty()) {
            callback.requestPermissionResult(requestCode, PERMISSIONS, 1);
            return;
        }
        try {
            PermissionFragment fragment = new PermissionFragment();
            fragment.callback = callback;
            activity.getFragmentManager().beginTransaction().add(fragment, FRAGMENT_TAG).commit();
            activity.getFragmentManager().executePendingTransactions();
            fragment.requestPermissions(missing.toArray(new String[0]), requestCode);
        } catch (Exception e) {
            LogUtil.e(TAG, "权限请求失败：" + e);
            callback.requestErrorCallback(requestCode, e.getMessage());
        }
    }

    public static class PermissionFragment extends Fragment {
        private IPermission callback;

        @Override
        public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
            int granted = grantResults.length > 0 ? 1 : 0;
            for (int result : grantResults) {
                if (result != PackageManager.PERMISSION_GRANTED) {
                    granted = 0;
                }
            }
            LogUtil.d(TAG, "onRequestPermissionsResult: " + granted);
            getFragmentManager().beginTransaction().remove(this).commitAllowingStateLoss();
            // A fragment recreated by the system has lost its callback: there is nobody to answer.
            if (callback != null) {
                callback.requestPermissionResult(requestCode, permissions, granted);
            }
        }
    }
}
