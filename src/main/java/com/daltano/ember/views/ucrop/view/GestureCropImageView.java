package com.daltano.ember.views.ucrop.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.widget.ImageView;

import com.daltano.ember.views.R;

/**
 * An ImageView that can be zoomed with two fingers and moved with one.
 *
 * As a plain image view it first shows the image by its scale type; the first touch takes over
 * that placement, and from then the image can be zoomed from that size up to four times and moved
 * within its edges.
 *
 * With setTargetAspectRatio it becomes a crop view: a frame of that ratio sits in the middle, the
 * area outside it is dimmed, the image always covers the frame, and getCroppedBitmap returns the
 * part of the image inside the frame.
 */
public class GestureCropImageView extends ImageView {

    private static final float MAX_ZOOM = 4f;

    private final Matrix imageMatrix = new Matrix();
    private final RectF bounds = new RectF();
    private final RectF cropRect = new RectF();
    private final Paint overlayPaint = new Paint();
    private final Paint framePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final ScaleGestureDetector scaleDetector;
    private final float cropMargin;

    private ScaleType originalScaleType;
    private boolean ownMatrix = false;
    private float targetAspectRatio = 0;
    private float minScale = 1;
    private float lastX;
    private float lastY;

    public GestureCropImageView(Context context) {
        this(context, null);
    }

    public GestureCropImageView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public GestureCropImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        originalScaleType = getScaleType();
        overlayPaint.setColor(getResources().getColor(R.color.views_crop_overlay));
        framePaint.setColor(getResources().getColor(R.color.views_crop_frame));
        framePaint.setStyle(Paint.Style.STROKE);
        framePaint.setStrokeWidth(getResources().getDisplayMetrics().density * 2);
        cropMargin = getResources().getDimension(R.dimen.views_crop_frame_margin);
        scaleDetector = new ScaleGestureDetector(context, new ScaleGestureDetector.SimpleOnScaleGestureListener() {
            @Override
            public boolean onScale(ScaleGestureDetector detector) {
                float scale = currentScale();
                float factor = detector.getScaleFactor();
                float target = Math.max(minScale, Math.min(minScale * MAX_ZOOM, scale * factor));
                imageMatrix.postScale(target / scale, target / scale, detector.getFocusX(), detector.getFocusY());
                applyMatrix();
                return true;
            }
        });
    }

    @Override
    public void setScaleType(ScaleType scaleType) {
        super.setScaleType(scaleType);
        if (scaleType != ScaleType.MATRIX) {
            originalScaleType = scaleType;
            ownMatrix = false;
        }
    }

    @Override
    public void setImageDrawable(Drawable drawable) {
        super.setImageDrawable(drawable);
        // Null while the ImageView constructor sets an image from attributes.
        if (imageMatrix != null) {
            resetPlacement();
        }
    }

    /**
     * Makes this a crop view with a frame of width / height = ratio; 0 makes it a plain view.
     */
    public void setTargetAspectRatio(float ratio) {
        this.targetAspectRatio = ratio;
        resetPlacement();
    }

    /**
     * The part of the image inside the crop frame (the visible part for a plain view), at the
     * image's own resolution; null without a bitmap image.
     */
    public Bitmap getCroppedBitmap() {
        Drawable drawable = getDrawable();
        if (!(drawable instanceof BitmapDrawable) || ((BitmapDrawable) drawable).getBitmap() == null) {
            return null;
        }
        Bitmap bitmap = ((BitmapDrawable) drawable).getBitmap();
        Matrix drawMatrix = ownMatrix ? imageMatrix : getImageMatrix();
        Matrix inverse = new Matrix();
        if (!drawMatrix.invert(inverse)) {
            return null;
        }
        RectF area = new RectF(targetAspectRatio > 0 ? cropRect : new RectF(0, 0, getWidth(), getHeight()));
        inverse.mapRect(area);
        // Drawable units to bitmap pixels (they differ when the densities differ).
        float sx = bitmap.getWidth() / (float) drawable.getIntrinsicWidth();
        float sy = bitmap.getHeight() / (float) drawable.getIntrinsicHeight();
        int left = Math.max(0, Math.round(area.left * sx));
        int top = Math.max(0, Math.round(area.top * sy));
        int right = Math.min(bitmap.getWidth(), Math.round(area.right * sx));
        int bottom = Math.min(bitmap.getHeight(), Math.round(area.bottom * sy));
        if (right <= left || bottom <= top) {
            return null;
        }
        return Bitmap.createBitmap(bitmap, left, top, right - left, bottom - top);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        resetPlacement();
    }

    /**
     * Crop view: the image covers the frame, centred on it. Plain view: back to the scale type.
     */
    private void resetPlacement() {
        Drawable drawable = getDrawable();
        if (targetAspectRatio <= 0) {
            if (ownMatrix) {
                ownMatrix = false;
                super.setScaleType(originalScaleType);
            }
            return;
        }
        if (drawable == null || getWidth() == 0 || getHeight() == 0
                || drawable.getIntrinsicWidth() <= 0 || drawable.getIntrinsicHeight() <= 0) {
            return;
        }
        float availableWidth = getWidth() - 2 * cropMargin;
        float availableHeight = getHeight() - 2 * cropMargin;
        float frameWidth = availableWidth;
        float frameHeight = frameWidth / targetAspectRatio;
        if (frameHeight > availableHeight) {
            frameHeight = availableHeight;
            frameWidth = frameHeight * targetAspectRatio;
        }
        float cx = getWidth() / 2f;
        float cy = getHeight() / 2f;
        cropRect.set(cx - frameWidth / 2, cy - frameHeight / 2, cx + frameWidth / 2, cy + frameHeight / 2);

        float dw = drawable.getIntrinsicWidth();
        float dh = drawable.getIntrinsicHeight();
        float scale = Math.max(frameWidth / dw, frameHeight / dh);
        imageMatrix.setScale(scale, scale);
        imageMatrix.postTranslate(cx - dw * scale / 2, cy - dh * scale / 2);
        minScale = scale;
        ownMatrix = true;
        super.setScaleType(ScaleType.MATRIX);
        setImageMatrix(imageMatrix);
        invalidate();
    }

    /**
     * A plain view takes over the placement its scale type gave, the first time it is touched.
     */
    private void takeOverPlacement() {
        if (ownMatrix) {
            return;
        }
        imageMatrix.set(getImageMatrix());
        minScale = currentScale();
        ownMatrix = true;
        super.setScaleType(ScaleType.MATRIX);
        setImageMatrix(imageMatrix);
    }

    private float currentScale() {
        float[] values = new float[9];
        imageMatrix.getValues(values);
        return values[Matrix.MSCALE_X];
    }

    /**
     * Keeps the image over the frame (crop view) or over the view where it is larger than the
     * view, and centred where it is smaller; then shows it.
     */
    private void applyMatrix() {
        Drawable drawable = getDrawable();
        if (drawable == null) {
            return;
        }
        RectF image = new RectF(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
        imageMatrix.mapRect(image);
        if (targetAspectRatio > 0) {
            bounds.set(cropRect);
        } else {
            bounds.set(0, 0, getWidth(), getHeight());
        }
        float dx = 0;
        float dy = 0;
        if (image.width() <= bounds.width()) {
            dx = bounds.centerX() - image.centerX();
        } else if (image.left > bounds.left) {
            dx = bounds.left - image.left;
        } else if (image.right < bounds.right) {
            dx = bounds.right - image.right;
        }
        if (image.height() <= bounds.height()) {
            dy = bounds.centerY() - image.centerY();
        } else if (image.top > bounds.top) {
            dy = bounds.top - image.top;
        } else if (image.bottom < bounds.bottom) {
            dy = bounds.bottom - image.bottom;
        }
        imageMatrix.postTranslate(dx, dy);
        setImageMatrix(imageMatrix);
        invalidate();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (getDrawable() == null) {
            return super.onTouchEvent(event);
        }
        takeOverPlacement();
        scaleDetector.onTouchEvent(event);
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                lastX = event.getX();
                lastY = event.getY();
                // Unzoomed plain views leave swipes to their parent (e.g. a ViewPager).
                if (getParent() != null) {
                    getParent().requestDisallowInterceptTouchEvent(targetAspectRatio > 0 || currentScale() > minScale * 1.01f);
                }
                break;
            case MotionEvent.ACTION_POINTER_DOWN:
                if (getParent() != null) {
                    getParent().requestDisallowInterceptTouchEvent(true);
                }
                break;
            case MotionEvent.ACTION_POINTER_UP: {
                // Go on from the finger that stays down.
                int stays = event.getActionIndex() == 0 ? 1 : 0;
                lastX = event.getX(stays);
                lastY = event.getY(stays);
                break;
            }
            case MotionEvent.ACTION_MOVE:
                if (!scaleDetector.isInProgress() && event.getPointerCount() == 1) {
                    imageMatrix.postTranslate(event.getX() - lastX, event.getY() - lastY);
                    applyMatrix();
                }
                lastX = event.getX();
                lastY = event.getY();
                break;
            default:
                break;
        }
        return true;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (targetAspectRatio > 0 && !cropRect.isEmpty()) {
            canvas.drawRect(0, 0, getWidth(), cropRect.top, overlayPaint);
            canvas.drawRect(0, cropRect.bottom, getWidth(), getHeight(), overlayPaint);
            canvas.drawRect(0, cropRect.top, cropRect.left, cropRect.bottom, overlayPaint);
            canvas.drawRect(cropRect.right, cropRect.top, getWidth(), cropRect.bottom, overlayPaint);
            canvas.drawRect(cropRect, framePaint);
        }
    }
}
