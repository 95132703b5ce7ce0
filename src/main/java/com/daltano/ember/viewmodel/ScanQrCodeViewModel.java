package com.daltano.ember.viewmodel;

import android.Manifest;
import android.content.ContentResolver;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.os.Build;
import android.provider.MediaStore;

import com.daltano.ember.commom.base.BaseViewModel;

/**
 * The scanner's gallery side: which permission reading a photo needs, and the file a picked
 * photo's Uri stands for, for CodeUtils.parseCode.
 */
public class ScanQrCodeViewModel extends BaseViewModel {

    /**
     * Android 13 splits media reading into its own permission.
     */
    public String getStoragePermissionName() {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU
                ? Manifest.permission.READ_MEDIA_IMAGES : Manifest.permission.READ_EXTERNAL_STORAGE;
    }

    /**
     * A file Uri is its path; a content Uri is looked up in the media store. null when it has no
     * file.
     */
    public String getRealFilePath(Context context, Uri uri) {
        if (uri == null) {
            return null;
        }
        if (uri.getScheme() == null || ContentResolver.SCHEME_FILE.equals(uri.getScheme())) {
            return uri.getPath();
        }
        String path = null;
        Cursor cursor = context.getContentResolver().query(uri,
                new String[]{MediaStore.Images.ImageColumns.DATA}, null, null, null);
        if (cursor != null) {
            if (cursor.moveToFirst()) {
                int index = cursor.getColumnIndex(MediaStore.Images.ImageColumns.DATA);
                if (index > -1) {
                    path = cursor.getString(index);
                }
            }
            cursor.close();
        }
        return path;
    }
}
