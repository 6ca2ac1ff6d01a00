/*
 * Describes one day of the weekly collocation: its title, description and picture, plus the
 * CollocationModel entries in pros. The setter stores the given list and the getter returns that
 * same reference, so a change made through either side shows in both.
 */
package com.seltevio.catalog.model;

import java.util.List;

/**
 * One day of the weekly collocation; week is the weekday number as text.
 */
public class WeekCollocationModel {

    private String id;
    private String title;
    private String describes;
    private String imgUrl;
    /**
     * Text, not an int, so comparing or sorting days needs parsing first; null until set.
     */
    private String week;
    private List<CollocationModel> pros;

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

    public String getWeek() {
        return week;
    }

    public void setWeek(String week) {
        this.week = week;
    }

    public List<CollocationModel> getPros() {
        return pros;
    }

    public void setPros(List<CollocationModel> pros) {
        this.pros = pros;
    }
}
