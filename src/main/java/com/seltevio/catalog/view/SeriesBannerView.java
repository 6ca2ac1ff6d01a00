/*
 * Shows a banner image with tappable product labels laid over it at hotspot positions. setData
 * takes the banner record, loads its image into the back layer and rebuilds the labels in the
 * front container. Each hotspot's coordinates are given against the image's original width and
 * height. They are scaled to the screen width and a fixed 442 dp height, and the label is anchored
 * left or right of that point depending on which half of the screen it falls in. Tapping a label
 * opens the product detail screen for that hotspot.
 */
package com.seltevio.catalog.view;

import android.annotation.TargetApi;
import android.content.Context;
import android.os.Build;
import android.support.annotation.AttrRes;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.annotation.StyleRes;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.fendabex.ljh.utils.ImageLoader;
import com.seltevio.catalog.R;
import com.seltevio.catalog.model.home.SeriesBannerDetailInfo;
import com.seltevio.catalog.model.home.SeriesBannerInfo;
import com.seltevio.catalog.ui.gooddetail.GoodDetailActivity;
import com.seltevio.catalog.utils.ScreenUtils;

import java.util.List;

public class SeriesBannerView<T> extends FrameLayout {

    /**
     * Container that holds only the hotspot labels; it is cleared and refilled on every setData
     * call with non-null data.
     */
    private FrameLayout flContent;
    private ImageView ivContent;
    /**
     * Height in pixels of 442 dp, used as the banner's on-screen height when scaling hotspot Y
     * values.
     */
    private int parentHeight;
    private int screenWidth;
    private SeriesBannerInfo bannerInfo;

    public SeriesBannerView(@NonNull Context context) {
        super(context);
        initView();
    }

    public SeriesBannerView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    public SeriesBannerView(@NonNull Context context, @Nullable AttributeSet attrs, @AttrRes int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }

    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    public SeriesBannerView(@NonNull Context context, @Nullable AttributeSet attrs, @AttrRes int defStyleAttr, @StyleRes int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        initView();
    }

    /**
     * Called by every constructor, so the inflated layout and the screen metrics exist before
     * setData runs.
     */
    private void initView() {
        LayoutInflater.from(getContext()).inflate(R.layout.user_layout_series_banner, this);
        flContent = (FrameLayout) findViewById(R.id.fl_content);
        ivContent = (ImageView) findViewById(R.id.iv_content);
        screenWidth = ScreenUtils.getScreenWidth();
        parentHeight = ScreenUtils.dip2px(442);
    }

    /**
     * The argument is cast to SeriesBannerInfo whatever T is, so any other type throws
     * ClassCastException; null leaves the previous image and labels in place.
     */
    public void setData(T data) {
        bannerInfo = (SeriesBannerInfo) data;
        if (bannerInfo != null) {
            ImageLoader.with(getContext(), ivContent, bannerInfo.getImgUrl());
            addChildView();
        }

    }

    private void addChildView() {
        // Clearing first keeps repeated setData calls from stacking labels; when the hotspot list
        // or image size is missing, the container stays empty.
        flContent.removeAllViews();
        final List<SeriesBannerDetailInfo> seriesBannerDetailInfoList = bannerInfo.getPro();
        View childView;
        // Width and height are only checked for emptiness before parsing, so a non-numeric value
        // throws NumberFormatException.
        if (seriesBannerDetailInfoList != null && seriesBannerDetailInfoList.size() > 0 && !TextUtils.isEmpty(bannerInfo.getImgHeight()) && !TextUtils.isEmpty(bannerInfo.getImgWidth())) {
            //图片上原始宽高
            double originWidth = Double.parseDouble(bannerInfo.getImgWidth());
            double originHeight = Double.parseDouble(bannerInfo.getImgHeight());
            for (final SeriesBannerDetailInfo info : seriesBannerDetailInfoList) {
                //热点在原始图片上的X,Y
                final double oldX = Double.parseDouble(info.getHotspotX());
                double oldY = Double.parseDouble(info.getHotspotY());

                //热点在屏幕上的X,Y
                double x = (screenWidth * oldX) / originWidth;
                double y = (parentHeight * oldY) / originHeight - ScreenUtils.dip2px(5);
                // With a 1080 wide screen, x 720 exceeds 540 and takes this branch with a left
                // margin of 720, so the label starts at the point; x 288 takes the else branch.
                if (x > (screenWidth / 2)) {
                    childView = View.inflate(getContext(), R.layout.user_layout_series_right, null);
                    TextView tvGoodName = (TextView) childView.findViewById(R.id.tv_good_name);
                    tvGoodName.setBackgroundResource(R.drawable.user_bg_good_detail_banner_text_right);
                    tvGoodName.setText(info.getHotspotName());
                    // 左上右下
                    LayoutParams params = new LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                    params.setMargins((int) x, (int) y, 0, 0);
                    childView.setLayoutParams(params);
                } else {
                    childView = View.inflate(getContext(), R.layout.user_layout_series_left, null);
                    TextView tvGoodName = (TextView) childView.findViewById(R.id.tv_good_name);
                    tvGoodName.setBackgroundResource(R.drawable.user_bg_good_detail_banner_text_left);
                    tvGoodName.setText(info.getHotspotName());
                    LayoutParams params = new LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                    // Right margin 1080 - 288 = 792 with right gravity puts the label's right edge
                    // at the point, so it extends leftward from it.
                    params.setMargins(0, (int) y, (int) (screenWidth - x), 0);
                    params.gravity = Gravity.RIGHT;
                    childView.setLayoutParams(params);
                }
                childView.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // info is captured per loop iteration, so each label opens the detail
                        // screen with its own attribute id, id and colour id.
                        GoodDetailActivity.enterActivity(getContext(), info.getAttrId(), info.getId(), info.getColourId());
                    }
                });
                if (childView != null) {
                    flContent.addView(childView);
                }
            }
        }
    }

}
