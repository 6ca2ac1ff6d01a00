/*
 * Binds orders to list rows showing the order number, date, item count, paid amount and first
 * product, and maps each order's type string, 1 to 5, to a status label and visible action
 * buttons. Click listeners look the order up by position when tapped and branch on that type.
 * Paying checks the amount is above zero, stores the order in mZhifuOrderModel and starts an
 * inventory check. Cancelling and confirming receipt go through a confirm dialog that records the
 * row on the fragment and starts deleteOrder or getGoods. Every request and the tip dismissal use
 * mHandler.
 */
package com.seltevio.catalog.adapter;

import android.app.Dialog;
import android.content.Context;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.hor.utils.MyHttpUtils;
import com.seltevio.catalog.R;
import com.seltevio.catalog.fragment.MyOrderFragment;
import com.seltevio.catalog.http.HttpTask;
import com.seltevio.catalog.model.MakeOrdeModel;
import com.seltevio.catalog.model.OrderModel;
import com.seltevio.catalog.utils.Contants;
import com.seltevio.catalog.utils.DialogTip;
import com.seltevio.catalog.utils.GAcitvity;

import java.util.ArrayList;
import java.util.List;

/**
 * 页面内容的适配器
 */
public class MyOrderAdapter extends BaseAdapter {


    Context mContext;
    protected LayoutInflater mInflater = null;
    List<OrderModel> mList;

    /**
     * Built with no arguments, so it is bound to the looper of the thread that creates the
     * adapter; setHandler can replace it.
     */
    Handler mHandler = new Handler();

    /**
     * 正在操作的订单
     */
    public OrderModel mZhifuOrderModel;

    /**
     * Supplies the Activity for the amount tip and receives the row position through setPositoin
     * before a confirmed request.
     */
    MyOrderFragment mFragment;


    public MyOrderAdapter(Context mContext, List<OrderModel> mList, MyOrderFragment mFragment) {
        this.mContext = mContext;
        mInflater = LayoutInflater.from(mContext);
        this.mList = mList;
        this.mFragment = mFragment;
    }


    /**
     * Listeners read mHandler when clicked, not when bound, so a replacement also applies to rows
     * already drawn.
     */
    public void setHandler(Handler mHandler) {
        this.mHandler = mHandler;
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
        ViewHolder holder = null;
        if (convertView == null) {
            convertView = mInflater.inflate(R.layout.item_list_my_order, null);

            holder = new ViewHolder();
            holder.img_my_order_big = (ImageView) convertView.findViewById(R.id.img_my_order_big);
            holder.tv_my_order_state = (TextView) convertView.findViewById(R.id.tv_my_order_state);
            holder.tv_my_order_price = (TextView) convertView.findViewById(R.id.tv_my_order_price);

            holder.bt_my_order_cancel = (Button) convertView.findViewById(R.id.bt_my_order_cancel);
            holder.bt_my_order_pay = (Button) convertView.findViewById(R.id.bt_my_order_pay);
            holder.ll_my_order = (LinearLayout) convertView.findViewById(R.id.ll_my_order);

            holder.tv_my_order_order_number = (TextView) convertView.findViewById(R.id.tv_my_order_order_number);
            holder.tv_my_order_name = (TextView) convertView.findViewById(R.id.tv_my_order_name);
            holder.tv_my_order_article = (TextView) convertView.findViewById(R.id.tv_my_order_article);
            holder.tv_my_order_size = (TextView) convertView.findViewById(R.id.tv_my_order_size);
            holder.tv_my_order_num = (TextView) convertView.findViewById(R.id.tv_my_order_num);
            holder.tv_my_order_one_price = (TextView) convertView.findViewById(R.id.tv_my_order_one_price);
            holder.tv_my_order_quantity = (TextView) convertView.findViewById(R.id.tv_my_order_quantity);
            holder.tv_my_order_time = (TextView) convertView.findViewById(R.id.tv_my_order_time);
            holder.img_my_order_color = (ImageView) convertView.findViewById(R.id.img_my_order_color);

            holder.bt_my_order_return = (Button) convertView.findViewById(R.id.bt_my_order_return);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        // A new MyHttpUtils is built on every bind and is used only to load the first product's
        // two images.
        MyHttpUtils httpUtils = new MyHttpUtils(mContext);
        // Used for display only; the listeners below fetch mList.get(position) again when clicked,
        // so they act on whatever the list holds at that position then, for example after set has
        // swapped the list.
        final OrderModel mOrderModel = mList.get(position);

        holder.tv_my_order_order_number.setText(mOrderModel.getOrderNo());
        holder.tv_my_order_time.setText(mOrderModel.getOrderDate());
        // Counts the order's products, e.g. three products give 共3件商品.
        holder.tv_my_order_quantity.setText("共" + mOrderModel.getItem().size() + "件商品");
        // Shows the getReality string unchanged after a yuan sign.
        holder.tv_my_order_price.setText("￥" + mOrderModel.getReality());

        List<MakeOrdeModel> item = mOrderModel.getItem();

        // Only the first product of the order is shown in the row. When the order has no products,
        // these views are cleared.
        if (item != null && item.size() > 0) {
            holder.img_my_order_big.setVisibility(View.VISIBLE);

            httpUtils.showImage(item.get(0).getProductImage(), holder.img_my_order_big, R.drawable.ic_error);
            httpUtils.showImage(item.get(0).getColourUrl(), holder.img_my_order_color, R.drawable.ic_error);
            holder.tv_my_order_name.setText(item.get(0).getProductName());
            holder.tv_my_order_article.setText(item.get(0).getProductNo());
            holder.tv_my_order_size.setText(item.get(0).getSize());
            holder.tv_my_order_num.setText("x" + item.get(0).getCount());
            holder.tv_my_order_one_price.setText("￥" + item.get(0).getSalesPrice());
        } else {
            holder.img_my_order_big.setVisibility(View.GONE);
            holder.img_my_order_color.setImageDrawable(null);
            holder.tv_my_order_name.setText("");
            holder.tv_my_order_article.setText("");
            holder.tv_my_order_size.setText("");
            holder.tv_my_order_num.setText("");
            holder.tv_my_order_one_price.setText("");
        }

        // The type picks the status label, its colour and which buttons show; the pay and cancel
        // buttons change meaning by type, matching the branches in their click listeners.
        if ("1".equals(mOrderModel.getType())) {//待付款
            holder.bt_my_order_return.setVisibility(View.GONE);
            holder.bt_my_order_pay.setVisibility(View.VISIBLE);
            holder.bt_my_order_cancel.setVisibility(View.VISIBLE);
            holder.bt_my_order_pay.setText("去支付");
            holder.bt_my_order_cancel.setText("取消订单");
            holder.tv_my_order_state.setText("待付款");
            holder.tv_my_order_state.setTextColor(mContext.getResources().getColor(R.color.text_general));
        } else if ("2".equals(mOrderModel.getType())) {//待发货
            holder.tv_my_order_state.setText("待发货");
            holder.bt_my_order_return.setVisibility(View.GONE);
            holder.bt_my_order_cancel.setVisibility(View.GONE);
            holder.bt_my_order_pay.setVisibility(View.GONE);
            holder.tv_my_order_state.setTextColor(mContext.getResources().getColor(R.color.text_general));
        } else if ("3".equals(mOrderModel.getType())) {
            holder.bt_my_order_return.setVisibility(View.GONE);
            holder.bt_my_order_cancel.setVisibility(View.VISIBLE);
            holder.bt_my_order_pay.setVisibility(View.VISIBLE);
            holder.bt_my_order_pay.setText("确定收货");
            holder.bt_my_order_cancel.setText("查看物流");
            holder.tv_my_order_state.setText("待收货");
            holder.tv_my_order_state.setTextColor(mContext.getResources().getColor(R.color.text_general));
        } else if ("4".equals(mOrderModel.getType())) {
            holder.bt_my_order_return.setVisibility(View.GONE);
            holder.bt_my_order_pay.setVisibility(View.GONE);
            holder.bt_my_order_cancel.setVisibility(View.GONE);
            holder.bt_my_order_pay.setText("申请售后");

            holder.tv_my_order_state.setText("已完成");
            holder.tv_my_order_state.setTextColor(mContext.getResources().getColor(R.color.text_general));
        } else if ("5".equals(mOrderModel.getType())) {//交易关闭
            holder.bt_my_order_return.setVisibility(View.GONE);
            holder.bt_my_order_pay.setVisibility(View.GONE);
            holder.bt_my_order_cancel.setVisibility(View.GONE);
            holder.tv_my_order_state.setText("交易关闭");
            holder.tv_my_order_state.setTextColor(mContext.getResources().getColor(R.color.red));
        }
        // Listeners are set again on every bind, replacing those from the row's previous position,
        // and each captures the position rather than the model.
        holder.bt_my_order_cancel.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {
                // Only types 1 and 3 act here: type 1 asks for confirmation before deleting, type
                // 3 opens the logistics query.
                if ("1".equals(mList.get(position).getType())) {
                    dialogTip("是否要取消订单，取消后不可恢复", mList.get(position).getType(), mList.get(position).getId(), position);
                } else if ("3".equals(mList.get(position).getType())) {
                    OrderModel mOrderModel = mList.get(position);
                    GAcitvity.goLogisticsQuery(mContext, mOrderModel);
                }
            }
        });
        holder.bt_my_order_pay.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View arg0) {
                if ("1".equals(mList.get(position).getType())) {
                    // An amount of 0 or below, e.g. "0.00" parsing to 0.0, shows a short tip and
                    // skips the inventory check.
                    if (Double.parseDouble(mList.get(position).getReality()) <= 0) {
                        // The tip dialog is built with the fragment's Activity rather than
                        // mContext.
                        final Dialog dialogTip2 = DialogTip.blackTip(mFragment.getActivity(), "支付金额不能少于等于0");
                        // This tip's dismiss is scheduled on mHandler, which is the same handler
                        // passed to the HttpTask calls.
                        mHandler.postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                dialogTip2.dismiss();
                            }
                        }, Contants.dialogTimeShort);
                    } else {
                        // The order being paid is kept in this public field, set before the
                        // inventory request starts.
                        mZhifuOrderModel = mList.get(position);
                        // 支付前，需要先判断库存
                        HttpTask.checkInventory(mContext, mHandler, false, mZhifuOrderModel.getId());

                    }

                } else if ("3".equals(mList.get(position).getType())) {
                    // Type 3 confirms receipt through the same dialog used for cancelling, with
                    // the type choosing the request; type 4 opens after-sales service.
                    dialogTip("是否要确定收货", mList.get(position).getType(), mList.get(position).getId(), position);
                } else if ("4".equals(mList.get(position).getType())) {
                    OrderModel mOrderModel = mList.get(position);
                    GAcitvity.goSalesService(mContext, mOrderModel);
                }

            }
        });
        // A tap on the row body opens order details with the order and its type.
        holder.ll_my_order.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View arg0) {
                OrderModel mOrderModel = mList.get(position);
                GAcitvity.goOrderDetails(mContext, mOrderModel, mOrderModel.getType());
            }
        });

        holder.bt_my_order_return.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View arg0) {
                OrderModel model = mList.get(position);
            }
        });
        return convertView;
    }


    /**
     * Together with isEnabled, reports every row as enabled, so the list view treats every row as
     * clickable.
     */
    @Override
    public boolean areAllItemsEnabled() {
        return true;
    }


    @Override
    public boolean isEnabled(int pos) {
        return true;
    }


    /**
     * Replaces a null list with an empty one stored in mList, so the count becomes zero instead of
     * failing.
     */
    private List<OrderModel> getDate() {
        if (mList != null) {
            return mList;
        }
        mList = new ArrayList<OrderModel>();

        return mList;
    }

    /**
     * Keeps the given reference and triggers a full rebind of the visible rows.
     */
    public void set(List<OrderModel> mList) {
        this.mList = mList;
        notifyDataSetChanged();
    }

    /**
     * isOrigin carries the order type that picks the action on confirm; id is the order id for the
     * request and position goes to the fragment.
     */
    protected void dialogTip(String content, final String isOrigin, final String id, final int position) {
        final Dialog dlg = new Dialog(mContext, R.style.dialogTheme);


        LayoutInflater inflater = (LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View window = inflater.inflate(R.layout.dialog_recommended, null);
        dlg.setContentView(window);
        dlg.show();
        // A touch outside the dialog closes it without any request, the same as the cancel text.
        dlg.setCanceledOnTouchOutside(true);
        TextView tv_recommended_not = (TextView) window.findViewById(R.id.tv_recommended_not);
        TextView tv_recommended_yes = (TextView) window.findViewById(R.id.tv_recommended_yes);
        TextView tv_dialog_content = (TextView) window.findViewById(R.id.tv_dialog_content);

        tv_recommended_not.setText("取消");
        tv_recommended_yes.setText("确定");
        tv_dialog_content.setText(content);

        tv_recommended_not.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                dlg.cancel();
            }
        });

        tv_recommended_yes.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Type 1 sends deleteOrder and type 3 sends getGoods, each with the order id and
                // the current user's token name, after recording the position on the fragment; any
                // other type only closes the dialog.
                if ("1".equals(isOrigin)) {
                    mFragment.setPositoin(position);
                    HttpTask.deleteOrder(mContext, mHandler, true, id, Contants.user.getTokenName());
                } else if ("3".equals(isOrigin)) {
                    mFragment.setPositoin(position);
                    HttpTask.getGoods(mContext, mHandler, true, id, Contants.user.getTokenName());
                }
                // Runs after either request has been started, and also when neither was.
                dlg.cancel();
            }
        });

    }


    /**
     * Holds the row's child views so findViewById runs only when a row is first inflated.
     */
    class ViewHolder {
        ImageView img_my_order_big;
        TextView tv_my_order_state;
        TextView tv_my_order_price;

        Button bt_my_order_cancel;
        Button bt_my_order_pay;

        TextView tv_my_order_order_number;
        TextView tv_my_order_name;
        TextView tv_my_order_article;
        ImageView img_my_order_color;
        TextView tv_my_order_size;
        TextView tv_my_order_num;
        TextView tv_my_order_one_price;

        LinearLayout ll_my_order;

        TextView tv_my_order_quantity;
        TextView tv_my_order_time;

        Button bt_my_order_return;


    }
}
