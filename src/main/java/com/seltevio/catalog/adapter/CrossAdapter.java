/*
 * Shows category names in a list where one position can be highlighted. getView inflates a new row
 * on every call and paints it white text on black when its position equals selectItem, and black
 * text on transparent otherwise. setSelectItem only stores the index, so the change appears only
 * after the caller triggers a redraw such as notifyDataSetChanged.
 */
package com.seltevio.catalog.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.seltevio.catalog.R;
import com.seltevio.catalog.model.FittingClassModel;

import java.util.ArrayList;
import java.util.List;

public class CrossAdapter extends BaseAdapter {
    /**
     * -1 matches no position, so nothing is highlighted until setSelectItem is called.
     */
    private int selectItem = -1;
    /**
     * These fields are overwritten on every getView call and hold the views of the row bound last.
     */
    LinearLayout ll_home_cat_list;
    TextView tvCity;
    Context mContext;
    List<FittingClassModel> classify;

    public CrossAdapter(Context _context, List<FittingClassModel> classify) {
        this.classify = classify;
        mContext = _context;
    }

    @Override
    public int getCount() {
        // Both branches return the list size; getDate turns a null list into an empty one, giving
        // 0.
        return getDate().size() > 0 ? getDate().size() : 0;
    }

    @Override
    public Object getItem(int position) {
        return classify.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View view, ViewGroup viewGroup) {
        // The passed-in view is not reused: a fresh row is inflated each time, so its colours are
        // set from scratch on every bind.
        view = LayoutInflater.from(mContext).inflate(R.layout.list_item, null);
        tvCity = (TextView) view.findViewById(R.id.tvCity);
        ll_home_cat_list = (LinearLayout) view.findViewById(R.id.ll_home_cat_list);
        tvCity.setText(classify.get(position).getName());
        //重点：改变选中的项的文本颜色和背景颜色
        if(position==selectItem) {
            tvCity.setTextColor(mContext.getResources().getColor(R.color.white));
            ll_home_cat_list.setBackgroundColor(mContext.getResources().getColor(R.color.black));
        }else {
            tvCity.setTextColor(mContext.getResources().getColor(R.color.black));
            ll_home_cat_list.setBackgroundColor(mContext.getResources().getColor(R.color.transparent));
        }
        return view;
    }

    private List<FittingClassModel> getDate() {
        if (classify != null) {
            return classify;
        } else {
            classify = new ArrayList<FittingClassModel>();
            return classify;
        }
    }

    public void setSelectItem(int selectItem) {
        this.selectItem = selectItem;
    }
}
