/*
 * A ViewHolder that only wraps its item view and adds no fields or view lookups.
 */
package com.seltevio.catalog.ui.series;

import android.support.v7.widget.RecyclerView;
import android.view.View;

public class SeriesViewHolder extends RecyclerView.ViewHolder {
    public SeriesViewHolder(View itemView) {
        super(itemView);
    }
}
