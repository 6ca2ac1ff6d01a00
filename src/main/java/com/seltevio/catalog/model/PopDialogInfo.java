package com.seltevio.catalog.model;

/**
 * The pop-up shown on the main screen; type "2" leads to registration, any other to PopActivity
 * with relateId.
 */
public class PopDialogInfo {

    private String imgUrl;
    private String relateId;
    private String type;

    public String getImgUrl() {
        return imgUrl;
    }

    public void setImgUrl(String imgUrl) {
        this.imgUrl = imgUrl;
    }

    public String getRelateId() {
        return relateId;
    }

    public void setRelateId(String relateId) {
        this.relateId = relateId;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }
}
