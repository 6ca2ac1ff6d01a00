/*
 * Binds classify entries into a popup list, where each row shows its name and a check mark for the
 * selected entry. The selected value starts from the constructor and changes when a row is
 * clicked; each click redraws all rows and then notifies the optional listener.
 */
package com.seltevio.catalog.ui.goodlist;

import android.content.Context;
import android.view.View;

import com.seltevio.catalog.R;
import com.seltevio.catalog.base.RecyclerViewItemClickListener;
import com.seltevio.catalog.base.RvBaseAdapter;
import com.seltevio.catalog.model.GoodListClassifyBean;
import com.seltevio.catalog.ui.series.PopWindowViewHolder;

public class PopWindow1Adapter extends RvBaseAdapter<GoodListClassifyBean, PopWindowViewHolder> {
    private RecyclerViewItemClickListener<GoodListClassifyBean> listener;
    private String classifyId;
    public PopWindow1Adapter(Context context, String classifyId) {
        super(context, R.layout.user_layout_series_popwindow_item);
        this.classifyId = classifyId;
    }

    @Override
    protected PopWindowViewHolder createViewHolder(View itemView) {
        return new PopWindowViewHolder(itemView);
    }

    @Override
    protected void onConvert(PopWindowViewHolder viewHolder, final GoodListClassifyBean item, final int position) {
        viewHolder.tvName.setText(item.getName());
        viewHolder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Stores the clicked item's byClassifyId, not its id, and redraws every row so the
                // check mark is updated before the listener runs.
                classifyId = item.getByClassifyId();
                notifyDataSetChanged();
                if (listener != null) {
                    listener.onItemClick(v, position, item);
                }
            }
        });

        // A row is checked when its id equals classifyId, or when it is the first row and its
        // byClassifyId equals classifyId. A null classifyId checks no row.
        if ((classifyId != null && classifyId.equals(item.getId())) || (classifyId !=null && position == 0 && classifyId.equals(item.getByClassifyId()))) {
            viewHolder.ivSelect.setVisibility(View.VISIBLE);
        } else {
            viewHolder.ivSelect.setVisibility(View.GONE);
        }
    }

    public void setListener(RecyclerViewItemClickListener<GoodListClassifyBean> listener) {
        this.listener = listener;
    }
}
