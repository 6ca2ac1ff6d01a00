/*
 * Binds the left category menu of the mall screen, one row per MallMenuItemInfo showing its type
 * name. It remembers one selected position, starting at 0 so the first entry is marked before any
 * tap, and marks that row with bold text. A tap updates the selection, hands the position and item
 * to the base adapter's onItemClick, then rebinds every row.
 */
package com.seltevio.catalog.ui.mall;

import android.content.Context;
import android.view.View;

import com.seltevio.catalog.R;
import com.seltevio.catalog.app.CoreHelper;
import com.seltevio.catalog.base.RvBaseAdapter;
import com.seltevio.catalog.model.MallMenuItemInfo;

public class MallLeftAdapter extends RvBaseAdapter<MallMenuItemInfo, MallLeftHolder> {
    private int selectPosition = 0;   //选中的位置

    public MallLeftAdapter(Context context) {
        super(context, R.layout.user_item_mall_left);
    }

    @Override
    protected MallLeftHolder createViewHolder(View view) {
        return new MallLeftHolder(view);
    }

    @Override
    protected void onConvert(MallLeftHolder viewHolder, final MallMenuItemInfo item, final int position) {
        // Both branches set the same visibility, background, text size and color; only the fake
        // bold flag tells the selected row apart.
        if (selectPosition == position) {
            viewHolder.viewLeft.setVisibility(View.INVISIBLE);
            viewHolder.rlBg.setBackgroundColor(CoreHelper.getColor(R.color.white));
            viewHolder.tvName.setTextSize(13);
            viewHolder.tvName.setTextColor(CoreHelper.getColor(R.color.black));
            viewHolder.tvName.getPaint().setFakeBoldText(true);
        } else {
            viewHolder.viewLeft.setVisibility(View.INVISIBLE);
            viewHolder.rlBg.setBackgroundColor(CoreHelper.getColor(R.color.white));
            viewHolder.tvName.setTextSize(13);
            viewHolder.tvName.setTextColor(CoreHelper.getColor(R.color.black));
            viewHolder.tvName.getPaint().setFakeBoldText(false);
        }
        viewHolder.tvName.setText(item.getTypeName());

        viewHolder.rlBg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Set before notifyDataSetChanged so the rebind bolds the tapped row and unbolds
                // the previous one; position is the value captured when this row was bound.
                selectPosition = position;
                onItemClick(position, item);
                notifyDataSetChanged();
            }
        });
    }


}
