/*
 * Reads a barcode either live from the camera or from a picked gallery image, and returns its text
 * to the calling activity as a result. initUi starts the camera scanner with full-area
 * multi-format decoding, and camera hits arrive through onScanResultCallback. The album button
 * goes through the storage permission check, the photo picker, path resolution and parsePhoto.
 * Both routes meet in handleBarCode, which shows a toast for empty text and otherwise sets
 * RESULT_OK with the code and finishes.
 */
package com.daltano.ember.ui.addhome;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.provider.MediaStore;
import android.view.View;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

import com.daltano.ember.R;
import com.daltano.ember.commom.base.BaseActivity;
import com.daltano.ember.databinding.ActivityScanQrBinding;
import com.daltano.ember.viewmodel.ScanQrCodeViewModel;
import com.google.zxing.Result;
import com.king.zxing.CameraScan;
import com.king.zxing.DecodeConfig;
import com.king.zxing.DefaultCameraScan;
import com.king.zxing.analyze.MultiFormatAnalyzer;
import com.king.zxing.config.ResolutionCameraConfig;
import com.king.zxing.util.CodeUtils;

public class ActivityScanQr extends BaseActivity<ScanQrCodeViewModel, ActivityScanQrBinding> implements CameraScan.OnScanResultCallback {
    private CameraScan mCameraScan;

    /**
     * Request codes keep the permission callback and the picker result apart from other requests
     * handled by the base class.
     */
    private final int PERMISSION_REQUEST_STORAGE = 16;

    private final int REQUEST_CODE_SELECT_PHOTO = 32;

    @Override
    protected void initData() {
        super.initData();
    }

    @Override
    protected void initUi() {
        super.initUi();
        hintViewTop();
        initScan();
    }

    @Override
    protected void initListener() {
        mBinding.imageBack.setOnClickListener(this);
        mBinding.photoAlbum.setOnClickListener(this);
        mBinding.flashLight.setOnClickListener(this);
    }

    @Override
    protected void subscribeEvents() {

    }

    private void initScan() {
        DecodeConfig decodeConfig = new DecodeConfig();
        // Full-area scanning lets a code anywhere in the preview frame be decoded.
        decodeConfig.setFullAreaScan(true);
        mCameraScan = new DefaultCameraScan(this, mBinding.previewView);
        // The flashlight button is bound to the scanner only when the device reports a flash unit,
        // and null is passed otherwise.
        mCameraScan.setOnScanResultCallback(this)
                .setAnalyzer(new MultiFormatAnalyzer(decodeConfig))
                .setVibrate(true)
                .bindFlashlightView(mCameraScan.hasFlashUnit() ? mBinding.flashLight : null)
                .setCameraConfig(new ResolutionCameraConfig(this))
                .startCamera();
    }

    @Override
    protected void clickResponse(View view) {
        if (view == mBinding.imageBack) {
            onBackPressed();
        } else if (view == mBinding.photoAlbum) {
            // 权限判断检测是否有存储权限
            if (ContextCompat.checkSelfPermission(this, vm.getStoragePermissionName()) !=
                    PackageManager.PERMISSION_GRANTED) {
                // The outcome comes back through onPermissionsSuccess or onPermissionsFailure with
                // this request code.
                permissionsManager.requestPermissions(PERMISSION_REQUEST_STORAGE, this, vm.getStoragePermissionName());
            } else {
                selectPhoto();
            }
        } else if (view == mBinding.flashLight) {
            // Toggles the torch by reading its current state, so each tap flips it.
            mCameraScan.enableTorch(!mCameraScan.isTorchEnabled());
        }
    }

    @Override
    public void onPermissionsSuccess(int requestCode) {
        if (requestCode == PERMISSION_REQUEST_STORAGE) {
            selectPhoto();
        }
    }

    @Override
    public void onPermissionsFailure(int requestCode) {
        if (requestCode == PERMISSION_REQUEST_STORAGE) {
            Toast.makeText(this, R.string.gc_not_permission_storage, Toast.LENGTH_SHORT).show();
        }
    }

    private void handleBarCode(String result) {
        // Null or empty text only shows a format error toast; the activity stays open so the user
        // can try again.
        if (result == null || result.isEmpty()) {
            Toast.makeText(this, R.string.gc_scan_photo_format_error, Toast.LENGTH_SHORT).show();
            return;
        }
        handleResult(result);
    }

    private void handleResult(String result) {
        Intent intent = new Intent();
        // The caller reads the scanned text from this extra once the activity finishes with
        // RESULT_OK.
        intent.putExtra("com.daltano.ember.key.KEY_FOR_BAR_CODE_NUMBER", result);
        setResult(RESULT_OK, intent);
        finish();
    }

    private void parsePhoto(final String realFilePath) {
        // Decoding is posted through mHandler, and the outcome is posted back to the UI thread,
        // because handleBarCode shows toasts and finishes the activity.
        mHandler.post(new Runnable() {
            @Override
            public void run() {
                String result = CodeUtils.parseCode(realFilePath);
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        handleBarCode(result);
                    }
                });
            }
        });
    }

    private void selectPhoto() {
        Intent photoPickerIntent = new Intent(Intent.ACTION_PICK,
                MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
        startActivityForResult(photoPickerIntent, REQUEST_CODE_SELECT_PHOTO);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == REQUEST_CODE_SELECT_PHOTO) {
            if (resultCode == RESULT_OK && data != null) {
                // The view model turns the picked content URI into a file path, and the decoder
                // needs that path; an empty or null path gives a toast instead.
                String realFilePath = vm.getRealFilePath(this, data.getData());
                if (realFilePath != null && !realFilePath.isEmpty()) {
                    parsePhoto(realFilePath);
                } else {
                    Toast.makeText(this, getString(R.string.gc_net_scan_get_file_path_fail), Toast.LENGTH_SHORT).show();
                }
            }

            // Runs for every picker return, including a cancel, and rebuilds a new camera scanner
            // so the live preview starts again.
            initScan();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    public boolean onScanResultCallback(Result result) {
        // Camera results take the same path as gallery results, so an empty decode is handled in
        // the same way.
        handleBarCode(result.getText());
        return false;
    }

    @Override
    public void onScanResultFailure() {
        CameraScan.OnScanResultCallback.super.onScanResultFailure();
    }


    @Override
    public void onPointerCaptureChanged(boolean hasCapture) {
        super.onPointerCaptureChanged(hasCapture);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_scan_qr;
    }
}
