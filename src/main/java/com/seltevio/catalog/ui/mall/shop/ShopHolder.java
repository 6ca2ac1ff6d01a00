/*
 * Looks up the views of one shop row once per holder, so ShopAdapter can fill them on each bind
 * without repeating findViewById.
 */
package com.seltevio.catalog.ui.mall.shop;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.seltevio.catalog.R;

public class ShopHolder extends RecyclerView.ViewHolder {

    /**
     * Covers the whole row and receives the click that opens the shop details.
     */
    public RelativeLayout rlItem;
    public ImageView ivContent;
    public TextView tvName;
    public TextView tvLocation;
    public TextView tvDisc;
    public TextView tvPhone;

    public ShopHolder(View itemView) {
        super(itemView);
        rlItem = (RelativeLayout) itemView.findViewById(R.id.rl_item_view);
        ivContent = (ImageView) itemView.findViewById(R.id.iv_content);
        tvName = (TextView) itemView.findViewById(R.id.tv_name);
        tvPhone = (TextView) itemView.findViewById(R.id.tv_phone);
        tvDisc = (TextView) itemView.findViewById(R.id.tv_disc);
        tvLocation = (TextView) itemView.findViewById(R.id.tv_location);
    }
}
