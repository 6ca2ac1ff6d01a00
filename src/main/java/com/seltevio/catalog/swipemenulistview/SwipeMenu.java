package com.seltevio.catalog.swipemenulistview;

import java.util.ArrayList;
import java.util.List;

/**
 * The buttons of one row, filled by a SwipeMenuCreator; index in the click callback is the order
 * of addMenuItem.
 */
public class SwipeMenu {

    final List<SwipeMenuItem> items = new ArrayList<>();

    public void addMenuItem(SwipeMenuItem item) {
        items.add(item);
    }
}
