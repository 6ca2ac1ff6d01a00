/*
 * Lists coupons, each with a background image, face value, name, and either a validity line or a
 * receive control, and handles receiving a coupon. Tapping the receive control sends the user id,
 * coupon id and row position through HttpTask.receiveCoupons along with the adapter's mHandler
 * field. A message with what 1000 and a row index marks that coupon received, shows a toast and
 * redraws, which swaps the receive control for the validity line. The holder reference is one
 * field overwritten by every getView call.
 */
package com.seltevio.catalog.adapter;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.hor.utils.DensityUtils;
import com.hor.utils.T;
import com.seltevio.catalog.R;
import com.seltevio.catalog.http.HttpTask;
import com.seltevio.catalog.model.CouponsModel;
import com.seltevio.catalog.utils.Arith;
import com.seltevio.catalog.utils.Contants;

import java.util.ArrayList;
import java.util.List;

public class CouponsAdapter extends BaseAdapter {

    Context mContext;
    List<CouponsModel> mList;

    /**
     * Only the context and list are kept; receive requests go to the mHandler field declared
     * below, not to the Handler passed here.
     */
    public CouponsAdapter(Context context, List<CouponsModel> mList, Handler mHandler) {
        this.mContext = context;

        this.mList = mList;
    }

    @Override
    public int getCount() {
        // A null list counts as 0 rows, via getDate.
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

        if (convertView == null) {
            convertView = View.inflate(mContext, R.layout.item_list_coupons, null);

            holder = new ViewHolder();
            holder.bgImg = (ImageView) convertView.findViewById(R.id.bgImg);

            holder.tv_coupons_price = (TextView) convertView.findViewById(R.id.tv_coupons_price);
            holder.tv_coupons_show = (TextView) convertView.findViewById(R.id.tv_coupons_show);
            holder.tv_coupons_validity = (TextView) convertView.findViewById(R.id.tv_coupons_validity);

            holder.ll_coupons_left = (LinearLayout) convertView.findViewById(R.id.ll_coupons_left);

            holder.tv_coupons_reciver = (TextView) convertView.findViewById(R.id.tv_coupons_reciver);

            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        final CouponsModel couponsModel = mList.get(position);

        Glide.with(mContext).load(couponsModel.getBgImg()).into(holder.bgImg);

        holder.tv_coupons_price.setText(couponsModel.getFaceValue());
        holder.tv_coupons_show.setText(couponsModel.getDiscountName());

        // Only type "4" coupons can offer receiving: an unreceived one shows the receive control
        // instead of the validity line, a received one the reverse; every other type shows the
        // validity line. Both views are set in every branch, so recycled rows stay correct.
        if ("4".equals(couponsModel.type)) {//判断是否已领取
            if (mList.get(position).isRecevice) {
                holder.tv_coupons_reciver.setVisibility(View.GONE);
                holder.tv_coupons_validity.setVisibility(View.VISIBLE);
            }else {
                holder.tv_coupons_reciver.setVisibility(View.VISIBLE);
                holder.tv_coupons_validity.setVisibility(View.GONE);
            }
        } else {
            holder.tv_coupons_reciver.setVisibility(View.GONE);
            holder.tv_coupons_validity.setVisibility(View.VISIBLE);
        }

        // Shows 有效期:, then the start date, 至, and the past date, as the model returns them.
        holder.tv_coupons_validity.setText("有效期:" + couponsModel.getStartDate()+ "至" + couponsModel.getPastDate());

        Arith.getStringToDate(couponsModel.getPastDate(), "yyyy-MM-dd");
        Arith.getStringToDate(couponsModel.getStartDate(), "yyyy-MM-dd");
        Arith.getInTime();

        holder.tv_coupons_reciver.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The position is stored as the view's tag and read straight back as the row index
                // argument; the 1000 case below treats msg.obj as that index.
                holder.tv_coupons_reciver.setTag(position);
                HttpTask.receiveCoupons(mContext, mHandler, true, Contants.user.getId(), couponsModel.getId(), (Integer) holder.tv_coupons_reciver.getTag());
            }
        });

        return convertView;
    }

    class ViewHolder {
        ImageView bgImg;

        TextView tv_coupons_price;
        TextView tv_coupons_show;
        TextView tv_coupons_validity;

        LinearLayout ll_coupons_left;

        TextView tv_coupons_reciver;
    }

    private List<CouponsModel> getDate() {
        if (mList != null) {
            return mList;
        } else {
            mList = new ArrayList<CouponsModel>();
            return mList;
        }
    }

    private ViewHolder holder = null;

    /**
     * Built with the no-argument Handler constructor, so messages are handled on the thread whose
     * Looper was current when the adapter was created.
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 1000://领取优惠券
                    // msg.obj must be an Integer that is a valid index into the current mList.
                    int tag = (Integer) msg.obj;
                    mList.get(tag).isRecevice = true;
                    T.showShort(mContext, "优惠券领取成功");
                    notifyDataSetChanged();
                    break;
            }
        }
    };

    int width;
    double proportion;

    public void set(List<CouponsModel> list) {
        this.mList = list;
        notifyDataSetChanged();
    }

    public void setImgWidth(int width, double proportion) {
        // Stores the given width minus the value DensityUtils.dp2px returns for 30; for example,
        // 1080 minus 90 gives 990 when that call returns 90.
        this.width = width - DensityUtils.dp2px(mContext, 30f);
        this.proportion = proportion;
    }

}
