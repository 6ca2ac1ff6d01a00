/*
 * Holds the header row of the recommendation list: one image view that the adapter fills with the
 * header image URL.
 */
package com.seltevio.catalog.ui.newrecommend;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;

import com.seltevio.catalog.R;

public class HeadViewHolder extends RecyclerView.ViewHolder {
    public ImageView ivHead;
    public HeadViewHolder(View itemView) {
        super(itemView);
        ivHead = (ImageView) itemView.findViewById(R.id.iv_head);
    }
}
