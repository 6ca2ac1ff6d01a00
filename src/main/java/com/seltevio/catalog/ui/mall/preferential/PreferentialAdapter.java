/*
 * Feeds one section's nested grid: an optional head image row followed by one product cell per
 * PreferentialDetailInfo. isHeadView decides the view type, the span and the index offset, so all
 * three agree on whether row 0 is the image. Tapping a product opens its detail screen by barcode.
 */
package com.seltevio.catalog.ui.mall.preferential;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.fendabex.ljh.utils.ImageLoader;
import com.fendabex.ljh.utils.LogUtil;
import com.seltevio.catalog.R;
import com.seltevio.catalog.model.PreferentialDetailInfo;
import com.seltevio.catalog.model.PreferentialInfo;
import com.seltevio.catalog.ui.gooddetail.GoodDetailActivity;
import com.seltevio.catalog.ui.mall.MallHeadHolder;

import java.util.ArrayList;
import java.util.List;

public class PreferentialAdapter extends RecyclerView.Adapter{

    private Context mContext;
    private List<PreferentialDetailInfo> infoList = new ArrayList<>();

    /**
     * setData does not notify observers, so a caller that changes data on an attached adapter has
     * to refresh it itself.
     */
    public PreferentialAdapter(Context context,PreferentialInfo preferentialInfo){
        this.mContext = context;
        setData(preferentialInfo);
    }

    private static int VIEW_TYPE_FIST = 1;
    private static int VIEW_TYPE_ITEM = 2;

    private String imgUrl;

    /**
     * A null section or a null product list keeps the previous values. From construction that
     * means an empty list and no image, which gives 0 rows. The image URL changes only together
     * with the list.
     */
    public void setData(PreferentialInfo preferentialInfo){
        if (preferentialInfo != null && preferentialInfo.getList() != null){
            imgUrl = preferentialInfo.getImageUrl();
            infoList = preferentialInfo.getList();
        }
    }

    @Override
    public int getItemViewType(int position) {
        return isHeadView(position)?VIEW_TYPE_FIST:VIEW_TYPE_ITEM;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {

        // The view type picks both the layout and the holder class, so the casts in
        // onBindViewHolder match.
        int layoutID =  i == VIEW_TYPE_FIST ?R.layout.user_item_cloth_head:R.layout.user_item_preferential;

        View  view = LayoutInflater.from(viewGroup.getContext()).inflate(layoutID,viewGroup,false);

        return i == VIEW_TYPE_FIST ? new MallHeadHolder(view):new PreferentialHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {

        if (isHeadView(position)) {
            MallHeadHolder clothHeadHolder = (MallHeadHolder) holder;
            ImageLoader.with(mContext,clothHeadHolder.ivHeadContent,imgUrl);
        }else {
            // without a head image the items start at position 0
            final PreferentialDetailInfo info = infoList.get(TextUtils.isEmpty(imgUrl) ? position : position-1);

            PreferentialHolder preferentialHolder = (PreferentialHolder) holder;
            ImageLoader.with(mContext,preferentialHolder.ivContent,info.getImageUrl());
            preferentialHolder.tvName.setText(info.getProductName());
            // The sale price is shown with a ¥ sign in front.
            preferentialHolder.tvPrice.setText("¥"+info.getSalesPrice());

            preferentialHolder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    GoodDetailActivity.enterActivity(mContext,info.getBarcode());
                }
            });
        }
    }

    @Override
    public int getItemCount() {
        // With an image and 4 products this returns 5, so position 0 is the head and position 3
        // maps to product index 2. Without an image it returns 4.
        int dataCount = 0;
        //有广告图 图片+商品
        if (!TextUtils.isEmpty(imgUrl)){
            dataCount = 1;
        }
        if (infoList != null){
            dataCount += infoList.size();
            LogUtil.log("PreferentialAdapter:" + dataCount);
        }
        return dataCount;
    }

    public boolean isHeadView(int position){
        // Only row 0, and only while an image URL is present, counts as a head.
        return position == 0 && !TextUtils.isEmpty(imgUrl);
    }
}
