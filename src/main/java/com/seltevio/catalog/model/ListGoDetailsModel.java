/*
 * Serializable wrapper around one list of ListGoDetailModel, returned as stored without copying.
 */
package com.seltevio.catalog.model;

import java.io.Serializable;
import java.util.List;

public class ListGoDetailsModel implements Serializable {

    List<ListGoDetailModel> list;

    public List<ListGoDetailModel> getList() {
        return list;
    }

    public void setList(List<ListGoDetailModel> list) {
        this.list = list;
    }
}
