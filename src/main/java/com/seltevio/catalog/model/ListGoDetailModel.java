package com.seltevio.catalog.model;

import java.io.Serializable;

/**
 * One product to open in the goods details pager: by barcode, or by id and colour.
 */
public class ListGoDetailModel implements Serializable {

    private String id;
    private String colourId;
    private String barCode;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getColourId() {
        return colourId;
    }

    public void setColourId(String colourId) {
        this.colourId = colourId;
    }

    public String getBarCode() {
        return barCode;
    }

    public void setBarCode(String barCode) {
        this.barCode = barCode;
    }
}
