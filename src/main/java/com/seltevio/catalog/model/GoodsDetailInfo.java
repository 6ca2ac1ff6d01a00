/*
 * Product detail holder with ids, name, number, colour, image URL, size name, default colour and
 * barcode selections, a type, and a list of GoodsDetailSizeInfo entries. Every field except the
 * size list is a String. isCollect() turns the string collect flag into a boolean, while
 * getIsCollect() still returns the raw text.
 */
package com.seltevio.catalog.model;

import android.text.TextUtils;

import java.util.List;

public class GoodsDetailInfo {

	private String productId;
	private String colour;
	private String productNo;
	private String imageUrl;
	private String isCollect;
	private String productName;
	private String sceneId;
	private String classifyId;
	private String sizeName;
	private String fixedColorId;//默认选中颜色ID
	private String checkBarcode;//默认选中尺码条形码
	private String type;//商品分类
	/**
	 * Each entry carries its own size, barcode, prices and colour, and is stored here by
	 * reference.
	 */
	private List<GoodsDetailSizeInfo> size;

	/**
	 * Returns true only when isCollect is non-empty and equals "true" ignoring case. For example,
	 * "TRUE" gives true, while "1" gives false. A null or "" value gives false because
	 * TextUtils.isEmpty is checked first, so toLowerCase is never reached on null.
	 */
	public boolean isCollect() {
		return !TextUtils.isEmpty(isCollect)&&(isCollect.toLowerCase().equals("true")||"true".equals(isCollect));
	}

	public String getColour() {
		return colour;
	}

	public void setColour(String colour) {
		this.colour = colour;
	}

	public String getProductNo() {
		return productNo;
	}
	public void setProductNo(String productNo) {
		this.productNo = productNo;
	}
	public String getImageUrl() {
		return imageUrl;
	}
	public void setImageUrl(String imageUrl) {
		this.imageUrl = imageUrl;
	}
	public String getProductId() {
		return productId;
	}
	public void setProductId(String productId) {
		this.productId = productId;
	}
	/**
	 * This is the raw flag string; use isCollect() for the interpreted boolean.
	 */
	public String getIsCollect() {
		return isCollect;
	}
	public void setIsCollect(String isCollect) {
		this.isCollect = isCollect;
	}
	public String getProductName() {
		return productName;
	}
	public void setProductName(String productName) {
		this.productName = productName;
	}
	public List<GoodsDetailSizeInfo> getSize() {
		return size;
	}
	public void setSize(List<GoodsDetailSizeInfo> size) {
		this.size = size;
	}

	public String getSceneId() {
		return sceneId;
	}

	public void setSceneId(String sceneId) {
		this.sceneId = sceneId;
	}

	public String getClassifyId() {
		return classifyId;
	}

	public void setClassifyId(String classifyId) {
		this.classifyId = classifyId;
	}

	public String getSizeName() {
		return sizeName;
	}

	public void setSizeName(String sizeName) {
		this.sizeName = sizeName;
	}

	public String getFixedColorId() {
		return fixedColorId;
	}

	public void setFixedColorId(String fixedColorId) {
		this.fixedColorId = fixedColorId;
	}

	public String getCheckBarcode() {
		return checkBarcode;
	}

	public void setCheckBarcode(String checkBarcode) {
		this.checkBarcode = checkBarcode;
	}

	public String getType() {
		return type;
	}

	public void setType(String type) {
		this.type = type;
	}
}
