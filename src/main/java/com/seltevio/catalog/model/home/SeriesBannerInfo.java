/*
 * Describes one series banner: a suit name, a picture URL, the picture's width and height, and the
 * SeriesBannerDetailInfo hotspots in pro. Each field is stored and returned unchanged through its
 * accessors.
 */
package com.seltevio.catalog.model.home;

import java.util.List;

/**
 * One series banner; imgWidth and imgHeight are the picture's size as text, pro its hotspots.
 */
public class SeriesBannerInfo {

    private String suitName;
    private String imgUrl;
    /**
     * Both sizes are strings, so any layout arithmetic with imgWidth and imgHeight must parse them
     * first; a null or non-numeric value fails there, not here.
     */
    private String imgWidth;
    private String imgHeight;
    private List<SeriesBannerDetailInfo> pro;

    public String getSuitName() {
        return suitName;
    }

    public void setSuitName(String suitName) {
        this.suitName = suitName;
    }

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

    public List<SeriesBannerDetailInfo> getPro() {
        return pro;
    }

    public void setPro(List<SeriesBannerDetailInfo> pro) {
        this.pro = pro;
    }
}
