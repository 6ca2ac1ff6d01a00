package com.seltevio.catalog.model;

/**
 * One picture of the goods detail banner.
 */
public class GoodsDetailBannerInfo {

    private String imgUrl;

    public String getImgUrl() {
        return imgUrl;
    }

    public void setImgUrl(String imgUrl) {
        this.imgUrl = imgUrl;
    }
}
