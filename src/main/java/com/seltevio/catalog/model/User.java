/*
 * Holds the signed-in account as one flat object: identity and login tokens, profile details, a
 * three-level place given as names plus ids, chat-login fields and a gift flag. Every field except
 * the int type is a String stored as given, so unset fields are null. It is Serializable with no
 * serialVersionUID, so adding, removing or retyping a field changes the computed id, and copies
 * serialized before then fail to read back.
 */
package com.seltevio.catalog.model;

import java.io.Serializable;

/**
 * The signed-in user (Contants.user, kept in ACache). type is the third-party sign-in type,
 * 0 for a phone account; ftft "0" means the new-user gift is not yet taken.
 */
public class User implements Serializable {

    /**
     * id is separate from userId further down; filling one never fills the other.
     */
    private String id;
    private String tokenName;
    private String phone;
    private String password;
    private String nickname;
    private String avatar;
    /**
     * Gender and birth date are plain text, so nothing here checks their values or format.
     */
    private String gender;
    private String birthDate;
    private String email;
    private String wechat;
    private String province;
    /**
     * This is spelled provinceId, while ShippingAddressModel spells it provincialId, so copying an
     * address between the two classes needs the field mapped by hand.
     */
    private String provinceId;
    private String city;
    private String cityId;
    private String district;
    private String districtId;
    /**
     * openId and access_token have no link to type here, and nothing clears them when type
     * changes.
     */
    private String openId;
    private String access_token;
    /**
     * As an int, type reads as 0 for a User built without setType. That is the phone-account case,
     * even after a third-party sign-in, unless the caller sets it.
     */
    private int type;
    /**
     * These three fields have the same types as RongModel's token, userId and targetId, so a
     * RongModel can be copied in field by field without touching id.
     */
    private String rongToken;
    private String userId;
    private String targetId;
    /**
     * Testing "0".equals(getFtft()) makes a null value read as the gift already handled rather
     * than throwing.
     */
    private String ftft;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getTokenName() {
        return tokenName;
    }

    public void setTokenName(String tokenName) {
        this.tokenName = tokenName;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public String getPassword() {
        return password;
    }

    public void setPassword(String password) {
        this.password = password;
    }

    public String getNickname() {
        return nickname;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public String getAvatar() {
        return avatar;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public String getGender() {
        return gender;
    }

    public void setGender(String gender) {
        this.gender = gender;
    }

    public String getBirthDate() {
        return birthDate;
    }

    public void setBirthDate(String birthDate) {
        this.birthDate = birthDate;
    }

    public String getEmail() {
        return email;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public String getWechat() {
        return wechat;
    }

    public void setWechat(String wechat) {
        this.wechat = wechat;
    }

    public String getProvince() {
        return province;
    }

    public void setProvince(String province) {
        this.province = province;
    }

    public String getProvinceId() {
        return provinceId;
    }

    public void setProvinceId(String provinceId) {
        this.provinceId = provinceId;
    }

    public String getCity() {
        return city;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public String getCityId() {
        return cityId;
    }

    public void setCityId(String cityId) {
        this.cityId = cityId;
    }

    public String getDistrict() {
        return district;
    }

    public void setDistrict(String district) {
        this.district = district;
    }

    public String getDistrictId() {
        return districtId;
    }

    public void setDistrictId(String districtId) {
        this.districtId = districtId;
    }

    public String getOpenId() {
        return openId;
    }

    public void setOpenId(String openId) {
        this.openId = openId;
    }

    public String getAccess_token() {
        return access_token;
    }

    public void setAccess_token(String access_token) {
        this.access_token = access_token;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getRongToken() {
        return rongToken;
    }

    public void setRongToken(String rongToken) {
        this.rongToken = rongToken;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getTargetId() {
        return targetId;
    }

    public void setTargetId(String targetId) {
        this.targetId = targetId;
    }

    public String getFtft() {
        return ftft;
    }

    public void setFtft(String ftft) {
        this.ftft = ftft;
    }
}
