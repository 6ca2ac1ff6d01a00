/*
 * Holds one store's details as seven strings: name, address, phone, a description, a content body
 * and a coordinate pair. The accessors store and return values unchanged. Any value that is not
 * set stays null, so readers must allow for it.
 */
package com.seltevio.catalog.model;

/**
 * A store's details; content is HTML, longitude and latitude are text.
 */
public class ShopDetailInfo {

    private String storeName;
    private String storeAddress;
    private String storePhone;
    private String describe;
    private String content;
    /**
     * Both coordinates are text, so map code must parse them. For example,
     * Double.parseDouble("116.40") gives 116.4. A null value throws NullPointerException, and an
     * empty one throws NumberFormatException.
     */
    private String storeLongitude;
    private String storeLatitude;

    public String getStoreName() {
        return storeName;
    }

    public void setStoreName(String storeName) {
        this.storeName = storeName;
    }

    public String getStoreAddress() {
        return storeAddress;
    }

    public void setStoreAddress(String storeAddress) {
        this.storeAddress = storeAddress;
    }

    public String getStorePhone() {
        return storePhone;
    }

    public void setStorePhone(String storePhone) {
        this.storePhone = storePhone;
    }

    public String getDescribe() {
        return describe;
    }

    public void setDescribe(String describe) {
        this.describe = describe;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getStoreLongitude() {
        return storeLongitude;
    }

    public void setStoreLongitude(String storeLongitude) {
        this.storeLongitude = storeLongitude;
    }

    public String getStoreLatitude() {
        return storeLatitude;
    }

    public void setStoreLatitude(String storeLatitude) {
        this.storeLatitude = storeLatitude;
    }
}
