/*
 * Feeds an expandable list in which each group is a HomePageModel, shown as a scene title over a
 * banner image, and each child is one of that model's HomePageItemModel entries, shown as a name.
 * getGroupView sizes the banner from the width and ratio stored by setImgWidth, so both are zero
 * until that call. Group and child rows reuse inflated views through holders kept in the view tag,
 * and set swaps the whole list and redraws. Tapping a child passes its id and name, the group id
 * and a list of its siblings to GAcitvity.goGoodsList, then calls back into the activity.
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

import com.hor.utils.DensityUtils;
import com.seltevio.catalog.R;
import com.seltevio.catalog.activity.HomePageActivity;
import com.seltevio.catalog.model.ClassModel;
import com.seltevio.catalog.model.ClassificationModel;
import com.seltevio.catalog.model.HomePageItemModel;
import com.seltevio.catalog.model.HomePageModel;
import com.seltevio.catalog.utils.GAcitvity;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.ArrayList;
import java.util.List;

public class HomePageAdapter extends BaseExpandableListAdapter {

    /**
     * Group data. It may start null; getDate replaces null with an empty list the first time the
     * group count is read.
     */
    List<HomePageModel> mList;
    Context mContext;
    HomePageActivity mActivity;
    ImageLoader imageLoader;
    /**
     * Available width in pixels from setImgWidth; zero until that call.
     */
    int width;
    /**
     * Banner height-to-width ratio from setImgWidth; while it is zero, every banner is computed as
     * zero pixels tall.
     */
    double proportion;

    public HomePageAdapter(Context mContext, List<HomePageModel> mList, HomePageActivity activity) {
        this.mContext = mContext;
        this.mList = mList;
        this.mActivity = activity;
        // Shared loader instance used to fill each banner by URL.
        imageLoader = ImageLoader.getInstance();

    }

    @Override
    public int getGroupCount() {
        // Reads through getDate, so a null list counts as zero groups instead of throwing.
        return getDate().size();
    }

    @Override
    public Object getChild(int groupPosition, int childPosition) {
        return mList.get(groupPosition).getList().get(childPosition);
    }

    @Override
    public long getChildId(int groupPosition, int childPosition) {
        // Child ids are plain positions within their group.
        return childPosition;
    }

    @Override
    public View getChildView(final int groupPosition, final int childPosition, boolean isLastChild, View convertView,
                             ViewGroup parent) {
        // 获取子列表显示
        ViewHolder vHolder;
        // Inflates review_children only when no recycled row is offered; the holder in the tag
        // lets recycled rows skip findViewById.
        if (convertView == null) {
            vHolder = new ViewHolder();
            LayoutInflater minflater = (LayoutInflater) mContext
                    .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            convertView = minflater.inflate(
                    R.layout.review_children, null);
            vHolder.ll_home_children = (LinearLayout) convertView.findViewById(R.id.ll_home_children);
            vHolder.tv_home_children = (TextView) convertView.findViewById(R.id.tv_home_children);
            convertView.setTag(vHolder);
        } else {
            vHolder = (ViewHolder) convertView.getTag();
        }

        // Every bind rebuilds the (id, name) list of all siblings in this group and keeps it in a
        // class model that belongs to this row's click listener.
        final HomePageItemModel mHomePageItemModel = mList.get(groupPosition).getList().get(childPosition);
        vHolder.tv_home_children.setText(mHomePageItemModel.getName());
        List<ClassificationModel> classList = new ArrayList<>();
        List<HomePageItemModel> itemList = mList.get(groupPosition).getList();
        for (int j = 0; j < itemList.size(); j++) {
            ClassificationModel mClassificationModel = new ClassificationModel();
            mClassificationModel.setId(itemList.get(j).getId());
            mClassificationModel.setName(itemList.get(j).getName());
            classList.add(mClassificationModel);
        }
        final ClassModel rowClassModel = new ClassModel();
        rowClassModel.setList(classList);
        // A new listener replaces the old one on every bind, so a recycled row never keeps a
        // listener bound to its previous item.
        convertView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens the goods list for the tapped child with its id, its name, the group id,
                // this group's class model and -1, then hides the activity's class panel.
                GAcitvity.goGoodsList(mContext, mHomePageItemModel.getId(), mHomePageItemModel.getName(), mList.get(groupPosition).getId(), rowClassModel, -1);
                mActivity.setClassHidden();
            }
        });
        return convertView;
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        int cou = 0;
        // A null group or a null child list counts as zero children, so that group shows no rows
        // when expanded.
        if (mList.get(groupPosition) != null && mList.get(groupPosition).getList() != null)
            cou = mList.get(groupPosition).getList().size();
        return cou;
    }

    @Override
    public Object getGroup(int groupPosition) {
        // Returns the group's child list, not the HomePageModel itself.
        return mList.get(groupPosition).getList();
    }

    @Override
    public long getGroupId(int groupPosition) {
        // Group ids are plain positions.
        return groupPosition;
    }

    @Override
    public View getGroupView(final int groupPosition, boolean isExpanded,
                             View convertView, ViewGroup parent) {
        // 获取父列显示
        HeaderViewHolder holder;
        if (convertView == null) {
            holder = new HeaderViewHolder();
            LayoutInflater minflater = (LayoutInflater) mContext
                    .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            convertView = minflater.inflate(
                    R.layout.review_parent, null);
            holder.img_home_parent = (ImageView) convertView.findViewById(R.id.img_home_parent);
            holder.tv_home_parent = (TextView) convertView.findViewById(R.id.tv_home_parent);
            holder.ll_home_parent = (LinearLayout) convertView.findViewById(R.id.ll_home_parent);
            convertView.setTag(holder);
        } else {
            holder = (HeaderViewHolder) convertView.getTag();
        }
        // Edits the image's existing params in place; the cast requires the image's parent to be a
        // LinearLayout.
        LinearLayout.LayoutParams para = (LinearLayout.LayoutParams) holder.img_home_parent.getLayoutParams();
        // Example: if dp2px returns 60, a width of 1080 with a ratio of 0.5 gives a banner 1020 px
        // wide and 510 px tall.
        int magin = DensityUtils.dp2px(mContext, 20);
        para.width = width - magin;
        // The cast to int truncates any fractional pixel.
        para.height = (int) ((width - magin) * proportion);


        HomePageModel mHomePageModel = mList.get(groupPosition);

        // A null name part prints as "null" through string concatenation.
        holder.tv_home_parent.setText(mHomePageModel.getSceneName() + " " + mHomePageModel.getSceneEname());

        imageLoader.displayImage(mHomePageModel.getSceneImage(), holder.img_home_parent);

        return convertView;
    }

    @Override
    public boolean hasStableIds() {
        return true;
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        return true;
    }

    /**
     * Swaps a null list for an empty one and returns the field, so later calls see that same list.
     */
    private List<HomePageModel> getDate() {
        if (mList == null) {
            mList = new ArrayList<HomePageModel>();
            return mList;
        } else {
            return mList;
        }
    }

    /**
     * Keeps the passed reference, which may be null, and asks the list to rebind every visible
     * row.
     */
    public void set(List<HomePageModel> list) {
        this.mList = list;
        this.notifyDataSetChanged();
    }

    /**
     * Stores the values without redrawing, so they take effect on the next bind of each group row.
     */
    public void setImgWidth(int width, double scale) {
        this.width = width;
        this.proportion = scale;
    }

    /**
     * Caches the child row's views so rebinding avoids lookups.
     */
    class ViewHolder {
        LinearLayout ll_home_children;
        TextView tv_home_children;
    }

    /**
     * Caches the group row's views so rebinding avoids lookups.
     */
    class HeaderViewHolder {
        ImageView img_home_parent;
        TextView tv_home_parent;
        LinearLayout ll_home_parent;
    }


}
