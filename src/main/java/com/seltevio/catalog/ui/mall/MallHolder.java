/*
 * Caches the views of one ordinary product row, namely the outer ll_item layout, the product image
 * and the name, so MallAdapter binds them without repeated lookups; MallAdapter sets its click
 * listener on itemView rather than llItem.
 */
package com.seltevio.catalog.ui.mall;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.seltevio.catalog.R;

public class MallHolder extends RecyclerView.ViewHolder {
    public LinearLayout llItem;
    public ImageView ivContent;
    public TextView tvName;

    public MallHolder(View itemView) {
        super(itemView);
        llItem = (LinearLayout) itemView.findViewById(R.id.ll_item);
        ivContent = (ImageView) itemView.findViewById(R.id.iv_content);
        tvName = (TextView) itemView.findViewById(R.id.tv_name);
    }
}
