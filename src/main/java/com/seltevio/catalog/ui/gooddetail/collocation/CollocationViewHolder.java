/*
 * Caches the image, name and price views of one collocation item, found once in the constructor so
 * the adapter can bind each item without searching the layout again.
 */
package com.seltevio.catalog.ui.gooddetail.collocation;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.seltevio.catalog.R;

/**
 *  新品搭配  内容 ViewHolder (user_item_collection)
 */
public class CollocationViewHolder extends RecyclerView.ViewHolder {

    public ImageView ivContent;
    public TextView tvName;
    public TextView tvPrice;

    public CollocationViewHolder(View itemView) {
        super(itemView);
        ivContent = (ImageView) itemView.findViewById(R.id.iv_content);
        tvName = (TextView) itemView.findViewById(R.id.tv_name);
        tvPrice = (TextView) itemView.findViewById(R.id.tv_price);
    }
}
