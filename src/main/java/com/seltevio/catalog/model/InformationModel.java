/*
 * Five strings with plain accessors and no logic; id is text and nothing here checks it.
 */
package com.seltevio.catalog.model;

/**
 * A news item (new product review or star show).
 */
public class InformationModel {

    private String id;
    private String title;
    private String describes;
    /**
     * Kept as text exactly as received; nothing here parses or formats it, so sorting by date
     * needs parsing unless the format is zero-padded year first.
     */
    private String updateDate;
    private String imgUrl;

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

    public String getDescribes() {
        return describes;
    }

    public void setDescribes(String describes) {
        this.describes = describes;
    }

    public String getUpdateDate() {
        return updateDate;
    }

    public void setUpdateDate(String updateDate) {
        this.updateDate = updateDate;
    }

    public String getImgUrl() {
        return imgUrl;
    }

    public void setImgUrl(String imgUrl) {
        this.imgUrl = imgUrl;
    }
}
