package com.seltevio.catalog.model;

/**
 * One picture of a buyers' show; width and height are pixel counts held as text.
 */
public class BuyersShowImgModel {

    private String imgUrl;
    private String imgWidth;
    private String imgHeight;

    public String getImgUrl() {
        return imgUrl;
    }

    public void setImgUrl(String imgUrl) {
        this.imgUrl = imgUrl;
    }

    public String getImgWidth() {
        return imgWidth;
    }

    public void setImgWidth(String imgWidth) {
        this.imgWidth = imgWidth;
    }

    public String getImgHeight() {
        return imgHeight;
    }

    public void setImgHeight(String imgHeight) {
        this.imgHeight = imgHeight;
    }
}
