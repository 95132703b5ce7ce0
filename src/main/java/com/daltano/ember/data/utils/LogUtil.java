/*
 * Wraps android.util.Log with a global on/off switch and a default tag, and splits long messages
 * into several logcat entries. It can also write a caller-supplied text buffer to a timestamped
 * file off the main thread. Every public level method checks showLog, then hands the tag, message
 * and a level constant to the private showLog, which picks the matching Log call. saveLogToFile
 * does its write in an AsyncTask and reports success or failure through SaveLogListener on the
 * main thread.
 */
package com.daltano.ember.data.utils;

import android.content.Context;
import android.os.AsyncTask;
import android.os.Environment;
import android.util.Log;

import java.io.File;
import java.io.FileOutputStream;
import java.text.SimpleDateFormat;
import java.util.Date;

public class LogUtil {
    /**
     * Tag used by the one-argument overloads.
     */
    private final static String DEFAULT_TAG = "xiaodai";

    /**
     * These level codes only choose which Log method showLog calls; they do not filter messages by
     * severity.
     */
    private static final int LEVEL_VERBOSE = 0;
    private static final int LEVEL_DEBUG = 1;
    private static final int LEVEL_INFO = 2;
    private static final int LEVEL_WARN = 3;
    private static final int LEVEL_ERROR = 4;
    /**
     * Global switch read by every public logging method; when false nothing is logged and the
     * message is never touched, so a null message only throws while this is true.
     */
    public static boolean showLog = true;

    public static void v(String msg) {
        if (showLog) {
            showLog(DEFAULT_TAG, msg, LEVEL_VERBOSE);
        }
    }

    public static void v(String tag, String msg) {
        if (showLog) {
            showLog(tag, msg, LEVEL_VERBOSE);
        }
    }

    public static void d(String msg) {
        if (showLog) {
            showLog(DEFAULT_TAG, msg, LEVEL_DEBUG);
        }
    }

    public static void d(String tag, String msg) {
        if (showLog) {
            showLog(tag, msg, LEVEL_DEBUG);
        }
    }

    public static void i(String msg) {
        if (showLog) {
            showLog(DEFAULT_TAG, msg, LEVEL_INFO);
        }
    }

    public static void i(String tag, String msg) {
        if (showLog) {
            showLog(tag, msg, LEVEL_INFO);
        }
    }

    public static void w(String msg) {
        if (showLog) {
            showLog(DEFAULT_TAG, msg, LEVEL_WARN);
        }
    }

    public static void w(String tag, String msg) {
        if (showLog) {
            showLog(tag, msg, LEVEL_WARN);
        }
    }

    public static void e(String msg) {
        if (showLog) {
            showLog(DEFAULT_TAG, msg, LEVEL_ERROR);
        }
    }

    public static void e(String tag, String msg) {
        if (showLog) {
            showLog(tag, msg, LEVEL_ERROR);
        }
    }

    private static void showLog(String tag, String msg, int level) {
        // msg must be non-null, since trim is called on it before anything else.
        String s = msg.trim();
        // split long messages into chunks so logcat does not truncate them
        int newline = 2001 - tag.length();
        // Each pass logs the head and keeps the rest; the loop stops once what remains fits in one
        // chunk, and that remainder is logged below.
        while (s.length() > newline) {
            String newMsg = s.substring(0, newline);
            s = s.substring(newline);
            switch (level) {
                case LEVEL_VERBOSE:
                    Log.v(tag, newMsg);
                    break;
                case LEVEL_DEBUG:
                    Log.d(tag, newMsg);
                    break;
                case LEVEL_INFO:
                    Log.i(tag, newMsg);
                    break;
                case LEVEL_WARN:
                    Log.w(tag, newMsg);
                    break;
                case LEVEL_ERROR:
                    Log.e(tag, newMsg);
                    break;
            }
        }
        // The final piece is always logged, even when the trimmed message is empty.
        switch (level) {
            case LEVEL_VERBOSE:
                Log.v(tag, s);
                break;
            case LEVEL_DEBUG:
                Log.d(tag, s);
                break;
            case LEVEL_INFO:
                Log.i(tag, s);
                break;
            case LEVEL_WARN:
                Log.w(tag, s);
                break;
            case LEVEL_ERROR:
                Log.e(tag, s);
                break;
        }
    }

    /**
     * Returns at once; the file is written on a background thread and the result arrives later
     * through listener, which may be null.
     */
    public static void saveLogToFile(final Context context, final StringBuilder builder, final SaveLogListener listener) {
        final SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        new AsyncTask<Void, Void, Boolean>() {
            @Override
            protected Boolean doInBackground(Void... params) {
                // The name has one-second resolution, so two saves in the same second target the
                // same file, and the later one replaces it because a FileOutputStream opened by
                // path truncates an existing file.
                String date = sdf.format(new Date());
                String fileName = "Log-" + date + ".txt";

                Boolean isSuccess = true;

                FileOutputStream fos = null;
                try {
                    // Without mounted external storage nothing is written and false is reported.
                    if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
                        String path = context.getExternalCacheDir().getAbsolutePath() + "/Log/";
                        // 获取所在路径，若路径不存在，则创建
                        File file = new File(path);
                        if (!file.exists()) {
                            // mkdirs also creates missing parents; its result is not checked, so a
                            // failure surfaces as an exception when the stream is opened.
                            file.mkdirs();
                        }
                        fos = new FileOutputStream(path + fileName);
                        //将数据写进文件
                        fos.write(builder.toString().getBytes());
                        fos.flush();
                    } else {
                        isSuccess = false;
                    }
                } catch (Exception e) {
                    // Any failure, such as a null external cache dir or a write error, is logged
                    // through this class and reported as false.
                    LogUtil.e("an error occur while writing file..." + e.getMessage());
                    isSuccess = false;
                } finally {
                    // Closing in finally releases the file even when the write fails; a close
                    // error is only printed and does not change the result.
                    if (fos != null) {
                        try {
                            fos.close();
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                }
                return isSuccess;
            }

            @Override
            protected void onPostExecute(Boolean isSuccess) {
                // Runs on the main thread after doInBackground returns.
                if (listener != null) {
                    listener.onSaveFinish(isSuccess);
                }
            }
        }.execute();
    }

    /**
     * Callback for saveLogToFile; isSuccess is true only when the buffer was written and flushed.
     */
    public interface SaveLogListener {
        void onSaveFinish(boolean isSuccess);
    }
}
