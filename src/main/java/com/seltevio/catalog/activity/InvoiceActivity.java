/*
 * Lets the user choose between 不开发票 and 普通发票 with a header, editing the InvoiceModel received in
 * the "data" extra. init copies the model's values into the two selectors and the header field.
 * onClick switches the choice and enables the header field only for 普通发票. Each exit path puts the
 * model into mIntent under "data" before finishing, and mIntent was registered as the result, with
 * code 200, in init.
 */
package com.seltevio.catalog.activity;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.seltevio.catalog.R;
import com.seltevio.catalog.model.InvoiceModel;
import com.seltevio.catalog.utils.Contants;
import com.seltevio.catalog.utils.DialogTip;
import com.seltevio.catalog.utils.NoEmojiEditTextDecorator;
import com.umeng.analytics.MobclickAgent;

/**
 * 发票信息
 */
public class InvoiceActivity extends BaseActivity implements View.OnClickListener {

    private boolean isDestory;
    LinearLayout ll_settlement_invoice_sel, ll_settlement_need, ll_settlement_need_not;
    ImageView img_settlement_need, img_settlement_need_not;
    EditText et_settlement_head;
    Button bt_settlement_confirm;
    /**
     * Holds the current selection. Only "不开发票" and "普通发票" are used, and init turns any other
     * value, null included, into "不开发票".
     */
    String invoice = "";
    String invoiceHead = "";

    InvoiceModel mInvoiceModel;

    @Override
    protected String getPageTitle() {
        return "发票信息";
    }

    @Override
    protected int getContentRes() {
        return R.layout.activity_invoice;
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
    }

    private void initView() {
        ll_settlement_invoice_sel = (LinearLayout) findViewById(R.id.ll_settlement_invoice_sel);
        ll_settlement_need = (LinearLayout) findViewById(R.id.ll_settlement_need);
        ll_settlement_need_not = (LinearLayout) findViewById(R.id.ll_settlement_need_not);
        img_settlement_need = (ImageView) findViewById(R.id.img_settlement_need);
        img_settlement_need_not = (ImageView) findViewById(R.id.img_settlement_need_not);
        et_settlement_head = (EditText) findViewById(R.id.et_settlement_head);
        NoEmojiEditTextDecorator.parse(et_settlement_head, mContext);
        bt_settlement_confirm = (Button) findViewById(R.id.bt_settlement_confirm);
    }

    private void setView() {
        ll_settlement_need.setOnClickListener(this);
        ll_settlement_need_not.setOnClickListener(this);
        bt_settlement_confirm.setOnClickListener(this);
        topLeftImageView.setOnClickListener(this);
    }

    private void init() {
        // Registers mIntent with result code 200 before any extra is put. Every exit path later
        // puts the model into this same mIntent and then calls finish.
        setResult(resultCode, mIntent);
        // The caller must supply an InvoiceModel under "data", because the next line reads from it
        // without a null check.
        mInvoiceModel = (InvoiceModel) getIntent().getSerializableExtra("data");
        invoice = mInvoiceModel.getInvoice();
        invoiceHead = mInvoiceModel.getInvoiceHead();
        // A saved header is prefilled even when the field is about to be disabled, so switching to
        // 普通发票 shows it again.
        if (invoiceHead != null) {
            et_settlement_head.setText(invoiceHead);
        }
        if ("不开发票".equals(invoice)) {
            img_settlement_need_not.setImageResource(R.drawable.item_selected);
            img_settlement_need.setImageResource(R.drawable.item_select);
            et_settlement_head.setEnabled(false);
        } else if ("普通发票".equals(invoice)) {
            img_settlement_need_not.setImageResource(R.drawable.item_select);
            img_settlement_need.setImageResource(R.drawable.item_selected);
            et_settlement_head.setEnabled(true);
        } else {
            invoice = "不开发票";
            img_settlement_need_not.setImageResource(R.drawable.item_selected);
            img_settlement_need.setImageResource(R.drawable.item_select);
            et_settlement_head.setEnabled(false);
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ll_settlement_need_not:
                invoice = "不开发票";
                img_settlement_need_not.setImageResource(R.drawable.item_selected);
                img_settlement_need.setImageResource(R.drawable.item_select);
                et_settlement_head.setEnabled(false);
                break;
            case R.id.ll_settlement_need:
                invoice = "普通发票";
                img_settlement_need_not.setImageResource(R.drawable.item_select);
                img_settlement_need.setImageResource(R.drawable.item_selected);
                et_settlement_head.setEnabled(true);
                break;
            // On confirm, the header is read from the field only for 普通发票 and is cleared
            // otherwise, and the model is updated before validation. For example, choosing 普通发票
            // with a blank header leaves the model holding 普通发票 and "" while the screen stays
            // open.
            case R.id.bt_settlement_confirm:
                if ("普通发票".equals(invoice)) {
                    invoiceHead = et_settlement_head.getText().toString().trim();
                } else {
                    invoiceHead = "";
                }
                mInvoiceModel.setInvoice(invoice);
                mInvoiceModel.setInvoiceHead(invoiceHead);
                if ("普通发票".equals(invoice)) {
                    // An empty header after trim blocks finishing. The tip is shown and dismissed
                    // after Contants.dialogTimeShort.
                    if ("".equals(invoiceHead)) {
                        final Dialog dialogTip = DialogTip.blackTip(this, "发票抬头不能为空");
                        mHandler.postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                dialogTip.dismiss();
                            }
                        }, Contants.dialogTimeShort);
                    } else {
                        mIntent.putExtra("data", mInvoiceModel);
                        this.finish();
                    }
                } else {
                    mIntent.putExtra("data", mInvoiceModel);
                    this.finish();
                }
                break;
            // Back in the title bar returns the model as last confirmed, or as received. Choices
            // that were not confirmed are not written to it.
            case R.id.ll_base_back:
                mIntent.putExtra("data", mInvoiceModel);
                this.finish();
                break;

        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The hardware back key behaves like the title back: it returns the model without any
        // unconfirmed edits and consumes the key.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            mIntent.putExtra("data", mInvoiceModel);
            this.finish();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * Field initialisers run at construction, so mIntent and resultCode exist before initChild
     * calls init, even though they are declared below it.
     */
    Intent mIntent = new Intent();
    int resultCode = 200;
    /**
     * Handles no message kinds. It is used here only to post the delayed dismissal of the
     * empty-header tip.
     */
    Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            if (isDestory) {
            } else {
                switch (msg.what) {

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
}
