/*
 * Adds scroll-to-bottom paging to a GridView, ListView or multi-column list; each constructor
 * registers the manager as that list's scroll listener. onScroll marks when the last item is
 * visible, and when scrolling then goes idle, onScrollStateChanged runs the callback. Further
 * loads are blocked until the caller reports the result through noticeHideLoadView. That call
 * records whether more data exists, updates the footer's spinner and text, and adds the footer
 * while isFirst is still set. refresh resets all flags and removes the footer for a new first
 * page.
 */
package com.seltevio.catalog.view.listLoadMore;

import android.content.Context;
import android.view.View;
import android.widget.AbsListView;
import android.widget.AbsListView.OnScrollListener;
import android.widget.GridView;
import android.widget.ListView;

import com.hor.utils.Callback;
import com.huewu.pla.lib.MultiColumnListView;
import com.huewu.pla.lib.internal.PLA_AbsListView;

/**
 * 各种listView加载更多
 */
public class LoadMoreForListManager
        implements OnScrollListener, com.huewu.pla.lib.internal.PLA_AbsListView.OnScrollListener {
    GridView gridView;
    ListView listView;
    MultiColumnListView multiColumnListView;
    LoadingView loadView;
    Context mContext;
    Callback mCallback;
    /**
     * Set by onScroll when the last item is visible and cleared only when a load fires or on
     * refresh, so an idle state after scrolling back up can still start a load.
     */
    boolean isLastRow = false;
    /**
     * True from the moment the callback runs until noticeHideLoadView, so a second idle event
     * cannot start a duplicate load.
     */
    boolean isLoading = false;

    /*
     *
     * false：没有更多数据
     * true：还有数据
     *
     * */
    boolean hasMoreItem = true;
    /**
     * True until the first scroll-triggered load; while true, noticeHideLoadView with more data
     * adds the footer.
     */
    boolean isFirst = true;

    /**
     *
     * @param context
     * @param gridView
     * @param callback 加载更多的回调
     */
    public LoadMoreForListManager(Context context, GridView gridView, Callback callback)
    {
        mContext = context;
        this.gridView = gridView;
        mCallback = callback;
        loadView = new LoadingView(mContext);
        this.gridView.setOnScrollListener(this);
    }

    public LoadMoreForListManager(Context context, ListView listView, Callback callback)
    {
        mContext = context;
        this.listView = listView;
        mCallback = callback;
        loadView = new LoadingView(mContext);
        this.listView.setOnScrollListener(this);
    }

    public LoadMoreForListManager(Context context, MultiColumnListView multiColumnListView, Callback callback)
    {
        mContext = context;
        this.multiColumnListView = multiColumnListView;
        mCallback = callback;
        loadView = new LoadingView(mContext);
        this.multiColumnListView.setOnScrollListener(this);
    }

    public void refresh()
    {
        isLastRow = false;
        isLoading = false;
        hasMoreItem = true;
        isFirst = true;
        if (listView != null)
        {
            // The footer is only managed for ListView and the multi-column list; a grid never gets
            // it.
            listView.removeFooterView(loadView);
        }
        else if (multiColumnListView != null)
        {
            multiColumnListView.removeFooterView(loadView);
        }
    }


    /**
     * 在获取网络数据完成后，掉调这方法来隐藏HideView,表明网络交互已经完成
     * @param hasMoreItem 表明数据库还有没有更多数据可以加载 true有，false没有
     */
    public void noticeHideLoadView(boolean hasMoreItem)
    {
        if (isFirst && hasMoreItem)
        {
            if (listView != null)
            {
                listView.addFooterView(loadView);
            }
            else if (multiColumnListView != null)
            {
                multiColumnListView.addFooterView(loadView);
            }
        }
        this.hasMoreItem = hasMoreItem;
        setLoadView(hasMoreItem);
        isLoading = false;

    }

    private void setLoadView(boolean hasMoreItem)
    {
        if (!hasMoreItem)
        {
            loadView.progressBar.setVisibility(View.GONE);
            loadView.textView.setText("亲，没有更多可加载了~");
        }
        else
        {
            loadView.progressBar.setVisibility(View.VISIBLE);
            loadView.textView.setText("正在加载");
        }

    }

    @Override
    public void onScrollStateChanged(AbsListView absListView, int scrollState)
    {

        // All four conditions must hold: more data, no load in flight, last item reached and the
        // list now idle.
        if (hasMoreItem && !isLoading && isLastRow && scrollState == OnScrollListener.SCROLL_STATE_IDLE)
        {
            isLastRow = false;
            isLoading = true;
            // The callback receives null; it must eventually lead to noticeHideLoadView or no
            // further load will start.
            mCallback.run(null);

            if (isFirst)
            {
                //网络请求完成后不能隐藏，因为还有数据可以加载。具体的加载响应结果由接口来调用
            }
            isFirst = false;
        }
    }

    @Override
    public void onScroll(AbsListView absListView, int firstVisibleItem, int visibleItemCount, int totalItemCount)
    {
        // Example: first visible 10 plus 5 visible equals total 15, so the last row is showing; an
        // empty list with total 0 never sets the flag.
        int totalItem = firstVisibleItem + visibleItemCount;

        if (totalItem == totalItemCount && totalItem > 0)
        {
            isLastRow = true;
        }

    }

    @Override
    public void onScrollStateChanged(PLA_AbsListView pla_absListView, int scrollState)
    {
        if (hasMoreItem && !isLoading && isLastRow && scrollState == OnScrollListener.SCROLL_STATE_IDLE)
        {
            isLastRow = false;
            isLoading = true;
            mCallback.run(null);

            if (isFirst)
            {
                //网络请求完成后不能隐藏，因为还有数据可以加载。具体的加载响应结果由接口来调用
            }
            isFirst = false;
        }
    }

    @Override
    public void onScroll(PLA_AbsListView pla_absListView, int firstVisibleItem, int visibleItemCount, int totalItemCount)
    {
        int totalItem = firstVisibleItem + visibleItemCount;

        if (totalItem == totalItemCount && totalItem > 0)
        {
            isLastRow = true;

        }
    }
}
