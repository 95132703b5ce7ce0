package com.daltano.ember.views.ucrop.util;

import android.app.Activity;
import android.content.pm.PackageManager;
import android.os.Build;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

/**
 * Asks for runtime permissions on behalf of an activity. Success is reported at once when all are
 * granted already; otherwise the system asks the user, and the activity must pass its
 * onRequestPermissionsResult here, which reports success only when every one was granted.
 */
public class PermissionsManager {

    private final Activity activity;
    private RequestPermissionCallBack callBack;

    public PermissionsManager(Activity activity) {
        this.activity = activity;
    }

    public void requestPermissions(int requestCode, RequestPermissionCallBack callBack, String... permissions) {
        this.callBack = callBack;
        boolean allGranted = true;
        if (Build.VERSION.SDK_INT >= 23) {
            for (String permission : permissions) {
                allGranted &= ContextCompat.checkSelfPermission(activity, permission) == PackageManager.PERMISSION_GRANTED;
            }
        }
        if (allGranted) {
            if (callBack != null) {
                callBack.onPermissionsSuccess(requestCode);
            }
        } else {
            ActivityCompat.requestPermissions(activity, permissions, requestCode);
        }
    }

    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        if (callBack == null) {
            return;
        }
        boolean allGranted = grantResults.length > 0;
        for (int result : grantResults) {
            allGranted &= result == PackageManager.PERMISSION_GRANTED;
        }
        if (allGranted) {
            callBack.onPermissionsSuccess(requestCode);
        } else {
            callBack.onPermissionsFailure(requestCode);
        }
    }

    public interface RequestPermissionCallBack {
        void onPermissionsSuccess(int requestCode);

        void onPermissionsFailure(int requestCode);
    }
}
