/*
 * Holds one size option: id, size label, two prices as text and a public minimum flag. The string
 * accessors store values unchanged.
 */
package com.seltevio.catalog.model;

/**
 * One size of a colour; minimum marks the size whose prices are shown first.
 */
public class Sizemodel {

    private String id;
    private String size;
    private String salesPrice;
    private String tagPrice;
    /**
     * This is public with no accessor and defaults to false. Nothing here makes it true for only
     * one size, so whoever sets it must keep that rule.
     */
    public boolean minimum;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getSize() {
        return size;
    }

    public void setSize(String size) {
        this.size = size;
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
}
