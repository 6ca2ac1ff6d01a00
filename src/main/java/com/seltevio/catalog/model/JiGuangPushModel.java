/*
 * Being Serializable is what lets it ride in an intent extra through putExtra(String,
 * Serializable); its four String fields all serialize, and any field added must too.
 */
package com.seltevio.catalog.model;

import java.io.Serializable;

/**
 * A pushed text message, handed to the main screen in the intent extra "model".
 */
public class JiGuangPushModel implements Serializable {

    private String id;
    private String title;
    private String content;
    /**
     * Text as received; nothing here parses it.
     */
    private String date;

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

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getDate() {
        return date;
    }

    public void setDate(String date) {
        this.date = date;
    }
}
