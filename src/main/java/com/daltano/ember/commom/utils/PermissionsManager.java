/*
 * Requests a group of runtime permissions for an activity or fragment and reports one success or
 * failure for the whole group, tagged with the request code. requestPermissions checks the current
 * grants and either calls back at once or starts the system request. In the second case, the host
 * must forward its own onRequestPermissionsResult to this class, which then reports to the stored
 * callback.
 */
package com.daltano.ember.commom.utils;

import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;

/**
 * description:多权限同时申请的统一管理
 */
public class PermissionsManager {

    private Fragment mFragment;
    private Activity mActivity;
    /**
     * Replaced by every requestPermissions call, so a forwarded result goes to the callback of the
     * latest request.
     */
    private RequestPermissionCallBack mRequestCallBack;

    public PermissionsManager(Activity activity) {
        mActivity = activity;
    }

    public PermissionsManager(Fragment fragment) {
        mFragment = fragment;
    }

    public void requestPermissions(int code, RequestPermissionCallBack callBack, String... permissions) {
        this.mRequestCallBack = callBack;
        // Below API 23, permissions are granted at install time, so success is reported at once
        // without any check.
        if (Build.VERSION.SDK_INT < 23) {//6.0才用动态权限
            if (mRequestCallBack != null) {
                mRequestCallBack.onPermissionsSuccess(code);
            }
            return;
        }
        // The activity takes precedence; a fragment's context is used only when no activity was
        // given.
        Context context = mActivity;
        if (context == null && mFragment != null) {
            context = mFragment.getContext();
        }
        if (context == null && mRequestCallBack != null) {
            throw new IllegalArgumentException("when new PermissionManager,please provide activity or fragment instance");
        }
        boolean isAllGranted = true;

        //是否全部权限已授权
        for (String perm : permissions) {
            // AND-ing keeps the flag false once any permission is missing; an empty permission
            // list leaves it true, and success is reported.
            isAllGranted &= ContextCompat.checkSelfPermission(context, perm) == PackageManager.PERMISSION_GRANTED;
        }

        if (isAllGranted) {
            if (mRequestCallBack != null) {
                mRequestCallBack.onPermissionsSuccess(code);
            }
        } else {
            // The system result goes back to the activity or fragment, not here; nothing is
            // reported until it is forwarded to onRequestPermissionsResult.
            if (mActivity != null) {
                ActivityCompat.requestPermissions(mActivity, permissions, code);
            } else if (mFragment != null) {
                mFragment.requestPermissions(permissions, code);
            }
        }
    }

    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // 请求被中断时结果数组为空，按失败处理
        if (grantResults.length > 0 && isAllGranted(grantResults)) {
            if (mRequestCallBack != null) {
                mRequestCallBack.onPermissionsSuccess(requestCode);
            }
        } else {
            if (mRequestCallBack != null) {
                mRequestCallBack.onPermissionsFailure(requestCode);
            }
        }
    }

    /**
     * Returns true for an empty array, so the emptiness check must stay in the caller.
     */
    private static boolean isAllGranted(int[] grantResults) {
        for (int result : grantResults) {
            if (result != PackageManager.PERMISSION_GRANTED) {
                return false;
            }
        }
        return true;
    }

    /**
     * 权限请求回调
     *
     */
    public interface RequestPermissionCallBack {

        /**
         * 请求成功
         */
        void onPermissionsSuccess(int requestCode);

        /**
         * 请求失败
         */
        void onPermissionsFailure(int requestCode);
    }
}
