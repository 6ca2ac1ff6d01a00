/*
 * A flat record of four strings with plain accessors and no logic.
 */
package com.seltevio.catalog.model;

/**
 * One category tile in the mall and series lists; byClassifyId names the category it belongs to.
 */
public class ClothesDetailInfo {

    private String id;
    private String productName;
    private String imageUrl;
    /**
     * An id string, not a link to an object, so finding the owning category means matching it
     * against that category's id; null when unset.
     */
    private String byClassifyId;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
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

    public String getByClassifyId() {
        return byClassifyId;
    }

    public void setByClassifyId(String byClassifyId) {
        this.byClassifyId = byClassifyId;
    }
}
