/*
 * Supplies one MyOrderFragment page per FragmentDataModel, creating each through newInstance with
 * its index and model. The page count comes from getDate, which replaces a null list with a stored
 * empty one. set swaps the list and notifies the pager.
 */
package com.seltevio.catalog.adapter;

import android.content.Context;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import com.hor.utils.L;
import com.seltevio.catalog.R;
import com.seltevio.catalog.fragment.MyOrderFragment;
import com.seltevio.catalog.model.FragmentDataModel;

import java.util.ArrayList;

public class MyOrderFragmentAdapter extends FragmentPagerAdapter {


    ArrayList<FragmentDataModel> list;

    private Context context;

    private String[] tabTitles = new String[]{"tab1", "tab2", "tab3"};

    private int[] imageResId = new int[]{R.drawable.abc_ic_menu_moreoverflow_mtrl_alpha, R.drawable.abc_ic_menu_cut_mtrl_alpha, R.drawable.abc_ic_menu_share_mtrl_alpha};

    public MyOrderFragmentAdapter(FragmentManager fm, Context context, ArrayList<FragmentDataModel> list) {
        super(fm);
        this.context = context;
        this.list = list;
    }

    /**
     * FragmentPagerAdapter calls this only when the fragment manager does not already hold the
     * page's fragment, so the log appears once for each new fragment.
     */
    @Override
    public Fragment getItem(int position) {
        L.i("po=" + position);
        return MyOrderFragment.newInstance(position, list.get(position));
    }

    @Override
    public int getCount() {
        return getDate().size();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        // No page has a title.
        return null;
    }


    private ArrayList<FragmentDataModel> getDate() {
        if (list != null) {
            return list;
        }
        list = new ArrayList<FragmentDataModel>();

        return list;
    }


    public void set(ArrayList<FragmentDataModel> mList) {
        this.list = mList;
        notifyDataSetChanged();
    }


}
