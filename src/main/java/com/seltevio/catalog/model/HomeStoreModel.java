/*
 * Three strings with plain accessors and no logic; activityName and activityEname are set
 * separately and never derived from each other, like title and enTitle in BrandStoryInfo.
 */
package com.seltevio.catalog.model;

/**
 * The store activity shown at the foot of the home page.
 */
public class HomeStoreModel {

    private String activityName;
    private String activityEname;
    private String imgUrl;

    public String getActivityName() {
        return activityName;
    }

    public void setActivityName(String activityName) {
        this.activityName = activityName;
    }

    public String getActivityEname() {
        return activityEname;
    }

    public void setActivityEname(String activityEname) {
        this.activityEname = activityEname;
    }

    public String getImgUrl() {
        return imgUrl;
    }

    public void setImgUrl(String imgUrl) {
        this.imgUrl = imgUrl;
    }
}
