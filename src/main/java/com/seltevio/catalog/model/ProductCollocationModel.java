/*
 * Holds a related product as four strings: its id, a colour id, its name and its picture address.
 * The accessors store values as given, so each field is null until set.
 */
package com.seltevio.catalog.model;

/**
 * A product worn with the one shown (goods-detail foot).
 */
public class ProductCollocationModel {

    private String id;
    /**
     * This is a second id beside id; both are plain strings, and nothing here checks that they
     * agree with each other.
     */
    private String colourId;
    private String productName;
    private String imageUrl;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getColourId() {
        return colourId;
    }

    public void setColourId(String colourId) {
        this.colourId = colourId;
    }

    public String getProductName() {
        return productName;
    }

    public void setProductName(String productName) {
        this.productName = productName;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }
}
