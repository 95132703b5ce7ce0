/*
 * Sits between the caller of ImageSelector.show and the system picker. onCreate reads maxCount
 * from the launch intent and opens the picker once. onActivityResult turns the picker's answer
 * into paths, trimmed to maxCount, and finishes.
 */
package com.daltano.ember.views.multiimgselect;

import android.app.Activity;
import android.content.ClipData;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;

import com.daltano.ember.views.ucrop.util.ObtainImgUtils;

import java.util.ArrayList;

/**
 * The screenless activity behind {@link ImageSelector}: opens the system image picker (several
 * images allowed when the maximum is above 1), turns the picked images into file paths, at most
 * the maximum, and returns them with RESULT_OK; RESULT_CANCELED when nothing was picked.
 */
public class ImageSelectorActivity extends Activity {

    private static final int REQUEST_PICK = 1;

    private int maxCount;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A missing, zero or negative extra becomes 1. For example, -3 gives a single-image
        // picker.
        maxCount = Math.max(1, getIntent().getIntExtra(ImageSelector.EXTRA_MAX_COUNT, 1));
        // This runs only on first creation; after a recreation the pending picker result still
        // arrives, so launching again would open a second picker.
        if (savedInstanceState == null) {
            Intent pick = new Intent(Intent.ACTION_GET_CONTENT);
            pick.setType("image/*");
            pick.addCategory(Intent.CATEGORY_OPENABLE);
            // Multiple selection is only a request, and the picker may return more than maxCount
            // images, which the loop below trims.
            pick.putExtra(Intent.EXTRA_ALLOW_MULTIPLE, maxCount > 1);
            startActivityForResult(pick, REQUEST_PICK);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode != REQUEST_PICK) {
            return;
        }
        ArrayList<String> paths = new ArrayList<>();
        if (resultCode == RESULT_OK && data != null) {
            ArrayList<Uri> uris = new ArrayList<>();
            // A multiple selection arrives as ClipData, and a single pick arrives as getData.
            ClipData clipData = data.getClipData();
            if (clipData != null) {
                for (int i = 0; i < clipData.getItemCount(); i++) {
                    uris.add(clipData.getItemAt(i).getUri());
                }
            } else if (data.getData() != null) {
                uris.add(data.getData());
            }
            for (Uri uri : uris) {
                // Stops once maxCount paths are kept. For example, with a maximum of 3 and five
                // resolvable picks, only the first three are returned.
                if (paths.size() >= maxCount) {
                    break;
                }
                String path = ObtainImgUtils.getPathByUri4kitkat(this, uri);
                // A Uri that gives no path is skipped and does not count toward maxCount.
                if (!TextUtils.isEmpty(path)) {
                    paths.add(path);
                }
            }
        }
        // An OK result with no usable path is still reported as cancelled.
        if (paths.isEmpty()) {
            setResult(RESULT_CANCELED);
        } else {
            setResult(RESULT_OK, new Intent().putStringArrayListExtra(ImageSelector.EXTRA_RESULT, paths));
        }
        finish();
    }
}
