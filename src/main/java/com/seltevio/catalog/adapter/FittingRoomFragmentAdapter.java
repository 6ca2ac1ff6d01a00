/*
 * Feeds a FragmentPagerAdapter with one FittingRoomFragment per clothes model, each created with
 * its index and model. Fragments are built in the constructor and only appended by set(), while
 * getCount follows the current model list. Fragments at positions past the model count are kept
 * but not paged to. Page titles are null.
 */
package com.seltevio.catalog.adapter;

import android.content.Context;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import com.hor.utils.L;
import com.seltevio.catalog.R;
import com.seltevio.catalog.fragment.FittingRoomFragment;
import com.seltevio.catalog.model.FittingClothesModel;

import java.util.ArrayList;
import java.util.List;

public class FittingRoomFragmentAdapter extends FragmentPagerAdapter {
    private String[] tabTitles = new String[]{"tab1", "tab2", "tab3"};
    private int[] imageResId = new int[]{
            R.drawable.abc_ic_menu_moreoverflow_mtrl_alpha,
            R.drawable.abc_ic_menu_cut_mtrl_alpha,
            R.drawable.abc_ic_menu_share_mtrl_alpha};

    /**
     * Grows but never shrinks; index i holds the fragment built for model i when it was added.
     */
    private List<FittingRoomFragment> fittingRoomFragments = new ArrayList<FittingRoomFragment>();

    private Context context;

    List<FittingClothesModel> mListClothes;

    public FittingRoomFragmentAdapter(FragmentManager fm, Context context, List<FittingClothesModel> mListClothes) {
        super(fm);
        this.context = context;

        this.mListClothes = mListClothes;

        // A null list builds no fragments; getDate later turns it into an empty list.
        if (mListClothes != null) {
            for (int i = 0; i < mListClothes.size(); i++) {
                FittingRoomFragment fittingRoomFragment = FittingRoomFragment.newInstance(i, mListClothes.get(i));
                fittingRoomFragments.add(fittingRoomFragment);
            }
        }
    }

    @Override
    public Fragment getItem(int position) {
        L.i("po=" + position);
        // Reads the fragment list built in the constructor. set() adds fragments for new models,
        // so it is never shorter than the model list that getCount reads.
        return fittingRoomFragments.get(position);
    }

    @Override
    public int getCount() {
        // The page count follows the model list, not the fragment list; a null list counts as 0.
        return getDate().size();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        // No page has a title.
        return null;
    }

    private List<FittingClothesModel> getDate() {
        if (mListClothes != null) {
            return mListClothes;
        } else {
            mListClothes = new ArrayList<FittingClothesModel>();
            return mListClothes;
        }
    }

    public void set(List<FittingClothesModel> mls) {
        this.mListClothes = mls;
        // Starts at the current fragment count, so existing fragments are kept. With 3 fragments
        // and 5 models, fragments 3 and 4 are added; with 2 models none are added and 2 pages
        // show. A null list skips the loop.
        for (int i = fittingRoomFragments.size(); mls != null && i < mls.size(); i++) {
            fittingRoomFragments.add(FittingRoomFragment.newInstance(i, mls.get(i)));
        }
        notifyDataSetChanged();
    }
}
