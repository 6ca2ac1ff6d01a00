/*
 * Holds the image and title views of the news-activity row, filled by
 * HomeAdapter.bindNewActivityView.
 */
package com.seltevio.catalog.ui.home;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.seltevio.catalog.R;

public class NewActivityHolder extends RecyclerView.ViewHolder {

    public ImageView ivContent;
    public TextView tvTitle;

    /**
     * Both views are found by id once here and reused on each bind.
     */
    public NewActivityHolder(View itemView) {
        super(itemView);
        ivContent = (ImageView) itemView.findViewById(R.id.iv_content);
        tvTitle = (TextView) itemView.findViewById(R.id.tv_title);
    }


}
