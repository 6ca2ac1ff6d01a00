/*
 * Plain data holder for one new-arrivals product: its image, its sales price kept as text, and its
 * barcode. Values are read and written through getters and setters without checks.
 */
package com.seltevio.catalog.ui.home;

/**
 * One product of the new-arrivals row.
 */
public class NewArrivalsItemInfo {

    private String productImg;
    private String salesPrice;
    private String barcode;

    public String getProductImg() {
        return productImg;
    }

    public void setProductImg(String productImg) {
        this.productImg = productImg;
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
