/*
 * Holds one tip as a title and a body string. TipModel serializes a list of these, so this class
 * must stay Serializable for TipModel to serialize.
 */
package com.seltevio.catalog.model;

import java.io.Serializable;

/**
 * One shopping-guide tip; content is HTML.
 */
public class ShoppingGuideModel implements Serializable {

    private String title;
    private String content;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }
}
