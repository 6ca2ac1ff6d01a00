package com.seltevio.catalog.model;

/**
 * A category choice in the goods list's category pop-up; byClassifyId names its parent category.
 */
public class GoodListClassifyBean {

    private String id;
    private String name;
    private String byClassifyId;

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

    public String getByClassifyId() {
        return byClassifyId;
    }

    public void setByClassifyId(String byClassifyId) {
        this.byClassifyId = byClassifyId;
    }
}
