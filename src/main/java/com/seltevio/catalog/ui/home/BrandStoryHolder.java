/*
 * View holder for a brand story row of the home list; it looks up the image and title views once
 * so the adapter can fill them when binding.
 */
package com.seltevio.catalog.ui.home;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.seltevio.catalog.R;

/**
 * 品牌故事
 */

public class BrandStoryHolder extends RecyclerView.ViewHolder {
    public ImageView ivContent;
    public TextView tvTitle;

    public BrandStoryHolder(View itemView) {
        super(itemView);
        ivContent = (ImageView) itemView.findViewById(R.id.iv_content);
        tvTitle = (TextView) itemView.findViewById(R.id.tv_title);
    }
}
