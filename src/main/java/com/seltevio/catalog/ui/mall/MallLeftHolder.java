/*
 * Caches the three views of one left menu row: rlBg, the tappable background; viewLeft, a marker
 * MallLeftAdapter keeps invisible; and tvName, the category name.
 */
package com.seltevio.catalog.ui.mall;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.seltevio.catalog.R;

public class MallLeftHolder extends RecyclerView.ViewHolder {
    public RelativeLayout rlBg;
    public View viewLeft;
    public TextView tvName;

    public MallLeftHolder(View itemView) {
        super(itemView);
        rlBg = (RelativeLayout) itemView.findViewById(R.id.rl_bg);
        viewLeft = itemView.findViewById(R.id.view_left);
        tvName = (TextView) itemView.findViewById(R.id.tv_name);
    }
}
