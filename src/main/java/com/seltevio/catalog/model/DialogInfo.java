/*
 * Plain holder for three pop-up strings (name, image URL and type) with getters and setters and no
 * validation. It does not implement Serializable.
 */
package com.seltevio.catalog.model;

public class DialogInfo {

    private String popName; 
	private String imgUrl;
	private String popType;
	public String getPopName() {
		return popName;
	}
	public void setPopName(String popName) {
		this.popName = popName;
	}
	public String getImgUrl() {
		return imgUrl;
	}
	public void setImgUrl(String imgUrl) {
		this.imgUrl = imgUrl;
	}
	public String getPopType() {
		return popType;
	}
	public void setPopType(String popType) {
		this.popType = popType;
	}
	
}
