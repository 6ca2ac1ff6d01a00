/*
 * Feeds a grid of matching products that can have a header image. When imgUrl is non-empty,
 * adapter position 0 is the header and every product sits one position later. setData replaces
 * both the header URL and the list, then refreshes. isHeadView is public so the fragment's span
 * lookup can give the header the full width.
 */
package com.seltevio.catalog.ui.gooddetail.collocation;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.fendabex.ljh.utils.ImageLoader;
import com.seltevio.catalog.R;
import com.seltevio.catalog.base.RecyclerViewItemClickListener;
import com.seltevio.catalog.model.CollocationInfo;

import java.util.List;

public class CollocationAdapter extends RecyclerView.Adapter {

    private static final int TYPE_HEAD = 1;
    private static final int TYPE_CONTENT = 2;
    private List<CollocationInfo> data;
    private RecyclerViewItemClickListener<CollocationInfo> listener;
    private Context mContext;
    /**
     * The empty default means no header row until setData supplies a non-empty URL, and a later
     * empty or null URL removes the header again.
     */
    private String imgUrl = "";

    public CollocationAdapter(Context context,
                              RecyclerViewItemClickListener<CollocationInfo> listener) {
        this.listener = listener;
        this.mContext = context;
    }


    public void setData(String imgUrl, List<CollocationInfo> data) {
        this.imgUrl = imgUrl;
        this.data = data;
        this.notifyDataSetChanged();
    }

    @Override
    public int getItemViewType(int position) {
        return isHeadView(position) ? TYPE_HEAD : TYPE_CONTENT;
    }

    /**
     * A position is the header only when it is 0 and a header URL exists; without a URL, position
     * 0 is the first product.
     */
    public boolean isHeadView(int posiont) {
        return posiont == 0 && !TextUtils.isEmpty(imgUrl);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder holder = null;
        if (viewType == TYPE_HEAD) {
            View view = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.user_item_collection_head, parent, false);
            holder = new CollocationHeadViewHolder(view);
        } else {
            View view = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.user_item_collection, parent, false);
            holder = new CollocationViewHolder(view);
        }
        return holder;
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof CollocationHeadViewHolder) {
            //设置头信息
            bingHeadView((CollocationHeadViewHolder) holder);
        } else {//绑定内容
            // isHeadView(0) asks whether a header exists at all; if it does, positions shift back
            // by one, so with a header, position 3 binds data.get(2).
            if (isHeadView(0)) {
                bingContentView((CollocationViewHolder) holder, position - 1);
            } else {
                bingContentView((CollocationViewHolder) holder, position);
            }
        }
    }


    /**
     * 给viewHolder设置数据
     *
     * @param holder
     * @param position
     */
    private void bingContentView(final CollocationViewHolder holder, final int position) {
        // This needs setData to have run; before that, getItemCount counts no products, so this is
        // never reached.
        final CollocationInfo collocationInfo = data.get(position);
        ImageLoader.with(mContext, holder.ivContent,collocationInfo.getImageUrl());
        holder.tvName.setText(collocationInfo.getProductName());
        holder.tvPrice.setText("￥" + collocationInfo.getPrice());
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (listener != null) {
                    // The listener receives the index into data captured at bind time, not the
                    // adapter position.
                    listener.onItemClick(view, position, collocationInfo);
                }
            }
        });
    }

    private void bingHeadView(CollocationHeadViewHolder holder) {
        ImageLoader.with(mContext, holder.ivContent,imgUrl);
    }

    @Override
    public int getItemCount() {
        // The count is the header (0 or 1) plus the list size; for example, a header and 5
        // products give 6 rows.
        int count = 0;
        if(TextUtils.isEmpty(imgUrl)) {
            count = 0;
        } else {
            count = 1;
        }
        if (data != null) {
            count += data.size();
        }
        return count;
    }


}
