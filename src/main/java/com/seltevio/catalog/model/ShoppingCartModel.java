/*
 * Holds one cart line: product identity, picture addresses, size, quantity, three prices, stock
 * and two flags. Most values are strings kept as received. The stock is an int and the check mark
 * is a boolean, so both have defaults of 0 and false rather than null. It is Serializable with no
 * serialVersionUID, so any field change breaks reading back older serialized copies.
 */
package com.seltevio.catalog.model;

import java.io.Serializable;

/**
 * One shopping-cart line. count and the prices are text; isLose "2" marks a line that can no
 * longer be bought. isSelete is the line's check mark on screen.
 */
public class ShoppingCartModel implements Serializable {

    private String id;
    private String barCode;
    private String productName;
    private String productImage;
    private String colourUrl;
    private String size;
    /**
     * The quantity is text while inventory is an int, so comparing them needs
     * Integer.parseInt(count); for example "3" against an inventory of 2 gives 3 > 2.
     */
    private String count;
    /**
     * Three price strings sit side by side, and nothing here picks one. A line total needs
     * parsing: salesPrice "59.9" times count "2" gives 119.8.
     */
    private String salesPrice;
    private String tagPrice;
    private String privilegePrice;
    /**
     * As an int, a line that never receives a stock value reads as 0 rather than null.
     */
    private int inventory;//库存
    /**
     * Testing "2".equals(getIsLose()) makes a null value count as a line that can still be bought.
     */
    private String isLose;
    /**
     * This defaults to false, so each new line starts unchecked until setIsSelete(true) is called.
     */
    private boolean isSelete;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getBarCode() {
        return barCode;
    }

    public void setBarCode(String barCode) {
        this.barCode = barCode;
    }

    public String getProductName() {
        return productName;
    }

    public void setProductName(String productName) {
        this.productName = productName;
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

    public int getInventory() {
        return inventory;
    }

    public void setInventory(int inventory) {
        this.inventory = inventory;
    }

    public String getIsLose() {
        return isLose;
    }

    public void setIsLose(String isLose) {
        this.isLose = isLose;
    }

    public boolean isSelete() {
        return isSelete;
    }

    public void setIsSelete(boolean isSelete) {
        this.isSelete = isSelete;
    }
}
