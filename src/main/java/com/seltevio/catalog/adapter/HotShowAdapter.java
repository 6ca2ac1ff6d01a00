/*
 * Feeds a list of ShowModel entries, each bound as an image card with a title, a praise count and
 * a praise icon that follows isPraise. Each card takes half of the width stored by setImgSize,
 * less margins. When the model gives its own image size, the card keeps that height-to-width
 * ratio; otherwise the height wraps the content. Tapping the praise area calls the owning
 * fragment's praise only while isLogin is true, and tapping the card opens that show through
 * GAcitvity. set swaps the list and redraws.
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
import com.seltevio.catalog.fragment.HotShowFragment;
import com.seltevio.catalog.model.ShowModel;
import com.seltevio.catalog.utils.AppUtils;
import com.seltevio.catalog.utils.GAcitvity;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.ArrayList;
import java.util.List;

public class HotShowAdapter extends BaseAdapter {
    Context mContext;
    List<ShowModel> mList;
    protected LayoutInflater mInflater = null;
    /**
     * Shared loader instance used to fill each card image by URL.
     */
    ImageLoader imageLoader = ImageLoader.getInstance();
    HotShowFragment mHotShowFragment;
    /**
     * Full width in pixels as passed to setImgSize; each card uses half of it, less margins.
     */
    int width;
    double proportion;

    public HotShowAdapter(Context context, List<ShowModel> mList, HotShowFragment fragment) {
        super();
        this.mContext = context;
        this.mInflater = LayoutInflater.from(mContext);
        this.mList = mList;
        this.mHotShowFragment = fragment;
    }

    @Override
    public int getCount() {
        // Reads through getDate, so a null list shows zero cards.
        return getDate().size();
    }

    @Override
    public Object getItem(int position) {
        return mList.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Every item reports id 0.
        return 0;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {

        ViewHolder holder;
        if (null == convertView) {
            // Inflates only when no recycled view is offered; the tag holder lets recycled rows
            // skip findViewById.
            convertView = mInflater.inflate(
                    R.layout.item_list_hot_show, null);
            holder = new ViewHolder();
            holder.img_hot_show_big = (ImageView) convertView
                    .findViewById(R.id.img_hot_show_big);
            holder.img_hot_show_zan = (ImageView) convertView
                    .findViewById(R.id.img_hot_show_zan);
            holder.tv_hot_show_content = (TextView) convertView
                    .findViewById(R.id.tv_hot_show_content);
            holder.tv_hot_show_time = (TextView) convertView
                    .findViewById(R.id.tv_hot_show_time);

            holder.ll_hot_show_zan = (LinearLayout) convertView.findViewById(R.id.ll_hot_show_zan);
            holder.ll_hot_show_item = (LinearLayout) convertView.findViewById(R.id.ll_hot_show_item);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        ShowModel mShowModel = mList.get(position);
        // Card width is width/2 - 2*magin, with magin/2 on each side and magin on top.
        int magin = DensityUtils.dp2px(mContext, 8);
        // Resizes only when both dimension strings are non-null and non-empty. Otherwise the
        // image takes the column width and wraps its height. parseInt throws on non-numeric text, and a width
        // of "0" divides by zero.
        if (mShowModel.getImgHeight() != null && mShowModel.getImgWidth() != null && !"".equals(mShowModel.getImgWidth()) && !"".equals(mShowModel.getImgHeight())) {
            // Example: width 1080, magin 24, image "600" wide and "800" high gives a column of 540
            // - 48 = 492 and a height of 800*492/600 = 656. Multiplying before dividing keeps the
            // integer ratio from truncating early.
            int hight = (Integer.parseInt(mShowModel.getImgHeight()) * (width / 2 - magin * 2)) / Integer.parseInt(mShowModel.getImgWidth());
            LinearLayout.LayoutParams para = (LinearLayout.LayoutParams) holder.img_hot_show_big.getLayoutParams();
            para.width = width / 2 - magin * 2;
            para.height = hight;
            para.setMargins(magin / 2, magin, magin / 2, 0);
        } else {
            LinearLayout.LayoutParams para = (LinearLayout.LayoutParams) holder.img_hot_show_big.getLayoutParams();
            para.width = width / 2 - magin * 2;
            para.height = LinearLayout.LayoutParams.WRAP_CONTENT;
            para.setMargins(magin / 2, magin, magin / 2, 0);
        }
        // tv_hot_show_time carries the praise count, not a time.
        holder.tv_hot_show_time.setText(mShowModel.getPraiseNum());
        holder.tv_hot_show_content.setText(mShowModel.getTitle());
        // Both branches set the icon, so a recycled row never keeps the previous item's praise
        // state.
        if (mShowModel.isPraise()) {
            holder.img_hot_show_zan.setImageResource(R.drawable.item_hot_show_zaned);
        } else {
            holder.img_hot_show_zan.setImageResource(R.drawable.item_hot_show_zan);
        }
        imageLoader.displayImage(mShowModel.getImageUrl(), holder.img_hot_show_big);

        // Listeners are rebuilt on each bind and capture this bind's final position.
        holder.ll_hot_show_zan.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View arg0) {
                // When isLogin returns false, the tap does nothing in this adapter.
                if (AppUtils.isLogin(mHotShowFragment.getActivity())) {

                    mHotShowFragment.praise(position);

                }

            }
        });
        holder.ll_hot_show_item.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Skips a position captured before set swapped in a shorter list.
                if (position < mList.size()) {
                    GAcitvity.goBuyersShow(mContext, mList.get(position).getId(), position);
                }
            }
        });


        return convertView;
    }

    /**
     * Swaps a null list for an empty one and returns the field.
     */
    private List<ShowModel> getDate() {
        if (mList == null) {
            mList = new ArrayList<ShowModel>();
            return mList;
        } else {
            return mList;
        }
    }

    /**
     * Keeps the passed reference and asks the list to rebind visible rows.
     */
    public void set(List<ShowModel> list) {
        this.mList = list;
        this.notifyDataSetChanged();
    }

    class ViewHolder {
        ImageView img_hot_show_big;
        TextView tv_hot_show_content;
        TextView tv_hot_show_time;
        ImageView img_hot_show_zan;
        LinearLayout ll_hot_show_zan;
        LinearLayout ll_hot_show_item;

    }

    /**
     * Stores the width without redrawing; it is applied on each card's next bind.
     */
    public void setImgSize(int width, double scale) {
        this.width = width;
        this.proportion = scale;
    }

}
