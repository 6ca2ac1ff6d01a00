/*
 * Runs a one-time guide: a ViewPager of server-provided guide images with a row of page dots,
 * closed when the user taps an image or swipes past the last one. Guide data comes from
 * CoreHelper's cache or, if that is empty, from HttpTask2.findGuideInfo. mHandler caches that
 * reply, rebuilds the dots and refreshes the adapter. The adapter reports one page more than there
 * are guides; reaching that extra blank page, like a tap, clears the "isFirst" preference and
 * finishes. The last guide is shown in a single inflated item view with its own hidden dot strip,
 * while each earlier guide gets a new ImageView.
 */
package com.seltevio.catalog.activity;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.hor.app.AppManager;
import com.hor.utils.DensityUtils;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.fendabex.ljh.utils.ImageLoader;
import com.seltevio.catalog.R;
import com.seltevio.catalog.app.CoreHelper;
import com.seltevio.catalog.http.HttpTask2;
import com.seltevio.catalog.model.GuideInfo;
import com.seltevio.catalog.ui.pop.PopActivity;
import com.seltevio.catalog.utils.SpUtil;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.List;

public class GuideActivity extends Activity {
    /**
     * Bound by ViewUtils.inject at the end of initView, so it is null until then and initData must
     * run after initView.
     */
    @ViewInject(R.id.vp_guide)
    private ViewPager vp_guide;
    Button bt_guide_one;
    Button bt_guide_two;
    Button bt_guide_three;
    private Context mContext;
    private GuidePagerAdapter adapter;
    /**
     * llDotContent is the activity's own dot strip; mLlDotContent is the copy inside itemView,
     * kept hidden.
     */
    private LinearLayout llDotContent;
    private LinearLayout mLlDotContent;
    private ImageView mItemImageView;
    /**
     * Inflated once; the same view is returned every time the last guide's page is instantiated.
     */
    private View itemView;
    private List<GuideInfo> guideInfoList;
    /**
     * Dots in llDotContent, one per guide, indexed by page position in onPageSelected.
     */
    private List<ImageView> pointViewList = new ArrayList<>();
    private boolean isDestory;
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (!isDestory) {
                switch (msg.what) {
                    // A null reply leaves the cache as it was but still clears the dots and
                    // refreshes the adapter, which then reports 0 pages.
                    case 3:
                        guideInfoList = (List<GuideInfo>) msg.obj;
                        if (guideInfoList != null) {
                            CoreHelper.setGuideList(guideInfoList);
                        }
                        setPoint();
                        adapter.notifyDataSetChanged();
                        break;
                }
            }
        }
    };
    int postion;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(getLayoutId());
        mContext = this;
        initView();
        initData();
    }


    public int getLayoutId() {
        return R.layout.activity_guide;
    }


    public void initView() {
        isDestory = false;
        bt_guide_one = (Button) findViewById(R.id.bt_guide_one);
        bt_guide_two = (Button) findViewById(R.id.bt_guide_two);
        bt_guide_three = (Button) findViewById(R.id.bt_guide_three);
        bt_guide_three.setVisibility(View.GONE);
        llDotContent = (LinearLayout) findViewById(R.id.rl_dot_content);

        itemView = View.inflate(this, R.layout.user_item_guide, null);
        mLlDotContent = (LinearLayout) itemView.findViewById(R.id.rl_dot_content);
        mItemImageView = (ImageView) itemView.findViewById(R.id.iv_content);
        AppManager.getInstance().addActivity(this);
        ViewUtils.inject(this, this);
    }

    public void initData() {
        adapter = new GuidePagerAdapter();
        GuidePagerListener listener = new GuidePagerListener();
        // The adapter is attached before any data exists; with a null list it reports 0 pages
        // until notifyDataSetChanged runs after the data arrives.
        vp_guide.setAdapter(adapter);
        vp_guide.setOnPageChangeListener(listener);
        guideInfoList = CoreHelper.getGuideList();
        // Only a missing cache triggers a request, whose reply reaches mHandler; the calls below
        // still run now and show nothing while the list is null.
        if (guideInfoList == null) {
            HttpTask2.findGuideInfo(this, mHandler, false);
        }

        setPoint();
        adapter.notifyDataSetChanged();

    }

    private void setPoint() {
        // Clears everything first, so repeated calls from initData and from the reply never
        // duplicate dots.
        pointViewList.clear();
        mLlDotContent.removeAllViews();
        llDotContent.removeAllViews();
        ImageView dotView;
        if (guideInfoList != null) {
            // Each guide gets two 8dp dots with a 10dp left margin, one in each strip. Example:
            // with 3 guides the activity strip gets 3 dots with dot 0 selected, and the item strip
            // gets 3 dots with dot 2 selected.
            for (int i = 0; i < guideInfoList.size(); i++) {
                dotView = new ImageView(this);
                dotView.setImageResource(R.drawable.bg_guide_poin);
                LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
                        DensityUtils.dp2px(mContext, 8),
                        DensityUtils.dp2px(mContext, 8));
                layoutParams.leftMargin = DensityUtils.dp2px(mContext, 10);
                dotView.setLayoutParams(layoutParams);
                pointViewList.add(dotView);
                llDotContent.addView(dotView);

                ImageView mDotView = new ImageView(this);
                mDotView.setImageResource(R.drawable.bg_guide_poin);
                LinearLayout.LayoutParams mLayoutParams = new LinearLayout.LayoutParams(
                        DensityUtils.dp2px(mContext, 8),
                        DensityUtils.dp2px(mContext, 8));
                mLayoutParams.leftMargin = DensityUtils.dp2px(mContext, 10);
                mDotView.setLayoutParams(mLayoutParams);
                if (i == guideInfoList.size() - 1) {
                    mDotView.setSelected(true);
                }
                if (i == 0) {
                    dotView.setSelected(true);
                }
                mLlDotContent.addView(mDotView);
                // The item view's strip is hidden on every pass, so only the llDotContent dots are
                // visible.
                mLlDotContent.setVisibility(View.GONE);
            }
        }

    }

    private class GuidePagerListener implements ViewPager.OnPageChangeListener {
        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

        }

        @Override
        public void onPageSelected(int position) {
            postion = position;
            // Position size() is the extra blank page: reaching it by swiping marks the guide as
            // seen and closes the activity.
            if (position == guideInfoList.size()) {
                SpUtil.putSp(GuideActivity.this, "isFirst", false);
                finish();
            }
            // Only a real guide page moves the selection to its matching dot; the blank page
            // changes no dot.
            if (pointViewList != null && position < guideInfoList.size()) {
                for (int j = 0; j < pointViewList.size(); j++) {
                    if (j == position) {
                        pointViewList.get(j).setSelected(true);
                    } else {
                        pointViewList.get(j).setSelected(false);
                    }
                }
            }
        }

        @Override
        public void onPageScrollStateChanged(int state) {

        }


    }

    private class GuidePagerAdapter extends PagerAdapter {


        @Override
        public int getCount() {
            // One extra page follows the guides; for example, 3 guides give 4 pages at positions 0
            // to 3, with position 3 blank.
            return guideInfoList == null ? 0 : guideInfoList.size() + 1;
        }

        @Override
        public boolean isViewFromObject(View view, Object o) {
            // The page view itself is the key object returned from instantiateItem.
            return view == o;
        }

        @Override
        public Object instantiateItem(ViewGroup container, int pos) {
            ImageView img = new ImageView(GuideActivity.this);
            img.setScaleType(ImageView.ScaleType.FIT_XY);
            View pageView;
            pageView = new TextView(GuideActivity.this);
            pageView.setBackgroundColor(CoreHelper.getColor(R.color.transparent));
            // Three cases: the blank end page gets a transparent TextView, the last guide loads
            // into the shared itemView, and every earlier guide loads into the new img.
            if (pos == guideInfoList.size()) {
                img.setBackgroundColor(CoreHelper.getColor(R.color.transparent));
            } else if (pos == guideInfoList.size() - 1) {
                ImageLoader.with(GuideActivity.this, mItemImageView, guideInfoList.get(pos).getImgurl());

                // The click listener on the shared view is replaced on each instantiation, so a
                // tap opens the guide at this position.
                itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        goPopActivity(pos);
                    }
                });
            } else {
                ImageLoader.with(GuideActivity.this, img, guideInfoList.get(pos).getImgurl());
                img.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        goPopActivity(pos);
                    }
                });
            }

            if (pos == guideInfoList.size()) {
                container.addView(pageView);
            } else if (pos == guideInfoList.size() - 1) {
                // Because itemView is the same view each time, destroyItem must have removed it
                // from the container before it is added again.
                pageView = itemView;
                container.addView(itemView);
            } else {
                pageView = img;
                container.addView(img);
            }

            return pageView;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            // Removes whichever view instantiateItem returned, including the shared itemView.
            container.removeView((View) object);
        }
    }

    /**
     * Always finishes after opening PopActivity with the guide's relateId, and clears "isFirst", as
     * the guide has been seen.
     */
    private void goPopActivity(int pos) {

        PopActivity.enterActivity(this, guideInfoList.get(pos).getRelateId());
        SpUtil.putSp(this, "isFirst", false);
        finish();
    }

    @Override
    public void onResume() {
        super.onResume();
        MobclickAgent.onResume(this);
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
    }

    @Override
    protected void onDestroy() {
        isDestory = true;
        // Setting isDestory and removing queued messages keep a late guide reply from touching
        // views after destroy.
        if (mHandler != null) {
            mHandler.removeCallbacksAndMessages(null);
        }
        super.onDestroy();
    }
}
