package com.seltevio.catalog.model;

import java.util.List;

/**
 * A mall section: an optional head image and the category tiles under it.
 */
public class ClothesInfo {

    private String imageUrl;
    private List<ClothesDetailInfo> list;

    public String getImageUrl() {
        return imageUrl;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    public List<ClothesDetailInfo> getList() {
        return list;
    }

    public void setList(List<ClothesDetailInfo> list) {
        this.list = list;
    }
}
