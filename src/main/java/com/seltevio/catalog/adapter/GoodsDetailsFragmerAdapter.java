/*
 * Builds one page fragment per entry of a data list for a fragment pager, passing each fragment
 * its position and its data item. Every fragment the pager asks for is also stored in mList, which
 * onBackPressedAdapter scans to pass a back press to the fragment whose page number matches. set
 * replaces the data list and asks the pager to refresh.
 */
package com.seltevio.catalog.adapter;

import android.content.Context;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import com.hor.utils.L;
import com.seltevio.catalog.R;
import com.seltevio.catalog.fragment.GoodsDetailsFragmer;
import com.seltevio.catalog.model.FragmentDataModel;

import java.util.ArrayList;
import java.util.List;

public class GoodsDetailsFragmerAdapter extends FragmentPagerAdapter {
	private Context context;
	ArrayList<FragmentDataModel> list;
	List<GoodsDetailsFragmer> mList = new ArrayList<GoodsDetailsFragmer>();
	private String[] tabTitles = new String[] { "tab1", "tab2", "tab3" };
	private int[] imageResId = new int[] { R.drawable.abc_ic_menu_moreoverflow_mtrl_alpha, R.drawable.abc_ic_menu_cut_mtrl_alpha, R.drawable.abc_ic_menu_share_mtrl_alpha };

	public GoodsDetailsFragmerAdapter(FragmentManager fm, Context mContext,
			ArrayList<FragmentDataModel> list) {
		super(fm);
		this.context = mContext;
		this.list = list;
	}

	@Override
	public Fragment getItem(int position) {
		L.i("po="+position);
		GoodsDetailsFragmer mGoodsDetailsFragmer = GoodsDetailsFragmer.newInstance(position,list.get(position));
		// The stored fragments are what back presses are routed to; the pager calls getItem when
		// it creates the fragment for a position.
		mList.add (mGoodsDetailsFragmer);
		return mGoodsDetailsFragmer;
	}

	@Override
	public int getCount() {
		return getDate().size();
	}

	 public CharSequence getPageTitle(int position) {
		 return null;
	 }
	
	 public boolean onBackPressedAdapter(int postion){
		 boolean back = true;
		 for (int i = 0; i < mList.size(); i++) {
			// If no stored fragment matches, true is returned; if several match, the answer from
			// the last one checked wins.
			if(mList.get(i).minThisPage==postion){
				back=mList.get(i).onBackPressedFragment();
			}
		}
		 return back;
	 }
	 
	private ArrayList<FragmentDataModel> getDate() {
		return list != null ? list : (list = new ArrayList<FragmentDataModel>());
	}

	public void set(ArrayList<FragmentDataModel> mls) {
		this.list = mls;
		notifyDataSetChanged();
	}
}
