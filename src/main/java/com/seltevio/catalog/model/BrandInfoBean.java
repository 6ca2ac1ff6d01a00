/*
 * Mutable data holder whose four String fields are read and written only through paired getters
 * and setters. Fields never set stay null, and no checks are made, so callers get back exactly the
 * last values set.
 */
package com.seltevio.catalog.model;

/**
 * One entry of the brand story list (image, title and remarks).
 */
public class BrandInfoBean {

    private String id;
    private String image;
    private String title;
    private String remarks;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getImage() {
        return image;
    }

    public void setImage(String image) {
        this.image = image;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getRemarks() {
        return remarks;
    }

    public void setRemarks(String remarks) {
        this.remarks = remarks;
    }
}
