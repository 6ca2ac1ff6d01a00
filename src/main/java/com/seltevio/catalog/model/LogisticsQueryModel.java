/*
 * Serializable shipment-tracking result that ties an order number and an express number to a list
 * of LogisticsModel track points.
 */
package com.seltevio.catalog.model;

import java.io.Serializable;
import java.util.List;

public class LogisticsQueryModel implements Serializable {

    String orderNo;
    String expressageNum;

    /**
     * The underscore name is kept as is in both accessors. The list is stored by reference.
     */
    List<LogisticsModel> responseLogistics_date;//物流轨迹

    public String getOrderNo() {
        return orderNo;
    }

    public void setOrderNo(String orderNo) {
        this.orderNo = orderNo;
    }

    public String getExpressageNum() {
        return expressageNum;
    }

    public void setExpressageNum(String expressageNum) {
        this.expressageNum = expressageNum;
    }

    public List<LogisticsModel> getResponseLogistics_date() {
        return responseLogistics_date;
    }

    public void setResponseLogistics_date(List<LogisticsModel> responseLogistics_date) {
        this.responseLogistics_date = responseLogistics_date;
    }
}
