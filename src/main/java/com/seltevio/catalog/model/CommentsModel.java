/*
 * Serializable review-list payload carrying a star mean and a count, plus a list of
 * OneCommentsListModel entries, all stored as given.
 */
package com.seltevio.catalog.model;

import java.io.Serializable;
import java.util.List;

/**
 * 评价列表
 * */

public class CommentsModel implements Serializable {

    /**
     * Kept as a String, not a number, so callers must parse it before doing arithmetic.
     */
    String starMean;
    String count;
    List<OneCommentsListModel> arrayList;

    public String getStarMean() {
        return starMean;
    }

    public void setStarMean(String starMean) {
        this.starMean = starMean;
    }

    public String getCount() {
        return count;
    }

    public void setCount(String count) {
        this.count = count;
    }

    public List<OneCommentsListModel> getArrayList() {
        return arrayList;
    }

    public void setArrayList(List<OneCommentsListModel> arrayList) {
        this.arrayList = arrayList;
    }
}
