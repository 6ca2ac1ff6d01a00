/*
 * Holds one store as three strings: title, description and picture address, with plain accessors.
 * StoreListModel relies on this class being Serializable. No serialVersionUID is declared, so
 * field changes break reading back older copies.
 */
package com.seltevio.catalog.model;

import java.io.Serializable;

/**
 * One store.
 */
public class StoreModel implements Serializable {

    private String title;
    private String describes;
    private String imgUrl;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getDescribes() {
        return describes;
    }

    public void setDescribes(String describes) {
        this.describes = describes;
    }

    public String getImgUrl() {
        return imgUrl;
    }

    public void setImgUrl(String imgUrl) {
        this.imgUrl = imgUrl;
    }
}
