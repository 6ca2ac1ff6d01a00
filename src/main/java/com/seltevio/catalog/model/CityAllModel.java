/*
 * Serializable holder for three lists, one of CityModel and two of CityAssociatedModel, read and
 * replaced through getters and setters without copying or null checks. The fields are
 * package-private, so code in the same package can also reach them directly.
 */
package com.seltevio.catalog.model;

import java.io.Serializable;
import java.util.List;

public class CityAllModel implements Serializable{
    List<CityModel> mProvinceList;
    List<CityAssociatedModel> mCityList;
    List<CityAssociatedModel> mDistrictList;

    public List<CityModel> getmProvinceList() {
        return mProvinceList;
    }

    public void setmProvinceList(List<CityModel> mProvinceList) {
        this.mProvinceList = mProvinceList;
    }

    public List<CityAssociatedModel> getmCityList() {
        return mCityList;
    }

    public void setmCityList(List<CityAssociatedModel> mCityList) {
        this.mCityList = mCityList;
    }

    public List<CityAssociatedModel> getmDistrictList() {
        return mDistrictList;
    }

    public void setmDistrictList(List<CityAssociatedModel> mDistrictList) {
        this.mDistrictList = mDistrictList;
    }
}
