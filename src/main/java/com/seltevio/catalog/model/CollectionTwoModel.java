/*
 * Five strings mirror the server's product record, and selete starts false in every new instance.
 */
package com.seltevio.catalog.model;

/**
 * A collected product; selete is the local edit-mode selection, not sent by the server.
 */
public class CollectionTwoModel {

    private String id;
    /**
     * Spelled colorId here, while CollocationInfo, CollocationModel, FittingRightModel and
     * GoodsListModel use colourId, so code mapping by property name treats them as different keys.
     */
    private String colorId;
    private String goodsName;
    /**
     * Text, not a number; arithmetic or sorting on it needs parsing first, since as text "9" sorts
     * after "10".
     */
    private String price;
    private String imgUrl;
    private boolean selete;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getColorId() {
        return colorId;
    }

    public void setColorId(String colorId) {
        this.colorId = colorId;
    }

    public String getGoodsName() {
        return goodsName;
    }

    public void setGoodsName(String goodsName) {
        this.goodsName = goodsName;
    }

    public String getPrice() {
        return price;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public String getImgUrl() {
        return imgUrl;
    }

    public void setImgUrl(String imgUrl) {
        this.imgUrl = imgUrl;
    }

    public boolean isSelete() {
        return selete;
    }

    public void setSelete(boolean selete) {
        this.selete = selete;
    }
}
