/*
 * Holds a page as a title, a content body, a public picture address and two viewer flags. The
 * flags default to false, so a page built without them reads as not collected and not praised.
 */
package com.seltevio.catalog.model;

/**
 * A test report or event page; content is HTML.
 */
public class TestReportModel {

    private String title;
    private String content;
    /**
     * This field is public with no getter or setter, unlike title and content, so code reads and
     * writes it directly.
     */
    public String imageUrl;
    private boolean isCollect;
    private boolean isPraise;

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

    public boolean isCollect() {
        return isCollect;
    }

    public void setIsCollect(boolean isCollect) {
        this.isCollect = isCollect;
    }

    public boolean isPraise() {
        return isPraise;
    }

    public void setIsPraise(boolean isPraise) {
        this.isPraise = isPraise;
    }
}
