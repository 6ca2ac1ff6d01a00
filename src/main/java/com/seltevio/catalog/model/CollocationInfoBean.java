package com.seltevio.catalog.model;

import java.util.List;

/**
 * The goods detail collocation tab: a head image and the matching products.
 */
public class CollocationInfoBean {

    private String topImage;
    private List<CollocationInfo> responsePro;

    public String getTopImage() {
        return topImage;
    }

    public void setTopImage(String topImage) {
        this.topImage = topImage;
    }

    public List<CollocationInfo> getResponsePro() {
        return responsePro;
    }

    public void setResponsePro(List<CollocationInfo> responsePro) {
        this.responsePro = responsePro;
    }
}
