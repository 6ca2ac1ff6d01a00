/*
 * Six independent strings, a name and an id for each of three levels; nothing ties a name to its
 * id or a city to its province, so whoever fills it must set each pair together to keep them
 * matching.
 */
package com.seltevio.catalog.model;

/**
 * The province, city and district picked in the city dialog, with their ids.
 */
public class CityNameModel {

    private String province;
    private String provinceId;
    private String city;
    private String cityId;
    private String district;
    private String districtId;

    public String getProvince() {
        return province;
    }

    /**
     * Sets only province; city and district keep their old values, so changing the province means
     * resetting the lower four fields as well.
     */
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
