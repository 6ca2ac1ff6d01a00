/*
 * Feeds the recommendation list: an optional header image followed by one card per product.
 * setData stores the header URL and the product list from a NewRecommendInfo and redraws
 * everything. The header exists only while topImage is non-empty. getItemViewType, getItemCount
 * and onBindViewHolder all apply that same test, so content positions are shifted by one when the
 * header is present. Each card's image banner and its "more" text both open the product detail
 * page for that product's barcode.
 */
package com.seltevio.catalog.ui.newrecommend;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.fendabex.ljh.utils.ImageLoader;
import com.seltevio.catalog.R;
import com.seltevio.catalog.model.home.NewRecommendInfo;
import com.seltevio.catalog.model.home.NewRecommendItemInfo;
import com.seltevio.catalog.ui.gooddetail.GoodDetailActivity;
import com.youth.banner.listener.OnBannerListener;

import java.util.List;

public class NewRecommendAdapter extends RecyclerView.Adapter {
    private List<NewRecommendItemInfo> infoList;
    private String topImage;
    private Context mContext;
    private static final int VIEW_TYPE_HEAD=1;
    private static final int VIEW_TYPE_CONTENT=2;
    public NewRecommendAdapter(Context context) {
        this.mContext=context;
    }

    /**
     * A null argument keeps the current data but still triggers a full redraw.
     */
    public void setData(NewRecommendInfo data){
        if (data!=null){
            topImage=data.getTopImage();
            infoList = data.getReponseProductMessages();
        }
        notifyDataSetChanged();
    }

    @Override
    public int getItemViewType(int position) {
        // Only position 0 can be the header, and only while a header URL exists.
        if (position==0&&!TextUtils.isEmpty(topImage)){
            return VIEW_TYPE_HEAD;
        }else{
            return VIEW_TYPE_CONTENT;
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        // The layout and the holder type are both picked from the view type, so each holder finds
        // the ids its own layout defines.
        View view = LayoutInflater.from(viewGroup.getContext()).inflate(getLayoutId(viewType), viewGroup, false);
        return getViewHolder(viewType,view);
    }

    private RecyclerView.ViewHolder getViewHolder(int viewType, View view) {
        RecyclerView.ViewHolder holder = null;
        switch (viewType) {
            case VIEW_TYPE_HEAD:
                holder=new HeadViewHolder(view);
                break;
            case VIEW_TYPE_CONTENT:
                holder=new NewRecommendViewHolder(view);
                break;
        }
        return holder;
    }
    private int getLayoutId(int viewType) {
        int layoutId = 0;
        switch (viewType) {
            case VIEW_TYPE_HEAD:
                layoutId = R.layout.user_item_new_recommend_head;
                break;
            case VIEW_TYPE_CONTENT:
                layoutId = R.layout.user_item_new_recommend_content;
                break;
        }
        return layoutId;
    }
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof HeadViewHolder){
            bindHeadViewHolder((HeadViewHolder)holder);
        }else{
            // Maps the adapter position to an index in infoList. Example: with a header and three
            // products, position 2 maps to index 1.
            int mPosition=position;
            if (!TextUtils.isEmpty(topImage)){
                mPosition=position-1;
            }
            bindContentViewHolder((NewRecommendViewHolder) holder, mPosition);
        }
    }

    private void bindContentViewHolder(NewRecommendViewHolder holder, int mPosition) {
        final NewRecommendItemInfo info = infoList.get(mPosition);
        holder.bannerView.update(info.getImages());
        holder.tvName.setText(info.getProductName());
        holder.tvPrice.setText("￥"+info.getPrice());
        holder.tvDesc.setText(info.getNewProductMessage());
        holder.tvMore.setText(info.getSeeMore());
        // Listeners are set again on every bind, so a recycled card opens the product it now
        // shows, captured as the final info.
        holder.tvMore.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                GoodDetailActivity.enterActivity(mContext,info.getBarcode());
            }
        });
        holder.bannerView.setOnBannerListener(new OnBannerListener() {
            @Override
            public void OnBannerClick(int position) {
                GoodDetailActivity.enterActivity(mContext,info.getBarcode());
            }
        });
    }

    private void bindHeadViewHolder(HeadViewHolder holder) {
        ImageLoader.with(mContext,holder.ivHead,topImage);
    }

    @Override
    public int getItemCount() {
        // Header plus products: a header and 5 products give 6, while no header and no list give
        // 0.
        int count=0;
        if (!TextUtils.isEmpty(topImage)){
            count++;
        }
        if (infoList!=null){
            count=count+infoList.size();
        }
        return count;
    }
}
