/*
 * Lists a store's details as one header row followed by one row per image found in the store's
 * HTML content. setData stores the details, rebuilds urlList from the content's img tags and
 * refreshes the list. The view type, the binding and the item count all depend on whether details
 * are set, and row n above 0 shows urlList[n - 1].
 */
package com.seltevio.catalog.ui.shopdetail;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.fendabex.ljh.utils.ImageLoader;
import com.seltevio.catalog.R;
import com.seltevio.catalog.model.ShopDetailInfo;
import com.seltevio.catalog.ui.goshop.GoShopActivity;

import java.util.ArrayList;
import java.util.List;

import org.jsoup.Jsoup;
import org.jsoup.nodes.Document;
import org.jsoup.select.Elements;

/**
 * View type constants: the header row uses VIEW_TYPE_FIST and every image row uses VIEW_TYPE_ITEM.
 */
public class ShopDetailsAdapter extends RecyclerView.Adapter {    private static int VIEW_TYPE_FIST = 1;
    private static int VIEW_TYPE_ITEM = 2;

    private Context mContext;
    /**
     * Image sources in document order, one per image row.
     */
    private List<String> urlList;
    private ShopDetailInfo shopDetailInfo;

    public ShopDetailsAdapter(Context context) {
        urlList = new ArrayList<>();
        this.mContext = context;
    }

    public void setData( ShopDetailInfo data) {
        this.shopDetailInfo = data;
        // Clearing first keeps repeated calls from piling up URLs, and null data leaves the list
        // empty.
        urlList.clear();
        if(shopDetailInfo != null) {
            resolveHtml(shopDetailInfo.getContent());
        }
        notifyDataSetChanged();
    }

    // collects the src of every <img> in the store's HTML content
    private void resolveHtml(String html) {
        if(!TextUtils.isEmpty(html)) {
            Document doc = Jsoup.parse(html);
            Elements matches = doc.getElementsByTag("img");
            // Every img tag adds one entry, in page order.
            for(int index = 0; index < matches.size(); index++) {
                String url = matches.get(index).attr("src");
                urlList.add(url);
            }
        }
    }

    @Override
    public int getItemViewType(int position) {
        return isHeadView(position) ? VIEW_TYPE_FIST : VIEW_TYPE_ITEM;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        int layoutRes;
        if(viewType == VIEW_TYPE_FIST) {
            layoutRes = R.layout.user_item_shop_details_head;
        } else {
            layoutRes = R.layout.user_item_shop_details;
        }

        View itemView = LayoutInflater.from(viewGroup.getContext()).inflate(layoutRes, viewGroup, false);
        // The holder class must match the view type, because onBindViewHolder casts by position
        // using the same isHeadView rule.
        return viewType == VIEW_TYPE_FIST ? new ShopDetailsHeadViewHolder(itemView) : new ShopDetailsViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder viewHolder, int position) {
        if(isHeadView(position)) {
            ShopDetailsHeadViewHolder holder = (ShopDetailsHeadViewHolder)viewHolder;
            holder.tvCity.setText(shopDetailInfo.getStoreName());
            holder.tvLocation.setText(shopDetailInfo.getStoreAddress());
            holder.tvDesc.setText(shopDetailInfo.getDescribe());
            holder.tvPhone.setText(shopDetailInfo.getStorePhone());
            // The listener reads shopDetailInfo when tapped, so it uses whatever data is current
            // then; an empty phone number does nothing.
            holder.tvPhone.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if(!TextUtils.isEmpty(shopDetailInfo.getStorePhone())) {
                        call(shopDetailInfo.getStorePhone());
                    }
                }
            });
            holder.rlGoLocation.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if(!TextUtils.isEmpty(shopDetailInfo.getStoreLongitude()) && !TextUtils.isEmpty(shopDetailInfo.getStoreLatitude())) {
                        // Both strings must be decimal numbers for parseDouble to succeed;
                        // longitude is passed before latitude.
                        GoShopActivity.enterActivity(mContext, Double.parseDouble(shopDetailInfo.getStoreLongitude()), Double.parseDouble(shopDetailInfo.getStoreLatitude()));
                    }
                }
            });
        } else {
            ShopDetailsViewHolder holder = (ShopDetailsViewHolder)viewHolder;
            // Position 0 is the header, so image rows are shifted by one: position 1 shows
            // urlList[0].
            ImageLoader.with(mContext, holder.ivContent, urlList.get(position - 1));
        }
    }

    @Override
    public int getItemCount() {
        // For example, content with three img tags gives 4 rows; without details the list is
        // empty, so no header is ever bound against null data.
        return shopDetailInfo == null ? 0 : urlList.size() + 1;
    }

    private boolean isHeadView(int position) {
        // With no details there are no rows, so in practice this is true only for position 0 of
        // loaded data.
        return (shopDetailInfo != null && position == 0);
    }

    private void call(String tel) {
        // ACTION_DIAL opens the dialer with the number filled in rather than placing the call;
        // NEW_TASK lets a context that is not an Activity start it.
        Intent call = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + tel));
        call.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        mContext.startActivity(call);
    }
}
