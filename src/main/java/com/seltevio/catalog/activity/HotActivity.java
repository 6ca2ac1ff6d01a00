/*
 * Shows a two-page tabbed screen, with tabs labelled 买家秀 and 测评, under a custom title row that
 * holds a shopping-cart badge and a release entry. setFragment builds the pages and the custom tab
 * views, and a page-change listener keeps the tab highlight and the title row in step with the
 * visible page. onResume refreshes the cart badge from the cached Contants.shoppingCartListModel,
 * or requests the list through HttpTask, whose reply comes back to mHandler as message 20. The
 * back key does not close the screen; it opens a quit-confirmation dialog instead.
 */
package com.seltevio.catalog.activity;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.util.DisplayMetrics;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.hor.app.AppManager;
import com.hor.utils.DensityUtils;
import com.seltevio.catalog.R;
import com.seltevio.catalog.adapter.HotShowFragmentAdapter;
import com.seltevio.catalog.http.HttpTask;
import com.seltevio.catalog.model.FragmentDataModel;
import com.seltevio.catalog.model.ShoppingCartListModel;
import com.seltevio.catalog.model.ShoppingCartModel;
import com.seltevio.catalog.utils.AppUtils;
import com.seltevio.catalog.utils.Contants;
import com.seltevio.catalog.utils.DialogTip;
import com.seltevio.catalog.utils.GAcitvity;
import com.umeng.analytics.MobclickAgent;

import io.rong.imkit.RongIM;

import java.util.ArrayList;
import java.util.List;

/**
 * 爆款
 */
public class HotActivity extends BaseActivity implements View.OnClickListener {

    /**
     * Set in onDestroy; mHandler checks it and drops any message that arrives after the activity
     * is destroyed, such as a late cart reply.
     */
    private boolean isDestory;
    private TabLayout tabLayout;
    private ViewPager viewPager;
    private HotShowFragmentAdapter pagerAdapter;
    ImageView img_title_left2, img_title_customer_service2, img_title_shopping_cart2;
    TextView tv_title_text2, tv_title_shopping_num2;
    FrameLayout fl_title_shopping_cart2;
    LinearLayout ll_title_shopping_num2, ll_title_customer_service2;
    ArrayList<FragmentDataModel> list;
    /**
     * Holds one MyTabItem per tab, in tab order. onPageSelected walks this list to recolour the
     * tabs, so each index must match its tab position.
     */
    List<MyTabItem> tabItemList;

    @Override
    protected String getPageTitle() {
        return "外套";
    }

    @Override
    protected int getContentRes() {
        return R.layout.activity_hot;
    }

    @Override
    protected void initChild(Bundle savedInstanceState) {
        // initView must run first because setView and init use the views it looks up. isDestory is
        // cleared only after setup is done.
        initView();
        setView();
        init();
        isDestory = false;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        isDestory = true;
    }

    private void initView() {
        viewPager = (ViewPager) findViewById(R.id.viewpager);
        tabLayout = (TabLayout) findViewById(R.id.sliding_tabs);

        img_title_left2 = (ImageView) findViewById(R.id.img_title_left2);
        img_title_left2.setVisibility(View.GONE);
        img_title_shopping_cart2 = (ImageView) findViewById(R.id.img_title_shopping_cart2);
        img_title_customer_service2 = (ImageView) findViewById(R.id.img_title_customer_service2);
        tv_title_text2 = (TextView) findViewById(R.id.tv_title_text2);
        tv_title_shopping_num2 = (TextView) findViewById(R.id.tv_title_shopping_num2);
        fl_title_shopping_cart2 = (FrameLayout) findViewById(R.id.fl_title_shopping_cart2);
        ll_title_shopping_num2 = (LinearLayout) findViewById(R.id.ll_title_shopping_num2);
        ll_title_customer_service2 = (LinearLayout) findViewById(R.id.ll_title_customer_service2);
    }

    private void setView() {
        fl_title_shopping_cart2.setOnClickListener(this);
        ll_title_customer_service2.setOnClickListener(this);
        bar.setVisibility(View.GONE);
    }

    private void init() {
        //初始化标题栏的显示
        img_title_customer_service2.setImageResource(R.drawable.item_release);
        tv_title_text2.setText("扫码");
        //首页面加载
        setFragment();
    }

    //设置主页面
    public void setFragment() {
        // Page data in tab order: index 0 has id "1" and index 1 has id "2". The tab loop below
        // reads each label from this list by tab position.
        list = new ArrayList<>();
        FragmentDataModel mFragmentDataModel1 = new FragmentDataModel();
        mFragmentDataModel1.setClassifyName("买家秀");
        mFragmentDataModel1.setId("1");
        list.add(mFragmentDataModel1);
        FragmentDataModel mFragmentDataModel2 = new FragmentDataModel();
        mFragmentDataModel2.setClassifyName("测评");
        mFragmentDataModel2.setId("2");
        list.add(mFragmentDataModel2);
        pagerAdapter = new HotShowFragmentAdapter(getSupportFragmentManager(), mContext, list);
        viewPager.setAdapter(pagerAdapter);
        // MODE_FIXED spreads the tabs across the bar instead of letting them scroll.
        tabLayout.setTabMode(TabLayout.MODE_FIXED);
        tabLayout.setupWithViewPager(viewPager);

        tabItemList = new ArrayList<>();
        DisplayMetrics dm = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(dm);
        int width = dm.widthPixels;//宽
        int proportion = 4;
        tabLayout.setupWithViewPager(viewPager);
        tabItemList = new ArrayList<>();
        // Custom views are set only after the last setupWithViewPager call, because that call
        // rebuilds the tabs from the adapter and would drop them. list.get(i) assumes the adapter
        // yields no more tabs than list holds, which is two here.
        for (int i = 0; i < tabLayout.getTabCount(); i++) {
            TabLayout.Tab tab = tabLayout.getTabAt(i);
            MyTabItem mMyTabItem = new MyTabItem(mContext, list.get(i).getClassifyName());
            tabItemList.add(mMyTabItem);
            tab.setCustomView(tabItemList.get(i).getTabView());
            // Passes the screen width in pixels and the proportion 4 to the tab item.
            tabItemList.get(i).setViewWidth(width, proportion);
            // Only the first tab starts highlighted, matching the page the ViewPager shows first.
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
                // Page 0 shows the release entry and leaves the cart unpadded. Any other page
                // hides the entry and pads the cart's right side by 10dp converted to pixels. For
                // example, selecting page 1 hides the entry and adds that right padding.
                if (position == 0) {
                    ll_title_customer_service2.setVisibility(View.VISIBLE);
                    fl_title_shopping_cart2.setPadding(0, 0, 0, 0);
                } else {
                    ll_title_customer_service2.setVisibility(View.GONE);
                    fl_title_shopping_cart2.setPadding(0, 0, DensityUtils.dp2px(mContext, 10), 0);
                }
                // Only the tab at position gets the highlighted colour, and every other tab is
                // reset.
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
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.fl_title_shopping_cart2:
                // The cart opens only for a logged-in user, as decided by AppUtils.isLogin.
                // Otherwise the tap does nothing here.
                if (AppUtils.isLogin(HotActivity.this)) {
                    GAcitvity.goShoppingCart(mContext);
                }
                break;
            case R.id.ll_title_customer_service2:
                // The release entry opens the buyer-show release screen without a login check
                // here.
                GAcitvity.goReleaseBuyersShow(mContext);
                break;
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        MobclickAgent.onResume(this);
        // There are three cases. A logged-in user with no cached cart triggers a fetch, and
        // message 20 updates the badge later. A logged-in user with a cache gets the badge updated
        // right away. A logged-out user leaves the badge as it was.
        if (Contants.user != null && Contants.shoppingCartListModel == null) {
            HttpTask.myShoppingCarList(mContext, mHandler, false, Contants.user.getTokenName());
        } else if (Contants.user != null && Contants.shoppingCartListModel != null) {
            if (Contants.shoppingCartListModel.getList().size() > 0) {
                ll_title_shopping_num2.setVisibility(View.VISIBLE);
                tv_title_shopping_num2.setText("" + AppUtils.getShoppingCarGoodsNum());
            } else {
                ll_title_shopping_num2.setVisibility(View.GONE);
                tv_title_shopping_num2.setText("");
            }
        }
    }


    Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            if (isDestory) {
            } else {
                switch (msg.what) {
                    case 20:
                        // Message 20 carries the cart list in msg.obj. It is stored in the shared
                        // Contants.shoppingCartListModel, which is created on first use, so later
                        // onResume calls read this cache instead of requesting again.
                        @SuppressWarnings("unchecked")
                        List<ShoppingCartModel> list = (List<ShoppingCartModel>) msg.obj;
                        if (Contants.shoppingCartListModel == null) {
                            ShoppingCartListModel mShoppingCartListModel = new ShoppingCartListModel();
                            Contants.shoppingCartListModel = mShoppingCartListModel;
                        }
                        Contants.shoppingCartListModel.setList(list);
                        // The badge shows the goods count, and an empty list hides it.
                        if (list.size() > 0) {
                            ll_title_shopping_num2.setVisibility(View.VISIBLE);
                            tv_title_shopping_num2.setText("" + AppUtils.getShoppingCarGoodsNum());
                        } else {
                            ll_title_shopping_num2.setVisibility(View.GONE);
                            tv_title_shopping_num2.setText("");
                        }
                        break;
                    case 5000:
                        // Message 5000 only hands off to DialogTip.exitTip.
                        DialogTip.exitTip(mContext);
                        break;
                }
            }
        }

    };

    public void QuitApp() {
        // Builds the quit confirmation from dialog_recommended, with its texts set below. Tapping
        // outside the dialog or tapping cancel only closes it.
        final Dialog dlg = new Dialog(this, R.style.dialogTheme);
        LayoutInflater inflater = (LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View window = inflater.inflate(R.layout.dialog_recommended, null);
        dlg.setContentView(window);
        dlg.show();
        dlg.setCanceledOnTouchOutside(true); // 点击dialog以外区域可关闭
        TextView tv_recommended_not = (TextView) window.findViewById(R.id.tv_recommended_not);
        TextView tv_recommended_yes = (TextView) window.findViewById(R.id.tv_recommended_yes);
        TextView tv_dialog_content = (TextView) window.findViewById(R.id.tv_dialog_content);
        tv_recommended_not.setText("取消");
        tv_recommended_yes.setText("确定");
        tv_dialog_content.setText("确定退出?");

        tv_recommended_not.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                dlg.cancel();
            }
        });
        tv_recommended_yes.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                // Confirm logs out of the RongIM session and then ends the process with
                // System.exit(0).
                RongIM.getInstance().logout();
                System.exit(0);
                finish();
                AppManager.getInstance().finishActivitiesAndExit();
                dlg.cancel();
            }
        });

    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Returning true consumes the back key, so the activity stays open and the quit dialog is
        // shown instead. Any other key goes to the default handling.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            this.QuitApp();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onPause() {
        super.onPause();
        // Pairs with the MobclickAgent.onResume call in onResume.
        MobclickAgent.onPause(this);
    }
}
