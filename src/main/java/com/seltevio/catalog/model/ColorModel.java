/*
 * Serializable record of three strings: a colour id, an image URL and a free field str. Each is
 * held and returned as given, with no checks.
 */
package com.seltevio.catalog.model;

import java.io.Serializable;

public class ColorModel implements Serializable {

    String str;
    String colourId;
    String imageUrl;

    public String getColourId() {
        return colourId;
    }

    public void setColourId(String colourId) {
        this.colourId = colourId;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    public String getStr() {
        return str;
    }

    public void setStr(String str) {
        this.str = str;
    }
}
