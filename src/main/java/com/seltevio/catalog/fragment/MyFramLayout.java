/*
 * Stacks six full-size image layers in a FrameLayout and brings one of them to the front when a
 * touch starts, choosing the layer from where the touch falls. childViews remembers each layer by
 * its tag constant, so the layer can be found again after its place among the children has
 * changed. init builds the layers, and only the bottom one loads an image; setDefault lifts the
 * JACKEY_VIEW_TAG layer to the front.
 */
package com.seltevio.catalog.fragment;

import android.annotation.TargetApi;
import android.content.Context;
import android.os.Build;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.nostra13.universalimageloader.core.ImageLoader;

public class MyFramLayout extends FrameLayout {

    ImageLoader imageLoader = ImageLoader.getInstance();

    //最下层
    public static final int BODY_VIEW_TAG = 0;
    //第二层
    public static final int CAT_VIEW_TAG = 1;
    //第三层
    public static final int JACKEY_VIEW_TAG = 2;
    //第四层
    public static final int BAG_VIEW_TAG = 3;
    //第五层
    public static final int PANTS_VIEW_TAG = 4;
    //第六层
    public static final int SHOES_VIEW_TAG = 5;

    /**
     * One slot for each tag from 0 to 5; a slot stays null until addTagViewInLayout fills it.
     */
    private View[] childViews = new View[6];

    public MyFramLayout(Context context) {
        super(context);
    }

    public MyFramLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public MyFramLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    public MyFramLayout(Context context, AttributeSet attrs, int defStyle, int defStyleRes) {
        super(context, attrs, defStyle, defStyleRes);
    }


    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // Only ACTION_DOWN reorders the layers; the event is then dispatched as usual, so the
        // children still receive it.
        if (ev.getAction() == MotionEvent.ACTION_DOWN) {
            switchViewToTop(ev);
        }
        return super.dispatchTouchEvent(ev);
    }


    /**
     * Only the bottom layer gets an image URL through ImageLoader; the other five start empty, and
     * the cat, bag and shoe layers get no explicit layout params. Layers are added in tag order,
     * so a higher tag is drawn on top at first.
     */
    public void init(String url, int width, int hight) {
        ImageView ivBody = new ImageView(getContext());
       imageLoader.displayImage(url, ivBody);
        LayoutParams lp = new LayoutParams(width, hight);
        lp.gravity = Gravity.CENTER;
        lp.setMargins(0, 0, 0, 0);
        ivBody.setLayoutParams(lp);
        ivBody.setScaleType(ImageView.ScaleType.FIT_XY);
        addTagViewInLayout(ivBody, BODY_VIEW_TAG);

        ImageView ivCat = new ImageView(getContext());

        ImageView ivJacket = new ImageView(getContext());
        ImageView ivBag = new ImageView(getContext());

        ImageView ivPants = new ImageView(getContext());

        ImageView ivShoes = new ImageView(getContext());

        ivBody.setLayoutParams(lp);

        LayoutParams lp3 = new LayoutParams(width, hight);
        lp3.gravity = Gravity.CENTER;
        lp3.setMargins(0, 0, 0, 0);
        ivPants.setLayoutParams(lp3);
        ivPants.setScaleType(ImageView.ScaleType.FIT_XY);

        LayoutParams lp2 = new LayoutParams(width, hight);
        lp2.gravity = Gravity.CENTER;
        lp2.setMargins(0, 0, 0, 0);
        ivJacket.setLayoutParams(lp2);
        ivJacket.setScaleType(ImageView.ScaleType.FIT_XY);
        addTagViewInLayout(ivCat, CAT_VIEW_TAG);
        addTagViewInLayout(ivJacket, JACKEY_VIEW_TAG);
        addTagViewInLayout(ivBag, BAG_VIEW_TAG);
        addTagViewInLayout(ivPants, PANTS_VIEW_TAG);
        addTagViewInLayout(ivShoes, SHOES_VIEW_TAG);
        invalidate();
    }

    /**
     * 根据tag向控件中添加一个view
     *
     * @param tagView 添加的布局
     * @param tag     标志信息
     */
    public void addTagViewInLayout(View tagView, int tag) {
        // Reusing a tag overwrites the slot but leaves the earlier view in the layout.
        childViews[getIndexByTag(tag)] = tagView;
        addView(tagView);
    }

    public void clearAllView() {
        removeAllViews();
    }

    public View[] getAllView() {
        return childViews;
    }

    public View getTagView(int tag) {
        return childViews[getIndexByTag(tag)];
    }

    private int getIndexByTag(int tag) {
        // Tags outside 0 to 5 throw, so callers must pass one of the tag constants.
        if (tag < 0 || tag > 5) {
            throw new RuntimeException("参数异常，不符合边界限制");
        }
        return tag;
    }

    private void switchViewToTop(MotionEvent ev) {
        int index = calculationPercent(ev);
        if (index != -1) {
            View indexView = childViews[index];

            if (indexView != null) {
                // Removing the view and adding it again puts it last among the children, and
                // FrameLayout draws its last child on top.
                removeViewInLayout(indexView);
                addView(indexView);
            }
        }
    }
    public void setDefault() {
        View indexView = childViews[JACKEY_VIEW_TAG];
        if (indexView != null) {
            removeViewInLayout(indexView);
            addView(indexView);
        }
    }
    private int calculationPercent(MotionEvent ev) {
        int height = getMeasuredHeight();
        int width = getMeasuredWidth();
        float x = ev.getX();
        float y = ev.getY();

        float rateHeight = y / height;
        float rateWith = x / width;

        // Uses the touch point as fractions of the measured size: the top 20% gives 1, up to 50%
        // gives 2, up to 70% gives 3 only near the sides, up to 90% gives 4 only in the middle
        // band, anything else above the bottom edge gives 5, and the rest gives -1. In a 1000 by
        // 1000 view, y 600 with x 100 gives 3, y 600 with x 500 falls through to 4, and y 750 with
        // x 100 falls through to 5; index 0 is never returned.
        return rateHeight < 0.2 ? 1 : rateHeight < 0.5 ? 2 :
                (rateHeight < 0.7 && (rateWith < 0.3 || rateWith > 0.7) ? 3 :
                        (rateHeight < 0.9 && (rateWith >= 0.3 && rateWith <= 0.7) ? 4 :
                                (rateHeight < 1 ? 5 : -1)));
    }

}
