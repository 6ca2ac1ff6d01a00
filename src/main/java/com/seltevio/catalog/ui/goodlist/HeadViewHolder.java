/*
 * Holds the header row's ImageView, found once by id, into which GoodListAdapter loads headImgUrl
 * when position 0 is the header.
 */
package com.seltevio.catalog.ui.goodlist;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;

import com.seltevio.catalog.R;

/**
 * 头部viewholder
 */

public class HeadViewHolder extends RecyclerView.ViewHolder {
    public ImageView ivHead;
    public HeadViewHolder(View itemView) {
        super(itemView);
        ivHead = (ImageView) itemView.findViewById(R.id.iv_head);
    }
}
