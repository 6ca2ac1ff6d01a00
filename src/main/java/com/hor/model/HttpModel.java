/*
 * Plain holder of a string id and amount. MyHttpUtils.doJsonHttpPost writes each one as an
 * {"id","amount"} object in its "list" array.
 */
package com.hor.model;

/**
 * 购物车修改数量的上传参数：购物车条目 id 与新的数量。
 */
public class HttpModel {

    private String id;
    private String amount;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getAmount() {
        return amount;
    }

    public void setAmount(String amount) {
        this.amount = amount;
    }
}
