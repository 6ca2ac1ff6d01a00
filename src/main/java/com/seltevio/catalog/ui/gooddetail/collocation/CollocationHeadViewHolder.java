/*
 * Holds the header row's image view, which the adapter's bingHeadView fills from its top image
 * URL.
 */
package com.seltevio.catalog.ui.gooddetail.collocation;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;

import com.seltevio.catalog.R;

/**
 *
 *  新品搭配  头HeadViewHolder
 *
 */

public class CollocationHeadViewHolder extends RecyclerView.ViewHolder {

    public ImageView ivContent;

    public CollocationHeadViewHolder(View itemView) {
        super(itemView);
        ivContent = (ImageView) itemView.findViewById(R.id.iv_content);

    }
}
