/*
 * Draws a ring on an off-screen bitmap and lets callers uncover or recolour clockwise arcs of it.
 * Construction reads attributes, builds three paints and the bitmap, then paints the full ring
 * once. setErasuresProgress and setMarkerProgress each turn a progress value into a sweep angle
 * and post a runnable that strokes that arc onto the same bitmap and invalidates; onDraw then
 * copies the bitmap to the screen. The bitmap is never cleared, so every posted arc adds to what
 * earlier ones drew. release, run on ON_DESTROY of an observed lifecycle, recycles the bitmap and
 * drops the canvas and paints, after which already posted runnables and onDraw skip drawing.
 */
package com.daltano.ember.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.OnLifecycleEvent;

import com.daltano.ember.R;

public class AnnularMarker extends View implements LifecycleObserver {


    private int maxProgress;//进度条最大进度
    private int currentProgress;//进度条显示进度
    private int makerProgress;//覆盖进度
    private float size;//宽高
    private float annularWith;//环宽度
    private Paint outerRingPaint;//外环画笔

    private double curAngle = 0;//当前进度值对应的角度，蒙版的角度
    private double markerAngle = 0;//当前标识角度
    private Paint markerPaint;//绘制进度画笔
    private Paint erasuresPaint;//擦除进度画笔
    private boolean showOuterRing = false;//是否显示外环
    private int markerColor;//标识颜色
    private Canvas markerCanvas;
    private Bitmap markerBitmap;//真正绘图的地方


    //构造函数
    public AnnularMarker(Context context) {
        this(context, null);
    }

    public AnnularMarker(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * Order matters: initPaint reads annularWith and size set by initAttrs, and initDraw needs the
     * canvas created in initPaint.
     */
    public AnnularMarker(Context context, AttributeSet attrs, int defStyles) {
        super(context, attrs, defStyles);
        initAttrs(attrs, defStyles);
        initPaint();
        initDraw();
    }

    /** 获得自定义属性 */
    private void initAttrs(AttributeSet attrs, int defStyles) {
        // Attributes are read by index within the AnnularMarker styleable; maxProgress defaults to
        // 100, the side length to 100dp, the ring width to 10dp and the marker colour to white.
        TypedArray array = getContext().obtainStyledAttributes(attrs, R.styleable.AnnularMarker, defStyles, 0);
        maxProgress = array.getInt(3, 100);
        currentProgress = array.getInt(2, 0);
        size = array.getDimension(5, dip2px(getContext(), 100f));
        annularWith = array.getDimension(0, dip2px(getContext(), 10f));
        showOuterRing = array.getBoolean(4, false);
        markerColor = array.getColor(1, Color.WHITE);
        array.recycle();
    }

    /** 初始化画笔 */
    private void initPaint() {
        //蒙版画笔
        markerPaint = new Paint();
        markerPaint.setAntiAlias(true);//抗锯齿
        markerPaint.setStyle(Paint.Style.STROKE);
        markerPaint.setColor(markerColor);
        markerPaint.setStrokeWidth(annularWith);//设置线宽
        //外环画笔
        outerRingPaint = new Paint();
        outerRingPaint.setAntiAlias(true);
        outerRingPaint.setStyle(Paint.Style.STROKE);
        outerRingPaint.setColor(Color.parseColor("#555555"));
        outerRingPaint.setStrokeWidth(dip2px(getContext(), 1f));
        //擦除画笔
        erasuresPaint = new Paint();
        // DST_IN keeps the bitmap only where the source is opaque, so a stroke drawn with alpha 0
        // clears the pixels under it and leaves the erased arc see-through.
        erasuresPaint.setAlpha(0);
        erasuresPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.DST_IN));
        erasuresPaint.setAntiAlias(true);
        erasuresPaint.setDither(true);
        erasuresPaint.setStyle(Paint.Style.STROKE);
        erasuresPaint.setStrokeWidth(annularWith);
        //低层画布
        markerBitmap = Bitmap.createBitmap((int) size, (int) size, Bitmap.Config.ARGB_8888);
        markerCanvas = new Canvas(markerBitmap);
    }

    /** 初始化绘画 */
    private void initDraw() {
        if (markerCanvas == null) {
            return;
        }
        //绘制标识圆环
        markerCanvas.drawCircle(size / 2, size / 2, (size / 2 - annularWith / 2), markerPaint);
        if (showOuterRing) {
            markerCanvas.drawCircle(size / 2, size / 2, (size / 2 - annularWith / 2), outerRingPaint);
        }
    }

    //释放所有资源
    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    public void release() {
        // Only the bitmap is recycled; the other references are just dropped, so the null checks
        // in the runnables and onDraw stop all drawing afterwards.
        if (markerRunnable != null) {
            markerRunnable = null;
        }
        if (erasureRunnable != null) {
            erasureRunnable = null;
        }
        //回收bitmap
        if (markerBitmap != null) {
            markerBitmap.recycle();
            markerBitmap = null;
        }
        //回收canvas
        if (markerCanvas != null) {
            //回收canvas
            markerCanvas = null;
        }
        if (erasuresPaint != null) {
            erasuresPaint = null;
        }
        if (outerRingPaint != null) {
            outerRingPaint = null;
        }
        if (markerPaint != null) {
            markerPaint = null;
        }
    }

    //擦除蒙版，使镂空
    private Runnable erasureRunnable = new Runnable() {
        @Override
        public void run() {
            if (markerCanvas == null || erasuresPaint == null) {
                return;
            }
            //圆弧外接矩形边界
            float start = annularWith / 2;
            float end = size - annularWith / 2;
            // Sweeping from -90 degrees starts at the top and runs clockwise by curAngle.
            markerCanvas.drawArc(new RectF(start, start, end, end), -90, (float) curAngle, false, erasuresPaint);
            invalidate();
        }
    };

    //覆盖进度条
    private Runnable markerRunnable = new Runnable() {
        @Override
        public void run() {
            if (markerCanvas == null || markerPaint == null) {
                return;
            }
            //圆弧外接矩形边界
            float start = annularWith / 2;
            float end = size - annularWith / 2;
            markerCanvas.drawArc(new RectF(start, start, end, end), -90, (float) markerAngle, false, markerPaint);
            if (showOuterRing) {
                if (outerRingPaint != null) {
                    // The outer ring has the same radius, so it is redrawn on top of the marker
                    // arc that would otherwise cover it.
                    markerCanvas.drawCircle(size / 2, size / 2, (size / 2) - (annularWith / 2), outerRingPaint);
                }
            }
            invalidate();
        }
    };

    /** 开始擦除 */
    private void erasures() {
        post(erasureRunnable);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (markerBitmap != null) {
            // The bitmap is drawn unscaled at the origin, so a view larger than size shows empty
            // space and a smaller one crops it.
            canvas.drawBitmap(markerBitmap, 0, 0, null);
        }
        super.onDraw(canvas);
    }

    private int dip2px(Context context, float dpValue) {
        if (context != null) {
            final float scale = context.getResources().getDisplayMetrics().density;
            // Adding 0.5 before the int cast rounds to the nearest pixel: 10dp at density 2.75
            // gives 27.5 + 0.5 = 28.
            return (int) (dpValue * scale + 0.5);
        } else {
            return 0;
        }
    }

    /**
     * 设置镂空图形百分比
     */
    public void setErasuresProgress(int progress) {
        // Only the upper bound is clamped; a value above maxProgress becomes maxProgress and gives
        // a full 360-degree sweep.
        if (progress > maxProgress) {
            progress = maxProgress;
        }
        currentProgress = progress;
        // The division is done in double: progress 25 of 100 gives 0.25 × 360 = 90 degrees, a
        // quarter circle.
        curAngle = (double) progress / maxProgress * 360;
        erasures();
    }

    /**
     * 设置覆盖图形百分比
     */
    public void setMarkerProgress(int progress) {
        if (progress > maxProgress) {
            progress = maxProgress;
        }
        makerProgress = progress;
        // Same mapping as the erasure angle; the marker arc paints markerColor, so it also refills
        // any erased pixels inside its sweep.
        markerAngle = (double) progress / maxProgress * 360;
        markerSet();
    }

    /** 开始覆盖 */
    private void markerSet() {
        // Posting queues the drawing on the view's message queue, so it runs after the current
        // call returns rather than inline.
        post(markerRunnable);
    }

}
