/*
 * Serializable order record holding the recipient name, phone and address; order number, date and
 * product count; total, paid, deducted and balance-paid amounts; courier name and number; and a
 * list of MakeOrdeModel line items. Every scalar is a String, so counts and amounts must be parsed
 * before arithmetic, and nothing here checks that the amounts agree.
 */
package com.seltevio.catalog.model;

import java.io.Serializable;
import java.util.List;

public class OrderModel implements Serializable {

    String id;
    String type;
    String recipients;//收件人姓名
    String recipients_phone;//电话
    String recipients_address;//地址


    String orderNo;//订单编号
    String orderDate;//下单时间
    String orderProductCount;//商品数量
    String orderPrice;//订单总金额
    /**
     * Kept separate from orderPrice. The class stores amounts but computes none of them.
     */
    String reality;//实付金额

    /**
     * Held by reference, so the getter returns the same list and edits through it change this
     * order.
     */
    List<MakeOrdeModel> item;//一个订单商品列表

    String expressageName;//快递名称
    String expressageNum;//快递单号

    String faceValue;//抵扣金额

    /**
     * Like the other amounts it is a String; a null or empty value is returned as is rather than
     * treated as zero.
     */
    String balanceNum; //余额支付金额

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getRecipients() {
        return recipients;
    }

    public void setRecipients(String recipients) {
        this.recipients = recipients;
    }

    public String getRecipients_phone() {
        return recipients_phone;
    }

    public void setRecipients_phone(String recipients_phone) {
        this.recipients_phone = recipients_phone;
    }

    public String getRecipients_address() {
        return recipients_address;
    }

    public void setRecipients_address(String recipients_address) {
        this.recipients_address = recipients_address;
    }

    public String getOrderNo() {
        return orderNo;
    }

    public void setOrderNo(String orderNo) {
        this.orderNo = orderNo;
    }

    public String getOrderDate() {
        return orderDate;
    }

    public void setOrderDate(String orderDate) {
        this.orderDate = orderDate;
    }

    public String getOrderProductCount() {
        return orderProductCount;
    }

    public void setOrderProductCount(String orderProductCount) {
        this.orderProductCount = orderProductCount;
    }

    public String getOrderPrice() {
        return orderPrice;
    }

    public void setOrderPrice(String orderPrice) {
        this.orderPrice = orderPrice;
    }

    public String getReality() {
        return reality;
    }

    public void setReality(String reality) {
        this.reality = reality;
    }

    public String getExpressageName() {
        return expressageName;
    }

    public void setExpressageName(String expressageName) {
        this.expressageName = expressageName;
    }

    public String getExpressageNum() {
        return expressageNum;
    }

    public void setExpressageNum(String expressageNum) {
        this.expressageNum = expressageNum;
    }

    public String getFaceValue() {
        return faceValue;
    }

    public void setFaceValue(String faceValue) {
        this.faceValue = faceValue;
    }

    public String getBalanceNum() {
        return balanceNum;
    }

    public void setBalanceNum(String balanceNum) {
        this.balanceNum = balanceNum;
    }

    public List<MakeOrdeModel> getItem() {
        return item;
    }

    public void setItem(List<MakeOrdeModel> item) {
        this.item = item;
    }
}
