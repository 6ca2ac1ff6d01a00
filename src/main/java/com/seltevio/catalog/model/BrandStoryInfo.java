/*
 * A plain mutable holder of three strings with no logic: each getter returns what its setter last
 * stored, and every field is null until set.
 */
package com.seltevio.catalog.model;

/**
 * The brand story shown at the foot of the home page.
 */
public class BrandStoryInfo {

    private String title;
    private String enTitle;
    private String imgUrl;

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

    public String getImgUrl() {
        return imgUrl;
    }

    public void setImgUrl(String imgUrl) {
        this.imgUrl = imgUrl;
    }
}
