/*
 * Base for RecyclerView adapters that share one row layout and keep their own item list.
 * onCreateViewHolder inflates the layout given to the constructor and passes it to the subclass's
 * createViewHolder. onBindViewHolder hands the item at each position to onConvert. setData
 * replaces the list and addData appends to it, and both refresh the view. Subclasses call
 * onItemClick from their rows to reach the listener set through setItemClickListener.
 */
package com.seltevio.catalog.base;

import android.content.Context;
import android.support.annotation.LayoutRes;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

public abstract class RvBaseAdapter<D, VH extends RecyclerView.ViewHolder>
        extends RecyclerView.Adapter<VH> {

    public Context mContext;
    private List<D> mListData;
    private int mLayoutResId;

    public RvBaseAdapter(Context context, @LayoutRes int layoutResId) {
        this.mContext = context;
        this.mLayoutResId = layoutResId;
        mListData = new ArrayList<>();
    }

    private RecyclerViewItemClickListener<D> itemClickListener;

    public void setItemClickListener(RecyclerViewItemClickListener<D> listener) {
        this.itemClickListener = listener;
    }

    public void onItemClick(View view, int position, D data) {
        if (itemClickListener != null) {
            itemClickListener.onItemClick(view, position, data);
        }
    }

    public void onItemClick(int position, D data) {
        // Passes a null view, so listeners must accept a null view.
        onItemClick(null, position, data);
    }

    @Override
    public VH onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false: the parent only supplies layout params, and RecyclerView attaches
        // the view itself.
        View view = LayoutInflater.from(mContext).inflate(mLayoutResId, parent, false);
        return createViewHolder(view);
    }

    @Override
    public void onBindViewHolder(VH holder, int position) {
        onConvert(holder, mListData.get(position), position);
    }

    @Override
    public int getItemCount() {
        return mListData == null ? 0 : mListData.size();
    }

    public void setData(List<D> data) {
        mListData.clear();
        addData(data);
        // addData skips null and so does not notify; this call makes clearing with null still
        // refresh the list.
        if (data == null) notifyDataSetChanged();
    }

    public void addData(List<D> data) {
        if (data != null) {
            // The caller's elements are copied into the adapter's own list, so later changes to
            // the caller's list do not show here.
            mListData.addAll(data);
            notifyDataSetChanged();
        }
    }

    protected abstract void onConvert(VH holder, D item, int position);

    protected abstract VH createViewHolder(View view);

    public List<D> getListData() {
        // Returns the live internal list; changes made through it need a notify call before they
        // show.
        return mListData;
    }

}
