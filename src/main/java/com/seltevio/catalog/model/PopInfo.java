package com.seltevio.catalog.model;

/**
 * Answer of HttpTask2.getPopView: the activity's title and its image-text content.
 */
public class PopInfo {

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
