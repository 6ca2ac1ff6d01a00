/*
 * Serializable hotspot entry holding an id, a colour id, X and Y coordinates and a name, all as
 * strings.
 */
package com.seltevio.catalog.model;

import java.io.Serializable;

public class ShufflingCoordinatesModel implements Serializable {

    String id; //id
    String colourId;//颜色id
    /**
     * The coordinates are Strings, so placing a hotspot needs parsing. A null or non-numeric value
     * passes through unchanged, and nothing here fixes a unit or range.
     */
    String hotspotX;//坐标X轴
    String hotspotY;//坐标Y轴
    String hotspotName;//名称

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getColourId() {
        return colourId;
    }

    public void setColourId(String colourId) {
        this.colourId = colourId;
    }

    public String getHotspotX() {
        return hotspotX;
    }

    public void setHotspotX(String hotspotX) {
        this.hotspotX = hotspotX;
    }

    public String getHotspotY() {
        return hotspotY;
    }

    public void setHotspotY(String hotspotY) {
        this.hotspotY = hotspotY;
    }

    public String getHotspotName() {
        return hotspotName;
    }

    public void setHotspotName(String hotspotName) {
        this.hotspotName = hotspotName;
    }

}
