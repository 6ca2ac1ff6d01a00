package com.seltevio.catalog.model;

import java.io.Serializable;

/**
 * A goods category (id and name), as listed in the goods list's category panel.
 */
public class ClassificationModel implements Serializable {

    private String id;
    private String name;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }
}
