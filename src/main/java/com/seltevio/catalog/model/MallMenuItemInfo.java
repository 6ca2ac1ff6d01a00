/*
 * Holds one menu entry as two strings, an id and a display name; the accessors store and return
 * values unchanged, and each field stays null until its setter runs.
 */
package com.seltevio.catalog.model;

/**
 * One entry of the mall's left-hand type menu.
 */
public class MallMenuItemInfo {

    private String typeId;
    private String typeName;

    public String getTypeId() {
        return typeId;
    }

    public void setTypeId(String typeId) {
        this.typeId = typeId;
    }

    public String getTypeName() {
        return typeName;
    }

    public void setTypeName(String typeName) {
        this.typeName = typeName;
    }
}
