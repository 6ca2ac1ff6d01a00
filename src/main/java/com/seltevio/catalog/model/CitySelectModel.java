/*
 * Shares the six name and id fields of CityNameModel but is a separate class with no conversion
 * between them, so turning a row into a pick means copying each field by hand.
 */
package com.seltevio.catalog.model;

/**
 * One row of the area tables; only the level it came from is set, the other names stay null.
 */
public class CitySelectModel {

    /**
     * Nothing here enforces the one-level rule: any setter may be called, so a reader must test
     * which name is non-null to learn the row's level.
     */
    private String province;
    private String provinceId;
    private String city;
    private String cityId;
    private String district;
    private String districtId;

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
}
