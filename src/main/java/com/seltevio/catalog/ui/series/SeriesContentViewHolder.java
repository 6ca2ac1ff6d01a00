/*
 * Caches the image, name and price views of one product row so that SeriesAdapter.bindContent can
 * fill them without repeated lookups; the bound layout must contain all three ids.
 */
package com.seltevio.catalog.ui.series;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.seltevio.catalog.R;

public class SeriesContentViewHolder extends RecyclerView.ViewHolder {

    public ImageView img_goods_list_big;
    public TextView tv_goods_list_introduction;
    public TextView tv_goods_list_price;

    public SeriesContentViewHolder(View itemView) {
        super(itemView);
        img_goods_list_big = (ImageView) itemView.findViewById(R.id.img_goods_list_big);
        tv_goods_list_introduction = (TextView) itemView.findViewById(R.id.tv_goods_list_introduction);
        tv_goods_list_price = (TextView) itemView.findViewById(R.id.tv_goods_list_price);
    }
}
