/*
 * Two public fields with no accessors sit beside seven private ones behind getters and setters; no
 * value is parsed or checked.
 */
package com.seltevio.catalog.model;

import java.io.Serializable;

/**
 * A coupon. Dates are yyyy-MM-dd, faceValue and condition are amounts in yuan held as text.
 */
public class CouponsModel implements Serializable {

    /**
     * Read and written directly; being text, a test for it must use "4".equals(type), not a
     * number.
     */
    public String type;// "4": a coupon to receive
    public boolean isRecevice;// received in this list, set locally

    private String id;
    private String discountName;
    private String faceValue;
    /**
     * As text, "100" sorts before "20", so parse both amounts before any comparison.
     */
    private String condition;
    private String startDate;
    /**
     * Zero-padded yyyy-MM-dd strings compare in calendar order with compareTo, so startDate and
     * pastDate can be checked against today's date in that format without parsing.
     */
    private String pastDate;
    private String bgImg;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getDiscountName() {
        return discountName;
    }

    public void setDiscountName(String discountName) {
        this.discountName = discountName;
    }

    public String getFaceValue() {
        return faceValue;
    }

    public void setFaceValue(String faceValue) {
        this.faceValue = faceValue;
    }

    public String getCondition() {
        return condition;
    }

    public void setCondition(String condition) {
        this.condition = condition;
    }

    public String getStartDate() {
        return startDate;
    }

    public void setStartDate(String startDate) {
        this.startDate = startDate;
    }

    public String getPastDate() {
        return pastDate;
    }

    public void setPastDate(String pastDate) {
        this.pastDate = pastDate;
    }

    public String getBgImg() {
        return bgImg;
    }

    public void setBgImg(String bgImg) {
        this.bgImg = bgImg;
    }
}
