/*
 * Binds brand-info entries to rows showing an image, a title and remarks, and passes row taps to
 * onItemClick with the row's position and entry. The two list fragments receive these taps through
 * the click listener they set.
 */
package com.seltevio.catalog.ui.brandstory;

import android.content.Context;
import android.view.View;

import com.fendabex.ljh.utils.ImageLoader;
import com.seltevio.catalog.R;
import com.seltevio.catalog.base.RvBaseAdapter;
import com.seltevio.catalog.model.BrandInfoBean;

/**
 * <p>PACKAGE: com.seltevio.catalog.ui.brandstory</p><br/>
 * <p>DESCRIPTION: 品牌故事列表-文字</p><br/>
 */

public class MessageAdapter extends RvBaseAdapter<BrandInfoBean, MessageViewHolder> {

    public MessageAdapter(Context context) {
        super(context, R.layout.user_item_brand_story_message);
    }

    @Override
    protected MessageViewHolder createViewHolder(View itemView) {
        return new MessageViewHolder(itemView);
    }

    @Override
    protected void onConvert(final MessageViewHolder viewHolder, final BrandInfoBean item, final int position) {
        // A new listener is set on each bind and captures the current position and item, so a
        // recycled row reports the entry it shows now.
        viewHolder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onItemClick(viewHolder.itemView, position, item);
            }
        });
        ImageLoader.with(mContext, viewHolder.ivContent, item.getImage());
        viewHolder.tvName.setText(item.getTitle());
        viewHolder.tvDesc.setText(item.getRemarks());
    }
}
