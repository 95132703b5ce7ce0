package com.daltano.ember.views.ucrop;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;

/**
 * Starts the crop screen and reads its result:
 * UCrop.of(source, destination).withAspectRatio(1, 1).start(activity), then in the activity's
 * onActivityResult for REQUEST_CROP: RESULT_OK with getOutput(data) (the destination, now holding
 * the cropped JPEG), or RESULT_ERROR with getError(data).
 */
public class UCrop {

    public static final int REQUEST_CROP = 69;
    public static final int RESULT_ERROR = 96;

    static final String EXTRA_INPUT_URI = "com.daltano.ember.views.ucrop.InputUri";
    static final String EXTRA_OUTPUT_URI = "com.daltano.ember.views.ucrop.OutputUri";
    static final String EXTRA_ASPECT_RATIO_X = "com.daltano.ember.views.ucrop.AspectRatioX";
    static final String EXTRA_ASPECT_RATIO_Y = "com.daltano.ember.views.ucrop.AspectRatioY";
    static final String EXTRA_ERROR = "com.daltano.ember.views.ucrop.Error";

    private final Bundle extras = new Bundle();
    private Class<?> targetActivity = UCropActivity.class;

    private UCrop(Uri source, Uri destination) {
        extras.putParcelable(EXTRA_INPUT_URI, source);
        extras.putParcelable(EXTRA_OUTPUT_URI, destination);
    }

    /**
     * source: the image to crop; destination: where the cropped JPEG is written.
     */
    public static UCrop of(Uri source, Uri destination) {
        return new UCrop(source, destination);
    }

    /**
     * The crop activity to start (UCropActivity unless set).
     */
    public UCrop withTargetActivity(Class<?> targetActivity) {
        this.targetActivity = targetActivity;
        return this;
    }

    /**
     * The crop frame's width to height, e.g. (16, 9). Without it the frame takes the image's own.
     */
    public UCrop withAspectRatio(float x, float y) {
        extras.putFloat(EXTRA_ASPECT_RATIO_X, x);
        extras.putFloat(EXTRA_ASPECT_RATIO_Y, y);
        return this;
    }

    public void start(Activity activity) {
        Intent intent = new Intent(activity, targetActivity);
        intent.putExtras(extras);
        activity.startActivityForResult(intent, REQUEST_CROP);
    }

    public static Uri getOutput(Intent result) {
        return result == null ? null : (Uri) result.getParcelableExtra(EXTRA_OUTPUT_URI);
    }

    public static Throwable getError(Intent result) {
        return result == null ? null : (Throwable) result.getSerializableExtra(EXTRA_ERROR);
    }
}
