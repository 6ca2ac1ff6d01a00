/*
 * Feeds a list of image rows where each row's image is sized from a width and a height ratio given
 * beforehand. The list may be null and is replaced by an empty one on first count. set swaps the
 * list and refreshes, while setImgWidth only stores the sizes, so it must be called before rows
 * are drawn for them to take effect. Each row view is built once and its child views are cached in
 * a holder stored as the view's tag for reuse.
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
import com.seltevio.catalog.model.GoodsDetailsFootModel;

import java.util.ArrayList;
import java.util.List;

public class GoodsDetailsFootAdapter extends BaseAdapter {
	protected LayoutInflater mInflater = null;
	Context mContext;
	int width;
	double proportion;
	List<GoodsDetailsFootModel> mList;
	public GoodsDetailsFootAdapter(Context context, List<GoodsDetailsFootModel> mList) {
		mContext = context;
		mInflater = LayoutInflater.from(mContext);
		this.mList = mList;
	}

	@Override
	public int getCount() {
		return getDate().size();
	}

	@Override
	public Object getItem(int position) {
		return 5;
	}

	@Override
	public long getItemId(int position) {
		return 0;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder holder;
		if (convertView == null) {
			convertView = mInflater.inflate(R.layout.item_list_goods_details,null);
			holder = new ViewHolder();
			holder.img_list_goods_details = (ImageView) convertView	.findViewById(R.id.img_list_goods_details);
			holder.tv_list_goods_details = (TextView) convertView.findViewById(R.id.tv_list_goods_details);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		LinearLayout.LayoutParams para;
		para = (LinearLayout.LayoutParams) holder.img_list_goods_details
				.getLayoutParams();
		// Four dp is taken off the width and the height follows the ratio; on a screen where 4 dp
		// is 8 px, width 400 and proportion 1.5 give an image of 392 by 588 px.
		int magin = DensityUtils.dp2px(mContext, 4);
		para.width = width - magin;
		para.height = (int) ((width - magin) * proportion);
		return convertView;
	}

	private List<GoodsDetailsFootModel> getDate() {
		// A null list is swapped for an empty one, so the count is 0 instead of failing, and the
		// field keeps that empty list afterwards.
		return mList != null ? mList : (mList = new ArrayList<GoodsDetailsFootModel>());
	}

	public void set(List<GoodsDetailsFootModel> list) {
		this.mList = list;
		notifyDataSetChanged();
	}
	
	public void setImgWidth(int width,double proportion) {
		this.width = width;
		this.proportion = proportion;
	}

	class ViewHolder {
		ImageView img_list_goods_details;
		TextView tv_list_goods_details;
	}
}
