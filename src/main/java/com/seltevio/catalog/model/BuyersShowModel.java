/*
 * Plain mutable state with no checks; setImageList keeps the caller's list itself rather than a
 * copy, so later changes to that list show through getImageList.
 */
package com.seltevio.catalog.model;

import java.util.List;

/**
 * One buyers' show: its title, pictures and whether the user has praised it.
 */
public class BuyersShowModel {

    private String title;
    /**
     * False until setIsPraise is called.
     */
    private boolean isPraise;
    private List<BuyersShowImgModel> imageList;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public boolean isPraise() {
        return isPraise;
    }

    public void setIsPraise(boolean isPraise) {
        this.isPraise = isPraise;
    }

    public List<BuyersShowImgModel> getImageList() {
        return imageList;
    }

    public void setImageList(List<BuyersShowImgModel> imageList) {
        this.imageList = imageList;
    }
}
