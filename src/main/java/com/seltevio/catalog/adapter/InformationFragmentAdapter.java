/*
 * Pages through one InformationFragment for each FragmentDataModel, each made by
 * InformationFragment.newInstance from its position and its data. The list length sets the page
 * count, a null list gives no pages, and set replaces the list and tells the pager to refresh.
 */
package com.seltevio.catalog.adapter;

import android.content.Context;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import com.hor.utils.L;
import com.seltevio.catalog.R;
import com.seltevio.catalog.fragment.InformationFragment;
import com.seltevio.catalog.model.FragmentDataModel;

import java.util.ArrayList;

/***
 * 界面切换适配器
 * 在这里将对应的fragment类管理起来
 *
 *
 */
public class InformationFragmentAdapter extends FragmentPagerAdapter {


    private String[] tabTitles = {"tab1", "tab2", "tab3"};
    private int[] imageResId = {R.drawable.abc_ic_menu_moreoverflow_mtrl_alpha
            , R.drawable.abc_ic_menu_cut_mtrl_alpha
            , R.drawable.abc_ic_menu_share_mtrl_alpha};

    private Context context;

    ArrayList<FragmentDataModel> list;

    /*构造函数*/
    public InformationFragmentAdapter(FragmentManager fm, Context context, ArrayList<FragmentDataModel> list) {
        super(fm);
        this.context = context;
        this.list = list;
    }

    /*返回每个位置上的fragment类*/
    @Override
    public Fragment getItem(int position) {
        L.i("po=" + position);
        // FragmentPagerAdapter asks for a page here only once per position, so a later set does
        // not rebuild pages that already exist.
        return InformationFragment.newInstance(position, list.get(position));
    }

    /*返回当前参与管理fragment的数目*/
    @Override
    public int getCount() {
        // Reads through getDate, so null means zero pages.
        return getDate().size();
    }

    /*不显示页标题*/
    @Override
    public CharSequence getPageTitle(int position) {
        return null;
    }


    /**
     * Replaces a null list with an empty one and returns the field.
     */
    private ArrayList<FragmentDataModel> getDate() {
        if (list == null) {
            list = new ArrayList<FragmentDataModel>();
            return list;
        } else {
            return list;
        }

    }

    /**
     * Keeps the passed reference; the pager rereads the count after notifyDataSetChanged.
     */
    public void set(ArrayList<FragmentDataModel> mls) {
        this.list = mls;
        this.notifyDataSetChanged();
    }


}
