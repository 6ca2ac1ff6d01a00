/*
 * Collects the text and links for one share action as eight independent strings with plain
 * accessors. Nothing is derived or checked, so any field that is left unset stays null.
 */
package com.seltevio.catalog.model;

/**
 * What Share hands to the share dialog.
 */
public class ShareModel {

    private String title;
    /**
     * titleUrl, url and shareUrl are three separate link fields; setting one does not fill the
     * others, so each must be set on its own for whatever reads it.
     */
    private String titleUrl;
    private String conten;
    private String url;
    /**
     * img and imagePath are independent of each other; one can be set while the other stays null.
     */
    private String img;
    private String imagePath;
    private String comment;
    private String shareUrl;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getTitleUrl() {
        return titleUrl;
    }

    public void setTitleUrl(String titleUrl) {
        this.titleUrl = titleUrl;
    }

    public String getConten() {
        return conten;
    }

    public void setConten(String conten) {
        this.conten = conten;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getImg() {
        return img;
    }

    public void setImg(String img) {
        this.img = img;
    }

    public String getImagePath() {
        return imagePath;
    }

    public void setImagePath(String imagePath) {
        this.imagePath = imagePath;
    }

    public String getComment() {
        return comment;
    }

    public void setComment(String comment) {
        this.comment = comment;
    }

    public String getShareUrl() {
        return shareUrl;
    }

    public void setShareUrl(String shareUrl) {
        this.shareUrl = shareUrl;
    }
}
