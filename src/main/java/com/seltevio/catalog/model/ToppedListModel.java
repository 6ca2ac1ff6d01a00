/*
 * Serializable pinned-item model holding a city name and a list of image strings.
 */
package com.seltevio.catalog.model;

import java.io.Serializable;
import java.util.List;

/**
 * 首页置顶
 */
public class ToppedListModel implements Serializable {
	/**
	 * The fields are public as well as having accessors, so other code can bypass the setters.
	 */
	public String cityName; //城市名称
	public List<String> mainVehicleSystem;//图片

	public String getCityName() {
		return cityName;
	}

	public void setCityName(String cityName) {
		this.cityName = cityName;
	}

	public List<String> getMainVehicleSystem() {
		return mainVehicleSystem;
	}

	public void setMainVehicleSystem(List<String> mainVehicleSystem) {
		this.mainVehicleSystem = mainVehicleSystem;
	}


	/**
	 * For example, cityName X prints as ToppedListModel [cityName=X, mainVehicleSystem=...], with
	 * the list shown by its own toString and null fields as null.
	 */
	@Override
	public String toString() {
		return "ToppedListModel [cityName=" + cityName
				+ ", mainVehicleSystem=" + mainVehicleSystem + "]";
	}


}
