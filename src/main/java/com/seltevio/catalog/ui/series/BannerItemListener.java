/*
 * Callback that hands the series banner entry currently reported by the adapter to a listener.
 */
package com.seltevio.catalog.ui.series;

import com.seltevio.catalog.model.home.SeriesBannerInfo;

public interface BannerItemListener {
    void currentBannerResult(SeriesBannerInfo bannerInfo);
}
