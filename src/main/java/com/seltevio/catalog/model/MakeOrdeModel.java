/*
 * A flat serializable record of sixteen strings with plain accessors; nothing is computed, so the
 * prices, count and flags hold exactly what was set, and every field is null until set.
 */
package com.seltevio.catalog.model;

import java.io.Serializable;

/**
 * One product line of an order (OrderModel.item). Flags and statuses are text, for example
 * "2" in isPrivilege means discounted.
 */
public class MakeOrdeModel implements Serializable {

    private String id;
    private String productName;
    private String productNo;
    private String productImage;
    private String colourUrl;
    private String size;
    /**
     * Text, so parse before use; a value like "2" becomes the integer 2 only through
     * Integer.parseInt, which throws on null or empty.
     */
    private String count;
    private String salesPrice;
    /**
     * Not derived from count and salesPrice here; it holds whatever was set, so for count "2" and
     * salesPrice "99.00" it need not read "198.00".
     */
    private String totalPrice;
    private String tagPrice;
    /**
     * Stored separately from tagPrice and salesPrice; the bean never reads isPrivilege, so nothing
     * here picks one price over another.
     */
    private String privilegePrice;
    /**
     * A text flag: test with "2".equals(isPrivilege), which is false for null, so an unset flag
     * reads as not discounted.
     */
    private String isPrivilege;//是否优惠（2：是）
    /**
     * Text, not a number, so test with equals on the digit string; null means unset.
     */
    private String status;//售后状态 "0"-"6"
    private String isLose;//"2": 已失效
    private String isNoInventory;//"2": 无库存
    /**
     * Spelled barcode here but barCode in GoodsListModel and ListGoDetailModel, so code mapping by
     * property name sees different keys.
     */
    private String barcode;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getProductName() {
        return productName;
    }

    public void setProductName(String productName) {
        this.productName = productName;
    }

    public String getProductNo() {
        return productNo;
    }

    public void setProductNo(String productNo) {
        this.productNo = productNo;
    }

    public String getProductImage() {
        return productImage;
    }

    public void setProductImage(String productImage) {
        this.productImage = productImage;
    }

    public String getColourUrl() {
        return colourUrl;
    }

    public void setColourUrl(String colourUrl) {
        this.colourUrl = colourUrl;
    }

    public String getSize() {
        return size;
    }

    public void setSize(String size) {
        this.size = size;
    }

    public String getCount() {
        return count;
    }

    public void setCount(String count) {
        this.count = count;
    }

    public String getSalesPrice() {
        return salesPrice;
    }

    public void setSalesPrice(String salesPrice) {
        this.salesPrice = salesPrice;
    }

    public String getTotalPrice() {
        return totalPrice;
    }

    public void setTotalPrice(String totalPrice) {
        this.totalPrice = totalPrice;
    }

    public String getTagPrice() {
        return tagPrice;
    }

    public void setTagPrice(String tagPrice) {
        this.tagPrice = tagPrice;
    }

    public String getPrivilegePrice() {
        return privilegePrice;
    }

    public void setPrivilegePrice(String privilegePrice) {
        this.privilegePrice = privilegePrice;
    }

    public String getIsPrivilege() {
        return isPrivilege;
    }

    public void setIsPrivilege(String isPrivilege) {
        this.isPrivilege = isPrivilege;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getIsLose() {
        return isLose;
    }

    public void setIsLose(String isLose) {
        this.isLose = isLose;
    }

    public String getIsNoInventory() {
        return isNoInventory;
    }

    public void setIsNoInventory(String isNoInventory) {
        this.isNoInventory = isNoInventory;
    }

    public String getBarcode() {
        return barcode;
    }

    public void setBarcode(String barcode) {
        this.barcode = barcode;
    }
}
