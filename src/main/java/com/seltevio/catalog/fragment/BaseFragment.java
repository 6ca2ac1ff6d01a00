/*
 * Fixes the view-creation steps for subclasses. rootView is replaced on every onCreateView, so
 * views found in initView belong to the latest view.
 */
package com.seltevio.catalog.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

/**
 * Fragment 基类：子类给出布局，在 initView 里从 rootView 找控件。
 * 每次创建视图都先 initBaseData，再填充布局，再 initView。
 */
public abstract class BaseFragment extends Fragment {
    protected View rootView;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        initBaseData();
        // attachToRoot is false because the fragment manager adds the returned view to container
        // itself.
        rootView = inflater.inflate(getLayoutId(), container, false);
        initView();
        return rootView;
    }

    protected abstract int getLayoutId();

    /** 布局已填充，rootView 可用 */
    protected abstract void initView();

    /** 读取宿主或参数里的数据，在 initView 之前调用 */
    protected abstract void initBaseData();
}
