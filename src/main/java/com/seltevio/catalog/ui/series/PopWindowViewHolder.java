package com.seltevio.catalog.ui.series;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.seltevio.catalog.R;

/**
 * Row of the filter pop windows (user_layout_series_popwindow_item): a name and a tick shown on
 * the selected row.
 */
public class PopWindowViewHolder extends RecyclerView.ViewHolder {
    public TextView tvName;
    public ImageView ivSelect;

    public PopWindowViewHolder(View itemView) {
        super(itemView);
        tvName = (TextView) itemView.findViewById(R.id.tv_name);
        ivSelect = (ImageView) itemView.findViewById(R.id.iv_select);
    }
}
