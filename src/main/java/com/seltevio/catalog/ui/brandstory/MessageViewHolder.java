/*
 * Caches the image and the two text views of one brand-story message row, found once in the
 * constructor so the adapter can bind each item without searching the row's layout again.
 */
package com.seltevio.catalog.ui.brandstory;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.seltevio.catalog.R;

/**
 * <p>DESCRIPTION: 品牌故事列表-文字 (user_item_brand_story_message)</p><br/>
 */
public class MessageViewHolder extends RecyclerView.ViewHolder {
    public ImageView ivContent;
    public TextView tvName;
    public TextView tvDesc;

    public MessageViewHolder(View itemView) {
        super(itemView);
        ivContent = (ImageView) itemView.findViewById(R.id.iv_content);
        tvName = (TextView) itemView.findViewById(R.id.tv_name);
        tvDesc = (TextView) itemView.findViewById(R.id.tv_desc);
    }
}
