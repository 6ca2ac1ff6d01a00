/*
 * Feeds a list of CollocationModel entries to an AdapterView, building one row per entry that
 * shows the product name and an image loaded from the entry's URL through MyHttpUtils. The image
 * gets the width the caller passes to setImgWidth and a height fixed to that width, so setImgWidth
 * should be called before rows are drawn. A null list is counted as empty.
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

import com.hor.utils.L;
import com.hor.utils.MyHttpUtils;
import com.seltevio.catalog.R;
import com.seltevio.catalog.model.CollocationModel;

import java.util.ArrayList;
import java.util.List;

public class WeekFootAdapter extends BaseAdapter {

    List<CollocationModel> classify;
    Context mContext;
    /**
     * Views of the most recently built row; each getView call overwrites both.
     */
    ImageView img_tab;
    TextView tv_tab;
    /**
     * Image width in pixels; stays 0 until setImgWidth is called, which gives a 0x0 image.
     */
    int width;


    public WeekFootAdapter(Context _context, List<CollocationModel> classify) {
        this.classify = classify;
        this.mContext = _context;
    }

    @Override
    public int getCount() {
        // getDate swaps a null list for an empty one, so a null list counts as zero rows; the
        // ternary gives the same value as size().
        return getDate().size() > 0 ? getDate().size() : 0;
    }

    @Override
    public Object getItem(int i) {
        return classify.get(i);
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(final int position, View view, ViewGroup viewGroup) {
       View  convertView = LayoutInflater.from(mContext).inflate(R.layout.item_img_tab, null);
        img_tab = (ImageView) convertView.findViewById(R.id.img_tab);
        tv_tab = (TextView) convertView.findViewById(R.id.tv_tab);
        tv_tab.setVisibility(View.VISIBLE);
        tv_tab.setText(classify.get(position).getProductName());
        MyHttpUtils httpUtils=new MyHttpUtils(mContext);
        httpUtils.showImage(classify.get(position).getImageUrl(),img_tab, R.drawable.ic_error);
        // 按设定的宽度以固定比例计算图片高度
        LinearLayout.LayoutParams para  =(LinearLayout.LayoutParams) img_tab.getLayoutParams();
        L.i("宽度："+width);
        // The cast above needs img_tab's parent in item_img_tab to be a LinearLayout, or a
        // ClassCastException is thrown.
        para.width=width;
        // For example, a width of 200 px gives a height of 280 px.
        para.height=(int)(width*1.4);
        return convertView;
    }
    private List<CollocationModel> getDate() {
        return null == classify ? (classify = new ArrayList<>()) : classify;
    }

    public void setImgWidth(int width) {
        this.width = width;
    }


}
