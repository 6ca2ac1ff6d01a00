package com.seltevio.catalog.model;

import java.util.List;

/**
 * A first-level category of the home classification list, with its logo and subcategories.
 */
public class HomeClassificationModel {

    private String name;
    private String logo;
    private List<HomeTwoModel> list;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getLogo() {
        return logo;
    }

    public void setLogo(String logo) {
        this.logo = logo;
    }

    public List<HomeTwoModel> getList() {
        return list;
    }

    public void setList(List<HomeTwoModel> list) {
        this.list = list;
    }
}
