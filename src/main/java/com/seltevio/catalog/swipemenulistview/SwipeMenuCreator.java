/*
 * Single-method callback that is handed a SwipeMenu through create.
 */
package com.seltevio.catalog.swipemenulistview;

public interface SwipeMenuCreator {

    void create(SwipeMenu menu);
}
