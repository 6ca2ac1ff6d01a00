package com.seltevio.catalog.widget.adapters;

import android.database.DataSetObserver;
import android.view.View;
import android.view.ViewGroup;

/**
 * 可滚动视图
 * 
 */
public interface WheelViewAdapter {
	/**
	 * 对于给定的项目获取视图。
	 * @param index 如要获取项目的视图。 0 到 getItemsCount()的范围。
	 * @param cachedView 可复用的旧视图
	 * @return 成功后显示视图对象
	 */
	View getItem(int index, View cachedView, ViewGroup parent);
	
	/**
	 * 项目数量。
	 * 
	 * @return 项目总数的计数
	 */
	int getItemsCount();

	/**
	 * 添加当更改数据集的注册观察者
	 * 
	 * @param observer 注册
	 */
	void registerDataSetObserver(DataSetObserver observer);
	
	/**
	 * 删除之前注册的数据集观察员。
	 * 
	 * @param observer
	 */
	void unregisterDataSetObserver(DataSetObserver observer);

	/**
	 * 获取空项目的视图。
	 * @param convertView 可复用的旧视图
	 * @param parent 父亲的项目。
	 * @return 空项目的视图
	 */
	View getEmptyItem(View convertView, ViewGroup parent);
}
