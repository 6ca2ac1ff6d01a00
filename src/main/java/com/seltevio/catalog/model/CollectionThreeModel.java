/*
 * Four strings mirror the server's record and selete starts false in each new instance, so a new
 * list begins unselected.
 */
package com.seltevio.catalog.model;

/**
 * A collected buyers' show; selete is the local edit-mode selection, not sent by the server.
 */
public class CollectionThreeModel {

    private String id;
    private String title;
    /**
     * Kept as text exactly as received; nothing here parses or formats it, so any date comparison
     * must parse it first.
     */
    private String createDate;
    private String imgUrl;
    private boolean selete;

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

    public String getCreateDate() {
        return createDate;
    }

    public void setCreateDate(String createDate) {
        this.createDate = createDate;
    }

    public String getImgUrl() {
        return imgUrl;
    }

    public void setImgUrl(String imgUrl) {
        this.imgUrl = imgUrl;
    }

    public boolean isSelete() {
        return selete;
    }

    public void setSelete(boolean selete) {
        this.selete = selete;
    }
}
