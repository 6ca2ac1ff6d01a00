/*
 * Plain data holder for a titled group of new-arrival items, with a read-more id and a list of
 * item entries, all set and read through unchecked getters and setters.
 */
package com.seltevio.catalog.ui.home;

import java.util.List;

public class NewArrivalsInfo {

    private String title;
    private String readMoreId;

    /**
     * Stays null until set.
     */
    private List<NewArrivalsItemInfo> xingluProductAttrs;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getReadMoreId() {
        return readMoreId;
    }

    public void setReadMoreId(String readMoreId) {
        this.readMoreId = readMoreId;
    }

    public List<NewArrivalsItemInfo> getXingluProductAttrs() {
        return xingluProductAttrs;
    }

    public void setXingluProductAttrs(List<NewArrivalsItemInfo> xingluProductAttrs) {
        this.xingluProductAttrs = xingluProductAttrs;
    }
}
