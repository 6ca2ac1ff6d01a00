/*
 * Share-and-invite payload of eleven strings: invite code, two descriptive texts, discounts for a
 * friend and for oneself, logo, invitation URL, title, share title, background image and a
 * personal-centre sharing label. Each has a plain getter and setter with no validation, so any
 * field left unset stays null. It does not implement Serializable.
 */
package com.seltevio.catalog.model;

public class ShareInviteInfo {

	private String inviteCode;
	private String bewrite;
	private String protogenesisWrite;
	private String discountFridend;
	/**
	 * Stored as a plain string; nothing here checks that it is a URL.
	 */
	private String logo;
	private String politeInvitationUrl;
	/**
	 * Independent of shareTitle; setting one leaves the other unchanged.
	 */
	private String title;
	private String discountMyself;
	private String shareTitle;
	private String backgroundImage;//背景图
	private String personalCenterSharingLabel;//分享、邀请按钮

	public String getTitle() {
		return title;
	}
	public void setTitle(String title) {
		this.title = title;
	}
	public String getShareTitle() {
		return shareTitle;
	}
	public void setShareTitle(String shareTitle) {
		this.shareTitle = shareTitle;
	}
	public String getBewrite() {
		return bewrite;
	}
	public void setBewrite(String bewrite) {
		this.bewrite = bewrite;
	}
	public String getProtogenesisWrite() {
		return protogenesisWrite;
	}
	public void setProtogenesisWrite(String protogenesisWrite) {
		this.protogenesisWrite = protogenesisWrite;
	}
	public String getInviteCode() {
		return inviteCode;
	}
	public void setInviteCode(String inviteCode) {
		this.inviteCode = inviteCode;
	}
	public String getDiscountFridend() {
		return discountFridend;
	}
	public void setDiscountFridend(String discountFridend) {
		this.discountFridend = discountFridend;
	}
	public String getDiscountMyself() {
		return discountMyself;
	}
	public void setDiscountMyself(String discountMyself) {
		this.discountMyself = discountMyself;
	}
	public String getLogo() {
		return logo;
	}
	public void setLogo(String logo) {
		this.logo = logo;
	}
	public String getPoliteInvitationUrl() {
		return politeInvitationUrl;
	}
	public void setPoliteInvitationUrl(String politeInvitationUrl) {
		this.politeInvitationUrl = politeInvitationUrl;
	}

	public String getPersonalCenterSharingLabel() {
		return personalCenterSharingLabel;
	}

	public void setPersonalCenterSharingLabel(String personalCenterSharingLabel) {
		this.personalCenterSharingLabel = personalCenterSharingLabel;
	}

	public String getBackgroundImage() {
		return backgroundImage;
	}

	public void setBackgroundImage(String backgroundImage) {
		this.backgroundImage = backgroundImage;
	}
}
