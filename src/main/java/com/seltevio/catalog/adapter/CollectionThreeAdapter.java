/*
 * Binds collected topics to rows that show an image, a title, a creation date and a selection
 * marker for edit mode. It reuses the collected-items row layout with the description hidden.
 * Selection is shared with the owning CollectionFragment. A tap on a marker passes the opposite of
 * the item's current flag and its position to the fragment, and set calls the fragment's allSelect
 * before redrawing. Image size and marker visibility come from setImgWidth and setLayout and apply
 * on every getView.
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

import com.seltevio.catalog.R;
import com.seltevio.catalog.fragment.CollectionFragment;
import com.seltevio.catalog.model.CollectionThreeModel;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.ArrayList;
import java.util.List;

/**
 * 我的收藏--专题
 */
public class CollectionThreeAdapter extends BaseAdapter {
	protected LayoutInflater mInflater = null;
	List<CollectionThreeModel> mList;
	Context mContext;
	ImageLoader imageLoader = ImageLoader.getInstance();
	boolean isEditor;
	/**
	 * Width and proportion stay 0 until setImgWidth runs, which gives zero-size images. That
	 * method does not redraw, so call it before rows are first shown or before the next set or
	 * setLayout.
	 */
	int width;
	double proportion;
	CollectionFragment mFragment;
	public CollectionThreeAdapter(Context context, List<CollectionThreeModel> list,CollectionFragment fragment) {
		this.mContext = context;
		mInflater = LayoutInflater.from(mContext);
		this.mList = list;
		mFragment=fragment;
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
	public View getView(final int position, View convertView, ViewGroup parent) {
		ViewHolder holder;
		if (convertView == null) {
			convertView = mInflater.inflate(R.layout.item_list_collection_one,
					null);
			holder = new ViewHolder();
			holder.img_list_collection_sel = (ImageView) convertView
					.findViewById(R.id.img_list_collection_sel);
			holder.img_list_collection_one = (ImageView) convertView
					.findViewById(R.id.img_list_collection_one);
			holder.tv_list_collection_one_name = (TextView) convertView
					.findViewById(R.id.tv_list_collection_one_name);
			holder.tv_list_collection_one_time = (TextView) convertView
					.findViewById(R.id.tv_list_collection_one_time);
			holder.tv_list_collection_one_content = (TextView) convertView
					.findViewById(R.id.tv_list_collection_one_content);
			// Hidden only when a row is created. Recycled rows all come from this path, so the
			// description stays hidden on every row.
			holder.tv_list_collection_one_content.setVisibility(View.GONE);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		// The cast fails unless the image sits in a LinearLayout. Height is width times
		// proportion, truncated: width 480 with proportion 0.5 gives 240, and with 0.55 gives 264.
		LinearLayout.LayoutParams para = (LinearLayout.LayoutParams) holder.img_list_collection_one.getLayoutParams();
		para.width=width;
		para.height=(int)(width*proportion);
		CollectionThreeModel mCollectionThreeModel = mList.get(position);
		if(isEditor){
			holder.img_list_collection_sel.setVisibility(View.VISIBLE);
		}else{
			holder.img_list_collection_sel.setVisibility(View.GONE);
		}
		holder.tv_list_collection_one_name.setText(mCollectionThreeModel
				.getTitle());
		holder.tv_list_collection_one_time
				.setText(mCollectionThreeModel.getCreateDate());
		imageLoader.displayImage(mCollectionThreeModel.getImgUrl(),
				holder.img_list_collection_one);
		// The marker is reset from the model on each bind, so a recycled row shows this topic's
		// state and not the previous one's.
		if(mCollectionThreeModel.isSelete()){
			holder.img_list_collection_sel.setImageResource(R.drawable.item_selected);
		}else{
			holder.img_list_collection_sel.setImageResource(R.drawable.item_select);
		}
		// Replaced on every bind with the final position captured, so the tap refers to the topic
		// now in this row. The current flag is read at tap time, and the fragment decides what
		// changes.
		holder.img_list_collection_sel.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if(mList.get(position).isSelete()){
					mFragment.setSelect(false,position);
				}else{
					mFragment.setSelect(true,position);
				}
			}
		});
		return convertView;
	}

	private List<CollectionThreeModel> getDate() {
		if (mList != null) {
			return mList;
		} else {
			mList = new ArrayList<CollectionThreeModel>();
			return mList;
		}
	}

	class ViewHolder {
		ImageView img_list_collection_sel,img_list_collection_one;
		TextView tv_list_collection_one_name, tv_list_collection_one_content,tv_list_collection_one_time;
	}

	/**
	 * Keeps the given list reference, calls the fragment's allSelect, then redraws. The
	 * constructor's fragment must not be null.
	 */
	public void set(List<CollectionThreeModel> list) {
		this.mList = list;
		mFragment.allSelect();
		notifyDataSetChanged();
	}
	/**
	 * The redraw applies the new marker visibility to every visible row.
	 */
	public void setLayout(boolean isEditor) {
		this.isEditor = isEditor;
		notifyDataSetChanged();
	}
	public void setImgWidth(int width,double proportion) {
		this.width = width;
		this.proportion=proportion;
	}
}
