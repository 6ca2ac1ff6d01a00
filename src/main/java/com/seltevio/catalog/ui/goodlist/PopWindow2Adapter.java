/*
 * Binds scene entries into a popup list that shows each scene's name, with a check mark on the row
 * whose id matches the sceneId given at construction. Clicks are only passed on to the optional
 * listener.
 */
package com.seltevio.catalog.ui.goodlist;

import android.content.Context;
import android.view.View;

import com.seltevio.catalog.R;
import com.seltevio.catalog.base.RecyclerViewItemClickListener;
import com.seltevio.catalog.base.RvBaseAdapter;
import com.seltevio.catalog.model.SceneInfo;
import com.seltevio.catalog.ui.series.PopWindowViewHolder;

public class PopWindow2Adapter extends RvBaseAdapter<SceneInfo, PopWindowViewHolder> {
    private RecyclerViewItemClickListener<SceneInfo> listener;
    private String sceneId;
    public PopWindow2Adapter(Context context, String sceneId) {
        super(context, R.layout.user_layout_series_popwindow_item);
        this.sceneId = sceneId;
    }

    @Override
    protected PopWindowViewHolder createViewHolder(View itemView) {
        return new PopWindowViewHolder(itemView);
    }

    @Override
    protected void onConvert(PopWindowViewHolder viewHolder, final SceneInfo item, final int position) {
        viewHolder.tvName.setText(item.getSceneName());
        // A click changes neither sceneId nor any row, so the check mark stays where the
        // constructor's sceneId put it.
        viewHolder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onItemClick(v, position, item);
                }
            }
        });

        // A null sceneId leaves every row unchecked.
        if (sceneId != null && sceneId.equals(item.getId())) {
            viewHolder.ivSelect.setVisibility(View.VISIBLE);
        } else {
            viewHolder.ivSelect.setVisibility(View.GONE);
        }
    }

    public void setListener(RecyclerViewItemClickListener<SceneInfo> listener) {
        this.listener = listener;
    }
}
