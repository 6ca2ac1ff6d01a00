/*
 * Holds one comment as four strings: the writer's name, the text, a date and a rating. It is
 * Serializable with no serialVersionUID, so any change to the fields breaks reading back older
 * serialized copies.
 */
package com.seltevio.catalog.model;

import java.io.Serializable;

/**
 * One buyer comment; starRank is the rating as text, for example "4.5".
 */
public class OneCommentsListModel implements Serializable {

    private String nickName;
    private String content;
    private String date;
    /**
     * This stays a String, so code that draws stars must parse it itself, for example
     * Float.parseFloat("4.5") gives 4.5f, and it must handle null or non-numeric text.
     */
    private String starRank;

    public String getNickName() {
        return nickName;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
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

    public String getStarRank() {
        return starRank;
    }

    public void setStarRank(String starRank) {
        this.starRank = starRank;
    }
}
