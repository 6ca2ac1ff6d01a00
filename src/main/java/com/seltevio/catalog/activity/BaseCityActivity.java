/*
 * Holds province, city, district and postcode lookup tables for a three-level address picker, with
 * initProvinceDatas filling the first three with generated placeholder labels.
 */
package com.seltevio.catalog.activity;

import android.app.Activity;

import java.util.HashMap;
import java.util.Map;

/**
 * Demo描述: 基础Activity类，提供一些基础方法的支持，如三级联动部分页面，目前该版本只做了界定逻辑方便需要时修改，并没有将全部方法
 * 
 */
public class BaseCityActivity extends Activity {
	
	/*************************** 省市区三级联动************************/
	
	protected String mCurrentProviceName;//当前省的名称
    protected String mCurrentCityName;//当前市的名称
    /**
     * These start as empty strings, while the province and city names stay null until a subclass
     * sets them.
     */
    protected String mCurrentDistrictName ="";//当前区的名称
    protected String mCurrentZipCode ="";//当前邮编
    protected String[] mProvinceDatas;//所有省
    protected Map<String, String[]> mCitisDatasMap = new HashMap<String, String[]>();//key - 省 value - 市s
    protected Map<String, String[]> mDistrictDatasMap = new HashMap<String, String[]>();//key - 市 values - 区s
    protected Map<String, String> mZipcodeDatasMap = new HashMap<String, String>();//key - 区 values - 邮编
    
    /**
     *初始化三级联动，只做结构处理，省市区数据来源业务实现 
     */
    protected void initProvinceDatas(){
    	//省
    	mProvinceDatas =  new String[10];
    	for (int i =0;i<10;i++){
    		mProvinceDatas[i]= "省份"+i;
    	}
    	//市
    	for (int i =0;i<10;i++){
    		// Each province gets its own city array, but the city labels repeat across provinces,
    		// so the district map, keyed by city label alone, ends with ten entries that are put
    		// again on every province pass.
    		String [] citys = new String[10];
    		for (int j =0;j<10;j++){
    			citys[j]="市"+j;
    			String [] districts = new  String[10];
    			for (int h =0;h<10;h++){
    				districts[h]="区"+h;
    			}
    			mDistrictDatasMap.put(citys[j], districts);//区
    		}
    		mCitisDatasMap.put(mProvinceDatas[i], citys);
    	}
    }
}
