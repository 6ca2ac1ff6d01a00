/*
 * Holds one product of an offer block as four strings: picture address, name, price and barcode.
 * PreferentialInfo keeps a list of these, and values are stored as received.
 */
package com.seltevio.catalog.model;

/**
 * One product of a special-offer block.
 */
public class PreferentialDetailInfo {

    private String imageUrl;
    private String productName;
    /**
     * The price is text, so sorting or summing needs parsing first; compared as strings, "100"
     * orders before "99".
     */
    private String salesPrice;
    private String barcode;

    public String getImageUrl() {
        return imageUrl;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    public String getProductName() {
        return productName;
    }

    public void setProductName(String productName) {
        this.productName = productName;
    }

    public String getSalesPrice() {
        return salesPrice;
    }

    public void setSalesPrice(String salesPrice) {
        this.salesPrice = salesPrice;
    }

    public String getBarcode() {
        return barcode;
    }

    public void setBarcode(String barcode) {
        this.barcode = barcode;
    }
}
