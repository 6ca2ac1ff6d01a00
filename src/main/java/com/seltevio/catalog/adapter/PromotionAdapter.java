/*
 * Binds promotion models to list rows showing a large image, title, rules text and update time,
 * and recycles child views through a ViewHolder tag. The image size is derived from width and
 * proportion, which only setImgSize sets, so it must run before rows are drawn; until then both
 * are zero. The image URL falls back to getImgUrl when getImageUrl is empty.
 */
package com.seltevio.catalog.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.hor.utils.DensityUtils;
import com.seltevio.catalog.R;
import com.seltevio.catalog.model.PromotionModel;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.ArrayList;
import java.util.List;

/**
 * 页面内容的适配器
 */
public class PromotionAdapter extends BaseAdapter {

    Context mContext;
    protected LayoutInflater mInflater = null;
    List<PromotionModel> mList;
    ImageLoader imageLoader = ImageLoader.getInstance();


    public PromotionAdapter(Context mContext, List<PromotionModel> mList) {
        this.mContext = mContext;
        mInflater = LayoutInflater.from(mContext);
        this.mList = mList;
    }


    @Override
    public int getCount() {
        return getDate().size();
    }


    @Override
    public Object getItem(int position) {
        return mList.get(position);
    }


    @Override
    public long getItemId(int position) {
        return 0;
    }


    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder = null;
        if (convertView == null) {
            convertView = mInflater.inflate(R.layout.item_list_promotion, null);

            holder = new ViewHolder();
            holder.img_list_promotion_big = (ImageView) convertView.findViewById(R.id.img_list_promotion_big);
            holder.tv_list_promotion_title = (TextView) convertView.findViewById(R.id.tv_list_promotion_title);
            holder.tv_list_promotion_rules = (TextView) convertView.findViewById(R.id.tv_list_promotion_rules);
            holder.tv_list_promotion_time = (TextView) convertView.findViewById(R.id.tv_list_promotion_time);

            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }


        // scale the image to the available width minus margin, keeping the set proportion
        ViewGroup.LayoutParams para = holder.img_list_promotion_big.getLayoutParams();
        // Worked example: with width 1080 and dp2px giving 60 for the margin, the image becomes
        // 1020 wide; proportion 0.5 gives a height of 510, and the int cast drops any fraction.
        int magin = DensityUtils.dp2px(mContext, 20);
        para.width = width - magin;
        para.height = (int) ((width - magin) * proportion);


        PromotionModel mPromotionModel = mList.get(position);

        holder.tv_list_promotion_title.setText(mPromotionModel.getTitle());
        holder.tv_list_promotion_rules.setText(mPromotionModel.getDescribes());
        holder.tv_list_promotion_time.setText(mPromotionModel.updateDate);
        // TextUtils.isEmpty treats null and "" alike, so either one falls back to getImgUrl.
        if (TextUtils.isEmpty(mPromotionModel.getImageUrl())) {
            com.fendabex.ljh.utils.ImageLoader.with(mContext, holder.img_list_promotion_big, mPromotionModel.getImgUrl());
        } else {
            com.fendabex.ljh.utils.ImageLoader.with(mContext, holder.img_list_promotion_big, mPromotionModel.getImageUrl());
        }
        return convertView;
    }

    class ViewHolder {

        ImageView img_list_promotion_big;
        TextView tv_list_promotion_title;
        TextView tv_list_promotion_rules;
        TextView tv_list_promotion_time;

    }


    /**
     * Replaces a null list with an empty one stored in mList, so getCount returns zero instead of
     * failing.
     */
    private List<PromotionModel> getDate() {
        if (mList != null) {
            return mList;
        }
        mList = new ArrayList<PromotionModel>();

        return mList;
    }


    /**
     * Keeps the given reference, not a copy, and triggers a full rebind of the visible rows.
     */
    public void set(List<PromotionModel> mList) {
        this.mList = mList;
        notifyDataSetChanged();
    }

    /**
     * Available width in the same pixel units dp2px returns; proportion is the image height
     * divided by its width.
     */
    int width;
    double proportion;

    /**
     * Only stores the values; nothing here calls notifyDataSetChanged, so rows already drawn keep
     * their old size until they are bound again.
     */
    public void setImgSize(int width, double proportion) {
        this.width = width;
        this.proportion = proportion;
    }
}
