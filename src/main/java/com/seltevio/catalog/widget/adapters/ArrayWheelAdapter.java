/*
 * Turns a list of CitySelectModel entries into wheel labels, one per entry: the province if set,
 * else the city, else the district, else an empty string. set swaps the list and signals
 * observers, and the item count goes through getData, so a null list counts as zero items.
 */
package com.seltevio.catalog.widget.adapters;

import android.content.Context;

import com.seltevio.catalog.model.CitySelectModel;

import java.util.ArrayList;
import java.util.List;

/**
 * 城市选择滚轮适配器
 */
public class ArrayWheelAdapter<T> extends AbstractWheelTextAdapter {
	// 项目
	private List<CitySelectModel> mcityList;

	public ArrayWheelAdapter(Context context, List<CitySelectModel> cityList) {
		super(context);
		this.mcityList = cityList;
	}

	@Override
	public CharSequence getItemText(int index) {
		// Indexes outside 0..size-1 give null; with three entries, index 3 returns null.
		if (index >= 0 && index < mcityList.size()) {
			T item = null;
			if (mcityList.get(index).getProvince() != null) {
				item = (T) mcityList.get(index).getProvince();
			} else if (mcityList.get(index).getCity() != null) {
				item = (T) mcityList.get(index).getCity();
			} else if (mcityList.get(index).getDistrict() != null) {
				item = (T) mcityList.get(index).getDistrict();
			} else {
				item = (T) "";
			}
			// A label that is already a CharSequence is returned as is; any other value is
			// returned through toString.
			if (item instanceof CharSequence) {
				return (CharSequence) item;
			}
			return item.toString();
		}
		return null;
	}

	/**
	 * 刷新数据
	 * 
	 * @param list
	 */
	public void set(List<CitySelectModel> list) {
		this.mcityList = list;
		// Signals the data change so the wheel can read the count and labels again.
		notifyDataChangedEvent();
	}

	@Override
	public int getItemsCount() {
		return getData().size();
	}

	/**
	 * 获取数据，为空时创建空列表。
	 * 
	 * @return 城市
	 */
	public List<CitySelectModel> getData() {
		if (mcityList == null) {
			mcityList = new ArrayList<CitySelectModel>();
			return mcityList;
		}
		return mcityList;
	}
}
