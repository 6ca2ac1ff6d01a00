/*
 * Lists a colour's sizes in the fragment's size panel, followed by one footer row that holds a
 * close button and a size guide button. The fragment fills it through setData; tapping a size
 * ticks that row and hands the row's GoodsDetailSizeInfo to the listener, while the footer buttons
 * report a null item. Only one row is ticked at a time, tracked by position.
 */
package com.seltevio.catalog.ui.gooddetail.goodsintroducte;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.seltevio.catalog.R;
import com.seltevio.catalog.base.RecyclerViewItemClickListener;
import com.seltevio.catalog.model.GoodsDetailSizeInfo;

import java.util.ArrayList;
import java.util.List;

/**
 * <商品尺码的adapter>
 *
 * @文件名: com.seltevio.catalog.ui.gooddetail.goodsintroducte
 */
public class SizeAdapter extends RecyclerView.Adapter {

    /**
     * View type of the footer row, which sits after the last size.
     */
    private static int TYPE_BOTTOM = 1;
    private static int TYPE_NORMAL = 2;

    private Context mContext;
    /**
     * Created in the constructor and only cleared or appended to, never replaced.
     */
    private List<GoodsDetailSizeInfo> mListData;

    private RecyclerViewItemClickListener listener;

    public List<GoodsDetailSizeInfo> getListData() {
        return mListData;
    }

    /**
     * A position, not a size. setData resets it, so no position stays ticked after
     * the list changes; -1 means none.
     */
    private int selectItem = -1;

    public SizeAdapter(Context context, RecyclerViewItemClickListener listener) {
        mContext = context;
        mListData = new ArrayList<>();
        this.listener = listener;
    }

    /**
     * addData notifies only for a non-null list, so this extra call still redraws after the list
     * was emptied.
     */
    public void setData(List<GoodsDetailSizeInfo> data) {
        mListData.clear();
        selectItem = -1;
        addData(data);
        if (data == null) notifyDataSetChanged();
    }

    /**
     * Appends without touching selectItem, so a ticked position stays ticked.
     */
    public void addData(List<GoodsDetailSizeInfo> data) {
        if (data != null) {
            mListData.addAll(data);
            notifyDataSetChanged();
        }
    }

    @Override
    public int getItemCount() {
        // One more than the number of sizes for the footer; an empty list still shows the footer
        // alone.
        return getListData() == null ? 1 : getListData().size() + 1;
    }

    @Override
    public int getItemViewType(int position) {
        // Example: with 4 sizes, positions 0 to 3 are sizes and position 4 is the footer.
        return getListData() != null && position == getListData().size() ? TYPE_BOTTOM : TYPE_NORMAL;
    }

    @Override

    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        int mLayoutResId;
        View view;

        RecyclerView.ViewHolder holder;
        if (viewType == TYPE_NORMAL) {
            mLayoutResId = R.layout.user_item_goods_detail_size;
            view = LayoutInflater.from(mContext).inflate(mLayoutResId, parent, false);
            holder = new SizeViewHolder(view);
        } else {
            mLayoutResId = R.layout.user_item_goods_detail_size_botoom;
            view = LayoutInflater.from(mContext).inflate(mLayoutResId, parent, false);
            holder = new SizeBottomViewHolder(view);
        }
        return holder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The holder class, chosen by view type, decides which binder runs, so the footer position
        // never indexes mListData.
        if (holder instanceof SizeViewHolder) {
            onConvert((SizeViewHolder) holder, mListData.get(position), position);
        } else {
            onConvertBottom((SizeBottomViewHolder) holder, position);
        }
    }


    private void onConvertBottom(SizeBottomViewHolder holder, final int position) {
        // Both footer buttons pass the footer position and a null item; the listener tells them
        // apart by view id.
        holder.llSize.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onItemClick(v, position, null);
                }
            }
        });

        holder.llSizeGuide.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onItemClick(v, position, null);
            }
        });
    }

    private void onConvert(final SizeViewHolder viewHolder, final GoodsDetailSizeInfo item, final int position) {

        viewHolder.tvListSize.setText(item.getSize());
        setGrayColor(viewHolder.imgListSizeSelect, position);

        viewHolder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Example: tapping row 2 after row 0 sets selectItem to 2 and redraws every row,
                // so row 0's tick hides and row 2's shows.
                selectItem = position;
                notifyDataSetChanged();
                if (listener != null) {
                    listener.onItemClick(v, position, item);
                }
            }
        });
    }

    /**
     * Toggles the tick image: shown only at the selected position, gone everywhere else.
     */
    private void setGrayColor(View view, int pos) {
        if (pos == selectItem) {
            view.setVisibility(View.VISIBLE);
        } else {
            view.setVisibility(View.GONE);
        }
    }

}
