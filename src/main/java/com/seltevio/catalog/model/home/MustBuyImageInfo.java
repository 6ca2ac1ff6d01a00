package com.seltevio.catalog.model.home;

/**
 * A picture with its text inside a must-buy entry.
 */
public class MustBuyImageInfo {

    private String image;
    private String content;

    public String getImage() {
        return image;
    }

    public void setImage(String image) {
        this.image = image;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }
}
