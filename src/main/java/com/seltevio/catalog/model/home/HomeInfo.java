/*
 * Aggregates the sections of one home screen: four single-object sections and two lists. getCount
 * adds the size of each list to one for each single section that is present, giving a total item
 * count across all sections. The per-section count methods read the same fields, and a null field
 * always counts as zero.
 */
package com.seltevio.catalog.model.home;

import java.util.List;

public class HomeInfo {

    private NewsActivityInfo newsActivity;
    private WeekMatchInfo xingluMatch;
    private MustBuyInfo mustBuyList;
    private HomeVideoInfo xingluVideo;
    private List<GoodCategoryInfo> classifies;
    private List<HomeScenesInfo> xingluScenes;

    /**
     * The sum adds classifies.size(), one for newsActivity, xingluScenes.size(), and one each for
     * xingluVideo, xingluMatch and mustBuyList. For example, 3 categories, 2 scenes, a news
     * activity, a video, no match and a must-buy section give 3 + 2 + 1 + 1 + 1 = 8. A null list
     * and an empty list both add nothing.
     */
    public int getCount() {
        int mCount = 0;
        if (classifies != null) {
            mCount = mCount + classifies.size();
        }
        if (newsActivity != null) {
            mCount = mCount + 1;
        }
        if (xingluScenes != null) {
            mCount = mCount + xingluScenes.size();
        }
        if (xingluVideo!=null){
            mCount++;
        }
        if (xingluMatch!=null){
            mCount++;
        }
        if (mustBuyList!=null){
            mCount++;
        }
        return mCount;
    }

    /**
     * Returns 0 when no list has been set, so callers need no null check before using the size.
     */
    public int getClassifiesCount() {
        if (classifies == null) {
            return 0;
        }
        return classifies.size();
    }

    public int getScenesCount() {
        if (xingluScenes == null) {
            return 0;
        }
        return xingluScenes.size();
    }



    /**
     * Counts as one item whenever the section object exists, whatever it holds.
     */
    public int getMustBuyCount() {
        if (mustBuyList == null) {
            return 0;
        }
        return 1;
    }

    /**
     * As with must-buy, a present match section always counts as exactly one.
     */
    public int getWeekMatchCount() {
        if (xingluMatch == null) {
            return 0;
        }
        return 1;
    }


    public List<GoodCategoryInfo> getClassifies() {
        return classifies;
    }

    public void setClassifies(List<GoodCategoryInfo> classifies) {
        this.classifies = classifies;
    }

    public NewsActivityInfo getNewsActivity() {
        return newsActivity;
    }

    public void setNewsActivity(NewsActivityInfo newsActivity) {
        this.newsActivity = newsActivity;
    }

    public List<HomeScenesInfo> getXingluScenes() {
        return xingluScenes;
    }

    public void setXingluScenes(List<HomeScenesInfo> xingluScenes) {
        this.xingluScenes = xingluScenes;
    }

    public HomeVideoInfo getXingluVideo() {
        return xingluVideo;
    }

    public void setXingluVideo(HomeVideoInfo xingluVideo) {
        this.xingluVideo = xingluVideo;
    }

    public WeekMatchInfo getXingluMatch() {
        return xingluMatch;
    }

    public void setXingluMatch(WeekMatchInfo xingluMatch) {
        this.xingluMatch = xingluMatch;
    }

    public MustBuyInfo getMustBuyList() {
        return mustBuyList;
    }

    public void setMustBuyList(MustBuyInfo mustBuyList) {
        this.mustBuyList = mustBuyList;
    }
}
