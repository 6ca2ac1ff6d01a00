/*
 * A plain mutable record with no derived fields; the colour is text, and sizes are kept as a list
 * of Sizemodel entries.
 */
package com.seltevio.catalog.model;

import java.util.List;

/**
 * A product in one colour, with its sizes and whether the user has collected it.
 */
public class GoodsDetailsColorModel {

    private String productId;
    private String productName;
    private String colour;
    private String imageUrl;
    /**
     * False until setIsCollect is called, so a model built without that call reads as not
     * collected; the getter is isCollect().
     */
    private boolean isCollect;
    /**
     * The caller's list is stored by reference, not copied, and is null until set, so check before
     * iterating.
     */
    private List<Sizemodel> size;

    public String getProductId() {
        return productId;
    }

    public void setProductId(String productId) {
        this.productId = productId;
    }

    public String getProductName() {
        return productName;
    }

    public void setProductName(String productName) {
        this.productName = productName;
    }

    public String getColour() {
        return colour;
    }

    public void setColour(String colour) {
        this.colour = colour;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    public boolean isCollect() {
        return isCollect;
    }

    public void setIsCollect(boolean isCollect) {
        this.isCollect = isCollect;
    }

    public List<Sizemodel> getSize() {
        return size;
    }

    public void setSize(List<Sizemodel> size) {
        this.size = size;
    }
}
