/*
 * Serializable wrapper around one list of ShufflingModel, returned as stored without copying.
 */
package com.seltevio.catalog.model;

import java.io.Serializable;
import java.util.List;

public class ShufflingDetailsModel implements Serializable {

    List<ShufflingModel> list;

    public List<ShufflingModel> getList() {
        return list;
    }

    public void setList(List<ShufflingModel> list) {
        this.list = list;
    }

}
