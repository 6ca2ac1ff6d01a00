package com.seltevio.catalog.model;

import java.io.Serializable;

/**
 * A province, city or district as the area API lists it.
 */
public class CityModel implements Serializable {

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
