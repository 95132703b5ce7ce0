package com.daltano.ember.views.multiimgselect;

import android.app.Activity;
import android.content.Intent;

import java.util.ArrayList;
import java.util.List;

/**
 * Lets the user pick up to a number of images with the system picker:
 * ImageSelector.show(activity, requestCode, max), then in onActivityResult
 * ImageSelector.getImagePaths(data) gives the picked images' file paths.
 */
public class ImageSelector {

    static final String EXTRA_MAX_COUNT = "com.daltano.ember.views.multiimgselect.MaxCount";
    static final String EXTRA_RESULT = "com.daltano.ember.views.multiimgselect.Result";

    public static void show(Activity activity, int requestCode, int maxSelectCount) {
        Intent intent = new Intent(activity, ImageSelectorActivity.class);
        intent.putExtra(EXTRA_MAX_COUNT, maxSelectCount);
        activity.startActivityForResult(intent, requestCode);
    }

    /**
     * The picked images' file paths; empty when nothing was picked.
     */
    public static List<String> getImagePaths(Intent data) {
        ArrayList<String> paths = data == null ? null : data.getStringArrayListExtra(EXTRA_RESULT);
        return paths == null ? new ArrayList<String>() : paths;
    }
}
