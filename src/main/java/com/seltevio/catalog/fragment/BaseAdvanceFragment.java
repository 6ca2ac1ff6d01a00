/*
 * Calls lazyLoad once the fragment is both created and marked visible, whichever of onCreate and
 * setUserVisibleHint(true) comes second; isCreated covers the span from onCreate to onDestroy.
 * Each later visible hint calls it again, so lazyLoad must tolerate repeated calls.
 */
package com.seltevio.catalog.fragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;

/**
 * 懒加载 Fragment：ViewPager 中的页面在对用户可见时才调用 lazyLoad。
 * 已创建（onCreate 之后）且可见时调用；还未附加到宿主时只记下可见状态，到 onCreate 再调用。
 */
public abstract class BaseAdvanceFragment extends Fragment {
    private boolean isCreated;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        isCreated = true;
        if (getUserVisibleHint()) {
            lazyLoad();
        }
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (isVisibleToUser && isCreated) {
            lazyLoad();
        }
    }

    @Override
    public void onDestroy() {
        // Cleared before super.onDestroy so a visible hint arriving after destruction does not
        // load.
        isCreated = false;
        super.onDestroy();
    }

    /** 页面可见时加载数据 */
    protected abstract void lazyLoad();
}
