/*
 * Shows one scene's series page: a banner, new arrivals, category tabs and a two-column product
 * grid that loads further pages while scrolling. initChild reads the scene id, wires SeriesAdapter
 * and requests the banner, the new arrivals and the category list. All replies come back through
 * mHandler, sorted by message code. The category reply picks the first entry's classify id and
 * loads the first product page; tab and pop-up clicks change classifyId and reload it. Paging
 * state lives in pageNo, isLoadingMore, isfinalPage and listGeneration: getGoodData resets it and
 * getGoodMore advances it.
 */
package com.seltevio.catalog.ui.series;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

import com.seltevio.catalog.R;
import com.seltevio.catalog.activity.BaseActivity;
import com.seltevio.catalog.base.RecyclerViewItemClickListener;
import com.seltevio.catalog.http.HttpTask2;
import com.seltevio.catalog.model.ClothesDetailInfo;
import com.seltevio.catalog.model.ClothesInfo;
import com.seltevio.catalog.model.GoodsListModel;
import com.seltevio.catalog.model.home.SeriesBannerInfo;
import com.seltevio.catalog.ui.gooddetail.GoodDetailActivity;
import com.seltevio.catalog.ui.home.NewArrivalsInfo;
import com.seltevio.catalog.ui.newrecommend.NewRecommendActivity;
import com.seltevio.catalog.utils.Contants;
import com.seltevio.catalog.utils.GAcitvity;

import java.util.List;

public class SeriesActivity extends BaseActivity {
    private RecyclerView mRecyclerView;
    private SeriesAdapter adapter;
    private GridLayoutManager manager;
    private boolean isDestory;
    private PopupWindow popupWindow;
    private List<ClothesInfo> clothesInfos;
    private boolean isLoadingMore;
    private boolean isfinalPage;//是否是最终页
    /**
     * Counts how often the product list has been reloaded. A load-more reply is used only if this
     * number has not changed since that reply was requested.
     */
    private int listGeneration;

    /**
     * The scene id is stored under the "id" extra, which initBaseData reads back.
     */
    public static void enterActivity(Context context, String sceneId) {
        Intent intent = new Intent(context, SeriesActivity.class);
        intent.putExtra("id", sceneId);
        context.startActivity(intent);
    }

    @Override
    protected String getPageTitle() {
        // Starts blank; the banner listener later sets the title text to the suit name of the
        // banner the adapter reports.
        return "";
    }

    @Override
    protected int getContentRes() {
        return R.layout.user_activity_series;
    }

    @Override
    protected void initChild(Bundle savedInstanceState) {
        isDestory = false;
        initBaseData();
        mRecyclerView = (RecyclerView) findViewById(R.id.recyclerView);
        manager = new GridLayoutManager(this, 2);
        mRecyclerView.setLayoutManager(manager);
        mRecyclerView.setHasFixedSize(true);
        adapter = new SeriesAdapter(this);
        mRecyclerView.setAdapter(adapter);
        initData();
        manager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                // Positions 0 and 1 take both columns and every later position takes one, so
                // products sit two per row below the first two full-width rows.
                return (position == 0 || position == 1) ? manager.getSpanCount() : 1;
            }
        });
        adapter.setTabListener(new SeriesTabListener() {
            @Override
            public void clickTab(View view, int position) {
                // A tab click loads products for the first classify id under that category when it
                // has any. It then opens the pop-up for the same category even if nothing was
                // reloaded.
                if (clothesInfos != null && clothesInfos.size() > position) {
                    ClothesInfo clothesInfo = clothesInfos.get(position);
                    if (clothesInfo != null && clothesInfo.getList() != null && clothesInfo.getList().size() > 0) {
                        classifyId = clothesInfo.getList().get(0).getByClassifyId();
                        getGoodData();
                    }
                }
                showPopWindow(view, position);
            }
        });
        adapter.setListener(new RecyclerViewItemClickListener<GoodsListModel>() {
            @Override
            public void onItemClick(View view, int position, GoodsListModel goodsListModel) {
                // -11 is the position the adapter reports for the entry that opens this scene's
                // new-recommendation screen; any other position opens a product.
                if (position == -11) {
                    NewRecommendActivity.enterActivity(mContext, sceneId);
                } else {
                    if (goodsListModel != null) {
                        // Products with a barcode open by barcode; otherwise they open by id,
                        // product id and colour id.
                        if (!TextUtils.isEmpty(goodsListModel.getBarCode())) {
                            GoodDetailActivity.enterActivity(mContext, goodsListModel.getBarCode());
                        } else {
                            GoodDetailActivity.enterActivity(mContext, goodsListModel.getId(), goodsListModel.getProductId(), goodsListModel.getColourId());
                        }
                    }
                    Contants.isGo = false;
                }
            }
        });
        adapter.setBannerItemListener(new BannerItemListener() {
            @Override
            public void currentBannerResult(SeriesBannerInfo bannerInfo) {
                if (bannerInfo != null) {
                    topTitle.setText(bannerInfo.getSuitName());
                }
            }
        });
        //监听RecyclerView滚动到底部
        mRecyclerView.setOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                int lastVisibleItem = manager.findLastVisibleItemPosition();
                int totalItemCount = manager.getItemCount();
                //lastVisibleItem >= totalItemCount - 4 表示剩下4个item自动加载
                // dy > 0 表示向下滑动
                if (lastVisibleItem >= (totalItemCount - 4) && dy > 0) {
                    if (!isLoadingMore) {
                        if (!isfinalPage) {
                            isLoadingMore = true;
                            getGoodMore();
                        }
                    }
                }
            }
        });
    }

    private void initBaseData() {
        sceneId = getIntent().getStringExtra("id");
    }

    @Override
    protected void onDestroy() {
        isDestory = true;
        super.onDestroy();
    }

    private void initData() {
        // The three requests run independently, and their replies come back as messages 1, 2 and 3
        // in any order.
        HttpTask2.getSeriesBanner(this, mHandler, sceneId, false);//获取轮播图接口
        HttpTask2.getSeriesNewArrivalsInfo(this, mHandler, sceneId, false);//获取新品
        //获取衣服类别
        HttpTask2.findClassifyListV2(this, 6, sceneId, mHandler, false);
    }

    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (!isDestory) {
                if (msg.what == 1) {//banner
                    if (msg.obj != null) {
                        List<SeriesBannerInfo> infoList = (List<SeriesBannerInfo>) msg.obj;
                        // An empty banner list leaves the adapter unchanged.
                        if (infoList != null && infoList.size() > 0) {
                            adapter.updateBannerInfo(infoList);
                        }
                    }
                } else if (msg.what == 2) {//新品
                    if (msg.obj != null) {
                        NewArrivalsInfo infoList = (NewArrivalsInfo) msg.obj;
                        adapter.updateNewArrivals(infoList);
                    }
                } else if (msg.what == 3) {//衣服类别
                    if (msg.obj != null) {
                        // Kept for tab clicks and the pop-up, which index it by tab position.
                        clothesInfos = (List<ClothesInfo>) msg.obj;
                        if (clothesInfos != null && clothesInfos.size() > 0) {
                            ClothesInfo clothesInfo = clothesInfos.get(0);
                            if (clothesInfo != null && clothesInfo.getList() != null && clothesInfo.getList().size() > 0) {
                                // The first category's first entry becomes the active filter and
                                // starts a fresh page-0 load.
                                classifyId = clothesInfo.getList().get(0).getByClassifyId();
                                getGoodData();
                            }
                        }
                    }
                } else if (msg.what == 4) {//商品列表
                    if (msg.obj != null) {
                        List<GoodsListModel> mList = (List<GoodsListModel>) msg.obj;
                        // Replaces the whole product list.
                        adapter.setData(mList);
                    }
                } else if (msg.what == 500) {//加载更多
                    if (msg.obj != null) {
                        // Clears the guard so further scrolling can request the next page.
                        isLoadingMore = false;
                        List<GoodsListModel> mList = (List<GoodsListModel>) msg.obj;
                        if (mList == null) {
                            isfinalPage = true;
                        } else if (mList.size() < 10) {
                            isfinalPage = true;
                        }
                        // Appends after the products already shown.
                        adapter.addData(mList);
                    }
                }
            }
        }
    };


    /**
     * Paging and filter values are kept as strings and passed straight to the request; sales and
     * price stay empty here.
     */
    String pageNo = "0";
    String pageSize = "10";
    String classifyId = "";
    String sceneId = "";
    String sales = "";
    String price = "";

    /**
     * Resets paging and bumps listGeneration before loading page 0, so a load-more reply for the
     * previous filter is dropped.
     */
    private void getGoodData() {
        isfinalPage = false;
        isLoadingMore = false;
        listGeneration++;
        pageNo = "0";
        HttpTask2.findProductList(mContext, mHandler, false, pageNo, pageSize, classifyId, sales, price, sceneId, -1);
    }

    private void getGoodMore() {
        // pageNo advances before the request is sent: "0" becomes "1" on the first load-more.
        int page = Integer.parseInt(pageNo);
        page++;
        pageNo = "" + page;
        final int generation = listGeneration;
        // Replies for a list that has since been reloaded are dropped.
        HttpTask2.findProductList(mContext, new Handler() {
            @Override
            public void handleMessage(Message msg) {
                if (generation == listGeneration) {
                    // Matching replies are handled exactly as if they had been sent to mHandler.
                    mHandler.handleMessage(msg);
                }
            }
        }, false, pageNo, pageSize, classifyId, sales, price, sceneId, -1);
    }

    /**
     * 显示列表内容
     *
     * @param view
     */
    public void showPopWindow(View view, int position) {
        // Only one pop-up is shown at a time; an open one is closed before a new one is built.
        if (popupWindow != null && popupWindow.isShowing()) {
            popupWindow.dismiss();
        }
        // A position beyond the category list shows nothing.
        if (clothesInfos != null && clothesInfos.size() > position) {
            ClothesInfo clothesInfo = clothesInfos.get(position);
            if (clothesInfo != null) {
                List<ClothesDetailInfo> infoList = clothesInfo.getList();
                View inflate = View.inflate(this, R.layout.user_layout_series_pop_list, null);
                RecyclerView recyclerView = (RecyclerView) inflate.findViewById(R.id.recyclerView);
                recyclerView.setLayoutManager(new LinearLayoutManager(this));
                PopWindowAdapter adapter = new PopWindowAdapter(this);
                adapter.setData(infoList);
                adapter.setListener(new RecyclerViewItemClickListener<ClothesDetailInfo>() {
                    @Override
                    public void onItemClick(View view, int position, ClothesDetailInfo clothesDetailInfo) {
                        // Choosing an entry reloads this grid for its id, also opens the
                        // goods-list screen for it, and then closes the pop-up.
                        classifyId = clothesDetailInfo.getId();
                        getGoodData();
                        GAcitvity.goGoodsList(mContext, clothesDetailInfo.getId(), clothesDetailInfo.getProductName(), sceneId, null, -1);
                        popupWindow.dismiss();
                    }
                });
                recyclerView.setAdapter(adapter);
                popupWindow = new PopupWindow(inflate, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                popupWindow.setBackgroundDrawable(new BitmapDrawable());//重要
                // With a background set, outside touches and focus let a tap outside or the back
                // key close the pop-up.
                popupWindow.setOutsideTouchable(true);
                popupWindow.setFocusable(true);
                // The pop-up drops down under the tab view that was clicked.
                popupWindow.showAsDropDown(view);
            }
        }
    }
}
