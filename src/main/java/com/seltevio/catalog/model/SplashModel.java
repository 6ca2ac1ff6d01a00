/*
 * Serializable pair of strings, an update date and an image URL. The date is kept as text and
 * never parsed here.
 */
package com.seltevio.catalog.model;

import java.io.Serializable;

public class SplashModel implements Serializable {

    String updateDate;
    String imgUrl;

    public String getImgUrl() {
        return imgUrl;
    }

    public void setImgUrl(String imgUrl) {
        this.imgUrl = imgUrl;
    }

    public String getUpdateDate() {
        return updateDate;
    }

    public void setUpdateDate(String updateDate) {
        this.updateDate = updateDate;
    }
}
