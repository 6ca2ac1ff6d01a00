/*
 * Callback that passes on a horizontal and vertical scroll distance, dx and dy.
 */
package com.seltevio.catalog.ui.mall;

public interface ScrollListener {
    void onScrolled(int dx,int dy);
}
