/*
 * Backs a product list built from one ClothesInfo: an optional banner image at position 0, then
 * one row per ClothesDetailInfo. The banner appears only when the info's image url is non-empty.
 * isHeadView decides each row's type, and getItemCount adds the banner to the list size.
 * onBindViewHolder shifts positions back by one when the banner is present. Tapping a product row
 * opens a goods list for that product.
 */
package com.seltevio.catalog.ui.mall;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.fendabex.ljh.utils.ImageLoader;
import com.seltevio.catalog.R;
import com.seltevio.catalog.model.ClothesDetailInfo;
import com.seltevio.catalog.model.ClothesInfo;
import com.seltevio.catalog.utils.GAcitvity;

import java.util.List;

public class MallAdapter extends RecyclerView.Adapter {

    /**
     * Layout for ordinary rows, given by the caller; the banner always uses user_item_cloth_head.
     */
    private int itemLayoutId;
    //第一个展示类型
    private static int VIEW_TYPE_FIST = 1;
    //普通item布局类型
    private static int VIEW_TYPE_ITEM = 2;
    private Context mContext;
    private ClothesInfo clothesInfo;

    public MallAdapter(Context context, int itemLayoutId) {
        this.mContext = context;
        this.itemLayoutId = itemLayoutId;
    }

    /**
     * Replaces the whole data set and rebinds every row; passing null empties the list.
     */
    public void setData(ClothesInfo clothesInfo) {
        this.clothesInfo = clothesInfo;
        notifyDataSetChanged();
    }

    @Override
    public int getItemViewType(int position) {
        return isHeadView(position) ? VIEW_TYPE_FIST : VIEW_TYPE_ITEM;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        int layoutId = viewType == VIEW_TYPE_FIST ? R.layout.user_item_cloth_head : itemLayoutId;
        View view = LayoutInflater.from(viewGroup.getContext()).inflate(layoutId, viewGroup, false);
        return viewType == VIEW_TYPE_FIST ? new MallHeadHolder(view) : new MallHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        if (isHeadView(position)) {
            MallHeadHolder clothHeadHolder = (MallHeadHolder) holder;
            ImageLoader.with(mContext, clothHeadHolder.ivHeadContent, clothesInfo.getImageUrl());
        } else {
            final List<ClothesDetailInfo> list = clothesInfo.getList();
            //没有头部图片时列表从第0个位置开始
            int index = TextUtils.isEmpty(clothesInfo.getImageUrl()) ? position : position - 1;
            final ClothesDetailInfo clothesDetailInfo = list.get(index);
            MallHolder clothHolder = (MallHolder) holder;
            ImageLoader.with(mContext, clothHolder.ivContent, clothesDetailInfo.getImageUrl());
            clothHolder.tvName.setText(clothesDetailInfo.getProductName());

            clothHolder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {

                    // Opens the goods list with the tapped product's id and name.
                    GAcitvity.goGoodsList(mContext, clothesDetailInfo.getId(), clothesDetailInfo.getProductName(), "", null, -1);
                }
            });

        }
    }

    @Override
    public int getItemCount() {
        // Null data gives 0 rows; a banner with a null list gives 1 row, the banner alone.
        int size = 0;
        if (clothesInfo != null) {
            if (!TextUtils.isEmpty(clothesInfo.getImageUrl())) {
                size += 1;
            }
            if (clothesInfo.getList() != null) {
                size += clothesInfo.getList().size();
            }
        }
        return size;
    }

    /***
     * 是否展示头部VIEW
     * @param position
     * @return
     */
    public boolean isHeadView(int position) {
        // The position test comes first, so this reads clothesInfo only for row 0.
        return position == 0 && clothesInfo != null && !TextUtils.isEmpty(clothesInfo.getImageUrl());
    }
}
