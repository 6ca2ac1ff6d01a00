/*
 * Holds one picture with a name and a list of ShufflingCoordinatesModel hotspots. It is
 * Serializable, so serializing it also needs the list and every element in it to be serializable.
 */
package com.seltevio.catalog.model;

import java.io.Serializable;
import java.util.List;

/**
 * One suit of a banner: its picture and the hotspots on it.
 */
public class ShufflingSubclassModel implements Serializable {

    private String suitName;
    private String imgUrl;
    /**
     * This list is stored and returned as the same reference and stays null until set.
     */
    private List<ShufflingCoordinatesModel> pro;

    public String getSuitName() {
        return suitName;
    }

    public void setSuitName(String suitName) {
        this.suitName = suitName;
    }

    public String getImgUrl() {
        return imgUrl;
    }

    public void setImgUrl(String imgUrl) {
        this.imgUrl = imgUrl;
    }

    public List<ShufflingCoordinatesModel> getPro() {
        return pro;
    }

    public void setPro(List<ShufflingCoordinatesModel> pro) {
        this.pro = pro;
    }
}
