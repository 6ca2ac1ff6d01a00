/*
 * Caches the header row's views, looked up once by id in the constructor. ShopDetailsAdapter can
 * then fill in the store name, address, description and phone and attach click handlers without
 * looking the views up again.
 */
package com.seltevio.catalog.ui.shopdetail;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.seltevio.catalog.R;

public class ShopDetailsHeadViewHolder extends RecyclerView.ViewHolder{
    public TextView tvCity;
    public TextView tvLocation;
    public TextView tvDesc;
    public LinearLayout rlGoLocation;
    public TextView tvPhone;

    public ShopDetailsHeadViewHolder(View itemView) {
        super(itemView);
        tvCity = (TextView) itemView.findViewById(R.id.tv_city);
        tvLocation = (TextView) itemView.findViewById(R.id.tv_location);
        tvDesc = (TextView) itemView.findViewById(R.id.tv_desc);
        rlGoLocation =  (LinearLayout) itemView.findViewById(R.id.ll_go_location);
        tvPhone = (TextView) itemView.findViewById(R.id.tv_phone);
    }
}
