package com.seltevio.catalog.model;

import java.io.Serializable;
import java.util.List;

/**
 * The cities or districts under one parent area, with that parent's id and name.
 */
public class CityAssociatedModel implements Serializable {

    private String id;
    private String name;
    private List<CityModel> list;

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

    public List<CityModel> getList() {
        return list;
    }

    public void setList(List<CityModel> list) {
        this.list = list;
    }
}
