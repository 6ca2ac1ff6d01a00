/*
 * Callback that receives the clicked view, its position and that item's data.
 */
package com.seltevio.catalog.base;

import android.view.View;

/**
 * item点击事件
 *
 */

public interface RecyclerViewItemClickListener<T> {
    void onItemClick(View view, int position, T data);
}
