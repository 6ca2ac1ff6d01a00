/*
 * Bare view holder that only hands its row view to RecyclerView.ViewHolder.
 */
package com.seltevio.catalog.ui.home;

import android.support.v7.widget.RecyclerView;
import android.view.View;

public class HomeHolder extends RecyclerView.ViewHolder {

    public HomeHolder(View itemView) {
        super(itemView);
    }

}
