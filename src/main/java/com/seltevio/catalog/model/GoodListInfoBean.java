/*
 * Holds a list of GoodsListModel products with one image URL string named bar_imageUrl. The lists
 * and strings are kept by reference, and none of them is checked.
 */
package com.seltevio.catalog.model;

import java.util.List;

public class GoodListInfoBean {


    private List<GoodsListModel> productLists;
    private String bar_imageUrl;

    public List<GoodsListModel> getProductLists() {
        return productLists;
    }

    public void setProductLists(List<GoodsListModel> productLists) {
        this.productLists = productLists;
    }

    public String getBar_imageUrl() {
        return bar_imageUrl;
    }

    public void setBar_imageUrl(String bar_imageUrl) {
        this.bar_imageUrl = bar_imageUrl;
    }

}
