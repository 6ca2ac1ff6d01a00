/*
 * One variant of a product, holding its id, size, barcode, owning productId, colour, tag and sales
 * prices, privilege flag and price, status and minimum stock. Every field is a String, so callers
 * must parse prices and stock themselves. Any field may be null or empty, and nothing here
 * converts or checks values.
 */
package com.seltevio.catalog.model;

public class GoodsDetailSizeInfo {

     private String id;
     private String size;
     private String barcode;
     private String productId;
     private String tagPrice; //吊牌价
     private String salesPrice;//报价
     private String colour;
	/**
	 * A string flag, not a boolean. Unlike GoodsDetailInfo.isCollect(), no helper here interprets
	 * it.
	 */
	private String isPrivilege;

	private String privilegePrice;
	private String status;
	private String minimum;//最小库存

	public String getId() {
		return id;
	}
	public void setId(String id) {
		this.id = id;
	}
	public String getSize() {
		return size;
	}

	public void setSize(String size) {
		this.size = size;
	}

	public String getBarcode() {
		return barcode;
	}

	public void setBarcode(String barcode) {
		this.barcode = barcode;
	}

	public String getProductId() {
		return productId;
	}

	public void setProductId(String productId) {
		this.productId = productId;
	}

	public String getTagPrice() {
		return tagPrice;
	}

	public void setTagPrice(String tagPrice) {
		this.tagPrice = tagPrice;
	}

	public String getSalesPrice() {
		return salesPrice;
	}

	public void setSalesPrice(String salesPrice) {
		this.salesPrice = salesPrice;
	}

	public String getColour() {
		return colour;
	}

	public void setColour(String colour) {
		this.colour = colour;
	}

	public String getIsPrivilege() {
		return isPrivilege;
	}

	public void setIsPrivilege(String isPrivilege) {
		this.isPrivilege = isPrivilege;
	}

	public String getPrivilegePrice() {
		return privilegePrice;
	}

	public void setPrivilegePrice(String privilegePrice) {
		this.privilegePrice = privilegePrice;
	}

	public String getStatus() {
		return status;
	}

	public void setStatus(String status) {
		this.status = status;
	}

	public String getMinimum() {
		return minimum;
	}

	public void setMinimum(String minimum) {
		this.minimum = minimum;
	}
}
