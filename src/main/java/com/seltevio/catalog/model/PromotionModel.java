/*
 * Holds one promotion as strings: id, title, description, two separate picture-address fields and
 * an update date. Neither picture field is filled from the other, so a reader must check both.
 */
package com.seltevio.catalog.model;

/**
 * One promotion or event. The list answers name the picture imageUrl or imgUrl; the adapter
 * takes imageUrl first.
 */
public class PromotionModel {

    private String id;
    private String title;
    private String describes;
    private String imageUrl;
    private String imgUrl;
    /**
     * This field is public and has no getter or setter, so code reads and writes it directly; a
     * tool that works only through getters and setters will not see it.
     */
    public String updateDate;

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

    public String getImageUrl() {
        return imageUrl;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    public String getImgUrl() {
        return imgUrl;
    }

    public void setImgUrl(String imgUrl) {
        this.imgUrl = imgUrl;
    }
}
