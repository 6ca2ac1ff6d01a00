/*
 * Holds the must-buy section's picture URL, title and enTitle as plain strings; the accessors
 * store and return them unchanged, and each stays null until its setter runs.
 */
package com.seltevio.catalog.model.home;

/**
 * The must-buy section of the home page.
 */
public class MustBuyInfo {

    private String imgUrl;
    private String title;
    private String enTitle;

    public String getImgUrl() {
        return imgUrl;
    }

    public void setImgUrl(String imgUrl) {
        this.imgUrl = imgUrl;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getEnTitle() {
        return enTitle;
    }

    public void setEnTitle(String enTitle) {
        this.enTitle = enTitle;
    }
}
