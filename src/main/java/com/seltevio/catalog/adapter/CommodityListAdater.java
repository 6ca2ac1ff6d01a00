/*
 * Binds order line items (MakeOrdeModel) to list rows showing name, size, count, total price,
 * product number, product and colour images, an optional discount block and a return/after-sale
 * control. The type string given to the constructor is fixed for the adapter. Together with each
 * item's status, it decides which of the status label and the button is visible and what they
 * read. The button's click handler uses the same type to choose between the GAcitvity return flow
 * and InputExpressActivity. Rows are recycled through a ViewHolder kept in the view tag, and set()
 * swaps the list and refreshes.
 */
package com.seltevio.catalog.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.hor.utils.MyHttpUtils;
import com.seltevio.catalog.R;
import com.seltevio.catalog.model.MakeOrdeModel;
import com.seltevio.catalog.ui.inputexpress.InputExpressActivity;
import com.seltevio.catalog.utils.GAcitvity;

import java.util.ArrayList;
import java.util.List;

public class CommodityListAdater extends BaseAdapter {

    protected LayoutInflater mInflater = null;
    Context mContext;
    List<MakeOrdeModel> mList;

    /**
     * Display mode chosen by the caller: "2", "4" and "5" have their own display rules, any other
     * value hides the button, and the click handler acts on "2", "3" and "4".
     */
    String type;
    private String orderID;

    public CommodityListAdater(Context context, List<MakeOrdeModel> mList, String type) {
        this.mContext = context;
        this.mInflater = LayoutInflater.from(mContext);

        this.mList = mList;

        this.type = type;
    }

    @Override
    public int getCount() {
        // getDate replaces a null list with an empty one, so a null list gives 0 rows; getItem and
        // getView read mList directly and are only reached for positions below this count.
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
        ViewHolder holder = null;
        // A new row is inflated and its views looked up once; a recycled row takes its ViewHolder
        // back from the tag, so anything not set on every bind keeps the value from the item the
        // row showed before.
        if (convertView == null) {
            convertView = mInflater.inflate(R.layout.item_list_commodity_list, null);

            holder = new ViewHolder();

            holder.img_my_order_big = (ImageView) convertView.findViewById(R.id.img_my_order_big);
            holder.img_my_order_color = (ImageView) convertView.findViewById(R.id.img_my_order_color);

            holder.tv_my_order_name = (TextView) convertView.findViewById(R.id.tv_my_order_name);
            holder.tv_my_order_size = (TextView) convertView.findViewById(R.id.tv_my_order_size);
            holder.tv_my_order_num = (TextView) convertView.findViewById(R.id.tv_my_order_num);
            holder.tv_my_order_one_price = (TextView) convertView.findViewById(R.id.tv_my_order_one_price);
            holder.tv_my_order_k = (TextView) convertView.findViewById(R.id.tv_my_order_k);
            holder.tv_my_order_preferential = (TextView) convertView.findViewById(R.id.tv_my_order_preferential);
            holder.tv_my_order_original = (TextView) convertView.findViewById(R.id.tv_my_order_original);
            holder.tv_list_order_return = (TextView) convertView.findViewById(R.id.tv_list_order_return);
            holder.tv_my_order_article = (TextView) convertView.findViewById(R.id.tv_my_order_article);

            holder.bt_list_order_return = (Button) convertView.findViewById(R.id.bt_list_order_return);

            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        MakeOrdeModel mMakeOrdeModel = mList.get(position);
        holder.tv_my_order_name.setText(mMakeOrdeModel.getProductName());
        holder.tv_my_order_size.setText(mMakeOrdeModel.getSize());
        // Example: a count of 3 shows "x3"; the price cell shows getTotalPrice after the yuan
        // sign.
        holder.tv_my_order_num.setText("x" + mMakeOrdeModel.getCount());
        holder.tv_my_order_one_price.setText("￥" + mMakeOrdeModel.getTotalPrice());
        holder.tv_my_order_article.setText(mMakeOrdeModel.getProductNo());

        // A new MyHttpUtils is built on each bind and given both image URLs, this row's image
        // views and the ic_error drawable.
        MyHttpUtils httpUtils = new MyHttpUtils(mContext);
        httpUtils.showImage(mMakeOrdeModel.getProductImage(), holder.img_my_order_big, R.drawable.ic_error);
        httpUtils.showImage(mMakeOrdeModel.getColourUrl(), holder.img_my_order_color, R.drawable.ic_error);

        // Type "2": status "0" shows the button and hides the label, "1" hides the button and
        // shows 退款中... (refund in progress), "2" hides the button and shows 退款成功 (refund
        // succeeded); because type is "2" inside this block, the inner type tests always choose
        // their first text.
        if ("2".equals(type)) {
            holder.bt_list_order_return.setVisibility(View.VISIBLE);
            if ("0".equals(mMakeOrdeModel.getStatus())) {
                holder.tv_list_order_return.setVisibility(View.GONE);
                holder.bt_list_order_return.setVisibility(View.VISIBLE);
            } else if ("1".equals(mMakeOrdeModel.getStatus())) {
                holder.tv_list_order_return.setVisibility(View.VISIBLE);
                holder.bt_list_order_return.setVisibility(View.GONE);
                if ("2".equals(type) || "3".equals(type)) {
                    holder.tv_list_order_return.setText("退款中...");
                } else if ("4".equals(type)) {
                    holder.tv_list_order_return.setText("申请中...");
                }
            } else if ("2".equals(mMakeOrdeModel.getStatus())) {
                holder.tv_list_order_return.setVisibility(View.VISIBLE);
                holder.bt_list_order_return.setVisibility(View.GONE);
                if ("2".equals(type) || "3".equals(type)) {
                    holder.tv_list_order_return.setText("退款成功");
                } else if ("4".equals(type)) {
                    holder.tv_list_order_return.setText("退款成功");
                }
            }
        } else if ("4".equals(type)) {
            // Type "4" relabels the button 售后 (after-sale); status "0" keeps the button, "1" swaps
            // it for 申请中... (applying) and "2" for 退款成功.
            holder.bt_list_order_return.setVisibility(View.VISIBLE);
            holder.bt_list_order_return.setText("售后");
            if ("0".equals(mMakeOrdeModel.getStatus())) {
                holder.tv_list_order_return.setVisibility(View.GONE);
                holder.bt_list_order_return.setVisibility(View.VISIBLE);
            } else if ("1".equals(mMakeOrdeModel.getStatus())) {
                holder.tv_list_order_return.setVisibility(View.VISIBLE);
                holder.bt_list_order_return.setVisibility(View.GONE);
                if ("2".equals(type) || "3".equals(type)) {
                    holder.tv_list_order_return.setText("审核中...");
                } else if ("4".equals(type)) {
                    holder.tv_list_order_return.setText("申请中...");
                }
            } else if ("2".equals(mMakeOrdeModel.getStatus())) {
                holder.tv_list_order_return.setVisibility(View.VISIBLE);
                holder.bt_list_order_return.setVisibility(View.GONE);
                if ("2".equals(type) || "3".equals(type)) {
                    holder.tv_list_order_return.setText("退款成功");
                } else if ("4".equals(type)) {
                    holder.tv_list_order_return.setText("退款成功");
                }
            }
        } else if ("5".equals(type)) {

            // Type "5" never shows the button, and shows the label only for status "2".
            if ("2".equals(mMakeOrdeModel.getStatus())) {
                holder.tv_list_order_return.setVisibility(View.VISIBLE);
                holder.bt_list_order_return.setVisibility(View.GONE);
                holder.tv_list_order_return.setText("退款成功");
            } else {
                holder.tv_list_order_return.setVisibility(View.GONE);
                holder.bt_list_order_return.setVisibility(View.GONE);
            }
        } else {
            // Any other type, including "3", only hides the button.
            holder.bt_list_order_return.setVisibility(View.GONE);
        }

        // Example: privilege price 89 and tag price 129 give 优惠价￥89 and 原价￥129]; any other flag,
        // null included, hides all three views.
        if ("2".equals(mMakeOrdeModel.getIsPrivilege())) {//是否优惠（2：是）
            holder.tv_my_order_preferential.setVisibility(View.VISIBLE);
            holder.tv_my_order_preferential.setText("优惠价￥" + mMakeOrdeModel.getPrivilegePrice());
            holder.tv_my_order_original.setVisibility(View.VISIBLE);
            holder.tv_my_order_original.setText("原价￥" + mMakeOrdeModel.getTagPrice() + "]");
            holder.tv_my_order_k.setVisibility(View.VISIBLE);
        } else {
            holder.tv_my_order_preferential.setVisibility(View.GONE);
            holder.tv_my_order_original.setVisibility(View.GONE);
            holder.tv_my_order_k.setVisibility(View.GONE);
        }

        // A new listener replaces the old one on each bind, so a recycled button acts on the
        // current position: types "2" and "3" open the return-goods flow with the whole model,
        // type "4" starts InputExpressActivity with the item id under orderModelId, and any other
        // type does nothing.
        holder.bt_list_order_return.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if ("2".equals(type) || "3".equals(type)) {
                    GAcitvity.goReturnGoodsOne(mContext, mList.get(position));
                } else if ("4".equals(type)) {
                    Intent intent = new Intent(mContext, InputExpressActivity.class);
                    intent.putExtra("orderModelId", mList.get(position).getId());
                    mContext.startActivity(intent);
                }
            }
        });

        return convertView;
    }

    /**
     * Caches the row's child views so findViewById runs only when a row is first inflated.
     */
    class ViewHolder {
        ImageView img_my_order_big;
        ImageView img_my_order_color;

        TextView tv_my_order_name;
        TextView tv_my_order_size;
        TextView tv_my_order_num;
        TextView tv_my_order_one_price;
        TextView tv_my_order_k;
        TextView tv_my_order_preferential;
        TextView tv_my_order_original;
        TextView tv_list_order_return;
        TextView tv_my_order_article;

        Button bt_list_order_return;
    }

    private List<MakeOrdeModel> getDate() {
        if (mList != null) {
            return mList;
        } else {
            mList = new ArrayList<MakeOrdeModel>();
            return mList;
        }
    }

    /**
     * Replaces the list reference, which may be null, and redraws the list.
     */
    public void set(List<MakeOrdeModel> mls) {
        this.mList = mls;
        notifyDataSetChanged();
    }

    public void setOrderID(String orderID) {
        this.orderID = orderID;
    }
}
