/*
 * Binds ShopInfo records into user_item_shop rows through ShopHolder, filling in name, image,
 * distance, phone and address, and makes each row open ShopDetailsActivity for its shop.
 */
package com.seltevio.catalog.ui.mall.shop;

import android.content.Context;
import android.view.View;

import com.fendabex.ljh.utils.ImageLoader;
import com.seltevio.catalog.R;
import com.seltevio.catalog.base.RvBaseAdapter;
import com.seltevio.catalog.model.ShopInfo;
import com.seltevio.catalog.ui.shopdetail.ShopDetailsActivity;

public class ShopAdapter extends RvBaseAdapter<ShopInfo, ShopHolder> {

    public ShopAdapter(Context context) {
        super(context, R.layout.user_item_shop);
    }

    @Override
    protected ShopHolder createViewHolder(View itemView) {
        return new ShopHolder(itemView);
    }

    @Override
    protected void onConvert(ShopHolder viewHolder, final ShopInfo item, int position) {
        viewHolder.tvName.setText(item.getStoreName());
        ImageLoader.with(mContext, viewHolder.ivContent, item.getImgUrl());
        // The distance is shown as returned, with "km" appended, so a value of 1.5 reads "1.5km".
        viewHolder.tvDisc.setText(item.getStoreDistance() + "km");
        viewHolder.tvPhone.setText(item.getStorePhone());
        viewHolder.tvLocation.setText(item.getStoreAddress());
        // The listener is set again on every bind because holders are reused; item is final, so a
        // click opens the shop bound at that moment.
        viewHolder.rlItem.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ShopDetailsActivity.enterActivity(mContext, item);
            }
        });
    }
}
