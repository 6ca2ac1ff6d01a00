/*
 * Binds image paths to grid cells loaded through ImageLoader, plus a trailing add cell, and passes
 * every cell tap to one OnImgClickListener with the holder and its current position. A listener
 * can tell the add cell from a photo by comparing that position with the list size.
 */
package com.seltevio.catalog.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.fendabex.ljh.utils.ImageLoader;
import com.seltevio.catalog.R;
import com.seltevio.catalog.view.OnImgClickListener;

import java.util.List;

/**
 * 已选图片网格：每张图一格，未满 maxNum 张时最后多一个“添加”格。The list is the caller's own
 * and is read on every bind, so the caller changes it and calls notifyDataSetChanged.
 */
public class GridSelectedAdapter extends RecyclerView.Adapter<GridSelectedAdapter.ViewHolder> {

    private Context mContext;
    private List<String> mPaths;
    private int maxNum;
    private OnImgClickListener onImgClickListener;

    public GridSelectedAdapter(Context context, List<String> paths, int maxNum) {
        this.mContext = context;
        this.mPaths = paths;
        this.maxNum = maxNum;
    }

    /**
     * While no listener is set, taps are ignored.
     */
    public void setOnImgClickListener(OnImgClickListener onImgClickListener) {
        this.onImgClickListener = onImgClickListener;
    }

    @Override
    public int getItemCount() {
        // With maxNum 9 and 3 paths there are 4 cells, the last (index 3) being the add cell. With
        // 9 or more paths there are exactly 9 cells and no add cell, so paths beyond maxNum are
        // not shown.
        return mPaths.size() < maxNum ? mPaths.size() + 1 : maxNum;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(mContext).inflate(R.layout.item_grid_selected, parent, false));
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, int position) {
        // Positions below the list size are photos; the one extra position shows the add drawable.
        if (position < mPaths.size()) {
            ImageLoader.with(mContext, holder.ivPhoto, mPaths.get(position));
        } else {
            ImageLoader.with(mContext, holder.ivPhoto, R.drawable.item_add_photo, 0);
        }
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onImgClickListener != null) {
                    // getAdapterPosition is read at tap time, so the position stays correct if
                    // items moved after binding; it can be RecyclerView.NO_POSITION (-1) during a
                    // pending layout change.
                    onImgClickListener.onClick(holder, holder.getAdapterPosition());
                }
            }
        });
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        public ImageView ivPhoto;

        public ViewHolder(View itemView) {
            super(itemView);
            ivPhoto = (ImageView) itemView.findViewById(R.id.iv_photo);
        }
    }
}
