/*
 * Feeds a list of InformationModel entries, each shown as a wide image above a title, a
 * description and an update date. The image width is the setImgSize width less a 20dp margin, and
 * its height is that width times the stored ratio. Rows reuse inflated views through a holder kept
 * in the tag, and set swaps the list and redraws.
 */
package com.seltevio.catalog.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.hor.utils.DensityUtils;
import com.seltevio.catalog.R;
import com.seltevio.catalog.model.InformationModel;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.ArrayList;
import java.util.List;

public class InformationAdapter extends BaseAdapter {
    Context mContext;
    List<InformationModel> mList;
    protected LayoutInflater mInflater = null;
    ImageLoader imageLoader = ImageLoader.getInstance();
    int width;
    /**
     * Image height-to-width ratio; while it is zero, every image is computed as zero pixels tall.
     */
    double proportion;

    public InformationAdapter(Context context, List<InformationModel> mList) {
        super();
        this.mContext = context;
        this.mInflater = LayoutInflater.from(mContext);
        this.mList = mList;
    }

    @Override
    public int getCount() {
        // Reads through getDate, so a null list shows zero rows.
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
                    R.layout.item_list_information, null);
            holder = new ViewHolder();
            holder.img_information_big = (ImageView) convertView
                    .findViewById(R.id.img_information_big);
            holder.tv_information_title = (TextView) convertView
                    .findViewById(R.id.tv_information_title);
            holder.tv_information_content = (TextView) convertView
                    .findViewById(R.id.tv_information_content);
            holder.tv_information_time = (TextView) convertView
                    .findViewById(R.id.tv_information_time);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        // Uses the base LayoutParams type, so no parent layout type is assumed and no margins are
        // set.
        ViewGroup.LayoutParams para = holder.img_information_big.getLayoutParams();
        int magin = DensityUtils.dp2px(mContext, 20);
        para.width = width - magin;
        // Example: if dp2px returns 60, a width of 1080 with a ratio of 0.4 gives an image 1020 px
        // wide and 408 px tall; the cast truncates fractions.
        para.height = (int) ((width - magin) * proportion);

        InformationModel mInformationModel = mList.get(position);

        holder.tv_information_title.setText(mInformationModel.getTitle());
        holder.tv_information_content.setText(mInformationModel.getDescribes());
        holder.tv_information_time.setText(mInformationModel.getUpdateDate());

        // Loads the row's image URL into the recycled view.
        imageLoader.displayImage(mInformationModel.getImgUrl(), holder.img_information_big);

        return convertView;
    }

    /**
     * Swaps a null list for an empty one and returns the field.
     */
    private List<InformationModel> getDate() {
        if (mList == null) {
            mList = new ArrayList<InformationModel>();
            return mList;
        } else {
            return mList;
        }
    }

    /**
     * Keeps the passed reference and asks the list to rebind visible rows.
     */
    public void set(List<InformationModel> list) {
        this.mList = list;
        this.notifyDataSetChanged();
    }

    class ViewHolder {
        ImageView img_information_big;
        TextView tv_information_title;
        TextView tv_information_content;
        TextView tv_information_time;

    }

    /**
     * Stores the values without redrawing; they apply on each row's next bind.
     */
    public void setImgSize(int width, double scale) {
        this.width = width;
        this.proportion = scale;
    }

}
