/*
 * Lists product detail entries, each an image with its text, sizing the image from the width set
 * through setImgWidth. Each bind subtracts a 10dp margin from that width and gives the image that
 * width and 1.2 times it as height. It then sets the content text and has a new MyHttpUtils load
 * the image URL. set() swaps the list and refreshes.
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
import com.hor.utils.MyHttpUtils;
import com.seltevio.catalog.R;
import com.seltevio.catalog.model.GoodsDetailsModel;

import java.util.ArrayList;
import java.util.List;

public class GoodsDetailsAdapter extends BaseAdapter {

    protected LayoutInflater mInflater = null;
    Context mContext;
    List<GoodsDetailsModel> mList;

    public GoodsDetailsAdapter(Context context, List<GoodsDetailsModel> mList) {
        this.mContext = context;

        this.mInflater = LayoutInflater.from(mContext);

        this.mList = mList;
    }

    @Override
    public int getCount() {
        // A null list counts as 0 rows, via getDate.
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
            convertView = mInflater.inflate(R.layout.item_list_goods_details, null);

            holder = new ViewHolder();

            holder.img_list_goods_details = (ImageView) convertView.findViewById(R.id.img_list_goods_details);
            holder.tv_list_goods_details = (TextView) convertView.findViewById(R.id.tv_list_goods_details);

            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        // The image's layout params must be LinearLayout params; they are edited in place on every
        // bind, whether the row is new or recycled.
        LinearLayout.LayoutParams para = (LinearLayout.LayoutParams) holder.img_list_goods_details.getLayoutParams();
        int magin = DensityUtils.dp2px(mContext, 10);
        para.width = width - magin;
        // The height uses a fixed 1.2 ratio rather than proportion; for example, width 720 and a
        // 30 px margin give an image 690 wide and 828 high.
        para.height = (int) ((width - magin) * 1.2);

        GoodsDetailsModel mGoodsDetailsModel = mList.get(position);
        holder.tv_list_goods_details.setText(mGoodsDetailsModel.getContent());

        MyHttpUtils httpUtils = new MyHttpUtils(mContext);
        httpUtils.showImage(mGoodsDetailsModel.getImageUrl(), holder.img_list_goods_details, R.drawable.ic_error);

        return convertView;
    }

    class ViewHolder {
        ImageView img_list_goods_details;
        TextView tv_list_goods_details;
    }

    private List<GoodsDetailsModel> getDate() {
        if (mList != null) {
            return mList;
        } else {
            mList = new ArrayList<GoodsDetailsModel>();
            return mList;
        }
    }

    int width;
    double proportion;

    public void set(List<GoodsDetailsModel> list) {
        this.mList = list;
        notifyDataSetChanged();
    }

    /**
     * Sets the width used by later binds and does not redraw; proportion is stored, but the height
     * above uses 1.2.
     */
    public void setImgWidth(int width, double proportion) {
        this.width = width;
        this.proportion = proportion;
    }
}
