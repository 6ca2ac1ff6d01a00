/*
 * Holds the single ImageView of an image row, found once by id, into which ShopDetailsAdapter
 * loads one content image URL.
 */
package com.seltevio.catalog.ui.shopdetail;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;

import com.seltevio.catalog.R;

public class ShopDetailsViewHolder extends RecyclerView.ViewHolder {
    public ImageView ivContent;

    public ShopDetailsViewHolder(View itemView) {
        super(itemView);
        ivContent = (ImageView) itemView.findViewById(R.id.iv_content);
    }
}
