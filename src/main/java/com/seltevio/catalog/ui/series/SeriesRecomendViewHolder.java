/*
 * Holds the views of the new-arrivals row: a background container, a more link, a horizontal inner
 * list, and three tab groups that each have a label and a divider. The constructor finds every
 * view by id in the inflated layout and then configures the inner list, so the layout must contain
 * all of these ids. SeriesAdapter.bindRecomend then sets the height, data and click handling on
 * these references.
 */
package com.seltevio.catalog.ui.series;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.seltevio.catalog.R;

public class SeriesRecomendViewHolder extends RecyclerView.ViewHolder {
    public LinearLayout llBg;
    public TextView tvMore;
    public RecyclerView recyclerView;//今天的新品
    /**
     * This container is the view handed to SeriesTabListener on every tab click.
     */
    public LinearLayout llContent;
    public LinearLayout llClothes;
    public TextView tvClothes;
    public LinearLayout llShoes;
    public TextView tvShoes;
    public LinearLayout llAccessories;
    public TextView tvAccessories;
    public View divClothes;
    public View divShoes;
    public View divAccessories;

    public SeriesRecomendViewHolder(View itemView) {
        super(itemView);
        llBg = (LinearLayout) itemView.findViewById(R.id.ll_bg);
        tvMore = (TextView) itemView.findViewById(R.id.tv_more);
        recyclerView = (RecyclerView) itemView.findViewById(R.id.recyclerView);
        llContent = (LinearLayout) itemView.findViewById(R.id.ll_content);
        llClothes = (LinearLayout) itemView.findViewById(R.id.ll_clothes);
        tvClothes = (TextView) itemView.findViewById(R.id.tv_clothes);
        llShoes = (LinearLayout) itemView.findViewById(R.id.ll_shoes);
        tvShoes = (TextView) itemView.findViewById(R.id.tv_shoes);
        llAccessories = (LinearLayout) itemView.findViewById(R.id.ll_accessories);
        tvAccessories = (TextView) itemView.findViewById(R.id.tv_accessories);
        divClothes = itemView.findViewById(R.id.div_clothes);
        divShoes = itemView.findViewById(R.id.div_shoes);
        divAccessories = itemView.findViewById(R.id.div_accessories);

        // Runs after the lookups because it needs recyclerView to be assigned.
        initRecyclerView(itemView.getContext());
    }

    /**
     * 初始化RecyclerView
     *
     * @param context
     */
    private void initRecyclerView(Context context) {
        // Tells the inner list that its own size does not change when its adapter contents change;
        // the horizontal layout manager places the items in one scrolling row.
        recyclerView.setHasFixedSize(true);
        recyclerView.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false));
    }
}
