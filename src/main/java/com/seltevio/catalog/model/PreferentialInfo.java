/*
 * Groups products under one block: a type string, a head picture address and the list of
 * PreferentialDetailInfo items it shows.
 */
package com.seltevio.catalog.model;

import java.util.List;

/**
 * A special-offer block: its type, an optional head picture and its products.
 */
public class PreferentialInfo {

    private String type;
    private String imageUrl;
    /**
     * setList stores the caller's list itself and getList returns that same reference, so edits to
     * the returned list change this block; it is null until set.
     */
    private List<PreferentialDetailInfo> list;

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    public List<PreferentialDetailInfo> getList() {
        return list;
    }

    public void setList(List<PreferentialDetailInfo> list) {
        this.list = list;
    }
}
