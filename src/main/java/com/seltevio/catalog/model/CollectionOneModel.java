/*
 * Five strings mirror the server's record, while selete is a plain boolean that starts false in
 * every new instance, so a freshly built list begins with nothing selected.
 */
package com.seltevio.catalog.model;

/**
 * A collected test report; selete is the local edit-mode selection, not sent by the server.
 */
public class CollectionOneModel {

    private String id;
    /**
     * Held as raw text; nothing here reads or checks its value.
     */
    private String type;
    private String title;
    private String describes;
    private String imgUrl;
    /**
     * Clearing an edit mode means calling setSelete(false) on each item, since nothing resets it
     * automatically.
     */
    private boolean selete;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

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

    public boolean isSelete() {
        return selete;
    }

    public void setSelete(boolean selete) {
        this.selete = selete;
    }
}
