/*
 * Feeds a goods grid with an optional header image row at position 0 followed by one cell per
 * goods item. The header exists only while headImgUrl is non-empty, and getItemCount,
 * getItemViewType and onBindViewHolder all shift by one when it does: with a header and 5 goods
 * there are 6 rows, and row 3 binds data index 2. setData replaces the list and addData appends,
 * both refreshing the whole list, and a tap on a goods cell reaches the listener with its data
 * index and item.
 */
package com.seltevio.catalog.ui.goodlist;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.fendabex.ljh.utils.ImageLoader;
import com.seltevio.catalog.R;
import com.seltevio.catalog.app.CoreHelper;
import com.seltevio.catalog.base.RecyclerViewItemClickListener;
import com.seltevio.catalog.model.GoodsListModel;

import java.util.ArrayList;
import java.util.List;

/**
 * 商品列表
 */

public class GoodListAdapter extends RecyclerView.Adapter {

    /**
     * Never null: it is created here and only cleared or appended to afterwards.
     */
    private List<GoodsListModel> data = new ArrayList<>();
    private Context mContext;
    private RecyclerViewItemClickListener<GoodsListModel> listener;
    /**
     * Null or "" means there is no header row.
     */
    private String headImgUrl;//头部图片

    public GoodListAdapter(Context mContext) {
        this.mContext = mContext;
    }

    @Override
    public int getItemViewType(int position) {
        // 1 is the header type and 2 a goods cell; onCreateViewHolder inflates by these same
        // values.
        return isShowHead(position) ? 1 : 2;
    }
    /**
     * CategoryFragment's span lookup also calls this to let the header fill a whole grid row.
     */
    public boolean isShowHead(int position) {
        if(position == 0 && !TextUtils.isEmpty(headImgUrl)){
            return true;
        }
        return false;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(final ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder holder = null;
        View root;
        if (viewType == 1) {
            root = LayoutInflater.from(mContext).inflate(R.layout.user_item_good_list_head, parent, false);
            holder = new HeadViewHolder(root);
        } else {
            root = LayoutInflater.from(mContext).inflate(R.layout.user_item_good_list_content, parent, false);
            holder = new GoodContentViewHolder(root);
        }
        return holder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof HeadViewHolder) {
            HeadViewHolder viewHolder = (HeadViewHolder) holder;
            ImageLoader.with(mContext, viewHolder.ivHead, headImgUrl);
        } else {
            if (TextUtils.isEmpty(headImgUrl)) {
                bindGoodContentHolder((GoodContentViewHolder) holder, position);
            } else {
                // Subtracts the header row, so adapter position 1 binds data index 0.
                bindGoodContentHolder((GoodContentViewHolder) holder, position-1);
            }
        }
    }

    /**
     * position is the data index, not the adapter position; the listener captures it with the
     * model at bind time, and every data change rebinds rows through notifyDataSetChanged.
     */
    private void bindGoodContentHolder(GoodContentViewHolder holder, final int position) {
        final GoodsListModel model = data.get(position);
        ImageLoader.with(mContext, holder.imgGoodsListBig, model.getImageUrl());
        holder.tvGoodsListIntroduction.setText(model.getProductName());
        holder.tvGoodsListPrice.setText("¥"+ CoreHelper.subZeroAndDot(model.getPrice()));
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onItemClick(v, position, model);
                }
            }
        });
    }

    /**
     * An empty or null list also blanks the header, so the adapter then reports zero rows; a
     * caller that wants a header must call setHeadImgUrl first and pass goods.
     */
    public void setData(List<GoodsListModel> list) {
        if(list == null || list.size() == 0){
            headImgUrl = "";
        }
        data.clear();
        addData(list);
    }

    public void addData(List<GoodsListModel> list) {
        if (list != null && list.size() > 0) {
            this.data.addAll(list);
        }
        // Notifies even when nothing was added, e.g. a null page, so the header and count are
        // redrawn.
        notifyDataSetChanged();
    }

    public void setHeadImgUrl(String url) {
        this.headImgUrl = url;
    }

    @Override
    public int getItemCount() {
        // One row for a present header plus one per goods item.
        int count = 0;
        if (!TextUtils.isEmpty(headImgUrl)) {
            count++;
        }
        if (data != null) {
            count += data.size();
        }
        return count;
    }

    public void setListener(RecyclerViewItemClickListener<GoodsListModel> listener) {
        this.listener = listener;
    }
}
