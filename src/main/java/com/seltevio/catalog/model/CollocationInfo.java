/*
 * A flat record of six strings with plain accessors; id belongs to the record itself, while the
 * product is named by the pair productId and colourId, so the two ids are separate values.
 */
package com.seltevio.catalog.model;

/**
 * A product that goes with the one shown on the goods detail page.
 */
public class CollocationInfo {

    private String id;
    private String productId;
    private String colourId;
    private String productName;
    private String imageUrl;
    /**
     * Text, so parse before summing or comparing; CollocationModel has the same fields minus this
     * one.
     */
    private String price;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getProductId() {
        return productId;
    }

    public void setProductId(String productId) {
        this.productId = productId;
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

    public String getPrice() {
        return price;
    }

    public void setPrice(String price) {
        this.price = price;
    }
}
