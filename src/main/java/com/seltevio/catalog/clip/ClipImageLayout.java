/*
 * Shows an ImageView, positioned by one Matrix, under a square crop frame. onLayout computes the
 * frame and, on a size change or the first layout after setBitmap, scales the bitmap to cover the
 * frame and centres it. Touch drags move the matrix by the centroid of all fingers, and pinches
 * scale it, never below minScale. applyMatrix handles each change by shifting the image back over
 * the frame before showing it. dispatchDraw paints a mask and border over the child, and clip
 * renders only the ImageView and cuts out the frame.
 */
package com.seltevio.catalog.clip;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.widget.ImageView;
import android.widget.RelativeLayout;

/**
 * 头像裁剪：可拖动、双指缩放的图片，上面盖一个正方形裁剪框。
 * The frame spans the width less 20dp on each side and is centred vertically. The image always
 * covers the frame, so clip() never returns empty corners.
 */
public class ClipImageLayout extends RelativeLayout {

    private ImageView mImageView;
    private Bitmap mBitmap;
    /**
     * Bitmap-to-view transform; only uniform scales and translations are applied, so MSCALE_X
     * equals the current scale.
     */
    private final Matrix mMatrix = new Matrix();
    private final RectF mFrame = new RectF();
    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    /**
     * 20dp in pixels, e.g. 60 px at density 3.
     */
    private final int mHorizontalPadding;
    private final ScaleGestureDetector mScaleDetector;
    private float mLastX, mLastY;
    /**
     * Pointer count from the previous event; a change re-anchors the drag so adding or lifting a
     * finger does not make the image jump.
     */
    private int mLastPointerCount;
    /**
     * Cleared by setBitmap so the next onLayout refits the new bitmap even if the size did not
     * change.
     */
    private boolean mMatrixReady;

    public ClipImageLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        mHorizontalPadding = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 20,
                getResources().getDisplayMetrics());
        mImageView = new ImageView(context);
        mImageView.setScaleType(ImageView.ScaleType.MATRIX);
        addView(mImageView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        setWillNotDraw(false);
        mScaleDetector = new ScaleGestureDetector(context, new ScaleGestureDetector.SimpleOnScaleGestureListener() {
            @Override
            public boolean onScale(ScaleGestureDetector detector) {
                float scale = detector.getScaleFactor();
                // 不能缩小到盖不住裁剪框
                float min = minScale();
                float current = currentScale();
                // With min 0.5, current 0.6 and factor 0.5 the result would be 0.3, so the factor
                // becomes 0.5/0.6 ≈ 0.833 and the scale lands exactly on 0.5.
                if (current * scale < min) {
                    scale = min / current;
                }
                mMatrix.postScale(scale, scale, detector.getFocusX(), detector.getFocusY());
                applyMatrix();
                return true;
            }
        });
    }

    public void setBitmap(Bitmap bitmap) {
        mBitmap = bitmap;
        mImageView.setImageBitmap(bitmap);
        mMatrixReady = false;
        // requestLayout triggers the onLayout that performs the refit.
        requestLayout();
    }

    /**
     * 裁剪出框内的图片
     */
    public Bitmap clip() {
        // Must be called after layout with a non-zero size, since createBitmap rejects zero sizes.
        // Only the ImageView is drawn, so the mask and border are not in the result.
        Bitmap bitmap = Bitmap.createBitmap(getWidth(), getHeight(), Bitmap.Config.ARGB_8888);
        mImageView.draw(new Canvas(bitmap));
        // The frame's float edges are truncated to whole pixels.
        return Bitmap.createBitmap(bitmap, (int) mFrame.left, (int) mFrame.top,
                (int) mFrame.width(), (int) mFrame.height());
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        super.onLayout(changed, l, t, r, b);
        // Width 1080 and padding 60 give size 960; with height 1500 the top is 270, so the frame
        // is (60, 270, 1020, 1230).
        int size = getWidth() - 2 * mHorizontalPadding;
        float top = (getHeight() - size) / 2f;
        mFrame.set(mHorizontalPadding, top, mHorizontalPadding + size, top + size);
        // The size > 0 check skips the fit while the view is too narrow for a frame.
        if ((changed || !mMatrixReady) && mBitmap != null && size > 0) {
            // 初始：刚好盖住裁剪框并居中
            float scale = minScale();
            mMatrix.setScale(scale, scale);
            mMatrix.postTranslate(mFrame.centerX() - mBitmap.getWidth() * scale / 2,
                    mFrame.centerY() - mBitmap.getHeight() * scale / 2);
            mImageView.setImageMatrix(mMatrix);
            mMatrixReady = true;
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Without a bitmap touches are not consumed.
        if (mBitmap == null) {
            return false;
        }
        // The scale detector sees every event first; dragging is computed from the same event
        // afterwards.
        mScaleDetector.onTouchEvent(event);
        // 以所有手指的中点拖动
        float x = 0, y = 0;
        int count = event.getPointerCount();
        for (int i = 0; i < count; i++) {
            x += event.getX(i);
            y += event.getY(i);
        }
        x /= count;
        y /= count;
        if (count != mLastPointerCount) {
            mLastX = x;
            mLastY = y;
            mLastPointerCount = count;
        }
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_MOVE:
                mMatrix.postTranslate(x - mLastX, y - mLastY);
                applyMatrix();
                mLastX = x;
                mLastY = y;
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                // Resetting to 0 makes the next down event re-anchor, since its count of 1
                // differs.
                mLastPointerCount = 0;
                break;
        }
        // Returning true keeps the move events of this gesture coming to this view.
        return true;
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        super.dispatchDraw(canvas);
        // 框外半透明遮罩，框上白边
        mPaint.setStyle(Paint.Style.FILL);
        mPaint.setColor(Color.parseColor("#aa000000"));
        canvas.drawRect(0, 0, getWidth(), mFrame.top, mPaint);
        canvas.drawRect(0, mFrame.bottom, getWidth(), getHeight(), mPaint);
        // The four rectangles tile everything outside the frame without overlapping, so the dim
        // has the same depth everywhere.
        canvas.drawRect(0, mFrame.top, mFrame.left, mFrame.bottom, mPaint);
        canvas.drawRect(mFrame.right, mFrame.top, getWidth(), mFrame.bottom, mPaint);
        mPaint.setStyle(Paint.Style.STROKE);
        mPaint.setColor(Color.WHITE);
        mPaint.setStrokeWidth(2);
        canvas.drawRect(mFrame, mPaint);
    }

    private float minScale() {
        // Taking the larger ratio makes both sides reach the frame; the other side then overflows.
        return Math.max(mFrame.width() / mBitmap.getWidth(), mFrame.height() / mBitmap.getHeight());
    }

    private float currentScale() {
        float[] values = new float[9];
        mMatrix.getValues(values);
        return values[Matrix.MSCALE_X];
    }

    /**
     * Moves the image back so it still covers the frame, then shows it.
     */
    private void applyMatrix() {
        // Maps the bitmap bounds through the matrix into view coordinates.
        RectF rect = new RectF(0, 0, mBitmap.getWidth(), mBitmap.getHeight());
        mMatrix.mapRect(rect);
        float dx = 0, dy = 0;
        // Because the scale is at least minScale, the image is at least as wide as the frame, so
        // at most one side can show a gap. Left edge at 80 with the frame at 60 gives dx = -20.
        if (rect.left > mFrame.left) {
            dx = mFrame.left - rect.left;
        } else if (rect.right < mFrame.right) {
            dx = mFrame.right - rect.right;
        }
        if (rect.top > mFrame.top) {
            dy = mFrame.top - rect.top;
        } else if (rect.bottom < mFrame.bottom) {
            dy = mFrame.bottom - rect.bottom;
        }
        mMatrix.postTranslate(dx, dy);
        mImageView.setImageMatrix(mMatrix);
    }
}
