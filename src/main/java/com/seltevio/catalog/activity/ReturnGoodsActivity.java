/*
 * Lets the user type a refund reason and submits it as an after-sale request of kind "1" through
 * HttpTask.afterSale, for the order passed in the intent extra "model". Replies arrive as messages
 * on mHandler. Reply code 1 shows a tip and, after Contants.dialogTimeShort, sets Contants.pay,
 * opens the order list and finishes this and the other tracked activities. Codes 5000, -1, 2001
 * and -1111 only clear the in-flight flag. isClick stops a second submission until a reply comes,
 * and isDestory with onDestroy's cleanup stops handler work once the screen is gone.
 */
package com.seltevio.catalog.activity;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import com.hor.app.AppManager;
import com.seltevio.catalog.R;
import com.seltevio.catalog.http.HttpTask;
import com.seltevio.catalog.model.MakeOrdeModel;
import com.seltevio.catalog.utils.Contants;
import com.seltevio.catalog.utils.DialogTip;
import com.seltevio.catalog.utils.FastClick;
import com.seltevio.catalog.utils.GAcitvity;
import com.umeng.analytics.MobclickAgent;

/**
 * 申请退款
 *
 */
public class ReturnGoodsActivity extends BaseActivity implements View.OnClickListener {

    EditText et_return_goods_why;
    Button bt_return_goods_send;
    MakeOrdeModel mMakeOrdeModel;

    String orderItemId, type, explains;
    String content = "";
    ProgressDialog dialog;
    /**
     * Set when a request is sent and cleared by any failure reply; after success it stays set
     * because the screen closes.
     */
    private boolean isClick;

    private boolean isDestory;

    /**
     * Holds the latest "empty reason" tip so a repeated tap dismisses it before showing a new one,
     * rather than stacking tips.
     */
    private Dialog emptyTip;

    Handler mHandler = new Handler() {
        public void handleMessage(Message msg) {
            // Replies that arrive after onDestroy are dropped, so no dialog or navigation touches
            // a finished activity.
            if (isDestory) {
                return;
            }
            switch (msg.what) {
                case 5000:
                case -1:
                    if (dialog != null) {
                        dialog.dismiss();
                    }
                    // Clearing the flag lets the user tap send again after a failed request.
                    isClick = false;
                    break;
                case 2001:
                case -1111:
                    if (dialog != null) {
                        dialog.dismiss();
                    }
                    isClick = false;
                    break;
                case 1:
                    if (dialog != null) {
                        dialog.dismiss();
                    }
                    Dialog dialogTip = DialogTip.blackTip(ReturnGoodsActivity.this, "已经申请退款，请耐心等待审核");
                    // Posted on mHandler itself, so removeCallbacksAndMessages in onDestroy also
                    // cancels this delayed navigation.
                    mHandler.postDelayed(new Runnable() {
                        public void run() {
                            dialogTip.dismiss();
                            //成功申请退款，审核。
                            Contants.pay = 1000;
                            GAcitvity.goMyOrder(mContext, false,2);
                            finish();
                            AppManager.getInstance().finishActivities();
                        }
                    }, Contants.dialogTimeShort);
                    break;
            }
        }

    };

    @Override
    protected String getPageTitle() {
        return "申请退款";
    }

    @Override
    protected int getContentRes() {
        return R.layout.activity_return_goods;
    }

    @Override
    protected void initChild(Bundle savedInstanceState) {
        initView();
        setView();
        init();
        isDestory = false;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        isDestory = true;
        // Passing null removes every pending message and runnable, including tip dismissals and
        // the success navigation.
        mHandler.removeCallbacksAndMessages(null);
    }

    private void initView() {
        et_return_goods_why = (EditText) findViewById(R.id.et_return_goods_why);
        bt_return_goods_send = (Button) findViewById(R.id.bt_return_goods_send);
    }

    private void setView() {
        bt_return_goods_send.setOnClickListener(this);
    }

    private void init() {
        // onClick calls getId() on this model, so the caller must put it in the intent as "model".
        mMakeOrdeModel = (MakeOrdeModel) getIntent().getSerializableExtra("model");
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.bt_return_goods_send:
                // Only a completely empty field is rejected; a reason of spaces passes this check.
                if ("".equals(et_return_goods_why.getText().toString())) {
                    if (emptyTip != null) {
                        emptyTip.dismiss();
                    }
                    Dialog dialogTip = DialogTip.blackTip(this, "退款原因不能为空");
                    emptyTip = dialogTip;
                    mHandler.postDelayed(new Runnable() {
                        public void run() {
                            dialogTip.dismiss();
                        }
                    }, Contants.dialogTimeShort);
                    break;
                }
                // A request goes out only when FastClick.isFastClick() returns true and no earlier
                // request is still waiting for a reply.
                if (FastClick.isFastClick()) {
                    if (!isClick) {
                        isClick = true;
                        System.out.println("asdasdsadsa");
                        content = et_return_goods_why.getText().toString();
                        // No image list is sent (null), and the kind argument "1" marks this as a
                        // refund request.
                        HttpTask.afterSale(mContext, mHandler, false, null, Contants.user.getTokenName(), mMakeOrdeModel.getId(), "1", content, "image");
                    }

                }
                break;
        }
    }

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

}
