/*
 * A flat serializable record of seven strings; ListGoDetailModel holds the same opening keys under
 * the names id, colourId and barCode, while here id is a field separate from productId.
 */
package com.seltevio.catalog.model;

import java.io.Serializable;

/**
 * One product in a goods list. A product opens by barCode, or by productId and colourId.
 */
public class GoodsListModel implements Serializable {

    private String id;
    private String productId;
    private String colourId;
    /**
     * Independent of productId and colourId; nothing here checks that either key is present, so a
     * caller must test both for null or empty.
     */
    private String barCode;
    private String productName;
    /**
     * Text, so parse before sorting or summing; as text "9.9" sorts after "10".
     */
    private String price;
    private String imageUrl;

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

    public String getBarCode() {
        return barCode;
    }

    public void setBarCode(String barCode) {
        this.barCode = barCode;
    }

    public String getProductName() {
        return productName;
    }

    public void setProductName(String productName) {
        this.productName = productName;
    }

    public String getPrice() {
        return price;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }
}
