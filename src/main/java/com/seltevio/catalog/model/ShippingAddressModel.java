/*
 * Holds one shipping address as eleven strings: id, receiver name, phone, a three-level place
 * given as names and ids, a street address and a default flag. It is Serializable with no
 * serialVersionUID, so changing the fields breaks reading back older serialized copies.
 */
package com.seltevio.catalog.model;

import java.io.Serializable;

/**
 * One shipping address; isDefault "1" marks the default one.
 */
public class ShippingAddressModel implements Serializable {

    private String id;
    private String name;
    private String phone;
    /**
     * Each place level is stored twice, as a name (province, city, district) and an id; nothing
     * keeps a pair in step, so changing a place means setting both its name and its id.
     */
    private String province;
    /**
     * This is spelled provincialId, while User spells its field provinceId, so copying between the
     * two classes has to map the field by hand.
     */
    private String provincialId;
    private String city;
    private String cityId;
    private String district;
    private String districtId;
    private String address;
    /**
     * This flag is text, not a boolean; testing "1".equals(getIsDefault()) makes a null value read
     * as not default instead of throwing.
     */
    private String isDefault;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public String getProvince() {
        return province;
    }

    public void setProvince(String province) {
        this.province = province;
    }

    public String getProvincialId() {
        return provincialId;
    }

    public void setProvincialId(String provincialId) {
        this.provincialId = provincialId;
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

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getIsDefault() {
        return isDefault;
    }

    public void setIsDefault(String isDefault) {
        this.isDefault = isDefault;
    }
}
