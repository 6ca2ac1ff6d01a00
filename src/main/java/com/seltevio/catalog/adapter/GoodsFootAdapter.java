/*
 * Shows product pairings as image-and-name tiles, loading each picture from its URL through a new
 * MyHttpUtils. Each call inflates a fresh view instead of reusing convertView, and the img_tab and
 * tv_tab fields end up holding only the latest row's widgets. The tile width comes from
 * setImgWidth, which does not refresh the list by itself, and the height is derived from that
 * width.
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

import com.hor.utils.MyHttpUtils;
import com.seltevio.catalog.R;
import com.seltevio.catalog.model.ProductCollocationModel;

import java.util.ArrayList;
import java.util.List;

public class GoodsFootAdapter extends BaseAdapter {
	Context mContext;
	ImageView img_tab;
	TextView tv_tab;
	List<ProductCollocationModel> classify;
	int width;

	public GoodsFootAdapter(Context _context,List<ProductCollocationModel> classify) {
		this.classify = classify;
		this.mContext = _context;
	}

	@Override
	public int getCount() {
		// getDate turns a null list into an empty one, so the result is 0 for both null and empty
		// input.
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
	public View getView(int position, View convertView, ViewGroup parent) {
		View view = LayoutInflater.from(mContext).inflate(R.layout.item_img_tab, null);
		img_tab = (ImageView) view.findViewById(R.id.img_tab);
		tv_tab = (TextView) view.findViewById(R.id.tv_tab);
		MyHttpUtils httpUtils = new MyHttpUtils(mContext);
		httpUtils.showImage(classify.get(position).getImageUrl(), img_tab, R.drawable.ic_error);
		tv_tab.setVisibility(View.VISIBLE);
		tv_tab.setText(classify.get(position).getProductName());
		LinearLayout.LayoutParams para;
		para = (LinearLayout.LayoutParams) img_tab.getLayoutParams();
		para.width = width;
		// The height is 1.4 times the width, truncated toward zero; a width of 300 px gives 420
		// px, and 301 px gives 421 px.
		para.height = (int) (width*1.4);
		return view;
	}

	private List<ProductCollocationModel> getDate() {
		// A null list is replaced by an empty one so that counting never fails.
		return classify != null ? classify : (classify = new ArrayList<ProductCollocationModel>());
	}
	public void set(List<ProductCollocationModel> list){
		this.classify = list;
		notifyDataSetChanged();
	}
	
	public void setImgWidth(int width) {
		this.width = width;
	}
}
