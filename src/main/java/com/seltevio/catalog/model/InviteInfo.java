/*
 * Invitation payload of seven strings: invite code, two descriptive texts, discounts for a friend
 * and for oneself, an invitation URL and a title, each with a plain getter and setter.
 * ShareInviteInfo repeats these field names and adds more, but the two classes are unrelated
 * types, so values must be copied field by field between them.
 */
package com.seltevio.catalog.model;

public class InviteInfo {

	private String inviteCode;
	private String bewrite;
	private String protogenesisWrite;
	private String discountFridend;
	private String politeInvitationUrl;

	private String title;
	private String discountMyself;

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
	public String getProtogenesisWrite() {
		return protogenesisWrite;
	}
	public void setProtogenesisWrite(String protogenesisWrite) {
		this.protogenesisWrite = protogenesisWrite;
	}
	public String getBewrite() {
		return bewrite;
	}
	public void setBewrite(String bewrite) {
		this.bewrite = bewrite;
	}
	public String getPoliteInvitationUrl() {
		return politeInvitationUrl;
	}
	public void setPoliteInvitationUrl(String politeInvitationUrl) {
		this.politeInvitationUrl = politeInvitationUrl;
	}

	public String getTitle() {
		return title;
	}
	public void setTitle(String title) {
		this.title = title;
	}
	public String getDiscountMyself() {
		return discountMyself;
	}
	public void setDiscountMyself(String discountMyself) {
		this.discountMyself = discountMyself;
	}
}
