/*
 * Shows the tracking record of one order passed in the "model" extra. init fills the order and
 * courier numbers from that order, shows a progress dialog, and requests the record with
 * HttpTask.getLogistics using the order id; the reply comes back to mHandler. Message 1 carries a
 * LogisticsQueryModel that overwrites both numbers and fills the list. Messages 2001, -1111 and
 * 5000 close the dialog, and the last two also show a tip or call DialogTip.exitTip.
 */
package com.seltevio.catalog.activity;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.hor.utils.DiaUts;
import com.seltevio.catalog.R;
import com.seltevio.catalog.adapter.LogisticsQueryAdapter;
import com.seltevio.catalog.http.HttpTask;
import com.seltevio.catalog.model.LogisticsModel;
import com.seltevio.catalog.model.LogisticsQueryModel;
import com.seltevio.catalog.model.OrderModel;
import com.seltevio.catalog.utils.Contants;
import com.seltevio.catalog.utils.DialogTip;
import com.umeng.analytics.MobclickAgent;

import java.util.List;

/**
 * 物流查询
 */
public class LogisticsQueryActivity extends BaseActivity implements View.OnClickListener {
    /**
     * Set in onDestroy so that mHandler ignores replies arriving after the activity is gone.
     */
    private boolean isDestory;
    ProgressDialog dialog;
    LogisticsQueryModel mLogisticsQueryModel;
    OrderModel mOrderModel;
    TextView tv_logistics_query_courier, tv_logistics_query_orde, tv_logistics_query_null;
    ListView lv_logistics_query;
    LogisticsQueryAdapter mLogisticsQueryAdapter;

    @Override
    protected String getPageTitle() {
        return "物流查询";
    }

    @Override
    protected int getContentRes() {
        return R.layout.activity_logistics_query;
    }

    @Override
    protected void initChild(Bundle savedInstanceState) {
        initView();
        setView();
        init();
        isDestory = false;
    }

    private void initView() {
        tv_logistics_query_courier = (TextView) findViewById(R.id.tv_logistics_query_courier);
        tv_logistics_query_orde = (TextView) findViewById(R.id.tv_logistics_query_orde);
        tv_logistics_query_null = (TextView) findViewById(R.id.tv_logistics_query_null);
        lv_logistics_query = (ListView) findViewById(R.id.lv_logistics_query);
    }

    private void setView() {

    }

    private void init() {
        mOrderModel = (OrderModel) getIntent().getSerializableExtra("model");
        tv_logistics_query_orde.setText(mOrderModel.getOrderNo());
        tv_logistics_query_courier.setText(mOrderModel.getExpressageNum());
        // The adapter starts with no data, and the list is filled only when message 1 brings a
        // non-empty record.
        mLogisticsQueryAdapter = new LogisticsQueryAdapter(mContext, null);
        lv_logistics_query.setAdapter(mLogisticsQueryAdapter);
        // The dialog stays up until a handled reply dismisses it or the activity is destroyed.
        dialog = DiaUts.getPd(mContext, "正在请求，请稍后", true);
        HttpTask.getLogistics(mContext, mHandler, false, mOrderModel.getId());
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            default:
                break;
        }
    }

    Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            if (isDestory) {
            } else {
                switch (msg.what) {
                    // Message 2001 only closes the progress dialog, and nothing else on screen
                    // changes.
                    case 2001:
                        if (dialog != null) {
                            dialog.dismiss();
                        }
                        break;
                    // Shows an error tip dismissed after Contants.dialogTimeShort.
                    case -1111:
                        if (dialog != null) {
                            dialog.dismiss();
                        }
                        final Dialog exceptionGoneTip = DialogTip.blackTip(LogisticsQueryActivity.this, "请求错误，请稍后重试");
                        mHandler.postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                exceptionGoneTip.dismiss();
                            }
                        }, Contants.dialogTimeShort);
                        break;
                    case 5000:
                        if (dialog != null) {
                            dialog.dismiss();
                        }
                        DialogTip.exitTip(mContext);
                        break;
                    case 1:
                        if (dialog != null) {
                            dialog.dismiss();
                        }
                        // The reply's order and courier numbers replace the ones shown from the
                        // passed order.
                        mLogisticsQueryModel = (LogisticsQueryModel) msg.obj;
                        tv_logistics_query_orde.setText(mLogisticsQueryModel.getOrderNo());
                        tv_logistics_query_courier.setText(mLogisticsQueryModel.getExpressageNum());
                        // A null or empty record leaves tv_logistics_query_null and the list in
                        // their layout state. Only a non-empty list hides the empty text, shows
                        // the list and hands the data to the adapter.
                        if (mLogisticsQueryModel.getResponseLogistics_date() != null) {
                            List<LogisticsModel> mList = mLogisticsQueryModel.getResponseLogistics_date();
                            if (mList.size() > 0) {
                                tv_logistics_query_null.setVisibility(View.GONE);
                                lv_logistics_query.setVisibility(View.VISIBLE);
                                mLogisticsQueryAdapter.set(mList);
                            }
                        }
                        break;
                }
            }
        }

    };

    @Override
    public void onResume() {
        super.onResume();
        MobclickAgent.onResume(this);
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
    }

    @Override
    protected void onDestroy() {
        // Closes a progress dialog that is still showing before the window goes away, for example
        // when the user leaves before the request answers.
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
        super.onDestroy();
        isDestory = true;
    }
}
