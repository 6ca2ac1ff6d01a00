/*
 * View holder for a category row of the home list; it looks up the single image view once for the
 * adapter to fill.
 */
package com.seltevio.catalog.ui.home;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;

import com.seltevio.catalog.R;

/**
 * 品类
 */

public class CategoryHolder extends RecyclerView.ViewHolder{
    public ImageView ivContent;
    public CategoryHolder(View itemView) {
        super(itemView);
        ivContent = (ImageView) itemView.findViewById(R.id.iv_content);
    }
}
