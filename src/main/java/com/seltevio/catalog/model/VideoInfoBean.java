/*
 * Holds one brand-story video's fields as plain strings, filled through setters and read back
 * through the matching getters with no checks or conversion. Each field stays null until its
 * setter runs, so readers must handle a missing value.
 */
package com.seltevio.catalog.model;

/**
 * A brand-story video; contect is HTML.
 */
public class VideoInfoBean {

    private String title;
    private String remarks;
    private String videoImage;
    /**
     * Kept apart from videoImage and image; each getter returns only its own field, so a caller
     * must pick the right one to play or show.
     */
    private String videoUrl;
    private String contect;
    private String image;
    private String url;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getRemarks() {
        return remarks;
    }

    public void setRemarks(String remarks) {
        this.remarks = remarks;
    }

    public String getVideoImage() {
        return videoImage;
    }

    public void setVideoImage(String videoImage) {
        this.videoImage = videoImage;
    }

    public String getVideoUrl() {
        return videoUrl;
    }

    public void setVideoUrl(String videoUrl) {
        this.videoUrl = videoUrl;
    }

    public String getContect() {
        return contect;
    }

    public void setContect(String contect) {
        this.contect = contect;
    }

    public String getImage() {
        return image;
    }

    public void setImage(String image) {
        this.image = image;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }
}
