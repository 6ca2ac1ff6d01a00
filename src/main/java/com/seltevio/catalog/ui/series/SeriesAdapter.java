/*
 * Builds a scrolling product list. Row 0 is a banner carousel, row 1 is a new-arrivals strip with
 * three category tabs, and each later row shows one product from mList. getItemViewType picks a
 * type from the position, onCreateViewHolder inflates the matching layout and holder, and
 * onBindViewHolder hands each holder to bindBanner, bindRecomend or bindContent. Banner data,
 * new-arrivals data and products arrive through separate setters: the two update methods refresh
 * only their own row, while setData and addData refresh every row. Clicks and page changes go out
 * through listener fields set by the host.
 */
package com.seltevio.catalog.ui.series;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.fendabex.ljh.utils.ImageLoader;
import com.seltevio.catalog.R;
import com.seltevio.catalog.app.CoreHelper;
import com.seltevio.catalog.base.RecyclerViewItemClickListener;
import com.seltevio.catalog.model.GoodsListModel;
import com.seltevio.catalog.model.home.SeriesBannerInfo;
import com.seltevio.catalog.ui.home.NewArrivalsInfo;
import com.seltevio.catalog.view.viewpager.BaseViewPagerAdapter;

import java.util.ArrayList;
import java.util.List;

public class SeriesAdapter extends RecyclerView.Adapter {


    private static final int VIEW_TYPE_FIRST = 1;//轮播图
    private static final int VIEW_TYPE_SECOND = 2;//今天的新品
    private static final int VIEW_TYPE_THIRD= 3;

    private Context mContext;

    /**
     * May be null before the first setData or addData, in which case getItemCount reports only the
     * two fixed rows.
     */
    private List<GoodsListModel> mList;//精选数据、没有的话就没有
    /**
     * When null or empty, binding hides the arrow buttons and gives the pager no new adapter.
     */
    private List<SeriesBannerInfo> bannerData;//轮播图数据

    private RecyclerViewItemClickListener<GoodsListModel> listener;
    private BannerItemListener bannerItemListener;
    /**
     * Created once, on the first banner bind, and kept so that the same instance can be removed
     * before it is added again on each rebind.
     */
    private ViewPager.OnPageChangeListener bannerPageListener;
    private SeriesTabListener tabListener;
    /**
     * Set to 0, 1 or 2 by the llClothes, llShoes and llAccessories clicks, and passed to
     * tabListener with llContent.
     */
    private int currentClickType = 0;//当前点击类型配饰、服饰、鞋类

    //NewArrivalsAdapter
    private NewArrivalsAdapter newArrivalsAdapter;
    /**
     * Kept so that a rebind of row 1 can reapply its title and products; while it is null the
     * new-arrivals list gets no data.
     */
    private NewArrivalsInfo newArrivalsInfo;

    public SeriesAdapter(Context context) {
        this.mContext = context;
    }

    public void setListener(RecyclerViewItemClickListener<GoodsListModel> listener) {
        this.listener = listener;
    }

    /**
     * The type depends only on the position: 0 gives the banner, 1 the new-arrivals row, and
     * anything else a product row.
     */
    @Override
    public int getItemViewType(int position) {
        if(position==0){
            return VIEW_TYPE_FIRST;
        }else if(position==1){
            return VIEW_TYPE_SECOND;
        }else{
            return VIEW_TYPE_THIRD;
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // getLayoutId and getViewHolder must map types the same way, because each holder looks up
        // view ids that exist only in its own layout.
        View v = LayoutInflater.from(mContext).inflate(getLayoutId(viewType), parent, false);
        return getViewHolder(v,viewType);
    }

    /**
     * 根据type获取Holder
     *
     * @param view
     * @param viewType
     * @return
     */
    private RecyclerView.ViewHolder getViewHolder(View view, int viewType) {
        if(viewType==VIEW_TYPE_FIRST){
            return new SeriesBannerViewHolder(view);
        }else if(viewType==VIEW_TYPE_SECOND){
            return new SeriesRecomendViewHolder(view);
        }else{
            return new SeriesContentViewHolder(view);
        }
    }

    /**
     * 根据type获取Item布局id
     *
     * @param viewType
     * @return
     */
    private int getLayoutId(int viewType) {
        // Stays 0 for a type outside the three constants.
        int layoutId = 0;
        if(viewType==VIEW_TYPE_FIRST){
            layoutId = R.layout.user_item_series_banner;
        }else if(viewType==VIEW_TYPE_SECOND){
            layoutId = R.layout.user_item_series_recommend;
        }else if(viewType==VIEW_TYPE_THIRD){
            layoutId = R.layout.user_item_series_content;
        }
        return layoutId;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Dispatch goes by holder class rather than by position, which works because each view
        // type creates exactly one holder class.
        if (holder instanceof SeriesBannerViewHolder) { //轮播图
            bindBanner((SeriesBannerViewHolder) holder);
        } else if(holder instanceof SeriesRecomendViewHolder){ //推荐
            bindRecomend((SeriesRecomendViewHolder) holder);
        }else if (holder instanceof SeriesContentViewHolder) { //内容
            // Subtracts the two fixed rows: adapter position 2 becomes list index 0, and position
            // 6 becomes index 4.
            bindContent((SeriesContentViewHolder) holder,position-2);
        }
    }

    /**
     * Reads mList without a null check. It is reached only for positions 2 and up, and
     * getItemCount exposes those only when mList holds that many items.
     */
    private void bindContent(final SeriesContentViewHolder holder, final int position) {
        final GoodsListModel mGoodsListModel = mList.get(position);

        holder.tv_goods_list_introduction.setText(mGoodsListModel.getProductName());
        holder.tv_goods_list_price.setText("¥" + CoreHelper.subZeroAndDot(
                mGoodsListModel.getPrice()));

        ImageLoader.with(mContext, holder.img_goods_list_big,
                mGoodsListModel.getImageUrl());
        // The click handler captures the list index, not the adapter position, so listeners
        // receive product indexes counted from 0.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onItemClick(holder.itemView, position, mGoodsListModel);
                }
            }
        });
    }

    private void bindRecomend(final SeriesRecomendViewHolder holder) {
        //高度变化
        ViewGroup.LayoutParams layoutParams = holder.llBg.getLayoutParams();
        // The row wraps its content when products exist, and takes MATCH_PARENT height when mList
        // is null or empty.
        if(mList!=null&&mList.size()!=0){
            layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        }else{
            layoutParams.height = ViewGroup.LayoutParams.MATCH_PARENT;
        }
        holder.llBg.setLayoutParams(layoutParams);
        //recycleview
        newArrivalsAdapter = new NewArrivalsAdapter(mContext);
        holder.recyclerView.setAdapter(newArrivalsAdapter);
        if (newArrivalsInfo != null) {
            holder.tvMore.setText(newArrivalsInfo.getTitle()+" >");
            newArrivalsAdapter.setData(newArrivalsInfo.getXingluProductAttrs());
        }
        //more
        holder.tvMore.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    // Passes -11 with a null model for the more-link click. Product clicks always
                    // pass index 0 or higher, so the two cannot be confused.
                    listener.onItemClick(v,-11,null);
                }
            }
        });
        // Each of the three tab handlers bolds only its own label, shows only its own divider,
        // stores its index in currentClickType and calls tabListener with llContent.
        holder.llClothes.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                holder.tvClothes.getPaint().setFakeBoldText(true);
                holder.tvShoes.getPaint().setFakeBoldText(false);
                holder.tvAccessories.getPaint().setFakeBoldText(false);
                holder.divClothes.setVisibility(View.VISIBLE);
                holder.divShoes.setVisibility(View.INVISIBLE);
                holder.divAccessories.setVisibility(View.INVISIBLE);
                currentClickType = 0;
                if (tabListener != null) {
                    tabListener.clickTab(holder.llContent,currentClickType);
                }
            }
        });
        holder.llShoes.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                holder.tvClothes.getPaint().setFakeBoldText(false);
                holder.tvShoes.getPaint().setFakeBoldText(true);
                holder.tvAccessories.getPaint().setFakeBoldText(false);
                holder.divClothes.setVisibility(View.INVISIBLE);
                holder.divShoes.setVisibility(View.VISIBLE);
                holder.divAccessories.setVisibility(View.INVISIBLE);
                currentClickType = 1;
                if (tabListener != null) {
                    tabListener.clickTab(holder.llContent,currentClickType);
                }
            }
        });
        holder.llAccessories.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                currentClickType = 2;
                holder.tvClothes.getPaint().setFakeBoldText(false);
                holder.tvShoes.getPaint().setFakeBoldText(false);
                holder.tvAccessories.getPaint().setFakeBoldText(true);
                holder.divClothes.setVisibility(View.INVISIBLE);
                holder.divShoes.setVisibility(View.INVISIBLE);
                holder.divAccessories.setVisibility(View.VISIBLE);
                if (tabListener != null) {
                    tabListener.clickTab(holder.llContent,currentClickType);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        // Both fixed rows always exist, so 5 products give 7 rows.
        if (mList == null) {
            return 2;
        } else {
            return mList.size()+2;
        }
    }

    public void setData(List<GoodsListModel> data) {
        // Keeps the caller's list itself rather than a copy. Null is accepted and leaves only the
        // two fixed rows.
        mList = data;
        notifyDataSetChanged();
    }

    public void addData(List<GoodsListModel> data) {
        // Null input is ignored. Otherwise the items are appended, and the list is created on
        // first use.
        if (data != null) {
            if (mList == null) {
                mList = new ArrayList<>();
            }
            mList.addAll(data);
            notifyDataSetChanged();
        }
    }


    public void updateBannerInfo(List<SeriesBannerInfo> data) {
        this.bannerData= data;
        // Rebinds only row 0 and leaves the product rows untouched.
        notifyItemChanged(0);
    }

    public void updateNewArrivals(NewArrivalsInfo info) {
        this.newArrivalsInfo = info;
        // Rebinds only row 1, which also rebuilds its inner adapter.
        notifyItemChanged(1);
    }

    private void bindBanner(final SeriesBannerViewHolder holder) {
        // A pager adapter is set only when there are banners to show; otherwise the arrows are
        // hidden.
        if (bannerData != null && bannerData.size() > 0) {
            BaseViewPagerAdapter<SeriesBannerInfo> adapter = new BaseViewPagerAdapter<>
                    (mContext, bannerData);
            holder.autoScrollViewPager.setAdapter(adapter);
            holder.ivLeft.setVisibility(View.VISIBLE);
            holder.ivRight.setVisibility(View.VISIBLE);
        } else {
            holder.ivLeft.setVisibility(View.GONE);
            holder.ivRight.setVisibility(View.GONE);
        }
        // The arrow listeners are attached even when the arrows are hidden, and call lastPage and
        // nextPage on the pager.
        holder.ivLeft.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                holder.autoScrollViewPager.lastPage();
            }
        });
        holder.ivRight.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                holder.autoScrollViewPager.nextPage();
            }
        });

        // Removing this reused instance before adding it again keeps a single registration on the
        // pager however many times the row is rebound.
        if (bannerPageListener == null) bannerPageListener = new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                if (bannerData != null && bannerData.size() > 0) {
                    // bannerData is read when the event fires, so the latest updateBannerInfo
                    // applies. The modulo keeps the index in range: with 3 banners, position 7
                    // gives index 1.
                    SeriesBannerInfo info = bannerData.get(position % bannerData.size());
                    if(bannerItemListener!=null){
                        bannerItemListener.currentBannerResult(info);
                    }
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        };
        holder.autoScrollViewPager.removeOnPageChangeListener(bannerPageListener);
        holder.autoScrollViewPager.addOnPageChangeListener(bannerPageListener);
    }

    public void setBannerItemListener(BannerItemListener bannerItemListener) {
        this.bannerItemListener = bannerItemListener;
    }

    public void setTabListener(SeriesTabListener tabListener) {
        this.tabListener = tabListener;
    }
}
