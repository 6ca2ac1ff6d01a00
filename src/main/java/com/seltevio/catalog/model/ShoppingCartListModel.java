/*
 * Serializable wrapper around one list of ShoppingCartModel, stored and returned by reference.
 */
package com.seltevio.catalog.model;

import java.io.Serializable;
import java.util.List;

public class ShoppingCartListModel implements Serializable {



    List<ShoppingCartModel> list;

    public List<ShoppingCartModel> getList() {
        return list;
    }

    public void setList(List<ShoppingCartModel> list) {
        this.list = list;
    }
}
