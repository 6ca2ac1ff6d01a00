/*
 * Fills the grid of a series' new-arrival products, built on RvBaseAdapter with the
 * user_item_new_arrivals layout. onConvert loads each product image and shows the sales price
 * through CoreHelper.subZeroAndDot behind a yen sign. It also makes the whole row open the product
 * detail page by barcode.
 */
package com.seltevio.catalog.ui.series;

import android.content.Context;
import android.view.View;

import com.fendabex.ljh.utils.ImageLoader;
import com.seltevio.catalog.R;
import com.seltevio.catalog.app.CoreHelper;
import com.seltevio.catalog.base.RvBaseAdapter;
import com.seltevio.catalog.ui.gooddetail.GoodDetailActivity;
import com.seltevio.catalog.ui.home.NewArrivalsItemInfo;
import com.seltevio.catalog.ui.home.NewArrivalsItemViewHolder;

public class NewArrivalsAdapter extends RvBaseAdapter<NewArrivalsItemInfo, NewArrivalsItemViewHolder> {
    public NewArrivalsAdapter(Context context) {
        super(context, R.layout.user_item_new_arrivals);
    }

    @Override
    protected NewArrivalsItemViewHolder createViewHolder(View itemView) {
        return new NewArrivalsItemViewHolder(itemView);
    }

    @Override
    protected void onConvert(NewArrivalsItemViewHolder viewHolder, final NewArrivalsItemInfo item, int position) {
        ImageLoader.with(mContext,viewHolder.ivContent,item.getProductImg());
        viewHolder.tvPrice.setText("¥"+ CoreHelper.subZeroAndDot(item.getSalesPrice()));
        // Rebound on every bind, so a recycled row opens the item it now shows.
        viewHolder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                GoodDetailActivity.enterActivity(mContext,item.getBarcode());
            }
        });
    }
}
