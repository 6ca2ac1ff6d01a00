/*
 * A flat record of six strings with plain accessors; the product is named by productId and
 * colourId, and id is the record's own key.
 */
package com.seltevio.catalog.model;

/**
 * A garment to try on. type "1" is a top, "2" a bottom; modelImg is the picture laid on the model.
 */
public class FittingRightModel {

    private String id;
    private String productId;
    private String colourId;
    /**
     * Any string is accepted, including null, so a caller must compare with "1".equals(type) and
     * decide what to do for other values.
     */
    private String type;
    /**
     * Separate from modelImg; setting one leaves the other unchanged.
     */
    private String thumbnailImg;
    private String modelImg;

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

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getThumbnailImg() {
        return thumbnailImg;
    }

    public void setThumbnailImg(String thumbnailImg) {
        this.thumbnailImg = thumbnailImg;
    }

    public String getModelImg() {
        return modelImg;
    }

    public void setModelImg(String modelImg) {
        this.modelImg = modelImg;
    }
}
