/*
 * Holds a RecyclerView row's two LinearLayout sections, looked up once by id in the constructor so
 * binding code can reach them on every reuse without searching the view tree again.
 */
package com.seltevio.catalog.ui.gooddetail.goodsintroducte;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;

import com.seltevio.catalog.R;

public class SizeBottomViewHolder extends RecyclerView.ViewHolder {
    
    public LinearLayout llSize;
    public LinearLayout llSizeGuide;
    
    public SizeBottomViewHolder(View itemView) {
        super(itemView);
        llSize = (LinearLayout)itemView.findViewById(R.id.ll_size);
        llSizeGuide = (LinearLayout)itemView.findViewById(R.id.ll_size_guide);
    }
}
