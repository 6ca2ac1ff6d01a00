/*
 * Holds one goods cell's image, name and price views, found by id once in the constructor;
 * GoodListAdapter binds a goods item into them for every row that isn't the header.
 */
package com.seltevio.catalog.ui.goodlist;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.seltevio.catalog.R;

/**
 * 商品列表内容viewholder
 */

public class GoodContentViewHolder extends RecyclerView.ViewHolder {
    public ImageView imgGoodsListBig;
    public TextView tvGoodsListIntroduction;
    public TextView tvGoodsListPrice;

    public GoodContentViewHolder(View itemView) {
        super(itemView);
        imgGoodsListBig = (ImageView) itemView.findViewById(R.id.img_goods_list_big);
        tvGoodsListIntroduction = (TextView) itemView.findViewById(R.id.tv_goods_list_introduction);
        tvGoodsListPrice = (TextView) itemView.findViewById(R.id.tv_goods_list_price);
    }
}
