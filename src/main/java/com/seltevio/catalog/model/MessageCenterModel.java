/*
 * Holds one message as four strings with plain accessors. It is Serializable and declares no
 * serialVersionUID, so adding, removing or retyping a field changes the computed one, and copies
 * serialized before then fail to read back.
 */
package com.seltevio.catalog.model;

import java.io.Serializable;

/**
 * One pushed message; content is HTML.
 */
public class MessageCenterModel implements Serializable {

    private String id;
    private String title;
    /**
     * date is raw text, so nothing here parses it or checks its format.
     */
    private String date;
    private String content;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getDate() {
        return date;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }
}
