/*
 * Shows thumbnail images of FittingRightModel items, sizing each image from the width and height
 * ratio passed to setImgWidth. Rows reuse a ViewHolder from the view tag. Each bind edits the
 * image's LinearLayout parameters and then has the ImageLoader singleton display the thumbnail
 * URL. set() swaps the list and refreshes.
 */
package com.seltevio.catalog.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.seltevio.catalog.R;
import com.seltevio.catalog.model.FittingRightModel;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.ArrayList;
import java.util.List;

public class FittingRoomAdapter extends BaseAdapter {

    protected LayoutInflater mInflater = null;
    Context mContext;
    List<FittingRightModel> mList;

    /**
     * Process-wide ImageLoader singleton, fetched once per adapter.
     */
    ImageLoader imageLoader = ImageLoader.getInstance();

    public FittingRoomAdapter(Context context, List<FittingRightModel> mList) {
        this.mContext = context;
        this.mInflater = LayoutInflater.from(mContext);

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
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder holder = null;
        if (convertView == null) {
            convertView = mInflater.inflate(R.layout.item_list_fitting_room, null);

            holder = new ViewHolder();

            holder.img_list_fitting_clothes = (ImageView) convertView.findViewById(R.id.img_list_fitting_clothes);

            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        // The cast needs the image's layout params to be LinearLayout params; they are edited in
        // place. Until setImgWidth runs, width and proportion are 0, so the image is sized 0 by 0.
        LinearLayout.LayoutParams para = (LinearLayout.LayoutParams) holder.img_list_fitting_clothes.getLayoutParams();
        para.width = width;
        // The height is truncated toward zero; for example, width 301 and proportion 1.5 give
        // 451.5, stored as 451.
        para.height = (int) (width * proportion);

        FittingRightModel mFittingRightModel = mList.get(position);

        imageLoader.displayImage(mFittingRightModel.getThumbnailImg(), holder.img_list_fitting_clothes);

        return convertView;
    }

    class ViewHolder {
        ImageView img_list_fitting_clothes;
    }

    private List<FittingRightModel> getDate() {
        if (mList != null) {
            return mList;
        } else {
            mList = new ArrayList<FittingRightModel>();
            return mList;
        }
    }

    int width;
    double proportion;

    public void set(List<FittingRightModel> list) {
        this.mList = list;
        notifyDataSetChanged();
    }

    /**
     * Call before rows are bound; this method does not redraw rows already shown.
     */
    public void setImgWidth(int width, double proportion) {
        this.width = width;
        this.proportion = proportion;
    }
}
