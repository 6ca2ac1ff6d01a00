/*
 * Caches a list row's size label and selection image, found by id when the holder is built, so an
 * adapter can update both each time the row is rebound.
 */
package com.seltevio.catalog.ui.gooddetail.goodsintroducte;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.seltevio.catalog.R;

public class SizeViewHolder extends RecyclerView.ViewHolder {

    public TextView tvListSize;
    public ImageView imgListSizeSelect;

    public SizeViewHolder(View itemView) {
        super(itemView);

        tvListSize = (TextView) itemView.findViewById(R.id.tv_list_size);
        imgListSizeSelect = (ImageView) itemView.findViewById(R.id.img_list_size_select);
    }


}
