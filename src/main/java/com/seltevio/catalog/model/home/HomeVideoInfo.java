/*
 * Holds the home video row's title, its second title enTitle and its picture URL as plain strings;
 * each accessor only stores or returns its field, which stays null until set.
 */
package com.seltevio.catalog.model.home;

/**
 * The video row on the home page.
 */
public class HomeVideoInfo {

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
