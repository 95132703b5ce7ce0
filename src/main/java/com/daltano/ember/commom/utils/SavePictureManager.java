/*
 * Downloads an image from a URL, or takes a given bitmap, writes it as a JPEG into a per-app
 * folder under the public Pictures directory, and reports the outcome through
 * PictureDownLoadCallBack. Each savePicture call fires onStartSave on the caller's thread, then
 * runs the decode and save in an AsyncTask. The background code posts exactly one Message to the
 * handler, which runs on the thread that built the manager. The handler asks the media scanner to
 * index the file and calls the success or failure callback. Saves share the currentFile field, so
 * writing and reading it happen under a lock on the manager.
 */
package com.daltano.ember.commom.utils;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

public class SavePictureManager {
    /**
     * Message.what codes that the background tasks send to the handler; any value other than
     * SAVE_SUCCESS is reported as failure.
     */
    private final int SAVE_SUCCESS = 1;
    private final int SAVE_FAILURE = 2;

    private Context context;
    /**
     * Set by savePictureToGallery and read straight after it inside the same synchronized block,
     * so two concurrent saves cannot pick up each other's file.
     */
    private File currentFile;
    /**
     * Read when the message is handled, not when the save starts, so a pending save reports to
     * whichever callback was set last; null means results are ignored.
     */
    private PictureDownLoadCallBack callBack;

    /**
     * The no-argument Handler binds to the Looper of the thread that constructs the manager, so
     * callbacks run there, normally the UI thread.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (callBack != null) {
                if (msg.what == SAVE_SUCCESS) {
                    // obj is only set on success, as the pair {bitmap, saved file}.
                    Object[] result = (Object[]) msg.obj;
                    Bitmap bitmap = (Bitmap) result[0];
                    File savedFile = (File) result[1];
                    //发广播更新
                    if (savedFile != null) {
                        // The media scan runs only while a callback is set, so after destroy a
                        // saved file is not indexed.
                        Intent intent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
                        Uri uri = Uri.fromFile(savedFile);
                        intent.setData(uri);
                        context.sendBroadcast(intent);
                    }

                    callBack.onDownLoadSuccess(bitmap, savedFile);
                } else {
                    callBack.onDownLoadFailed();
                }
            }
        }
    };

    public SavePictureManager(Context context) {
        this.context = context;
    }

    /**
     * 根据图片路径保存(链接)
     */
    public void savePicture(final String imgPath, PictureDownLoadCallBack callBack) {
        this.callBack = callBack;
        callBack.onStartSave();
        new AsyncTask<Void, Void, Void>() {
            @Override
            protected Void doInBackground(Void... voids) {
                Bitmap bitmap = null;
                File savedFile = null;
                InputStream inputStream = null;
                try {
                    // imgPath must be a full URL; a malformed one throws here and the catch below
                    // turns it into a failure message.
                    URL url = new URL(imgPath);
                    HttpURLConnection conn = (HttpURLConnection) url.openConnection();
                    conn.setDoInput(true);
                    conn.connect();
                    inputStream = conn.getInputStream();
                    // A response that does not decode as an image yields null, which skips saving
                    // and ends as SAVE_FAILURE.
                    bitmap = BitmapFactory.decodeStream(inputStream);
                    if(bitmap != null){
                        //保存图片
                        synchronized (SavePictureManager.this) {
                            savePictureToGallery(context, bitmap,imgPath);
                            savedFile = currentFile;
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                } finally {
                    if (inputStream != null) {
                        try {
                            inputStream.close();
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                    // Runs on every path, including exceptions, so exactly one result message is
                    // posted; success needs a decoded bitmap and a file that still exists.
                    Message message = Message.obtain();
                    if (bitmap == null || savedFile == null || (!savedFile.exists())) {
                        message.what = SAVE_FAILURE;
                    } else {
                        message.what = SAVE_SUCCESS;
                        message.obj = new Object[]{bitmap, savedFile};
                    }
                    handler.sendMessage(message);
                }
                return null;
            }
        }.execute();
    }

    /**
     * 保存bitmap图片
     */
    public void savePicture(final Bitmap bitmap, PictureDownLoadCallBack callBack) {
        this.callBack = callBack;
        callBack.onStartSave();
        new AsyncTask<Void, Void, Void>() {
            @Override
            protected Void doInBackground(Void... voids) {
                File savedFile = null;
                try {
                    if (bitmap != null) {
                        //保存图片
                        synchronized (SavePictureManager.this) {
                            // An empty path makes savePictureToGallery name the file with the
                            // current time in milliseconds.
                            savePictureToGallery(context,bitmap,"");
                            savedFile = currentFile;
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                } finally {
                    Message message = Message.obtain();
                    if (bitmap == null || savedFile == null || (!savedFile.exists())) {
                        message.what = SAVE_FAILURE;
                    } else {
                        message.what = SAVE_SUCCESS;
                        message.obj = new Object[]{bitmap, savedFile};
                    }
                    handler.sendMessage(message);
                }
                return null;
            }
        }.execute();
    }

    /**
     * Only detaches the callback; running tasks still finish and write their files, but the
     * handler then neither notifies nor scans.
     */
    public void destroy() {
        callBack = null;
    }

    /**
     * 存储图片到相册
     */
    private void savePictureToGallery(Context context, Bitmap bitmap,String imgPath) {
        // Target folder is Pictures/<last package segment>Picture/, e.g. package "com.example.app"
        // gives Pictures/appPicture/.
        File file = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES).getAbsoluteFile();
        String[] nameSp = context.getPackageName().split("\\.");
        String fileName = nameSp[nameSp.length - 1];
        String fileGalleryPath = File.separator + fileName + "Picture" + File.separator;
        File dirFile = new File(file, fileGalleryPath);
        if (!dirFile.exists()) {
            dirFile.mkdirs();
        }

        //图片名
        String name = System.currentTimeMillis() + "";
        if (!TextUtils.isEmpty(imgPath)) {
            String[] sp = imgPath.split("/");
            name = sp[sp.length - 1];
        }
        currentFile = new File(dirFile, name);
        FileOutputStream fileOutputStream = null;
        try {
            fileOutputStream = new FileOutputStream(currentFile);
            // Always encodes JPEG at quality 100, whatever extension the name carries.
            if (!bitmap.compress(Bitmap.CompressFormat.JPEG, 100, fileOutputStream)) {
                throw new IOException("Bitmap compression failed");
            }
            fileOutputStream.flush();
        } catch (Exception e) {
            e.printStackTrace();
            // Removing the partial file makes the caller's exists() check fail, so the result is
            // reported as a failure.
            currentFile.delete();
        } finally {
            if (fileOutputStream != null) {
                try {
                    fileOutputStream.close();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

        }

    }

    /**
     * 回调
     */
    public interface PictureDownLoadCallBack {
        void onStartSave();

        void onDownLoadSuccess(Bitmap bitmap, File file);

        void onDownLoadFailed();
    }
}
