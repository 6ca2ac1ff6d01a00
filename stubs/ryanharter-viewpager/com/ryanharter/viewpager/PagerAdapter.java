// Small working replacement of ryanharter's PagerAdapter: the support PagerAdapter, for this ViewPager.
package com.ryanharter.viewpager;

public abstract class PagerAdapter extends android.support.v4.view.PagerAdapter {
}
