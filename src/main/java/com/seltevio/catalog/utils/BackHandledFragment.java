package com.seltevio.catalog.utils;

import android.support.v4.app.Fragment;

/**
 * 能先处理返回键的 Fragment。显示时告诉实现了 BackHandledInterface 的宿主 Activity，
 * 宿主的 onBackPressed 先交给它处理。
 */
public abstract class BackHandledFragment extends Fragment {

    @Override
    public void onStart() {
        super.onStart();
        if (getActivity() instanceof BackHandledInterface) {
            ((BackHandledInterface) getActivity()).setSelectedFragment(this);
        }
    }

    /**
     * @return true 表示已处理返回键
     */
    public abstract boolean onBackPressed();
}
