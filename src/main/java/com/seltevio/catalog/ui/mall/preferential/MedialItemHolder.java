/*
 * Holds the views of one preferential section row and sets up its nested two-column grid. The
 * grid's span lookup asks the PreferentialAdapter stored through setAdapter, so setAdapter must be
 * called before the grid lays out any item.
 */
package com.seltevio.catalog.ui.mall.preferential;

import android.content.Context;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.seltevio.catalog.R;

public class MedialItemHolder extends RecyclerView.ViewHolder{

    public TextView tvNoRecord;
    public RecyclerView recyclerView;
    public TextView tvMore;

    private GridLayoutManager manager;
    private PreferentialAdapter adapter;

    public MedialItemHolder(View itemView, Context context) {
        super(itemView);

        tvNoRecord = (TextView) itemView.findViewById(R.id.tv_no_record);
        recyclerView = (RecyclerView) itemView.findViewById(R.id.recyclerView);
        tvMore = (TextView) itemView.findViewById(R.id.tv_more);

        manager = new GridLayoutManager(context,2);
        // Auto-measure lets the nested grid size itself to its content inside the outer vertical
        // list.
        manager.setAutoMeasureEnabled(true);
        manager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                // A head item spans both columns and each product takes one.
                return  adapter.isHeadView(position)?manager.getSpanCount():1;
            }
        });

        recyclerView.setLayoutManager(manager);
    }

    public void setAdapter(PreferentialAdapter adapter) {
        this.adapter = adapter;
    }
}
