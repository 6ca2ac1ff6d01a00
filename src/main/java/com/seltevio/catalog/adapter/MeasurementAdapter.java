/*
 * Feeds a list of MeasurementModel entries through the hot-show card layout, binding only the
 * image and the description. The praise area is hidden when a row is inflated, and the count view
 * gets no text. Image width is the setImgSize width less a 20dp margin, and its height is that
 * width times the stored ratio, with side margins of a quarter and a top margin of half that 20dp.
 * set swaps the list and redraws.
 */
package com.seltevio.catalog.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.hor.utils.DensityUtils;
import com.seltevio.catalog.R;
import com.seltevio.catalog.model.MeasurementModel;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.ArrayList;
import java.util.List;

public class MeasurementAdapter extends BaseAdapter {
    Context mContext;
    List<MeasurementModel> mList;
    protected LayoutInflater mInflater = null;
    ImageLoader imageLoader = ImageLoader.getInstance();
    int width;
    /**
     * Image height-to-width ratio; while it is zero, every image is computed as zero pixels tall.
     */
    double proportion;

    public MeasurementAdapter(Context context, List<MeasurementModel> mList) {
        super();
        this.mContext = context;
        this.mInflater = LayoutInflater.from(mContext);
        this.mList = mList;
    }

    @Override
    public int getCount() {
        // Reads through getDate, so a null list shows no rows.
        return getDate().size();
    }

    @Override
    public Object getItem(int position) {
        return mList.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Every item reports id 0.
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        ViewHolder holder;
        if (null == convertView) {
            convertView = mInflater.inflate(
                    R.layout.item_list_hot_show, null);
            holder = new ViewHolder();
            holder.img_hot_show_big = (ImageView) convertView
                    .findViewById(R.id.img_hot_show_big);
            holder.img_hot_show_zan = (ImageView) convertView
                    .findViewById(R.id.img_hot_show_zan);
            holder.tv_hot_show_content = (TextView) convertView
                    .findViewById(R.id.tv_hot_show_content);
            holder.tv_hot_show_time = (TextView) convertView
                    .findViewById(R.id.tv_hot_show_time);
            holder.ll_hot_show_zan = (LinearLayout) convertView.findViewById(R.id.ll_hot_show_zan);
            // Hidden only at inflation; recycled rows keep the GONE state because every row here
            // passes through this path first.
            holder.ll_hot_show_zan.setVisibility(View.GONE);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        // Edits the existing params in place; the cast requires the image's parent to be a
        // LinearLayout.
        LinearLayout.LayoutParams para = (LinearLayout.LayoutParams) holder.img_hot_show_big.getLayoutParams();
        int magin = DensityUtils.dp2px(mContext, 20);
        para.width = width - magin;
        para.height = (int) ((width - magin) * proportion);
        // Example: if magin is 40 px, the image gets 10 px margins at left and right, 20 px at the
        // top and none at the bottom.
        para.setMargins(magin / 4, magin / 2, magin / 4, 0);
        MeasurementModel mMeasurementModel = mList.get(position);

        // Only the description is bound; the title view shows it.
        holder.tv_hot_show_content.setText(mMeasurementModel.getDescribes());

        // Loads the row's image URL into the recycled view.
        imageLoader.displayImage(mMeasurementModel.getImageUrl(), holder.img_hot_show_big);

        return convertView;
    }

    /**
     * Swaps a null list for an empty one and returns the field.
     */
    private List<MeasurementModel> getDate() {
        if (mList == null) {
            mList = new ArrayList<MeasurementModel>();
            return mList;
        } else {
            return mList;
        }
    }

    /**
     * Keeps the passed reference and asks the list to rebind visible rows.
     */
    public void set(List<MeasurementModel> list) {
        this.mList = list;
        this.notifyDataSetChanged();
    }

    class ViewHolder {
        ImageView img_hot_show_big;
        ImageView img_hot_show_zan;
        TextView tv_hot_show_content;
        TextView tv_hot_show_time;
        LinearLayout ll_hot_show_zan;

    }

    /**
     * Stores the values without redrawing; they apply on each row's next bind.
     */
    public void setImgSize(int width, double scale) {
        this.width = width;
        this.proportion = scale;
    }

}
