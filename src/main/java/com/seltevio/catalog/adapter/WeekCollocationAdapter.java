/*
 * Drives an expandable list of weekly entries. Each group row shows an entry's big image, title,
 * description and weekday label, and its single child row shows up to four of the entry's products
 * in fixed slots. getChildView fills the slots through setData and wires each slot's click to
 * gotoGoodDetail, which opens GoodDetailActivity for that product when it has both a product id
 * and a colour id. Image sizes in both kinds of row come from the width and proportion stored by
 * setImgWidth, and set swaps the list and triggers a redraw.
 */
package com.seltevio.catalog.adapter;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseExpandableListAdapter;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.hor.utils.DensityUtils;
import com.hor.utils.L;
import com.hor.utils.MyHttpUtils;
import com.seltevio.catalog.R;
import com.seltevio.catalog.activity.MyTabImgItem;
import com.seltevio.catalog.activity.WeekCollocationActivity;
import com.seltevio.catalog.http.HttpTask;
import com.seltevio.catalog.model.CollocationModel;
import com.seltevio.catalog.model.GoodsListModel;
import com.seltevio.catalog.model.ListGoDetailModel;
import com.seltevio.catalog.model.ListGoDetailsModel;
import com.seltevio.catalog.model.WeekCollocationModel;
import com.seltevio.catalog.ui.gooddetail.GoodDetailActivity;
import com.seltevio.catalog.utils.Contants;
import com.seltevio.catalog.utils.DialogTip;
import com.seltevio.catalog.utils.FastClick;
import com.seltevio.catalog.utils.GAcitvity;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.ArrayList;
import java.util.List;

public class WeekCollocationAdapter extends BaseExpandableListAdapter {

	Context mContext;

	/**
	 * These are set only by setImgWidth and stay 0 until then; they feed every image size in the
	 * group and child rows.
	 */
	int width;
	double proportion;
	List<WeekCollocationModel> mList;
	WeekFootAdapter topAdapter;
	GridView gridView;

	/**
	 * Overwritten on every getChildView call, so it holds the group bound most recently, which
	 * need not be the one the user touched.
	 */
	int groupPosition;
	/**
	 * Likewise reassigned on each child bind, to that group's product list.
	 */
	List<CollocationModel> images;
	List<MyTabImgItem> tabItemList = new ArrayList<MyTabImgItem>();
	/**
	 * The Universal Image Loader singleton must have been initialised with a configuration before
	 * displayImage is called, or it throws IllegalStateException.
	 */
	ImageLoader imageLoader = ImageLoader.getInstance();
	WeekCollocationActivity mActivity;
	/**
	 * Shared slot index, written by the slot click listeners just before they call gotoGoodDetail.
	 */
	int position;

	public WeekCollocationAdapter(Context context, List<WeekCollocationModel> mList,
			WeekCollocationActivity mActivity) {
		this.mContext = context;
		this.mList = mList;
		this.mActivity = mActivity;

	}

	@Override
	public int getGroupCount() {
		return getDate().size();
	}

	@Override
	public int getChildrenCount(int groupPosition) {
		// Each group has exactly one child row, which holds all of that group's product slots.
		return 1;
	}

	@Override
	public Object getGroup(int groupPosition) {
		// The group and its child both return the same product list of the entry.
		return mList.get(groupPosition).getPros();
	}

	@Override
	public Object getChild(int groupPosition, int childPosition) {
		return mList.get(groupPosition).getPros();
	}

	@Override
	public long getGroupId(int groupPosition) {
		return groupPosition;
	}

	@Override
	public long getChildId(int groupPosition, int childPosition) {
		return childPosition;
	}

	@Override
	public boolean hasStableIds() {
		// Ids are the positions themselves, so an entry's id changes if the list is reordered or
		// replaced.
		return true;
	}

	@Override
	public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView,
			ViewGroup parent) {

		ViewHolder vHolder = null;
		if (convertView == null) {
			vHolder = new ViewHolder();

			LayoutInflater layoutInflater = (LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			convertView = layoutInflater.inflate(R.layout.item_list_week_children, null);

			vHolder.ll_week_foot_one = (LinearLayout) convertView.findViewById(R.id.ll_week_foot_one);
			vHolder.ll_week_foot_two = (LinearLayout) convertView.findViewById(R.id.ll_week_foot_two);
			vHolder.ll_week_foot_three = (LinearLayout) convertView.findViewById(R.id.ll_week_foot_three);
			vHolder.ll_week_foot_four = (LinearLayout) convertView.findViewById(R.id.ll_week_foot_four);
			vHolder.img_week_foot_one = (ImageView) convertView.findViewById(R.id.img_week_foot_one);
			vHolder.img_week_foot_two = (ImageView) convertView.findViewById(R.id.img_week_foot_two);
			vHolder.img_week_foot_three = (ImageView) convertView.findViewById(R.id.img_week_foot_three);
			vHolder.img_week_foot_four = (ImageView) convertView.findViewById(R.id.img_week_foot_four);

			vHolder.tv_week_foot_one = (TextView) convertView.findViewById(R.id.tv_week_foot_one);
			vHolder.tv_week_foot_two = (TextView) convertView.findViewById(R.id.tv_week_foot_two);
			vHolder.tv_week_foot_three = (TextView) convertView.findViewById(R.id.tv_week_foot_three);
			vHolder.tv_week_foot_four = (TextView) convertView.findViewById(R.id.tv_week_foot_four);

			convertView.setTag(vHolder);
		} else {

			vHolder = (ViewHolder) convertView.getTag();

		}

		// A null product list is treated as empty, which hides all four slots below.
		images = mList.get(groupPosition).getPros();
		if (images == null) {
			images = new ArrayList<CollocationModel>();
		}
		this.groupPosition = groupPosition;
		// Every branch sets the visibility of all four slots, so a recycled child row never keeps
		// slots from the group it showed before. For example, a group with 3 products shows slots
		// one to three and hides slot four, and any products past the fourth are never shown.
		if (images.size() >= 4) {
			vHolder.ll_week_foot_one.setVisibility(View.VISIBLE);
			vHolder.ll_week_foot_two.setVisibility(View.VISIBLE);
			vHolder.ll_week_foot_three.setVisibility(View.VISIBLE);
			vHolder.ll_week_foot_four.setVisibility(View.VISIBLE);

			setData(images.get(0), vHolder.img_week_foot_one, vHolder.tv_week_foot_one);
			setData(images.get(1), vHolder.img_week_foot_two, vHolder.tv_week_foot_two);
			setData(images.get(2), vHolder.img_week_foot_three, vHolder.tv_week_foot_three);
			setData(images.get(3), vHolder.img_week_foot_four, vHolder.tv_week_foot_four);
		} else if (images.size() == 3) {
			vHolder.ll_week_foot_one.setVisibility(View.VISIBLE);
			vHolder.ll_week_foot_two.setVisibility(View.VISIBLE);
			vHolder.ll_week_foot_three.setVisibility(View.VISIBLE);
			vHolder.ll_week_foot_four.setVisibility(View.GONE);

			setData(images.get(0), vHolder.img_week_foot_one, vHolder.tv_week_foot_one);
			setData(images.get(1), vHolder.img_week_foot_two, vHolder.tv_week_foot_two);
			setData(images.get(2), vHolder.img_week_foot_three, vHolder.tv_week_foot_three);
		} else if (images.size() == 2) {
			vHolder.ll_week_foot_one.setVisibility(View.VISIBLE);
			vHolder.ll_week_foot_two.setVisibility(View.VISIBLE);
			vHolder.ll_week_foot_three.setVisibility(View.GONE);
			vHolder.ll_week_foot_four.setVisibility(View.GONE);

			setData(images.get(0), vHolder.img_week_foot_one, vHolder.tv_week_foot_one);
			setData(images.get(1), vHolder.img_week_foot_two, vHolder.tv_week_foot_two);
		} else if (images.size() == 1) {
			vHolder.ll_week_foot_one.setVisibility(View.VISIBLE);
			vHolder.ll_week_foot_two.setVisibility(View.GONE);
			vHolder.ll_week_foot_three.setVisibility(View.GONE);
			vHolder.ll_week_foot_four.setVisibility(View.GONE);

			setData(images.get(0), vHolder.img_week_foot_one, vHolder.tv_week_foot_one);
		} else {
			// With an empty list all slots are hidden and setData is not called.
			vHolder.ll_week_foot_one.setVisibility(View.GONE);
			vHolder.ll_week_foot_two.setVisibility(View.GONE);
			vHolder.ll_week_foot_three.setVisibility(View.GONE);
			vHolder.ll_week_foot_four.setVisibility(View.GONE);
		}

		// The listeners are set again on every bind. The groupPosition they read is this method's
		// parameter, not the field, so each slot opens a product from the group this row was bound
		// for.
		vHolder.ll_week_foot_one.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// The tap proceeds only when FastClick.isFastClick() returns true.
				if (FastClick.isFastClick()) {
					position = 0;
					gotoGoodDetail(groupPosition, position);
				}
			}
		});
		vHolder.ll_week_foot_two.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				if (FastClick.isFastClick()) {
					position = 1;
					gotoGoodDetail(groupPosition, position);
				}
			}
		});
		vHolder.ll_week_foot_three.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				if (FastClick.isFastClick()) {
					position = 2;
					gotoGoodDetail(groupPosition, position);
				}
			}
		});
		vHolder.ll_week_foot_four.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				if (FastClick.isFastClick()) {
					position = 3;
					gotoGoodDetail(groupPosition, position);
				}
			}
		});

		return convertView;
	}

	/**
	 * 跳转详情
	 */
	private void gotoGoodDetail(int groupPosition, int position) {
		// The list is read again from mList at tap time, so a list swapped in by set since the
		// bind is the one used. With two products, a position of 2 or 3 does nothing. Both
		// productId and colourId must be non-empty or the tap is ignored; getId is passed on
		// without a check.
		List<CollocationModel> childs = mList.get(groupPosition).getPros();
		if (childs != null && childs.size() > position) {
			CollocationModel collocationModel = childs.get(position);
			if (collocationModel != null) {
				if (!TextUtils.isEmpty(collocationModel.getProductId()) && !TextUtils.isEmpty(collocationModel.getColourId())) {
					GoodDetailActivity.enterActivity(mContext, collocationModel.getId(), collocationModel.getProductId(), collocationModel.getColourId());
				}
			}
		}
	}
	
	public void setData(CollocationModel model, ImageView imageView, TextView textView) {
		// Starts the image load through the shared ImageLoader and sets the product name. model
		// must be non-null, since getImageUrl is called on it directly.
		imageLoader.displayImage(model.getImageUrl(), imageView);
		textView.setText(model.getProductName());
		LinearLayout.LayoutParams para;
		// The cast requires the image's parent to be a LinearLayout, or ClassCastException is
		// thrown.
		para = (LinearLayout.LayoutParams) imageView.getLayoutParams();
		// The four slots share width minus DensityUtils.dp2px(mContext, 78). If that returns 234
		// and width is 1080, each slot is (1080 - 234) / 4 = 211 px wide by integer division, and
		// a proportion of 1.5 gives a height of (int) (211 * 1.5) = 316.
		int magin = DensityUtils.dp2px(mContext, 78);
		para.width = (width - magin) / 4;
		para.height = (int) ((width - magin) / 4 * proportion);
	}

	class ViewHolder {
		LinearLayout ll_week_foot_one,ll_week_foot_two,ll_week_foot_three,ll_week_foot_four;
		ImageView img_week_foot_one,img_week_foot_two,img_week_foot_three,img_week_foot_four;
		TextView tv_week_foot_one,tv_week_foot_two,tv_week_foot_three,tv_week_foot_four;
	}

	/**
	 * 设置gridview的显示
	 */
	private void setGridView() {
		int size = images.size();
		int length = 70;

		int itemWidth = width / 4 - 10;
		L.i("宽度1：" + itemWidth);

		DisplayMetrics dm = new DisplayMetrics();

		mActivity.getWindowManager().getDefaultDisplay().getMetrics(dm);
		float density = dm.density;
		int gridviewWidth = (int) (size * (itemWidth) * density);
		int gridviewHeight = (int) (length * density);
		LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(gridviewWidth, LinearLayout.LayoutParams.MATCH_PARENT);
		gridView.setLayoutParams(params);
		gridView.setColumnWidth(itemWidth);
		gridView.setHorizontalSpacing(10);
		gridView.setStretchMode(GridView.NO_STRETCH);
		gridView.setNumColumns(size);

		topAdapter = new WeekFootAdapter(mContext, images);
		topAdapter.setImgWidth(itemWidth);
		gridView.setAdapter(topAdapter);
		topAdapter.notifyDataSetChanged();
		gridView.setOnItemClickListener(mLeftListOnItemClick);

	}

	Handler mHandler = new Handler() {
		public void handleMessage(Message msg) {
			switch (msg.what) {

			case 2:// 产品详情数据
				List<ListGoDetailModel> mDetailModel_list = (List<ListGoDetailModel>) msg.obj;
				ListGoDetailsModel mListGoDetailsModel = new ListGoDetailsModel();
				mListGoDetailsModel.setList(mDetailModel_list);
				GoodsListModel mGoodsListModel = new GoodsListModel();
				ListGoDetailModel mListGoDetailModel = mDetailModel_list.get(position);
				mGoodsListModel.setBarCode(mListGoDetailModel.getBarCode());
				mGoodsListModel.setId(mListGoDetailModel.getId());
				mGoodsListModel.setColourId(mListGoDetailModel.getColourId());
				Contants.isGo = false;
				GAcitvity.goGoodsDetails(mContext, mGoodsListModel, mListGoDetailsModel);
				break;
			case 5000:
				DialogTip.exitTip(mContext);
				break;
			}

		}
	};

	AdapterView.OnItemClickListener mLeftListOnItemClick = new AdapterView.OnItemClickListener() {

		@Override
		public void onItemClick(AdapterView<?> arg0, View arg1, int arg2, long arg3) {
			position = arg2;

			HttpTask.findListFormMatch(mContext, mHandler, false, mList.get(groupPosition).getId());
		}
	};

	@Override
	public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
		HeaderViewHolder holder = null;
		if (convertView == null) {

			LayoutInflater layoutInflater = (LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			convertView = layoutInflater.inflate(R.layout.item_list_week_collocation, null);

			holder = new HeaderViewHolder();
			holder.img_week_big = (ImageView) convertView.findViewById(R.id.img_week_big);
			holder.tv_week_day = (TextView) convertView.findViewById(R.id.tv_week_day);
			holder.tv_week_name = (TextView) convertView.findViewById(R.id.tv_week_name);
			holder.tv_week_content = (TextView) convertView.findViewById(R.id.tv_week_content);
			convertView.setTag(holder);
		} else {
			holder = (HeaderViewHolder) convertView.getTag();
		}

		LinearLayout.LayoutParams para;
		para = (LinearLayout.LayoutParams) holder.img_week_big.getLayoutParams();
		// The big image uses width minus dp2px(mContext, 30) and a fixed height ratio of 0.774
		// rather than proportion. With a 90 px margin and a width of 1080 it is 990 by (int) (990
		// * 0.774) = 766.
		int magin = DensityUtils.dp2px(mContext, 30);
		para.width = width - magin;
		para.height = (int) ((width - magin) * 0.774);

		WeekCollocationModel mWeekCollocationModel = mList.get(groupPosition);
		// displayImage is called on every bind, so a recycled row is given the new entry's URL.
		imageLoader.displayImage(mWeekCollocationModel.getImgUrl(), holder.img_week_big);
		holder.tv_week_name.setText(mWeekCollocationModel.getTitle());
		holder.tv_week_content.setText(mWeekCollocationModel.getDescribes());
		// A null week leaves the label empty. Non-numeric text makes parseInt throw
		// NumberFormatException. Values 0 through 6 each pick one day label.
		holder.tv_week_day.setText("");
		if (mWeekCollocationModel.getWeek() != null) {
			// Numbers outside 0 to 6 match no case and keep the empty label set just above.
			switch (Integer.parseInt(mWeekCollocationModel.getWeek())) {
			case 0:
				holder.tv_week_day.setText("星期天");
				break;
			case 1:
				holder.tv_week_day.setText("星期一");
				break;
			case 2:
				holder.tv_week_day.setText("星期二");
				break;
			case 3:
				holder.tv_week_day.setText("星期三");
				break;
			case 4:
				holder.tv_week_day.setText("星期四");
				break;
			case 5:
				holder.tv_week_day.setText("星期五");
				break;
			case 6:
				holder.tv_week_day.setText("星期六");
				break;
			}
		}
		return convertView;
	}

	class HeaderViewHolder {
		ImageView img_week_big;
		TextView tv_week_day;
		TextView tv_week_name;
		TextView tv_week_content;
	}

	@Override
	public boolean isChildSelectable(int groupPosition, int childPosition) {
		return true;
	}

	private List<WeekCollocationModel> getDate() {
		List<WeekCollocationModel> list;
		// A null list becomes an empty one stored in mList, so getGroupCount returns 0 and later
		// getGroup calls see that same empty list.
		if (mList != null) {
			list = mList;
		} else {
			mList = new ArrayList<WeekCollocationModel>();
			list = mList;
		}
		return list;
	}

	/**
	 * 修改数据
	 */
	public void set(List<WeekCollocationModel> list) {
		// The list is kept by reference, and notifyDataSetChanged makes the list rebuild its group
		// and child rows from it.
		this.mList = list;
		notifyDataSetChanged();
	}

	public void setImgWidth(int width, double proportion) {
		// This only stores the sizes and does not redraw. Call it before the list draws, or follow
		// it with set or notifyDataSetChanged if rows are already shown.
		this.width = width;
		this.proportion = proportion;
	}

}
