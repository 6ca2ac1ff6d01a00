package com.seltevio.catalog.model;

/**
 * One guide page shown at first start; relateId names the promotion its last page opens.
 */
public class GuideInfo {

    private String imgurl;
    private String relateId;

    public String getImgurl() {
        return imgurl;
    }

    public void setImgurl(String imgurl) {
        this.imgurl = imgurl;
    }

    public String getRelateId() {
        return relateId;
    }

    public void setRelateId(String relateId) {
        this.relateId = relateId;
    }
}
