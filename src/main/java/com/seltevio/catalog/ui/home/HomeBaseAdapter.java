/*
 * Lays out the home screen as one RecyclerView list of sections in fixed order: banner,
 * categories, must-buy, week match, scenes, news activity and brand story. setData stores the home
 * data and records where each section ends. getItemViewType compares a position with those ends to
 * pick a type, and onCreateViewHolder inflates that type's layout and wraps it in its holder.
 * Binding is left to subclasses, which read homeInfo, bannerInfos and the counters.
 */
package com.seltevio.catalog.ui.home;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.fendabex.ljh.utils.LogUtil;
import com.seltevio.catalog.R;
import com.seltevio.catalog.model.home.BannerInfo;
import com.seltevio.catalog.model.home.HomeInfo;

import java.util.List;

public abstract class HomeBaseAdapter extends RecyclerView.Adapter {

    /**
     * Each counter is the exclusive end of its section and the start of the next; a missing
     * section ends where the previous one did. Example: 3 categories, no must-buy, a week match, 2
     * scenes, news but no video give 1, 4, 4, 5, 7, 8, 8.
     */
    protected int coun1; //轮播图结束位置
    protected int coun2;  //品类展示结束位置
    protected int coun3; //必买清单结束位置
    protected int coun4;  //齐搭结束位置
    protected int coun5; //场景结束位置
    protected int coun6; // 新闻活动结束位置
    protected int coun7;  // 品牌故事结束位置


    protected HomeInfo homeInfo;
    protected Context mContext;
    protected List<BannerInfo> bannerInfos;

    public HomeBaseAdapter(Context context) {
        super();
        mContext = context;
    }


    public void setData(HomeInfo data) {
        this.homeInfo = data;
        // A null argument leaves the previous counters unchanged, while getItemCount then reports
        // only the banner row.
        if (homeInfo != null) {
            coun1 = 1;
            coun2 = homeInfo.getClassifiesCount() + coun1;
            if (homeInfo.getMustBuyList() != null) {
                coun3 = coun2 + 1;
            } else {
                coun3 = coun2;
            }
            if (homeInfo.getXingluMatch() != null) {
                coun4 = coun3 + 1;
            } else {
                coun4 = coun3;
            }
            if (homeInfo.getScenesCount() > 0) {
                coun5 = coun4 + homeInfo.getScenesCount();
            } else {
                coun5 = coun4;
            }
            if (homeInfo.getNewsActivity() != null) {
                coun6 = coun5 + 1;
            } else {
                coun6 = coun5;
            }

            if (homeInfo.getXingluVideo() != null) {
                coun7 = coun6 + 1;
            } else {
                coun7 = coun6;
            }
        }
        // Any section's positions may have shifted, so the whole list is refreshed rather than
        // single rows.
        notifyDataSetChanged();
    }

    public void setBannerInfo(List<BannerInfo> data) {
        this.bannerInfos = data;
        // Banner data only affects position 0, so just that row is rebound.
        notifyItemChanged(0);
    }

    @Override
    public int getItemViewType(int position) {
        int type;
        // Position 0 is always the banner and never reads homeInfo; with homeInfo null
        // getItemCount is 1, so no other position is asked. Later checks run in section order
        // against cumulative ends, so the first section whose end exceeds the position wins.
        if (position == 0) {
            type = TYPE_BANNER_VIEW;
        } else if (homeInfo.getClassifiesCount() > 0 && position < coun2) {
            LogUtil.log("getItemViewType1: " + coun1 + " " + coun2);
            type = TYPE_CATEGORY_VIEW;
        } else if (homeInfo.getMustBuyList() != null && position < coun3) {
            LogUtil.log("getItemViewType2: " + coun2 + "   " + coun3);
            type = TYPE_MUST_BUY_VIEW;
        } else if (homeInfo.getXingluMatch() != null && position < coun4) {
            LogUtil.log("getItemViewType3: " + coun3 + "   " + coun4);
            type = TYPE_WEEK_MATCH_VIEW;
        } else if (homeInfo.getScenesCount() > 0 && position < coun5) {
            LogUtil.log("getItemViewType4: " + coun4 + "   " + coun5);
            type = TYPE_SCENES_VIEW;
        } else if (homeInfo.getNewsActivity() != null && position < coun6) {
            LogUtil.log("getItemViewType5: " + coun5 + "   " + coun6);
            type = TYPE_NEW_ACTIVITY_VIEW;
        } else if (homeInfo.getXingluVideo() != null && position < coun7) {
            LogUtil.log("getItemViewType6: " + coun6);
            type = TYPE_BRAND_STORY_VIEW;
        } else {
            type = super.getItemViewType(position);
        }
        return type;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        // attachToRoot is false because RecyclerView adds the row view itself; the parent is still
        // passed so the layout's own layout params are applied.
        View view = LayoutInflater.from(viewGroup.getContext())
                .inflate(getLayoutId(viewType), viewGroup, false);
        return getViewHolder(viewType, view);

    }

    /**
     * Maps a view type to its row layout; it must list the same types as getViewHolder and
     * getItemViewType.
     */
    private int getLayoutId(int viewType) {
        int layoutId = 0;
        switch (viewType) {
            case TYPE_BANNER_VIEW:
                layoutId = R.layout.user_item_home_banner;
                break;
            case TYPE_CATEGORY_VIEW:
                layoutId = R.layout.user_item_home_category;
                break;
            case TYPE_MUST_BUY_VIEW:
                layoutId = R.layout.user_item_home_must_buy;
                break;
            case TYPE_WEEK_MATCH_VIEW:
                layoutId = R.layout.user_item_home_week_match;
                break;
            case TYPE_SCENES_VIEW:
                layoutId = R.layout.user_item_home_scenes;
                break;
            case TYPE_NEW_ACTIVITY_VIEW:
                layoutId = R.layout.user_item_home_new_activity;
                break;
            case TYPE_BRAND_STORY_VIEW:
                layoutId = R.layout.user_item_home_brand_story;
                break;
        }
        return layoutId;
    }


    /**
     * Wraps the inflated view in the holder class that HomeAdapter.onBindViewHolder tests for that
     * type.
     */
    private RecyclerView.ViewHolder getViewHolder(int viewType, View view) {
        RecyclerView.ViewHolder viewHolder = null;
        switch (viewType) {
            case TYPE_BANNER_VIEW:
                viewHolder = new BannerHolder(view);
                break;
            case TYPE_CATEGORY_VIEW:
                viewHolder = new CategoryHolder(view);
                break;
            case TYPE_MUST_BUY_VIEW:
                viewHolder = new MustBuyHolder(view);
                break;
            case TYPE_WEEK_MATCH_VIEW:
                viewHolder = new WeekMatchHolder(view);
                break;
            case TYPE_SCENES_VIEW:
                viewHolder = new ScenesHolder(view);
                break;
            case TYPE_NEW_ACTIVITY_VIEW:
                viewHolder = new NewActivityHolder(view);
                break;
            case TYPE_BRAND_STORY_VIEW:
                viewHolder = new BrandStoryHolder(view);
                break;
        }

        return viewHolder;
    }

    /**
     * Each section type has its own value, so RecyclerView keeps a separate recycled pool per
     * section.
     */
    private static final int TYPE_BANNER_VIEW = 1;
    private static final int TYPE_CATEGORY_VIEW = 2;
    private static final int TYPE_MUST_BUY_VIEW = 3;
    private static final int TYPE_WEEK_MATCH_VIEW = 4;
    private static final int TYPE_SCENES_VIEW = 5;
    private static final int TYPE_NEW_ACTIVITY_VIEW = 6;
    private static final int TYPE_BRAND_STORY_VIEW = 7;

    @Override
    public int getItemCount() {
        // One row for the banner plus homeInfo.getCount() rows for the other sections.
        return homeInfo == null ? 1 : homeInfo.getCount() + 1;
    }

}
