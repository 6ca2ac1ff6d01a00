/*
 * Wraps a single String of image text with a getter and setter.
 */
package com.seltevio.catalog.model.home;

public class ImageTextInfo{
    private String  imageTexts;

    public String getImageTexts() {
        return imageTexts;
    }

    public void setImageTexts(String imageTexts) {
        this.imageTexts = imageTexts;
    }
}
