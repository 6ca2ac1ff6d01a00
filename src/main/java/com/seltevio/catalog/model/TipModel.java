package com.seltevio.catalog.model;

import java.io.Serializable;
import java.util.List;

/**
 * What TipActivity shows: a page URL or a list of shopping-guide tips.
 */
public class TipModel implements Serializable {

    private String url;
    private List<ShoppingGuideModel> list;

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public List<ShoppingGuideModel> getList() {
        return list;
    }

    public void setList(List<ShoppingGuideModel> list) {
        this.list = list;
    }
}
