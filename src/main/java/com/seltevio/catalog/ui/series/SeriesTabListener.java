/*
 * Callback that SeriesAdapter invokes with its tab container and the chosen tab index on each tab
 * click.
 */
package com.seltevio.catalog.ui.series;

import android.view.View;

public interface SeriesTabListener {
    void clickTab(View holder,int type);
}
