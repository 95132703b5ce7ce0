/*
 * Reads the input and output Uris and the optional aspect ratio from the starting Intent, decodes
 * the input at a reduced size and turns it upright by its EXIF data, then hands it to the gesture
 * view with the frame ratio. Done asks the view for the part inside the frame and writes it, while
 * every failure path goes through finishWithError so that the caller always gets a result code.
 * The output Uri is kept in a field between onCreate and the Done click.
 */
package com.daltano.ember.views.ucrop;

import android.app.Activity;
import android.content.ContentResolver;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.view.Window;

import androidx.exifinterface.media.ExifInterface;

import com.daltano.ember.views.R;
import com.daltano.ember.views.ucrop.util.ObtainImgUtils;
import com.daltano.ember.views.ucrop.view.GestureCropImageView;

import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * The crop screen started by {@link UCrop}: shows the input image under a frame of the asked
 * aspect ratio; the user moves and zooms the image, and Done writes the part inside the frame as a
 * JPEG to the output Uri and returns RESULT_OK with it. Cancel returns RESULT_CANCELED; a failure
 * returns UCrop.RESULT_ERROR with the error.
 */
public class UCropActivity extends Activity implements View.OnClickListener {

    /** Longest side the input is decoded at (at least), in px. */
    private static final int DECODE_SIZE = 1080;

    private GestureCropImageView cropView;
    private Uri outputUri;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.views_ucrop_activity);
        cropView = findViewById(R.id.gciv_crop_for_ucrop);
        findViewById(R.id.tv_cancel_btn_for_ucrop).setOnClickListener(this);
        findViewById(R.id.tv_done_btn_for_ucrop).setOnClickListener(this);

        Intent intent = getIntent();
        Uri inputUri = intent.getParcelableExtra(UCrop.EXTRA_INPUT_URI);
        outputUri = intent.getParcelableExtra(UCrop.EXTRA_OUTPUT_URI);
        // Without both Uris there is nothing to show or write, so the screen closes at once and
        // the rest of the set-up is skipped.
        if (inputUri == null || outputUri == null) {
            finishWithError(new IllegalArgumentException("Input or output Uri missing"));
            return;
        }
        // The decoder halves the size while both sides stay at least 1080, e.g. 4000x3000 gives
        // sample size 2 and 2000x1500, since 1000 would fall below 1080.
        Bitmap bitmap = ObtainImgUtils.safeDecodeStream(this, inputUri, DECODE_SIZE, DECODE_SIZE);
        if (bitmap == null) {
            finishWithError(new IllegalArgumentException("Cannot read image " + inputUri));
            return;
        }
        // Rotating before the ratio is taken matters, because a 90 degree turn swaps width and
        // height.
        bitmap = rotateByExif(inputUri, bitmap);
        float x = intent.getFloatExtra(UCrop.EXTRA_ASPECT_RATIO_X, 0);
        float y = intent.getFloatExtra(UCrop.EXTRA_ASPECT_RATIO_Y, 0);
        // For example, extras 16 and 9 give 1.78; missing extras read as 0, so the frame takes the
        // bitmap's own ratio, e.g. 2000x1500 gives 1.33.
        float ratio = x > 0 && y > 0 ? x / y : bitmap.getWidth() / (float) bitmap.getHeight();
        cropView.setImageBitmap(bitmap);
        // The bitmap is set before the ratio so that the placement runs with an image present; if
        // the view has no size yet, the placement waits for onSizeChanged.
        cropView.setTargetAspectRatio(ratio);
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.tv_cancel_btn_for_ucrop) {
            setResult(RESULT_CANCELED);
            finish();
        } else if (v.getId() == R.id.tv_done_btn_for_ucrop) {
            cropAndSave();
        }
    }

    private void cropAndSave() {
        Bitmap cropped = cropView.getCroppedBitmap();
        if (cropped == null) {
            finishWithError(new IllegalStateException("Nothing to crop"));
            return;
        }
        // A file Uri is written straight to its path, and any other scheme goes through the
        // ContentResolver, which can return null; the throw below is then caught and reported like
        // any other write error.
        try (OutputStream out = ContentResolver.SCHEME_FILE.equals(outputUri.getScheme())
                ? new FileOutputStream(outputUri.getPath()) : getContentResolver().openOutputStream(outputUri)) {
            if (out == null) {
                throw new IllegalStateException("Cannot write " + outputUri);
            }
            cropped.compress(Bitmap.CompressFormat.JPEG, 90, out);
        } catch (Exception e) {
            finishWithError(e);
            return;
        }
        // The result carries the output Uri under the same key that UCrop.getOutput reads.
        setResult(RESULT_OK, new Intent().putExtra(UCrop.EXTRA_OUTPUT_URI, outputUri));
        finish();
    }

    /**
     * Camera photos are often stored sideways with an EXIF orientation; this turns them upright.
     */
    private Bitmap rotateByExif(Uri uri, Bitmap bitmap) {
        int degrees = 0;
        // A failure to read the EXIF data is only logged and leaves the image unrotated.
        try (InputStream in = getContentResolver().openInputStream(uri)) {
            if (in != null) {
                degrees = new ExifInterface(in).getRotationDegrees();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (degrees == 0) {
            return bitmap;
        }
        Matrix matrix = new Matrix();
        matrix.postRotate(degrees);
        return Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
    }

    private void finishWithError(Throwable error) {
        // The Throwable travels as a Serializable extra under the key that UCrop.getError reads
        // back.
        setResult(UCrop.RESULT_ERROR, new Intent().putExtra(UCrop.EXTRA_ERROR, error));
        finish();
    }
}
