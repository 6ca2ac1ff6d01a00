/*
 * Looks up the image, name and price views of one product cell once at creation, so
 * PreferentialAdapter can fill them on each bind without searching the layout again.
 */
package com.seltevio.catalog.ui.mall.preferential;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.seltevio.catalog.R;

public class PreferentialHolder extends RecyclerView.ViewHolder{

    public LinearLayout llItem;
    public ImageView ivContent;
    public TextView tvName;
    public TextView tvPrice;

    public PreferentialHolder(View itemView) {
        super(itemView);

        llItem = (LinearLayout) itemView.findViewById(R.id.ll_item);
        ivContent = (ImageView) itemView.findViewById(R.id.iv_content);
        tvName = (TextView) itemView.findViewById(R.id.tv_name);
        tvPrice = (TextView) itemView.findViewById(R.id.tv_price);
    }
}
