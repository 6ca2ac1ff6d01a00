/*
 * Fills the home screen's list rows with the data held by HomeBaseAdapter, which chooses each
 * row's type and holder. onBindViewHolder picks a bind method by holder class and turns the
 * adapter position into an index within that section, using the counters set in setData. Each bind
 * method loads an image with ImageLoader and formats a title from a main and an English title. It
 * then attaches a click listener that opens another screen through mContext. Banner rows read
 * bannerInfos, which arrives separately from homeInfo.
 */
package com.seltevio.catalog.ui.home;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.fendabex.ljh.utils.ImageLoader;
import com.seltevio.catalog.R;
import com.seltevio.catalog.activity.ConsultingActivity;
import com.seltevio.catalog.app.CoreHelper;
import com.seltevio.catalog.model.home.BannerInfo;
import com.seltevio.catalog.model.home.GoodCategoryInfo;
import com.seltevio.catalog.model.home.HomeScenesInfo;
import com.seltevio.catalog.ui.brandstory.BrandStoryActivity;
import com.seltevio.catalog.ui.goodlist.GoodListActivity;
import com.seltevio.catalog.ui.invite.InviteActivity;
import com.seltevio.catalog.ui.mustbut.MustBuyActivity;
import com.seltevio.catalog.ui.series.SeriesActivity;
import com.seltevio.catalog.utils.AppUtils;
import com.seltevio.catalog.utils.GAcitvity;
import com.youth.banner.listener.OnBannerListener;

import java.util.ArrayList;
import java.util.List;

public class HomeAdapter extends HomeBaseAdapter {

    public HomeAdapter(Context context) {
        super(context);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        if (holder instanceof BannerHolder) {
            bindBannerView((BannerHolder) holder);
        } else if (holder instanceof CategoryHolder) {
            // Subtracts 1 for the banner at position 0, so with categories at positions 1 to 4,
            // position 3 reads classifies index 2.
            bindCategory((CategoryHolder) holder, position - 1);
        } else if (holder instanceof MustBuyHolder) {
            bindMustBuyView((MustBuyHolder) holder, position - 1 - homeInfo.getClassifiesCount());
        } else if (holder instanceof WeekMatchHolder) {
            bindWeekMatchView((WeekMatchHolder) holder, position - 1 - homeInfo.getClassifiesCount() + homeInfo.getMustBuyCount());
        } else if (holder instanceof ScenesHolder) {
            // coun4 is the first scenes position, so with 4 categories, a must-buy row and a
            // week-match row (coun4 = 7), position 8 reads scenes index 1.
            bindScenesView((ScenesHolder) holder, position - coun4);
        } else if (holder instanceof NewActivityHolder) {
            bindNewActivityView((NewActivityHolder) holder);
        } else if (holder instanceof BrandStoryHolder) {
            bindBrandStoryView((BrandStoryHolder) holder);
        }
    }

    /**
     * getXingluVideo must be non-null here, which holds because getItemViewType gives this type
     * only when it is present.
     */
    private void bindBrandStoryView(BrandStoryHolder holder) {
        ImageLoader.with(mContext, holder.ivContent, homeInfo.getXingluVideo().getImgUrl());
        holder.tvTitle.setText(CoreHelper.getString(R.string.user_home_item_title, homeInfo.getXingluVideo().getTitle(), homeInfo.getXingluVideo().getEnTitle()));
        holder.ivContent.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                BrandStoryActivity.enterActivity(mContext);
            }
        });
    }

    /**
     * A click opens ConsultingActivity with the boolean extra isOnlyWindow set to true.
     */
    private void bindNewActivityView(NewActivityHolder holder) {
        ImageLoader.with(mContext, holder.ivContent, homeInfo.getNewsActivity().getImgUrl());
        holder.tvTitle.setText(CoreHelper.getString(R.string.user_home_item_title, homeInfo.getNewsActivity().getTitle(), homeInfo.getNewsActivity().getEnTitle()));
        holder.ivContent.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                Intent mFourIntent = new Intent(mContext, ConsultingActivity.class);
                mFourIntent.putExtra("isOnlyWindow", true);
                mContext.startActivity(mFourIntent);

            }
        });
    }

    /**
     * The scene is captured as final so the listener opens SeriesActivity with the id of the scene
     * bound here; unlike the other sections, the whole row is clickable.
     */
    private void bindScenesView(ScenesHolder holder, int position) {
        final HomeScenesInfo homeScenesInfo = homeInfo.getXingluScenes().get(position);
        ImageLoader.with(mContext, holder.ivContent, homeScenesInfo.getSceneUrl());
        holder.tvTitle.setText(CoreHelper.getString(R.string.user_home_item_title, homeScenesInfo.getSceneName(), homeScenesInfo.getSceneEname()));
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                SeriesActivity.enterActivity(mContext, homeScenesInfo.getId());
            }
        });
    }

    private void bindWeekMatchView(WeekMatchHolder holder, int position) {
        ImageLoader.with(mContext, holder.ivContent, homeInfo.getXingluMatch().getImgUrl());
        holder.tvTitle.setText(CoreHelper.getString(R.string.user_home_item_title, homeInfo.getXingluMatch().getTitle(), homeInfo.getXingluMatch().getEnTitle()));
        holder.ivContent.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                GAcitvity.goWeekCollocation(mContext);
            }
        });
    }

    private void bindMustBuyView(MustBuyHolder holder, int position) {
        ImageLoader.with(mContext, holder.ivContent, homeInfo.getMustBuyList().getImgUrl());
        holder.tvTitle.setText(CoreHelper.getString(R.string.user_home_item_title, homeInfo.getMustBuyList().getTitle(), homeInfo.getMustBuyList().getEnTitle()));
        holder.ivContent.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                MustBuyActivity.enterActivity(mContext);
            }
        });
    }

    /**
     * When the list or its entry is null, nothing is set, so a recycled view keeps its earlier
     * image and listener.
     */
    private void bindCategory(CategoryHolder holder, final int position) {
        if (homeInfo.getClassifies() != null && homeInfo.getClassifies().get(position) != null) {
            ImageLoader.with(mContext, holder.ivContent, homeInfo.getClassifies().get(position).getLogo());
            // The listener reads homeInfo.getClassifies() again when clicked, so it uses the list
            // the adapter holds at click time, at the same index.
            holder.ivContent.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    GoodListActivity.enterActivity(mContext, homeInfo.getClassifies().get(position).getId(), homeInfo.getClassifies().get(position).getClassifyName());
                }
            });

        }

    }

    /**
     * The URL list is rebuilt from bannerInfos on each bind; a null bannerInfos gives an empty
     * list, so the banner can bind before setBannerInfo is called.
     */
    private void bindBannerView(BannerHolder holder) {
        List<String> urlList = new ArrayList<>();
        if (bannerInfos != null) {
            for (int i = 0; i < bannerInfos.size(); i++) {
                urlList.add(bannerInfos.get(i).getImgUrl());
            }
        }
        holder.bannerView.update(urlList);
        holder.bannerView.setOnBannerListener(new OnBannerListener() {
            @Override
            public void OnBannerClick(int position) {

                // The click position indexes bannerInfos directly, matching urlList, which was
                // built in the same order.
                BannerInfo bannerInfo = bannerInfos.get(position);

                //邀请好友
                if ("3".equals(bannerInfo.getType())) {
                    // The cast requires mContext to be a HomeActivity; the invite screen opens
                    // only when AppUtils.isLogin returns true.
                    if (AppUtils.isLogin((HomeActivity) mContext)) {
                        InviteActivity.enterActivity(mContext);
                    }
                } else {
                    GAcitvity.goTestReport(mContext, 4, bannerInfo.getImageTextId());
                }
            }
        });
    }

    /**
     * Clears any running animation when the row leaves the window, so a recycled view does not
     * carry an animation from its earlier use.
     */
    @Override
    public void onViewDetachedFromWindow(RecyclerView.ViewHolder holder) {
        super.onViewDetachedFromWindow(holder);
        holder.itemView.clearAnimation();
    }

}
