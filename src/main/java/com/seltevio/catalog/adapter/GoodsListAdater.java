/*
 * Lays out product cards with an image, a name and a price prefixed by the yuan sign, in either a
 * one-per-row or a two-per-row look chosen by setListOne. Card sizes come from the width passed to
 * setImgWidth. Both setters refresh the list, and images load through the shared ImageLoader
 * instance. Row views are reused, so every layout value is set again on each call to undo what the
 * other mode left on a recycled view.
 */
package com.seltevio.catalog.adapter;

import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.hor.utils.DensityUtils;
import com.seltevio.catalog.R;
import com.seltevio.catalog.model.GoodsListModel;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.ArrayList;
import java.util.List;

public class GoodsListAdater extends BaseAdapter {
	protected LayoutInflater mInflater = null;
	Context mContext;
	List<GoodsListModel> mList;
	int width;
	boolean isOne=false;
	ImageLoader imageLoader;
	public GoodsListAdater(Context context, List<GoodsListModel> mst) {
		mContext = context;
		mInflater = LayoutInflater.from(mContext);
		this.mList=mst;
		imageLoader=ImageLoader.getInstance();
	}

	@Override
	public int getCount() {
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
		ViewHolder holder;
		if (convertView == null) {
			convertView = mInflater.inflate(R.layout.item_grid_goods_list,null);
			holder = new ViewHolder();
			holder.img_goods_list_big = (ImageView) convertView.findViewById(R.id.img_goods_list_big);
			holder.tv_goods_list_introduction = (TextView) convertView.findViewById(R.id.tv_goods_list_introduction);
			holder.tv_goods_list_price = (TextView) convertView.findViewById(R.id.tv_goods_list_price);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		LinearLayout.LayoutParams para;
		LinearLayout.LayoutParams para2;
		LinearLayout.LayoutParams para3;
		para = (LinearLayout.LayoutParams) holder.img_goods_list_big.getLayoutParams();
		para2 = (LinearLayout.LayoutParams) holder.tv_goods_list_introduction.getLayoutParams();
		para3 = (LinearLayout.LayoutParams) holder.tv_goods_list_price.getLayoutParams();
		// Both margins are converted from dp to pixels for the current screen density.
		int magin = DensityUtils.dp2px(mContext, 12);
		int textMagin = DensityUtils.dp2px(mContext, 6);
		// In one-per-row mode the image fills the width less 12 dp at 1.2 times that height,
		// centred, and the texts get 6 dp side margins; with width 500 and 12 dp being 24 px the
		// image is 476 by 571 px.
		if(isOne){
			para.width = width - magin;
			para.height = (int) ((width - magin)*1.2);
			para.gravity=Gravity.CENTER;
			para2.setMargins(textMagin, 0, textMagin, 0);
			para3.setMargins(textMagin, 0, textMagin, 0);
		}else{
			// In two-per-row mode, even positions hold their image to the right of its cell and
			// odd positions to the left.
			if(position%2==0){
				para.gravity=Gravity.RIGHT;
			}else{
				para.gravity=Gravity.LEFT;
			}
			// width / 2 is integer division, so a width of 501 gives an image 250 px wide and 300
			// px high.
			para.width = width/2;
			para.height = (int) ((width/2)*1.2);
			// Margins are cleared so that a view recycled from one-per-row mode loses its 6 dp
			// text insets.
			para2.setMargins(0, 0, 0, 0);
			para3.setMargins(0, 0, 0, 0);
		}
		GoodsListModel mGoodsListModel=mList.get(position);
		imageLoader.displayImage(mGoodsListModel.getImageUrl(), holder.img_goods_list_big);
		holder.tv_goods_list_introduction.setText(mGoodsListModel.getProductName());
		holder.tv_goods_list_price.setText("￥"+mGoodsListModel.getPrice());
		return convertView;
	}

	private List<GoodsListModel> getDate() {
		// A null list is replaced by an empty one, giving a count of 0.
		return mList != null ? mList : (mList = new ArrayList<GoodsListModel>());
	}
	public void set(List<GoodsListModel> list){
		this.mList = list;
		notifyDataSetChanged();
	}
	
	public void setImgWidth(int width) {
		this.width = width;
		notifyDataSetChanged();
	}
	
	public void setListOne(boolean isOne){
		this.isOne=isOne;
		notifyDataSetChanged();
	}
	class ViewHolder {
		ImageView img_goods_list_big;
		TextView tv_goods_list_introduction;
		TextView tv_goods_list_price;
	}
}
