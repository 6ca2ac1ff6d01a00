/*
 * Serializable wrapper around one list of ClassificationModel, returned as stored without copying.
 */
package com.seltevio.catalog.model;

import java.io.Serializable;
import java.util.List;

public class ClassModel implements Serializable {

    List<ClassificationModel> list;

    public List<ClassificationModel> getList() {
        return list;
    }

    public void setList(List<ClassificationModel> list) {
        this.list = list;
    }
}
