/*
 * Holds one store of a list as six strings: id, picture address, name, distance, phone and
 * address. It is Serializable with no serialVersionUID, so any field change breaks reading back
 * older serialized copies.
 */
package com.seltevio.catalog.model;

import java.io.Serializable;

/**
 * One store of the store list; storeDistance is in km.
 */
public class ShopInfo implements Serializable {

    private String id;
    private String imgUrl;
    private String storeName;
    /**
     * The distance is text, so sorting stores by it needs numeric parsing; compared as strings,
     * "10.2" orders before "9.5".
     */
    private String storeDistance;
    private String storePhone;
    private String storeAddress;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getImgUrl() {
        return imgUrl;
    }

    public void setImgUrl(String imgUrl) {
        this.imgUrl = imgUrl;
    }

    public String getStoreName() {
        return storeName;
    }

    public void setStoreName(String storeName) {
        this.storeName = storeName;
    }

    public String getStoreDistance() {
        return storeDistance;
    }

    public void setStoreDistance(String storeDistance) {
        this.storeDistance = storeDistance;
    }

    public String getStorePhone() {
        return storePhone;
    }

    public void setStorePhone(String storePhone) {
        this.storePhone = storePhone;
    }

    public String getStoreAddress() {
        return storeAddress;
    }

    public void setStoreAddress(String storeAddress) {
        this.storeAddress = storeAddress;
    }
}
