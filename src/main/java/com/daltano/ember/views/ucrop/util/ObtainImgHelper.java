/*
 * Walks an activity through choosing an image from the gallery or the camera, optionally cropping
 * it, and handing the result to a listener. A dialog button asks PermissionsManager for storage or
 * camera permission, and onPermissionsSuccess then launches the picker, the multi-selector or the
 * camera under request codes built in the constructor. The host activity must forward
 * onActivityResult, onRequestPermissionsResult and the save and restore calls. Results are routed
 * by request code to a system crop intent, to the UCrop screen, or straight to decoding. The
 * camera file path survives activity recreation through the saved Bundle.
 */
package com.daltano.ember.views.ucrop.util;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.Toast;

import androidx.core.content.FileProvider;

import com.daltano.ember.views.R;
import com.daltano.ember.views.multiimgselect.ImageSelector;
import com.daltano.ember.views.ucrop.UCrop;
import com.daltano.ember.views.ucrop.UCropActivity;

import java.io.File;
import java.util.List;

public class ObtainImgHelper implements PermissionsManager.RequestPermissionCallBack {
    /**
     * The four request codes are computed in the constructor as (capture << 2) + 1 to 4, so they
     * are consecutive and distinct for one helper.
     */
    private final int CAMERA;
    private final int CUT;
    private final int MULTI_IMG;
    /**
     * These permission request codes go to PermissionsManager. onPermissionsSuccess and
     * onPermissionsFailure compare against the same literal values.
     */
    private final int REQUEST_CAMERA = 40961;
    private final int REQUEST_STORAGE = 40962;
    private final int SINGLE_IMG;
    private Activity activity;
    private ImageView imageView;
    private String cacheDir;
    private boolean cutEnable;
    private double cropRatio;
    private String cutPicName;
    private boolean customCut;
    private GetImgSuccessListener imgSuccessListener;
    private ImgSelectDialog imgSelectDialog;
    private ImgSelectDialog.OnButtonClickListener onButtonClickListener;
    private int imagePosition;
    private boolean isMultiSelect;
    private int maxSelectNumber;
    private GetMultiImgSuccessListener multiImgSuccessListener;
    private PermissionsManager permissionsManager;
    /**
     * Holds the last decoded bitmap so that setPicToView can recycle it before it decodes the next
     * one.
     */
    private Bitmap photo;
    private int photoMinSize;
    /**
     * Holds the file the camera writes into. It is saved in the Bundle so that a CAMERA result
     * arriving after recreation still finds it, and getCutPicFile also uses it to name the crop
     * file.
     */
    private String takePhotoFilePath;

    private ObtainImgHelper(Activity activity, ImageView iv) {
        this(activity, iv, 0);
    }

    private ObtainImgHelper(Activity activity, ImageView iv, int i) {
        this(activity, iv, i, 1024);
    }

    private ObtainImgHelper(final Activity activity, ImageView imageView, int captureFlag, int capture) {
        cutEnable = true;
        isMultiSelect = false;
        maxSelectNumber = 1;
        // The dialog buttons only dismiss the dialog and request permission. The actual launch
        // waits for onPermissionsSuccess after the grant.
        onButtonClickListener = new ImgSelectDialog.OnButtonClickListener() {
            @Override
            public void onPhotoClick(View v) {
                imgSelectDialog.dismiss();
                // API 33 and above need READ_MEDIA_IMAGES. Earlier versions request read and write
                // external storage instead.
                if (Build.VERSION.SDK_INT >= 33) {
                    permissionsManager.requestPermissions(REQUEST_STORAGE, ObtainImgHelper.this, "android.permission.READ_MEDIA_IMAGES");
                } else {
                    permissionsManager.requestPermissions(REQUEST_STORAGE, ObtainImgHelper.this, "android.permission.READ_EXTERNAL_STORAGE", "android.permission.WRITE_EXTERNAL_STORAGE");
                }
            }

            @Override
            public void onCameraClick(View v) {
                imgSelectDialog.dismiss();
                permissionsManager.requestPermissions(REQUEST_CAMERA, ObtainImgHelper.this, "android.permission.CAMERA");
            }

            @Override
            public void onCancelClick(View v) {
                imgSelectDialog.dismiss();
            }
        };
        cutPicName = "";
        cropRatio = 1.0d;
        photoMinSize = 320;
        this.activity = activity;
        this.imageView = imageView;
        // Every constructor chain here ends with capture 1024, and 1024 << 2 = 4096, so CAMERA is
        // 4097, SINGLE_IMG 4098, MULTI_IMG 4099 and CUT 4100.
        this.CAMERA = (capture << 2) + 1;
        this.SINGLE_IMG = (capture << 2) + 2;
        this.MULTI_IMG = (capture << 2) + 3;
        this.CUT = (capture << 2) + 4;
        this.imgSelectDialog = new ImgSelectDialog(activity);
        this.imgSelectDialog.setOnButtonClickListener(this.onButtonClickListener);
        File dir = new File(ObtainImgUtils.getCacheDir(activity));
        if (!dir.exists()) {
            dir.mkdir();
        }
        // cacheDir stays null when isSDCardEnable is false, and the camera flow then shows an
        // error instead of building its file path from it.
        if (ObtainImgUtils.isSDCardEnable()) {
            // The trailing slash matters, because getPhotoByTakePhotos appends the file name
            // directly to cacheDir.
            this.cacheDir = dir.getAbsolutePath() + "/uploadfiles/";
            File temp = new File(this.cacheDir);
            if (!temp.exists()) {
                if (!temp.getParentFile().exists()) {
                    temp.getParentFile().mkdir();
                }
                temp.mkdir();
            }
        }
    }

    public ObtainImgHelper setCutEnable(boolean cutEnable) {
        this.cutEnable = cutEnable;
        return this;
    }

    public ObtainImgHelper setMultiSelect(boolean isMultiSelect) {
        this.isMultiSelect = isMultiSelect;
        return this;
    }

    /**
     * This is the only public constructor, and it passes a null imageView, so setPicToView only
     * notifies the listener. customCut turns cutEnable on at construction and selects UCrop over
     * the system crop intent. permissionsManager is created here, and the dialog buttons rely on
     * it.
     */
    public ObtainImgHelper(Activity activity, boolean customCut) {
        this(activity, (ImageView) null);
        this.customCut = customCut;
        if (customCut) {
            this.cutEnable = true;
        }
        this.permissionsManager = new PermissionsManager(activity);
    }

    /**
     * Call this from the activity's restore path. A null bundle leaves takePhotoFilePath
     * unchanged.
     */
    public void onRestoreInstanceState(Bundle savedInstanceState) {
        if (savedInstanceState != null) {
            this.takePhotoFilePath = savedInstanceState.getString("filePath");
        }
    }

    public void onSaveInstanceState(Bundle outState) {
        // The key filePath must match the one read in onRestoreInstanceState.
        outState.putString("filePath", this.takePhotoFilePath);
    }

    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // SINGLE_IMG and MULTI_IMG results are used only when data is non-null. With null data
        // they fall through to the other checks, none of which use those codes, so they are
        // ignored.
        if (requestCode != this.SINGLE_IMG || data == null) {
            if (requestCode != this.MULTI_IMG || data == null) {
                if (requestCode == this.CAMERA) {
                    // -1 is Activity.RESULT_OK. The photo is read from takePhotoFilePath, not from
                    // data.
                    if (resultCode == -1 && !TextUtils.isEmpty(this.takePhotoFilePath)) {
                        File file = new File(this.takePhotoFilePath);
                        if (this.cutEnable) {
                            if (this.customCut) {
                                // The camera file is passed through getFilePathUri so that, on API
                                // 24 and above, the crop step gets a FileProvider uri.
                                beginCrop(getFilePathUri(file));
                            } else {
                                startPhotoZoom(getFilePathUri(file));
                            }
                        } else {
                            setPicToView(Uri.fromFile(file));
                        }
                    }
                } else if (requestCode == this.CUT) {
                    if (resultCode == -1) {
                        // The system crop wrote into this same file. getCutPicFile returns it
                        // again because cutPicName stays set until setPicToView clears it.
                        File cutFile = getCutPicFile();
                        if (cutFile != null) {
                            setPicToView(Uri.fromFile(cutFile));
                        }
                    }
                } else if (requestCode == 69) {
                    handleCrop(resultCode, data);
                }
            } else {
                // The selected paths go to the listener uncropped. With no listener set they are
                // dropped.
                List<String> mSelectPath = ImageSelector.getImagePaths(data);
                GetMultiImgSuccessListener getMultiImgSuccessListener = this.multiImgSuccessListener;
                if (getMultiImgSuccessListener != null) {
                    getMultiImgSuccessListener.getMultiImgSuccess(mSelectPath);
                }
            }
        } else if (resultCode == -1) {
            if (this.cutEnable) {
                if (this.customCut) {
                    beginCrop(data.getData());
                } else {
                    startPhotoZoom(data.getData());
                }
            } else {
                setPicToView(data.getData());
            }
        }
    }

    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        PermissionsManager permissionsManager = this.permissionsManager;
        if (permissionsManager != null) {
            permissionsManager.onRequestPermissionsResult(requestCode, permissions, grantResults);
        }
    }

    private void beginCrop(Uri source) {
        // The last segment of the package name prefixes the output file: a.b.app gives
        // app-crop-<millis>.jpg in the app cache dir.
        String[] split = this.activity.getPackageName().split("\\.");
        Uri destination = Uri.fromFile(new File(this.activity.getCacheDir(), split[split.length - 1] + "-crop-" + System.currentTimeMillis() + ".jpg"));
        // The ratio is fixed at 1:1 on this path. cropRatio and photoMinSize only affect
        // startPhotoZoom.
        UCrop.of(source, destination).withTargetActivity(UCropActivity.class).withAspectRatio(1.0f, 1.0f).start(this.activity);
    }

    private void handleCrop(int resultCode, Intent result) {
        File file;
        String filePath;
        // On RESULT_OK the output uri is resolved to a path, and the listener is called only if
        // that file exists. Result 96 is treated as an error and shows UCrop's error message in a
        // toast. Any other code, such as a cancel, does nothing.
        if (resultCode == -1) {
            Uri resultUri = UCrop.getOutput(result);
            if (!TextUtils.isEmpty(filePath = ObtainImgUtils.getPathByUri4kitkat(this.activity, resultUri)) && (file = new File(filePath)) != null && file.exists() && this.imgSuccessListener != null) {
                this.imgSuccessListener.getImgSuccess(file, this.imagePosition);
                return;
            }
            return;
        }
        if (resultCode == 96) {
            ObtainImgUtils.showToast(this.activity, UCrop.getError(result).getMessage());
        }
    }

    private void getPhotoFromPictureLibrary() {
        String storageState = Environment.getExternalStorageState();
        // The string "mounted" equals Environment.MEDIA_MOUNTED.
        if (!storageState.equals("mounted")) {
            ObtainImgUtils.showToast(this.activity.getApplicationContext(), R.string.ucrop_error_sdcard);
            return;
        }
        Intent intent = new Intent("android.intent.action.PICK", (Uri) null);
        intent.setDataAndType(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "image/*");
        // The picked image comes back in onActivityResult under SINGLE_IMG, with its uri in data.
        this.activity.startActivityForResult(intent, this.SINGLE_IMG);
    }

    private void getPhotoByTakePhotos() {
        Intent intent = new Intent("android.media.action.IMAGE_CAPTURE");
        if (this.cacheDir == null) {
            ObtainImgUtils.showToast(this.activity.getApplicationContext(), R.string.ucrop_error_sdcard);
            return;
        }
        File cache = new File(this.cacheDir);
        // The folders are rebuilt here in case they were removed after the constructor made them.
        // At most two ancestor levels are created.
        if (!cache.exists()) {
            File cacheParent = cache.getParentFile();
            if (cacheParent != null && !cacheParent.exists()) {
                File cacheGrandParent = cacheParent.getParentFile();
                if (cacheGrandParent != null && !cacheGrandParent.exists()) {
                    cacheGrandParent.mkdir();
                }
                cacheParent.mkdir();
            }
            cache.mkdir();
        }
        // A cacheDir of .../uploadfiles/ gives .../uploadfiles/<millis>.jpg. This field is set
        // before launch so that the result handler and the saved state can find the file.
        this.takePhotoFilePath = this.cacheDir + System.currentTimeMillis() + ".jpg";
        File fileTemp = new File(this.takePhotoFilePath);
        Uri imageUri = Uri.fromFile(fileTemp);
        if (Build.VERSION.SDK_INT >= 24) {
            imageUri = FileProvider.getUriForFile(this.activity, this.activity.getPackageName() + ".FileProvider", fileTemp);
        }
        intent.putExtra("output", imageUri);
        this.activity.startActivityForResult(intent, this.CAMERA);
    }

    /**
     * In multi-select mode a positive position becomes the selection limit: showPickDialog(9)
     * allows up to 9 images. Otherwise it is stored as imagePosition and echoed to
     * GetImgSuccessListener, and the limit keeps its previous value.
     */
    public void showPickDialog(int position) {
        this.imgSelectDialog.show();
        if (this.isMultiSelect && position > 0) {
            this.maxSelectNumber = position;
        } else {
            this.imagePosition = position;
        }
    }

    private Uri getFilePathUri(File file) {
        int sdkVersion = Build.VERSION.SDK_INT;
        if (sdkVersion < 24) {
            return Uri.fromFile(file);
        }
        return FileProvider.getUriForFile(this.activity, this.activity.getPackageName() + ".FileProvider", file);
    }

    /**
     * The name is reused while cutPicName is non-empty, so startPhotoZoom and the CUT result
     * resolve the same file. A camera path ending in 1234.jpg gives cut_1234.jpg, and with no
     * camera path the name is cut_<millis>.jpg. Without an SD card the method returns null. A
     * failure to create the file is only printed, and the File is still returned.
     */
    private File getCutPicFile() {
        if (ObtainImgUtils.isSDCardEnable()) {
            if (TextUtils.isEmpty(this.cutPicName)) {
                String fileName = "";
                if (!TextUtils.isEmpty(this.takePhotoFilePath)) {
                    String[] strArr = this.takePhotoFilePath.split("/");
                    fileName = strArr[strArr.length - 1];
                    this.cutPicName = "cut_" + fileName;
                } else {
                    this.cutPicName = "cut_" + System.currentTimeMillis() + ".jpg";
                }
            }
            File file = new File(this.cacheDir, this.cutPicName);
            try {
                if (!file.exists()) {
                    File fileParent = file.getParentFile();
                    if (fileParent != null && !fileParent.exists()) {
                        fileParent.mkdirs();
                    }
                    file.createNewFile();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            return file;
        }
        return null;
    }

    public ObtainImgHelper setCropRatio(double cropRatio) {
        this.cropRatio = cropRatio;
        return this;
    }

    public ObtainImgHelper setPhotoMinSize(int photoMinSize) {
        this.photoMinSize = photoMinSize;
        return this;
    }

    /**
     * The aspect is sent as integer parts scaled by 10000 so that it can carry a fractional ratio:
     * cropRatio 1.5 gives 15000:10000. The shorter side gets photoMinSize, so with 320 a ratio of
     * 1.5 outputs 480x320 and a ratio of 0.5 outputs 320x640.
     */
    private void startPhotoZoom(Uri uri) {
        Intent intent = new Intent("com.android.camera.action.CROP");
        intent.setDataAndType(uri, "image/*");
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        intent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
        intent.putExtra("crop", "true");
        intent.putExtra("aspectX", (int) (10000.0d * this.cropRatio));
        intent.putExtra("aspectY", 10000);
        intent.putExtra("outputX", this.cropRatio > 1.0d ? (int) (this.photoMinSize * this.cropRatio) : this.photoMinSize);
        intent.putExtra("outputY", this.cropRatio > 1.0d ? this.photoMinSize : (int) (this.photoMinSize / this.cropRatio));
        intent.putExtra("noFaceDetection", true);
        intent.putExtra("scale", true);
        // With return-data false the cropped image is written to the output uri rather than
        // returned in the intent. That is why the CUT handler reads the file.
        intent.putExtra("return-data", false);
        File cutFile = getCutPicFile();
        if (cutFile == null) {
            ObtainImgUtils.showToast(this.activity.getApplicationContext(), R.string.ucrop_error_sdcard);
            return;
        }
        intent.putExtra("output", Uri.fromFile(cutFile));
        intent.putExtra("outputFormat", Bitmap.CompressFormat.JPEG.toString());
        this.activity.startActivityForResult(intent, this.CUT);
    }

    /**
     * Recycles the previous bitmap first, then decodes the uri bounded by photoMinSize on both
     * sides and shows it if an ImageView is set. The listener is called with imagePosition only
     * when decoding succeeds and the path resolves to an existing file.
     */
    private void setPicToView(Uri uri) {
        if (this.photo != null) {
            if (!this.photo.isRecycled()) {
                this.photo.recycle();
            }
            this.photo = null;
        }
        this.photo = ObtainImgUtils.safeDecodeStream(this.activity, uri, this.photoMinSize, this.photoMinSize);
        String filePath = ObtainImgUtils.getPathByUri4kitkat(this.activity, uri);
        if (this.photo != null) {
            if (this.imageView != null && !this.photo.isRecycled()) {
                this.imageView.setImageBitmap(this.photo);
            }
            if (!TextUtils.isEmpty(filePath)) {
                File file = new File(filePath);
                if (file != null && file.exists()) {
                    if (this.imgSuccessListener != null) {
                        this.imgSuccessListener.getImgSuccess(file, this.imagePosition);
                    }
                }
            }
        }
        // cutPicName is cleared even if decoding failed, so the next crop picks a fresh file name.
        this.cutPicName = "";
    }

    public void setImgSuccessListener(GetImgSuccessListener imgSuccessListener) {
        this.imgSuccessListener = imgSuccessListener;
    }

    public void setMultiImgSuccessListener(GetMultiImgSuccessListener multiImgSuccessListener) {
        this.multiImgSuccessListener = multiImgSuccessListener;
    }

    @Override
    public void onPermissionsSuccess(int requestCode) {
        // 40962 and 40961 are the values of REQUEST_STORAGE and REQUEST_CAMERA.
        if (requestCode == 40962) {
            if (this.isMultiSelect) {
                // The selection comes back in onActivityResult under MULTI_IMG, capped at
                // maxSelectNumber.
                ImageSelector.show(this.activity, this.MULTI_IMG, this.maxSelectNumber);
                return;
            } else {
                getPhotoFromPictureLibrary();
                return;
            }
        }
        if (requestCode == 40961) {
            getPhotoByTakePhotos();
        }
    }

    @Override
    public void onPermissionsFailure(int requestCode) {
        if (requestCode == 40962) {
            // The 0 passed here is Toast.LENGTH_SHORT.
            Toast.makeText(this.activity, this.activity.getResources().getString(R.string.ucrop_no_storage_permission), 0).show();
        } else if (requestCode == 40961) {
            Toast.makeText(this.activity, this.activity.getResources().getString(R.string.ucrop_no_camera_permission), 0).show();
        }
    }

    /**
     * Receives the final file and the imagePosition set by showPickDialog.
     */
    public interface GetImgSuccessListener {
        void getImgSuccess(File file, int i);
    }

    /**
     * Receives the paths returned by ImageSelector for a multi-select.
     */
    public interface GetMultiImgSuccessListener {
        void getMultiImgSuccess(List<String> list);
    }
}
