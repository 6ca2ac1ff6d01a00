/*
 * Holds the image and price views of one new-arrival item row, found once by id when the holder is
 * created so binding can reuse them.
 */
package com.seltevio.catalog.ui.home;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.seltevio.catalog.R;

public class NewArrivalsItemViewHolder extends RecyclerView.ViewHolder {

    public ImageView ivContent;
    public TextView tvPrice;

    public NewArrivalsItemViewHolder(View itemView) {
        super(itemView);
        ivContent = (ImageView) itemView.findViewById(R.id.iv_content);
        tvPrice = (TextView) itemView.findViewById(R.id.tv_price);
    }
}
