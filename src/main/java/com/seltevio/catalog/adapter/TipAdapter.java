/*
 * Binds ShoppingGuideModel entries to rows that each show only the entry's title. getView inflates
 * item_list_tip for a new row, keeps its TextView in a ViewHolder tag, and reuses that holder for
 * recycled rows. set replaces the list and asks the view to redraw.
 */
package com.seltevio.catalog.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.seltevio.catalog.R;
import com.seltevio.catalog.model.ShoppingGuideModel;

import java.util.ArrayList;
import java.util.List;

public class TipAdapter extends BaseAdapter {

	protected LayoutInflater mInflater = null;
	Context mContext;
	List<ShoppingGuideModel> mList;
	int width;
	double proportion;

	public TipAdapter(Context context, List<ShoppingGuideModel> list) {
		this.mContext = context;
		this.mInflater = LayoutInflater.from(mContext);
		this.mList = list;
	}

	@Override
	public int getCount() {
		// getDate turns a null list into an empty one, so the view shows no rows.
		return getDate().size();
	}

	@Override
	public Object getItem(int position) {
		return mList.get(position);
	}

	@Override
	public long getItemId(int position) {
		// Every row reports id 0, so only the position identifies a row.
		return 0;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder holder = null;
		if (convertView == null) {
			convertView = mInflater.inflate(R.layout.item_list_tip, null);
			holder = new ViewHolder();
			holder.tv_list_tip = (TextView) convertView.findViewById(R.id.tv_list_tip);
			// The tag lets recycled rows skip findViewById on later binds.
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}

		ShoppingGuideModel mShoppingGuideModel = mList.get(position);
		holder.tv_list_tip.setText(mShoppingGuideModel.getTitle());

		return convertView;
	}

	class ViewHolder {
		TextView tv_list_tip;
	}

	private List<ShoppingGuideModel> getDate() {
		List<ShoppingGuideModel> list;
		if (mList != null) {
			list = mList;
		} else {
			mList = new ArrayList<ShoppingGuideModel>();
			list = mList;
		}
		return list;
	}

	/**
	 * 修改数据
	 */
	public void set(List<ShoppingGuideModel> list) {
		// The list is held by reference, so later changes to it appear only after another
		// notifyDataSetChanged.
		this.mList = list;
		notifyDataSetChanged();
	}

	public void setImgWidth(int width, double proportion) {
		this.width = width;
		this.proportion = proportion;
	}

}
