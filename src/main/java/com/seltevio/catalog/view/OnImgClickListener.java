/*
 * Callback reporting a click on a grid adapter's view holder and position.
 */
package com.seltevio.catalog.view;

import com.seltevio.catalog.adapter.GridSelectedAdapter;

public interface OnImgClickListener {

    void onClick(GridSelectedAdapter.ViewHolder holder, int position);
}
