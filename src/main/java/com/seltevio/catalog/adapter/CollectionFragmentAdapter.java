/*
 * Supplies view-pager pages: one CollectionFragment for each data model, built from the page
 * position and its model. The page count follows the list, and a null list counts as zero pages.
 * set swaps in a new list and tells the pager to refresh.
 */
package com.seltevio.catalog.adapter;

import android.content.Context;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import com.hor.utils.L;
import com.seltevio.catalog.fragment.CollectionFragment;
import com.seltevio.catalog.model.FragmentDataModel;

import java.util.ArrayList;

/**
 *收藏
 */
public class CollectionFragmentAdapter extends FragmentPagerAdapter{
	private Context context;
	ArrayList<FragmentDataModel> list;
	public CollectionFragmentAdapter(FragmentManager fm,Context context,ArrayList<FragmentDataModel> list) {
		super(fm);
		this.context = context;
		this.list=list;
	}

	@Override
	public Fragment getItem(int position) {
		L.i("po="+position);
		return  CollectionFragment.newInstance(position, list.get(position)); 
	}
	@Override
	public int getCount() {
		return getDate().size();
	}
	private ArrayList<FragmentDataModel> getDate() {
		if(list!=null){
			return list;
		}else{
			list=new ArrayList<FragmentDataModel>();
			return list;
		}
	}
	@Override
	public CharSequence getPageTitle(int position) {
		// Returns null, so the pager gets no page titles.
		return null;
	}
	public void set(ArrayList<FragmentDataModel> mls){
		list=mls;
		notifyDataSetChanged();
	}
}
