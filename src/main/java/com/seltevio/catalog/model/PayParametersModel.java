/*
 * Holds three strings the server sends for building a payment order: a partner id, a seller email
 * and a notify address. The accessors do no validation, so empty or null values reach the caller
 * unchanged.
 */
package com.seltevio.catalog.model;

/**
 * Alipay order parameters from the server.
 */
public class PayParametersModel {

    private String partner;
    private String sellerEmail;
    private String notifyUrl;

    public String getPartner() {
        return partner;
    }

    public void setPartner(String partner) {
        this.partner = partner;
    }

    public String getSellerEmail() {
        return sellerEmail;
    }

    public void setSellerEmail(String sellerEmail) {
        this.sellerEmail = sellerEmail;
    }

    public String getNotifyUrl() {
        return notifyUrl;
    }

    public void setNotifyUrl(String notifyUrl) {
        this.notifyUrl = notifyUrl;
    }
}
