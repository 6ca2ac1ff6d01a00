/*
 * Feeds a ViewPager with one ShufflingDetailsFragment per ShufflingSubclassModel. Each page is
 * built from its position, its own entry, the total page count and the shared
 * ShufflingDetailsModel, and both the count and the entries come from the list returned by
 * getDate.
 */
package com.seltevio.catalog.adapter;

import android.content.Context;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import com.hor.utils.L;
import com.seltevio.catalog.fragment.ShufflingDetailsFragment;
import com.seltevio.catalog.model.ShufflingDetailsModel;
import com.seltevio.catalog.model.ShufflingSubclassModel;

import java.util.ArrayList;
import java.util.List;

/**
 * 轮播商品详情Fragment适配器
 */

public class ShufflingDetailsFragmentAdapter extends FragmentPagerAdapter {

	List<ShufflingSubclassModel> suits;
	private Context context;
	int classNum = 0;
	ShufflingDetailsModel mShufflingDetailsModel;
	
    /**  
    * @Title: 轮播商品详情Fragment
    * @Description: 创建一个新的实例 ShufflingDetailsFragmentAdapter  
    * @param fm
    * @param context 
    * @param classNum 获取第几个Tag商品
    * @param suits Tag商品列表
    * @param mShufflingDetailsModel 商品详情总集
    */
	public ShufflingDetailsFragmentAdapter(FragmentManager fm, Context context,int classNum,List<ShufflingSubclassModel> suits,ShufflingDetailsModel mShufflingDetailsModel) {
		super(fm);
		this.context = context;
		this.classNum = classNum;
		this.suits = suits;
		this.mShufflingDetailsModel = mShufflingDetailsModel;
	}

	@Override
	public Fragment getItem(int position) {
		//传入哪个Tag与该Tag个商品
		L.i("po="+position);
		// FragmentPagerAdapter calls this only for pages that have no fragment yet and reuses
		// fragments already in the FragmentManager, so set() does not rebuild existing pages.
		return ShufflingDetailsFragment.newInstance(position, suits.get(position),getDate().size(),mShufflingDetailsModel);
	}
	
	@Override
	public int getCount() {
		return getDate().size();
	}
	
	@Override
	public CharSequence getPageTitle(int position) {
		// No page titles are supplied.
		return null;
	}
	
	private List<ShufflingSubclassModel> getDate(){
		if(suits != null){
			return suits;
		}
		// A null list is replaced by a stored empty one, giving zero pages instead of a failure.
		return suits = new ArrayList<ShufflingSubclassModel>();
	}
	
	/**
	 * @Title: set
	 * @Description: 刷新数据
	 * @param mls
	 * @return void
	 */
	public void set(ArrayList<ShufflingSubclassModel> mls){
		// Stores the new list and recounts the pages; positions beyond the old count get fresh
		// fragments from getItem.
		suits = mls;
		notifyDataSetChanged();
	}
}
