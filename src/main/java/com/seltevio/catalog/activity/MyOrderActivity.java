/*
 * Shows the user's orders ("My Orders") in a swipeable pager with five status tabs: all, awaiting
 * payment, awaiting shipment, awaiting receipt and completed. initChild runs initView, setView and
 * init in that order, and init's setFragment needs the pager and tab views that initView looks up.
 * A custom tab item highlights the selected tab, and a page-change listener keeps that highlight
 * in sync with swipes. The back key and the top-left image share one exit rule, driven by the
 * boolean "is" intent extra. Resume and pause are reported to the Umeng analytics agent.
 */
package com.seltevio.catalog.activity;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.util.DisplayMetrics;
import android.view.KeyEvent;
import android.view.View;

import com.hor.app.AppManager;
import com.seltevio.catalog.R;
import com.seltevio.catalog.adapter.MyOrderFragmentAdapter;
import com.seltevio.catalog.model.FragmentDataModel;
import com.seltevio.catalog.utils.GAcitvity;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.List;

public class MyOrderActivity extends BaseActivity {
    @Override
    protected String getPageTitle() {
        return "我的订单";
    }

    @Override
    protected int getContentRes() {
        return R.layout.activity_order;
    }

    @Override
    protected void initChild(Bundle savedInstanceState) {
        initView();
        setView();
        init();
        // Cleared here and set in onDestroy, so mHandler can tell whether the activity is still
        // alive.
        isDestory=false;
    }

    private ViewPager viewPager;
    private MyOrderFragmentAdapter pagerAdapter;
    private TabLayout tabLayout;
    private void initView() {
        viewPager = (ViewPager) findViewById(R.id.viewpager);
        tabLayout = (TabLayout) findViewById(R.id.sliding_tabs);
    }

    private void setView() {
    }
    /**
     * Chooses how to leave the screen. When true, the activity simply finishes. When false, it
     * calls GAcitvity.goMain, finishes itself and then calls AppManager.finishActivities.
     */
    boolean isGo;
    private void init() {
        setFragment();
        // Defaults to true when the caller did not pass the "is" extra.
        isGo = getIntent().getBooleanExtra("is", true);
        //顶部左导航
        topLeftImageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Same branch as in onKeyDown, so the on-screen back image and the hardware back
                // key behave alike.
                if(isGo){
                    finish();
                }else {
                    GAcitvity.goMain(mContext,false,"five");
                    finish();
                    AppManager.getInstance().finishActivities();
                }
            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        isDestory=true;
    }

    /**
     * 拦截返回事件
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // KEYCODE_BACK is a static constant read through the instance, so this is the same test as
        // KeyEvent.KEYCODE_BACK.
        if (event.KEYCODE_BACK == keyCode) {
            if (isGo) {
                finish();
            } else {
                GAcitvity.goMain(mContext, false, "five");
                finish();
                AppManager.getInstance().finishActivities();
            }
            // Returning true consumes the key, so the default back handling does not also run.
            // Other keys fall through to the superclass.
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }
    List<MyTabItem> tabItemList;
    ArrayList<FragmentDataModel> list;
    FragmentDataModel mFragmentDataModel;
    private boolean isDestory;
    /**
     * Builds one FragmentDataModel per status, each with a display name and an id, and hands the
     * list to the adapter. It then replaces every tab's view with a MyTabItem, sized from the
     * screen width.
     */
    public void setFragment() {
        list = new ArrayList<>();
        FragmentDataModel mChannelModel1 = new FragmentDataModel();
        mChannelModel1.setClassifyName("全部");
        mChannelModel1.setId("1");
        list.add(mChannelModel1);
        FragmentDataModel mChannelModel2 = new FragmentDataModel();
        mChannelModel2.setClassifyName("待付款");
        mChannelModel2.setId("2");
        list.add(mChannelModel2);
        FragmentDataModel mChannelModel3 = new FragmentDataModel();
        mChannelModel3.setClassifyName("待发货");
        mChannelModel3.setId("3");
        list.add(mChannelModel3);
        FragmentDataModel mChannelModel4 = new FragmentDataModel();
        mChannelModel4.setClassifyName("待收货");
        mChannelModel4.setId("4");
        list.add(mChannelModel4);
        FragmentDataModel mChannelModel5 = new FragmentDataModel();
        mChannelModel5.setClassifyName("已完成");
        mChannelModel5.setId("4");
        list.add(mChannelModel5);
        pagerAdapter = new MyOrderFragmentAdapter(getSupportFragmentManager(), MyOrderActivity.this, list);
        viewPager.setAdapter(pagerAdapter);
        tabLayout.setTabMode(TabLayout.MODE_FIXED);     //等分方式填满整屏
        // Tabs are created from the adapter's pages, so the loop below must run after this call.
        // The loop reads list by tab index, which relies on one tab per list entry.
        tabLayout.setupWithViewPager(viewPager);
        tabItemList = new ArrayList<>();
        //初始化Tab
        DisplayMetrics dm = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(dm);
        int width = dm.widthPixels;
        // Passed to each item's setViewWidth together with the screen width in pixels.
        int proportion = 4;
        for (int i = 0; i < tabLayout.getTabCount(); i++) {
            TabLayout.Tab tab = tabLayout.getTabAt(i);
            MyTabItem mMyTabItem = new MyTabItem(mContext, list.get(i).getClassifyName());
            tabItemList.add(mMyTabItem);
            tab.setCustomView(tabItemList.get(i).getTabView());
            tabItemList.get(i).setViewWidth(width, proportion);
            // Only tab 0 starts highlighted, which matches the pager's initial page before
            // setCurrentItem runs.
            if (i == 0 && tabItemList.get(0) != null) {
                tabItemList.get(0).setTextColor(true);
            } else if (tabItemList.get(i) != null) {
                tabItemList.get(i).setTextColor(false);
            }
        }
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Exactly one item is highlighted. For position 2, item 2 gets true and items 0,
                // 1, 3 and 4 get false.
                for (int i = 0; i < tabItemList.size(); i++) {
                    if (position == i) {
                        tabItemList.get(i).setTextColor(true);
                    } else {
                        tabItemList.get(i).setTextColor(false);
                    }
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
        // The "pos" extra picks the starting page and defaults to 0. ViewPager clamps out-of-range
        // values to the valid pages. A change of page fires onPageSelected, which moves the
        // highlight.
        int position = getIntent().getIntExtra("pos", 0);
        viewPager.setCurrentItem(position);
    }
    Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            if (!isDestory){
                int what = msg.what;
            }
        }
    };
    @Override
    public void onResume() {
        super.onResume();
        // Paired with MobclickAgent.onPause in onPause so the analytics agent sees every resume
        // and pause of this page.
        MobclickAgent.onResume(this);
    }
    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
    }
}
