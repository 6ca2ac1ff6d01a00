/*
 * Holds one show entry: id, title, picture address, picture width and height, a praise count and
 * the viewer's praise flag. Strings are stored as received. The boolean defaults to false, so an
 * entry reads as not praised until set.
 */
package com.seltevio.catalog.model;

/**
 * One buyers' show of the hot-show wall; the picture size and praiseNum are text.
 */
public class ShowModel {

    private String id;
    private String title;
    private String imageUrl;
    /**
     * Width and height are text, so a layout keeping the aspect ratio must parse both; for
     * example, width "600" and height "900" make the height 1.5 times the shown width.
     */
    private String imgWidth;
    private String imgHeight;
    /**
     * The count and the praise flag are set separately. Calling setIsPraise leaves praiseNum as it
     * was, so showing a new count, such as "12" becoming "13", needs its own setPraiseNum call.
     */
    private String praiseNum;
    private boolean isPraise;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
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

    public String getPraiseNum() {
        return praiseNum;
    }

    public void setPraiseNum(String praiseNum) {
        this.praiseNum = praiseNum;
    }

    public boolean isPraise() {
        return isPraise;
    }

    public void setIsPraise(boolean isPraise) {
        this.isPraise = isPraise;
    }
}
