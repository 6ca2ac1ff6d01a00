/*
 * Lists classification names in a popup-style grid and marks one row by showing its image. While
 * selectItem is -1 (nothing picked yet) rows are marked when their name equals className, so
 * setClassName has to be called before rows are drawn. After setSelectItem, the row at the picked
 * position is marked instead. The holder field is shared: getView points it at the current row's
 * holder and setGrayColor then writes through it, so setGrayColor acts on whichever row getView
 * bound last. Every setter refreshes the list.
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
import com.seltevio.catalog.R;
import com.seltevio.catalog.model.ClassificationModel;

import java.util.ArrayList;
import java.util.List;

public class GridViewAdapter extends BaseAdapter {
	Context mContext;
	List<ClassificationModel> list;
	protected LayoutInflater mInflater = null;// 动态布局映射
	ViewHolder holder;
	/**
	 * -1 means no position has been picked, which makes getView match rows by className.
	 */
	private int selectItem = -1;
	String className;

	public GridViewAdapter(Context context, List<ClassificationModel> firstList) {
		this.list = firstList;
		mContext = context;
		mInflater = LayoutInflater.from(mContext);
	}

	@Override
	public int getCount() {
		return getDate().size() > 0 ? getDate().size() : 0;
	}

	@Override
	public Object getItem(int position) {
		return list.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		if (convertView == null) {
			convertView = mInflater.inflate(R.layout.item_list_popup_window, null);
			holder = new ViewHolder();
			holder.img_popup_window_mall = (ImageView) convertView.findViewById(R.id.img_popup_window_mall);
			holder.ll_popup_window = (LinearLayout) convertView.findViewById(R.id.ll_popup_window);
			holder.tv_popup_window_mall = (TextView) convertView.findViewById(R.id.tv_popup_window_mall);
			holder.tv_popup_window = (TextView) convertView.findViewById(R.id.tv_popup_window);
			holder.v_link = (View) convertView.findViewById(R.id.v_link);
			// These visibilities are set once at inflation and carried along when the view is
			// reused.
			holder.tv_popup_window.setVisibility(View.GONE);
			holder.tv_popup_window_mall.setVisibility(View.VISIBLE);
			holder.v_link.setVisibility(View.VISIBLE);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		L.i(list.get(position).toString());
		ClassificationModel mClassificationModel = list.get(position);
		holder.tv_popup_window_mall.setText(mClassificationModel.getName());
		holder.tv_popup_window_mall.setTextColor(mContext.getResources().getColor(R.color.black));
		// Both name-matching branches need selectItem to be -1, so setGrayColor runs here only
		// after a position has been picked; with className "Shoes", every row named "Shoes" shows
		// its image and all others hide it.
		if(selectItem == -1 && className.equals(mClassificationModel.getName())){
			holder.img_popup_window_mall.setVisibility(View.VISIBLE);
		}else if(selectItem == -1 && !className.equals(mClassificationModel.getName())){
			holder.img_popup_window_mall.setVisibility(View.GONE);
		}else{
			setGrayColor(position);
		}
		return convertView;
	}

	private List<ClassificationModel> getDate() {
		// A null list is replaced by an empty one so the count is 0.
		return list != null ? list : (list = new ArrayList<ClassificationModel>());
	}

	public void setGrayColor(int pos) {
		if (pos == selectItem) {
			holder.img_popup_window_mall.setVisibility(View.VISIBLE);
		} else if (selectItem == -1 && pos == 0) {
			holder.img_popup_window_mall.setVisibility(View.VISIBLE);
		}
		else {
			holder.img_popup_window_mall.setVisibility(View.GONE);
		}
	}

	public void setSelectItem(int selectItem) {
		this.selectItem = selectItem;
		notifyDataSetChanged();
	}
	
	public void setClassName(String className) {
		this.className = className;
		notifyDataSetChanged();
	}

	public void set(List<ClassificationModel> mls) {
		this.list = mls;
		notifyDataSetChanged();
	}
	
	class ViewHolder {
		ImageView img_popup_window_mall;
		TextView tv_popup_window_mall;

		TextView tv_popup_window;

		LinearLayout ll_popup_window;
		View v_link;
	}
}
