/*
 * Shows a list of Sizemodel entries as rows of size text and marks at most one row as selected.
 * getView inflates a row or reuses a recycled one, fills in the text, and then calls setGrayColor
 * to show or hide the selection image by comparing the position with the shared selectItem index.
 * setSelectItem moves that index and set swaps the list and clears it; both trigger a redraw.
 */
package com.seltevio.catalog.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.seltevio.catalog.R;
import com.seltevio.catalog.model.Sizemodel;

import java.util.ArrayList;
import java.util.List;

public class SizeAdapter extends BaseAdapter {

	protected LayoutInflater mInflater = null;
	Context mContext;
	List<Sizemodel> mList;
	/**
	 * -1 matches no position, so no row is marked until setSelectItem is called; set() clears it.
	 */
	private int selectItem = -1;

	public SizeAdapter(Context context, List<Sizemodel> list) {
		this.mContext = context;
		this.mInflater = LayoutInflater.from(mContext);
		this.mList = list;
	}

	@Override
	public int getCount() {
		// getDate replaces a null list with an empty one, so a null list gives zero rows instead
		// of an exception.
		return getDate().size();
	}

	@Override
	public Object getItem(int position) {
		return mList.get(position);
	}

	@Override
	public long getItemId(int position) {
		// Every row reports id 0, so ids cannot tell rows apart and callers must use the position.
		return 0;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder holder = null;
		if (convertView == null) {
			convertView = mInflater.inflate(R.layout.item_list_size, null);
			holder = new ViewHolder();
			holder.tv_list_size = (TextView) convertView.findViewById(R.id.tv_list_size);
			holder.img_list_size_select = (ImageView) convertView.findViewById(R.id.img_list_size_select);
			holder.v_size_link = (View) convertView.findViewById(R.id.v_size_link);
			// This runs only when a row is first inflated; recycled rows keep whatever visibility
			// they already had.
			holder.v_size_link.setVisibility(View.VISIBLE);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}

		Sizemodel mSizemodel = mList.get(position);
		holder.tv_list_size.setText(mSizemodel.getSize());

		setGrayColor(holder.img_list_size_select, position);

		return convertView;
	}

	/**
	 * 选择项
	 */
	public void setGrayColor(View view, int pos) {
		// Both branches set the visibility, so a recycled row that was marked for another position
		// is cleared when it is bound again.
		if (pos == selectItem) {
			view.setVisibility(View.VISIBLE);
		} else {
			view.setVisibility(View.GONE);
		}
	}

	class ViewHolder {
		TextView tv_list_size;
		ImageView img_list_size_select;
		View v_size_link;
	}

	private List<Sizemodel> getDate() {
		List<Sizemodel> list;
		if (mList != null) {
			list = mList;
		} else {
			mList = new ArrayList<Sizemodel>();
			list = mList;
		}
		return list;
	}

	/**
	 * 修改数据
	 */
	public void set(List<Sizemodel> list) {
		this.mList = list;
		// Positions in the new list need not match the old ones, so the mark is dropped until
		// setSelectItem is called again.
		this.selectItem = -1;
		notifyDataSetChanged();
	}

	/**
	 * 设置选中的位置
	 */
	public void setSelectItem(int selectItem) {
		this.selectItem = selectItem;
		notifyDataSetChanged();
	}

}
