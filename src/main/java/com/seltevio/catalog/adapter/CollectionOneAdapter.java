/*
 * Binds collected items to rows that show an image, a title, a description and a selection marker
 * for edit mode. Selection is split with the owning CollectionFragment. Tapping a row's marker
 * asks the fragment to set the opposite of the item's current flag, and set calls the fragment's
 * allSelect before redrawing. setImgWidth fixes the image size and setLayout shows or hides the
 * markers. getView reads both states each time it binds a row.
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
import com.seltevio.catalog.fragment.CollectionFragment;
import com.seltevio.catalog.model.CollectionOneModel;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.ArrayList;
import java.util.List;

/**
 * 我的收藏
 */
public class CollectionOneAdapter extends BaseAdapter {
	protected LayoutInflater mInflater = null;
	List<CollectionOneModel> mList;
	Context mContext;
	ImageLoader imageLoader = ImageLoader.getInstance();
	boolean isEditor;
	/**
	 * Width and proportion stay 0 until setImgWidth is called, and until then images get zero
	 * size. setImgWidth does not redraw, so call it before rows are first shown or before the next
	 * set or setLayout.
	 */
	int width;
	double proportion;
	CollectionFragment mFragment;
	public CollectionOneAdapter(Context context, List<CollectionOneModel> list,CollectionFragment fragment) {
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
			// Hidden once, when the row is created. Every reused row was first built on this path,
			// so the time view stays hidden on all rows.
			holder.tv_list_collection_one_time.setVisibility(View.GONE);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		// The cast needs the image's parent to be a LinearLayout. Height is width times
		// proportion, truncated: width 300 with proportion 0.75 gives 225, and with 0.333 gives
		// 99.
		LinearLayout.LayoutParams para = (LinearLayout.LayoutParams) holder.img_list_collection_one.getLayoutParams();
		para.width=width;
		para.height=(int)(width*proportion);
		CollectionOneModel mCollectionOneModel = mList.get(position);
		if(isEditor){
			holder.img_list_collection_sel.setVisibility(View.VISIBLE);
		}else{
			holder.img_list_collection_sel.setVisibility(View.GONE);
		}
		holder.tv_list_collection_one_name.setText(mCollectionOneModel
				.getTitle());
		holder.tv_list_collection_one_content
				.setText(mCollectionOneModel.getDescribes());
		imageLoader.displayImage(mCollectionOneModel.getImgUrl(),
				holder.img_list_collection_one);
		L.i("mCollectionOneModel.isSelete()="+mCollectionOneModel.isSelete());
		// The marker image is set from the model's flag on every bind, so a reused row does not
		// keep the previous item's state.
		if(mCollectionOneModel.isSelete()){
			holder.img_list_collection_sel.setImageResource(R.drawable.item_selected);
		}else{
			holder.img_list_collection_sel.setImageResource(R.drawable.item_select);
		}
		// A new listener is attached on each bind, with position captured as final, so a tap acts
		// on the item that row now shows. The flag is read at tap time, and the adapter does not
		// change it itself.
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

	private List<CollectionOneModel> getDate() {
		if (mList != null) {
			return mList;
		} else {
			mList = new ArrayList<CollectionOneModel>();
			return mList;
		}
	}

	class ViewHolder {
		ImageView img_list_collection_sel,img_list_collection_one;
		TextView tv_list_collection_one_name, tv_list_collection_one_content,tv_list_collection_one_time;
	}

	/**
	 * Stores the list reference, calls the fragment's allSelect, then redraws. The fragment given
	 * to the constructor must not be null.
	 */
	public void set(List<CollectionOneModel> list) {
		this.mList = list;
		mFragment.allSelect();
		notifyDataSetChanged();
	}
	/**
	 * Shows or hides the selection markers on every row through the redraw.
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
