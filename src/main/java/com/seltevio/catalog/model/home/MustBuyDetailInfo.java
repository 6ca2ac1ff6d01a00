/*
 * Pairs the must-buy screen's top picture with its list of MustBuyItemInfo entries; the list
 * reference is stored and handed back unchanged, with no copy and no null check.
 */
package com.seltevio.catalog.model.home;

import java.util.List;

/**
 * The must-buy screen: a top picture and its product entries.
 */
public class MustBuyDetailInfo {

    private String topImage;
    private List<MustBuyItemInfo> reponseBuyListTemps;

    public String getTopImage() {
        return topImage;
    }

    public void setTopImage(String topImage) {
        this.topImage = topImage;
    }

    public List<MustBuyItemInfo> getReponseBuyListTemps() {
        return reponseBuyListTemps;
    }

    public void setReponseBuyListTemps(List<MustBuyItemInfo> reponseBuyListTemps) {
        this.reponseBuyListTemps = reponseBuyListTemps;
    }
}
