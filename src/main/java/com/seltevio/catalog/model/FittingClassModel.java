/*
 * A serializable id-and-name pair; it sits in FittingClothesModel's classify list, so it must stay
 * Serializable for a scene to serialize.
 */
package com.seltevio.catalog.model;

import java.io.Serializable;

/**
 * A garment category of a fitting room scene.
 */
public class FittingClassModel implements Serializable {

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
