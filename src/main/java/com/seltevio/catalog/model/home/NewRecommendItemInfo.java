/*
 * Describes one recommended product: its banner picture URLs, name, price, a message, a seeMore
 * text and a barcode. All values are strings or a list of strings, passed through the accessors
 * without checks.
 */
package com.seltevio.catalog.model.home;

import java.util.List;

/**
 * One recommended product; images are the banner's picture URLs.
 */
public class NewRecommendItemInfo {

    /**
     * Stored and returned as the same list reference; null until setImages runs.
     */
    private List<String> images;
    private String productName;
    /**
     * Text, so it is kept exactly as given and must be parsed for any arithmetic.
     */
    private String price;
    private String newProductMessage;
    private String seeMore;
    private String barcode;

    public List<String> getImages() {
        return images;
    }

    public void setImages(List<String> images) {
        this.images = images;
    }

    public String getProductName() {
        return productName;
    }

    public void setProductName(String productName) {
        this.productName = productName;
    }

    public String getPrice() {
        return price;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public String getNewProductMessage() {
        return newProductMessage;
    }

    public void setNewProductMessage(String newProductMessage) {
        this.newProductMessage = newProductMessage;
    }

    public String getSeeMore() {
        return seeMore;
    }

    public void setSeeMore(String seeMore) {
        this.seeMore = seeMore;
    }

    public String getBarcode() {
        return barcode;
    }

    public void setBarcode(String barcode) {
        this.barcode = barcode;
    }
}
