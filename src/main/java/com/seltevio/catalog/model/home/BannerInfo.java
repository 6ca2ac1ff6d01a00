/*
 * Mutable holder for one banner's data, kept as six String fields with plain getters and setters.
 * Every field starts null and stays null until its setter runs; no setter checks, trims or
 * defaults its value.
 */
package com.seltevio.catalog.model.home;

public class BannerInfo {

    private String id;
    private String imgUrl;
    private String broadCastingName;
    private String describes;
    /**
     * Holds an id as text only; nothing here looks it up or checks that it matches another object.
     */
    private String imageTextId;
    /**
     * Free-form text; the class sets no allowed values for it.
     */
    private String type;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getImgUrl() {
        return imgUrl;
    }

    public void setImgUrl(String imgUrl) {
        this.imgUrl = imgUrl;
    }

    public String getBroadCastingName() {
        return broadCastingName;
    }

    public void setBroadCastingName(String broadCastingName) {
        this.broadCastingName = broadCastingName;
    }

    public String getDescribes() {
        return describes;
    }

    public void setDescribes(String describes) {
        this.describes = describes;
    }

    public String getImageTextId() {
        return imageTextId;
    }

    public void setImageTextId(String imageTextId) {
        this.imageTextId = imageTextId;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }
}
