/*
 * Shows the mall screen, with a left menu of categories and a right area, fl_content, that holds
 * one category fragment at a time. On creation it builds the menu list, creates the five category
 * fragments, and then requests the menu through HttpTask, with mHandler receiving the reply. When
 * the menu arrives, the first entry's type id goes to the clothing fragment, which is then shown.
 * Later taps on the menu pick the fragment by type id. Two destroyed flags stop late handler
 * messages and fragment transactions after onDestroy.
 */
package com.seltevio.catalog.ui.mall;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.seltevio.catalog.R;
import com.seltevio.catalog.activity.BaseActivity;
import com.seltevio.catalog.base.RecyclerViewItemClickListener;
import com.seltevio.catalog.http.HttpTask;
import com.seltevio.catalog.model.MallMenuItemInfo;
import com.seltevio.catalog.ui.mall.accessories.AccessoriesFragment;
import com.seltevio.catalog.ui.mall.cloth.ClothFragment;
import com.seltevio.catalog.ui.mall.preferential.PreferentialFragment;
import com.seltevio.catalog.ui.mall.shoes.ShoesFragment;
import com.seltevio.catalog.ui.mall.shop.ShopFragment;

import java.util.List;

/**
 * Desc:商城
 */
public class MallActivity extends BaseActivity implements RecyclerViewItemClickListener<MallMenuItemInfo>,ScrollListener {

    private RecyclerView mRecyclerView;
    private MallLeftAdapter mallLeftAdapter;

    /**
     * Each category fragment is created once in initFragment and reused, so switching categories
     * only changes which one sits in fl_content.
     */
    private ClothFragment clothFragment;
    private ShoesFragment shoesFragment;
    private AccessoriesFragment accessoriesFragment;
    private PreferentialFragment preferentialFragment;
    private ShopFragment shopFragment;
    private List<MallMenuItemInfo> menuItemInfoList;
    /**
     * Read by showRightFragment to skip fragment transactions once onDestroy has run; initData
     * sets it back to false.
     */
    private boolean isDestroy = false;
    /**
     * Read by mHandler to drop messages that arrive after onDestroy; initChild sets it back to
     * false.
     */
    private boolean isDestory;

    public static void enterActivity(Context mContext) {
        Intent intent = new Intent(mContext, MallActivity.class);
        mContext.startActivity(intent);
    }

    @Override
    protected String getPageTitle() {
        return "商城";
    }

    @Override
    protected int getContentRes() {
        return R.layout.activity_mall;
    }

    /**
     * Order matters: the adapter must exist before the menu reply reaches setData, and the
     * fragments must exist before the handler calls clothFragment.setTypeId.
     */
    @Override
    protected void initChild(Bundle savedInstanceState) {
        isDestory=false;
        initRecyclerView();
        initFragment();
        initData();
    }

    /**
     * * type_id=1 : 服饰分类
     * * type_id=2 : 鞋帽分类
     * * type_id=3 : 配饰分类
     * * type_id=4 : 导购分类
     * * type_id=5 : 店铺分类
     */
    private void initFragment() {
        clothFragment = ClothFragment.getInstance();
        shoesFragment = ShoesFragment.getInstance();
        accessoriesFragment = AccessoriesFragment.getInstance();
        preferentialFragment = PreferentialFragment.getInstance();
        shopFragment = ShopFragment.getInstance();

        // Only the clothing fragment gets this activity as its scroll listener, so only its
        // scrolling moves the left menu through onScrolled.
        clothFragment.setScrollListener(this);

    }

    private void initData() {
        isDestroy = false;
        onLoading();
        // The handler below treats a message whose what is 3 as the loaded menu list; the false
        // flag is passed to HttpTask as it stands.
        HttpTask.findMenuList(mContext, mHandler, false);
    }

    private void initRecyclerView() {
        mRecyclerView = (RecyclerView) findViewById(R.id.recyclerView);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        mRecyclerView.setHasFixedSize(true);
        mallLeftAdapter = new MallLeftAdapter(this);
        mRecyclerView.setAdapter(mallLeftAdapter);
        // Menu taps reach onItemClick below through this listener.
        mallLeftAdapter.setItemClickListener(this);

    }

    @Override
    protected void onDestroy() {
        isDestory=true;
        isDestroy = true;
        // A null token clears every pending callback and message, so a menu reply queued before
        // destruction never reaches the views.
        if(mHandler!=null){
            mHandler.removeCallbacksAndMessages(null);
        }
        super.onDestroy();
    }

    /**
     * Created during construction on the main thread, so it handles messages there; msg.obj is
     * cast to the menu list without a check.
     */
    private Handler mHandler = new Handler() {
        @SuppressWarnings("unchecked")
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (isDestory) {
                return;
            }
            // Any other what value is ignored, and onLoaded is not called for it.
            if (msg.what == 3) {//菜单列表加载成功
                onLoaded();
                menuItemInfoList = (List<MallMenuItemInfo>) msg.obj;
                // A null or empty list leaves both the menu and the right pane empty.
                if (menuItemInfoList != null && menuItemInfoList.size() > 0) {
                    mallLeftAdapter.setData(menuItemInfoList);
                    if (menuItemInfoList != null && menuItemInfoList.size() > 0) {
                        // The first entry's type id goes to the clothing fragment whatever that id
                        // is, and its name becomes the page title.
                        clothFragment.setTypeId(menuItemInfoList.get(0).getTypeId());
                        topTitle.setText(menuItemInfoList.get(0).getTypeName());
                        showRightFragment(clothFragment);
                    }
                }
            }
        }
    };

    /**
     * Type ids "1" to "5" pick the clothing, shoes, accessories, preferential and shop fragments;
     * any other id only changes the title and keeps the current fragment, and a null item does
     * nothing.
     */
    @Override
    public void onItemClick(View view, int position, MallMenuItemInfo mallMenuItemInfo) {
        if (mallMenuItemInfo != null) {
            topTitle.setText(mallMenuItemInfo.getTypeName());
            String typeId = mallMenuItemInfo.getTypeId();
            if ("1".equals(typeId)) {
                clothFragment.setTypeId(typeId);
                showRightFragment(clothFragment);
            } else if ("2".equals(typeId)) {
                shoesFragment.setTypeId(typeId);
                showRightFragment(shoesFragment);
            } else if ("3".equals(typeId)) {
                accessoriesFragment.setTypeId(typeId);
                showRightFragment(accessoriesFragment);
            } else if ("4".equals(typeId)) {
                preferentialFragment.setTypeId(typeId);
                showRightFragment(preferentialFragment);
            } else if ("5".equals(typeId)) {
                shopFragment.setTypeId(typeId);
                showRightFragment(shopFragment);
            }
        }
    }

    /**
     * Replaces whatever fragment is in fl_content; commitAllowingStateLoss lets the commit run
     * even after the activity state is saved, where commit would throw, but the change can be lost
     * if that state is restored.
     */
    private void showRightFragment(Fragment fragment) {
        if (!isDestroy) {
            FragmentManager supportFragmentManager = getSupportFragmentManager();
            FragmentTransaction ft = supportFragmentManager.beginTransaction();
            ft.replace(R.id.fl_content, fragment);
            ft.commitAllowingStateLoss();
        }
    }

    /**
     * Called as the clothing fragment scrolls; the same dx and dy are applied to the left menu so
     * both lists move together.
     */
    @Override
    public void onScrolled(int dx, int dy) {
        mRecyclerView.scrollBy(dx,dy);
    }
}
