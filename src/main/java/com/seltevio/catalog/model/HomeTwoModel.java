package com.seltevio.catalog.model;

/**
 * A second-level category in the home classification list.
 */
public class HomeTwoModel {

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
