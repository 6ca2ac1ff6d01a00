package com.seltevio.catalog.model;

import java.io.Serializable;

/**
 * One step of a parcel's track: what happened and when.
 */
public class LogisticsModel implements Serializable {

    private String content;
    private String time;

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }
}
