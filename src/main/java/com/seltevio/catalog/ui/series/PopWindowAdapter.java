/*
 * Lists the ClothesDetailInfo entries of one clothing category inside the series pop-up, showing
 * one product name per row, using RvBaseAdapter with the pop-up item layout. A row click is passed
 * to the listener given through setListener, together with the row's position and item.
 */
package com.seltevio.catalog.ui.series;

import android.content.Context;
import android.view.View;

import com.seltevio.catalog.R;
import com.seltevio.catalog.base.RecyclerViewItemClickListener;
import com.seltevio.catalog.base.RvBaseAdapter;
import com.seltevio.catalog.model.ClothesDetailInfo;

public class PopWindowAdapter extends RvBaseAdapter<ClothesDetailInfo, PopWindowViewHolder> {
    private RecyclerViewItemClickListener<ClothesDetailInfo> listener;

    public PopWindowAdapter(Context context) {
        super(context, R.layout.user_layout_series_popwindow_item);
    }

    @Override
    protected PopWindowViewHolder createViewHolder(View itemView) {
        return new PopWindowViewHolder(itemView);
    }

    @Override
    protected void onConvert(PopWindowViewHolder viewHolder, final ClothesDetailInfo item, final int position) {
        viewHolder.tvName.setText(item.getProductName());
        viewHolder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Without a listener, row clicks are ignored.
                if (listener != null) {
                    listener.onItemClick(v, position, item);
                }
            }
        });
    }

    public void setListener(RecyclerViewItemClickListener<ClothesDetailInfo> listener) {
        this.listener = listener;
    }
}
