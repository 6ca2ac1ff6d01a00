/*
 * Wraps a list of StoreModel so the whole list can travel as one Serializable object; that works
 * only while StoreModel and the list itself stay serializable.
 */
package com.seltevio.catalog.model;

import java.io.Serializable;
import java.util.List;

/**
 * The store list handed to StoreActivity.
 */
public class StoreListModel implements Serializable {

    private List<StoreModel> storeList;

    public List<StoreModel> getStoreList() {
        return storeList;
    }

    public void setStoreList(List<StoreModel> storeList) {
        this.storeList = storeList;
    }
}
