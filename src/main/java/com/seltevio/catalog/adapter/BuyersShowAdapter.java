/*
 * Binds a list of comment models to list rows, each showing a star rating, a nickname, the comment
 * text and a date. The list passed to the constructor or to set is used directly. getCount reads
 * it through getDate, which swaps a null list for an empty one, so a null list shows no rows. A
 * row is inflated only when no recycled view is passed in. Its child views are cached in a
 * ViewHolder stored as the view's tag.
 */
package com.seltevio.catalog.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.RatingBar;
import android.widget.TextView;

import com.seltevio.catalog.R;
import com.seltevio.catalog.model.OneCommentsListModel;

import java.util.ArrayList;
import java.util.List;

/**
 *最新评论
 */
public class BuyersShowAdapter extends BaseAdapter{
	protected LayoutInflater mInflater=null;
	List<OneCommentsListModel> mList;
	Context mContext;
	public BuyersShowAdapter(Context context,List<OneCommentsListModel> list) {
		this.mContext=context;
		mInflater=LayoutInflater.from(mContext);
		mList=list;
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
		if(convertView==null){
			// Each new row gets its ViewHolder tag here, so a recycled row can skip the
			// findViewById lookups.
			convertView=mInflater.inflate(R.layout.item_list_buyers_show, null);
			holder=new ViewHolder();
			holder.rb_buyers_show_list=(RatingBar)convertView.findViewById(R.id.rb_buyers_show_list);
			holder.tv_list_buyers_show_phone=(TextView)convertView.findViewById(R.id.tv_list_buyers_show_phone);
			holder.tv_list_buyers_show_content=(TextView)convertView.findViewById(R.id.tv_list_buyers_show_content);
			holder.tv_list_buyers_show_time=(TextView)convertView.findViewById(R.id.tv_list_buyers_show_time);
			convertView.setTag(holder);
		}else{
			holder=(ViewHolder)convertView.getTag();
		}
		// Reads mList directly. The position is below getCount, which has already replaced a null
		// list, so the list is not null here.
		OneCommentsListModel mOneCommentsListModel=mList.get(position);
		// The rating is taken from the star rank when one is present, and that text must parse as a float; otherwise it is 0.
		if(mOneCommentsListModel.getStarRank()!=null){
			holder.rb_buyers_show_list.setRating(Float.parseFloat(mOneCommentsListModel.getStarRank()));
		}else{
			holder.rb_buyers_show_list.setRating(0);
		}
		holder.tv_list_buyers_show_phone.setText(mOneCommentsListModel.getNickName());
		holder.tv_list_buyers_show_content.setText(mOneCommentsListModel.getContent());
		holder.tv_list_buyers_show_time.setText(mOneCommentsListModel.getDate());
		return convertView;
	}
	/**
	 * Replaces a null list with an empty ArrayList and keeps it, so getCount returns 0 instead of
	 * throwing. For example, set(null) followed by a redraw gives zero rows.
	 */
	private List<OneCommentsListModel> getDate() {
		if(mList!=null){
			return mList;
		}else{
			mList=new ArrayList<OneCommentsListModel>();
			return mList;
		}
	}
	class ViewHolder{
		RatingBar rb_buyers_show_list;
		TextView tv_list_buyers_show_phone;
		TextView tv_list_buyers_show_content;
		TextView tv_list_buyers_show_time;
	}
	/**
	 * Stores the given list reference and redraws. Later changes to that same list show only after
	 * another notify.
	 */
	public void set(List<OneCommentsListModel> list){
		this.mList=list;
		notifyDataSetChanged();
	}
}
