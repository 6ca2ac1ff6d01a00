/*
 * Holds one category tile's id, display name and logo as strings, set and read through plain
 * accessors with no checks; each field is null until its setter runs.
 */
package com.seltevio.catalog.model.home;

/**
 * A goods category tile on the home page.
 */
public class GoodCategoryInfo {

    private String id;
    private String classifyName;
    private String logo;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getClassifyName() {
        return classifyName;
    }

    public void setClassifyName(String classifyName) {
        this.classifyName = classifyName;
    }

    public String getLogo() {
        return logo;
    }

    public void setLogo(String logo) {
        this.logo = logo;
    }
}
