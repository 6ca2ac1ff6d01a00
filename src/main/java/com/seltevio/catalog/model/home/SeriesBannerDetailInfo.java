/*
 * Mutable holder for one hotspot on a series banner, with its name, position and links to a colour
 * and an attribute by id. All values are Strings, null until set.
 */
package com.seltevio.catalog.model.home;

public class SeriesBannerDetailInfo {
	private String id;
    private String hotspotName;
    /**
     * Coordinates are stored as text, so any numeric parsing and its failures fall to whoever
     * reads them.
     */
    private String hotspotX;
    private String hotspotY;
    private String colourId;
    private String attrId;

	public String getAttrId() {
		return attrId;
	}

	public void setAttrId(String attrId) {
		this.attrId = attrId;
	}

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
