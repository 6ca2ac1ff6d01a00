/*
 * Binds StoreModel entries to rows that show a large image, a title and a description. getView
 * inflates a row or reuses a recycled one, then sizes the image from the width and proportion
 * given to setImgWidth. It then sets the two texts and starts an image load through MyHttpUtils.
 * set replaces the list and redraws, while setImgWidth only stores the sizing values, so it has to
 * be called before the rows are drawn.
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
import com.seltevio.catalog.model.StoreModel;

import java.util.ArrayList;
import java.util.List;

public class StoreAdapter extends BaseAdapter {

	protected LayoutInflater mInflater = null;
	Context mContext;
	List<StoreModel> mList;
	int width;
	double proportion;

	public StoreAdapter(Context context, List<StoreModel> list) {
		this.mContext = context;
		this.mInflater = LayoutInflater.from(mContext);
		this.mList = list;
	}

	@Override
	public int getCount() {
		// getDate replaces a null list with an empty one, so a null list gives zero rows.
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
			convertView = mInflater.inflate(R.layout.item_list_store, null);
			holder = new ViewHolder();
			holder.img_list_store_big = (ImageView) convertView.findViewById(R.id.img_list_store_big);
			holder.tv_list_store_name = (TextView) convertView.findViewById(R.id.tv_list_store_name);
			holder.tv_list_store_address = (TextView) convertView.findViewById(R.id.tv_list_store_address);

			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}

		LinearLayout.LayoutParams para;
		// The cast assumes the image sits inside a LinearLayout; any other parent layout throws
		// ClassCastException here.
		para = (LinearLayout.LayoutParams) holder.img_list_store_big.getLayoutParams();
		int magin = DensityUtils.dp2px(mContext, 10);
		// The image fills width minus DensityUtils.dp2px(mContext, 10). If that returns 30, a
		// width of 1080 and a proportion of 0.5 give 1050 by (int) (1050 * 0.5) = 525.
		para.width = width - magin;
		para.height = (int) ((width - magin) * proportion);

		StoreModel mStoreModel = mList.get(position);
		holder.tv_list_store_name.setText(mStoreModel.getTitle());
		holder.tv_list_store_address.setText(mStoreModel.getDescribes());

		// A new MyHttpUtils is built for every bound row, and R.drawable.ic_error is passed along
		// with the URL and the target view.
		MyHttpUtils httpUtils = new MyHttpUtils(mContext);
		httpUtils.showImage(mStoreModel.getImgUrl(), holder.img_list_store_big, R.drawable.ic_error);

		return convertView;
	}

	class ViewHolder {
		ImageView img_list_store_big;
		TextView tv_list_store_name;
		TextView tv_list_store_address;
	}

	private List<StoreModel> getDate() {
		List<StoreModel> list;
		if (mList != null) {
			list = mList;
		} else {
			mList = new ArrayList<StoreModel>();
			list = mList;
		}
		return list;
	}

	/**
	 * 修改数据
	 */
	public void set(List<StoreModel> list) {
		this.mList = list;
		notifyDataSetChanged();
	}

	public void setImgWidth(int width, double proportion) {
		// This only stores the values; rows already on screen keep their old size until they are
		// bound again.
		this.width = width;
		this.proportion = proportion;
	}

}
