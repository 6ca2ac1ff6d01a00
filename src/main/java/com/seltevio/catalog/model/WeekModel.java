package com.seltevio.catalog.model;

/**
 * The head picture of the weekly selection.
 */
public class WeekModel {

    private String img_url;

    public String getImg_url() {
        return img_url;
    }

    public void setImg_url(String img_url) {
        this.img_url = img_url;
    }
}
