/*
 * Describes one must-buy product: a title and product name, a product picture, a sale price, a
 * barcode, a video with its cover picture, and a list of MustBuyImageInfo pictures. Each value is
 * a string or a list reference stored and returned unchanged, so nothing here formats the price or
 * checks the barcode.
 */
package com.seltevio.catalog.model.home;

import java.util.List;

/**
 * One must-buy product with its video and pictures.
 */
public class MustBuyItemInfo {

    private String title;
    private String productName;
    private String productImage;
    /**
     * Text, not a number, so any sum or comparison of prices needs parsing first.
     */
    private String salePrice;
    private String barcode;
    private String videoImage;
    private String videoUrl;
    /**
     * Null until setImages runs; the getter returns the stored list itself.
     */
    private List<MustBuyImageInfo> images;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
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

    public String getSalePrice() {
        return salePrice;
    }

    public void setSalePrice(String salePrice) {
        this.salePrice = salePrice;
    }

    public String getBarcode() {
        return barcode;
    }

    public void setBarcode(String barcode) {
        this.barcode = barcode;
    }

    public String getVideoImage() {
        return videoImage;
    }

    public void setVideoImage(String videoImage) {
        this.videoImage = videoImage;
    }

    public String getVideoUrl() {
        return videoUrl;
    }

    public void setVideoUrl(String videoUrl) {
        this.videoUrl = videoUrl;
    }

    public List<MustBuyImageInfo> getImages() {
        return images;
    }

    public void setImages(List<MustBuyImageInfo> images) {
        this.images = images;
    }
}
