/*
 * Carries one list item as three strings, an id, a picture address and a description. The
 * accessors pass values through with no checks, so unset fields read back as null.
 */
package com.seltevio.catalog.model;

/**
 * One test report in the list of the hot-show screen.
 */
public class MeasurementModel {

    private String id;
    private String imageUrl;
    private String describes;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    public String getDescribes() {
        return describes;
    }

    public void setDescribes(String describes) {
        this.describes = describes;
    }
}
