/*
 * Holds the banner image view of the product list's first row, looked up once from iv_head_content
 * when the holder is built.
 */
package com.seltevio.catalog.ui.mall;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;

import com.seltevio.catalog.R;

public class MallHeadHolder extends RecyclerView.ViewHolder {
    public ImageView ivHeadContent;//头部的广告图

    public MallHeadHolder(View itemView) {
        super(itemView);
        ivHeadContent = (ImageView) itemView.findViewById(R.id.iv_head_content);
    }
}
