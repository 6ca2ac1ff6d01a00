/*
 * Drives a two-level expandable list in which each group is a classification shown with its name
 * and a logo loaded from a URL, and its children are sub-classifications taken from that group's
 * own list. Tapping a child opens the goods list for that child's id and name through GAcitvity.
 * Group rows and child rows reuse their views through holders stored as view tags. The top-level
 * list may be null and becomes empty on first count; set replaces it and refreshes.
 */
package com.seltevio.catalog.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.hor.utils.MyHttpUtils;
import com.seltevio.catalog.R;
import com.seltevio.catalog.model.HomeClassificationModel;
import com.seltevio.catalog.model.HomeTwoModel;
import com.seltevio.catalog.utils.GAcitvity;

import java.util.ArrayList;
import java.util.List;

public class HomeClassificationAdapter extends BaseExpandableListAdapter {
	Context mContext;
	List<HomeClassificationModel> mList;

	public HomeClassificationAdapter(Context mContext, List<HomeClassificationModel> mList) {
		this.mContext = mContext;
		this.mList = mList;
	}

	@Override
	public int getGroupCount() {
		return getDate().size();
	}

	@Override
	public Object getChild(int groupPosition, int childPosition) {
		// getChildView casts these entries to HomeTwoModel, so each group's list has to hold that
		// type.
		return mList.get(groupPosition).getList().get(childPosition);
	}

	@Override
	public long getChildId(int groupPosition, int childPosition) {
		return childPosition;
	}

	@Override
	public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView,
			ViewGroup parent) {
		ViewHolder vHolder;
		if (convertView == null) {
			vHolder = new ViewHolder();
			// The children layout is inflated with only the class variant shown and
			// ll_home_children hidden; these visibilities stay on the view when it is reused.
			convertView = ((LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(
					R.layout.review_children, null);
			vHolder.ll_home_class_children = (LinearLayout) convertView.findViewById(R.id.ll_home_class_children);
			vHolder.ll_home_children = (LinearLayout) convertView.findViewById(R.id.ll_home_children);
			vHolder.ll_home_children.setVisibility(View.GONE);
			vHolder.ll_home_class_children.setVisibility(View.VISIBLE);
			vHolder.tv_home_class_children = (TextView) convertView.findViewById(R.id.tv_home_class_children);
			convertView.setTag(vHolder);
		} else {
			vHolder = (ViewHolder) convertView.getTag();
		}
		// The model is final so the click listener below can capture it.
		final HomeTwoModel mHomeTwoModel = (HomeTwoModel) mList.get(groupPosition).getList().get(childPosition);
		vHolder.tv_home_class_children.setText(mHomeTwoModel.getName());
		vHolder.tv_home_class_children.setTextSize(14);
		// A new listener is attached on every bind, so a recycled row opens the child it now shows
		// and not the one it was first built for.
		convertView.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				GAcitvity.goGoodsList(mContext, mHomeTwoModel.getId(), mHomeTwoModel.getName(), "", null, -1);
			}
		});
		return convertView;
	}

	@Override
	public int getChildrenCount(int groupPosition) {
		return getChildrenData(groupPosition);
	}

	public int getChildrenData(int groupPosition) {
		// A group whose child list is null reports 0 children, and a list of 3 reports 3.
		return mList.get(groupPosition).getList() != null ? mList.get(groupPosition).getList().size() : 0;
	}

	@Override
	public Object getGroup(int groupPosition) {
		// The group object returned is the child list, not the group model.
		return mList.get(groupPosition).getList();
	}
	@Override
	public long getGroupId(int groupPosition) {
		// Group ids are plain positions, just as child ids are child positions within their group.
		return groupPosition;
	}

	@Override
	public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
		HeaderViewHolder holder;
		if (convertView == null) {
			holder = new HeaderViewHolder();
			convertView = ((LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(
					R.layout.review_parent_class, null);
			holder.img_home_classification = (ImageView) convertView.findViewById(R.id.img_home_classification);
			holder.tv_home_classification = (TextView) convertView.findViewById(R.id.tv_home_classification);
			convertView.setTag(holder);
		} else {
			holder = (HeaderViewHolder) convertView.getTag();
		}
		final HomeClassificationModel mHomeClassificationModel = mList.get(groupPosition);
		holder.tv_home_classification.setText(mHomeClassificationModel.getName());
		holder.tv_home_classification.setTextSize(16);
		// Each group bind creates a new MyHttpUtils to load the logo URL into the group's image
		// view.
		MyHttpUtils httpUtils = new MyHttpUtils(mContext);
		httpUtils.showImage(mHomeClassificationModel.getLogo(), holder.img_home_classification,R.drawable.ic_error);
		return convertView;
	}

	@Override
	public boolean hasStableIds() {
		return true;
	}

	@Override
	public boolean isChildSelectable(int groupPosition, int childPosition) {
		// Every child is selectable; the tap itself is handled by the listener set on the row in
		// getChildView.
		return true;
	}

	class ViewHolder {
		TextView tv_home_class_children;
		LinearLayout ll_home_children;
		LinearLayout ll_home_class_children;

	}

	class HeaderViewHolder {
		ImageView img_home_classification;
		TextView tv_home_classification;
	}

	private List<HomeClassificationModel> getDate() {
		// A null list is replaced by an empty one, so the group count is 0 and the field keeps
		// that list.
		return mList != null ? mList : (mList = new ArrayList<HomeClassificationModel>());
	}

	public void set(List<HomeClassificationModel> list) {
		this.mList = list;
		notifyDataSetChanged();
	}
}
