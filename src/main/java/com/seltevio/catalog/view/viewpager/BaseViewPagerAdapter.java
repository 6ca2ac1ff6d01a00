/*
 * Each page is a new view made in instantiateItem and removed in destroyItem, and the view itself
 * serves as the page's key object, so isViewFromObject is an identity check. Nothing is cached
 * between pages.
 */
package com.seltevio.catalog.view.viewpager;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;

import com.seltevio.catalog.view.SeriesBannerView;

import java.util.List;

/**
 * Endless banner adapter: page position maps to list index position % size, each page is a
 * SeriesBannerView showing that entry.
 */
public class BaseViewPagerAdapter<T> extends PagerAdapter {

    private Context mContext;
    private List<T> mList;

    public BaseViewPagerAdapter(Context context, List<T> list) {
        this.mContext = context;
        this.mList = list;
    }

    @Override
    public int getCount() {
        // A null or empty list gives 0 pages, so instantiateItem never takes a modulo by a size of
        // zero.
        return mList == null || mList.isEmpty() ? 0 : Integer.MAX_VALUE;
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        SeriesBannerView<T> view = new SeriesBannerView<>(mContext);
        // With 3 entries, pages 0, 3 and 6 all show entry 0, and page 7 shows entry 1.
        view.setData(mList.get(position % mList.size()));
        container.addView(view);
        return view;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        // The view removed here is the object returned by instantiateItem; a page that comes back
        // is built again from the start.
        container.removeView((View) object);
    }
}
