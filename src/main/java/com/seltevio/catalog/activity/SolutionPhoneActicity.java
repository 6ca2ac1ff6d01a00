/*
 * Shows the signed-in user's phone number with four digits hidden, and opens the next phone screen
 * when tv_solution_phone is tapped. The number is read from Contants.user in init. mHandler drops
 * messages after destruction and handles none.
 */
package com.seltevio.catalog.activity;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.seltevio.catalog.R;
import com.seltevio.catalog.utils.Contants;
import com.seltevio.catalog.utils.GAcitvity;

public class SolutionPhoneActicity extends BaseActivity implements View.OnClickListener {


    TextView tv_binding_phone, tv_solution_phone;

    @Override
    protected String getPageTitle() {
        return "手机号码";
    }

    @Override
    protected int getContentRes() {
        return R.layout.activity_solution_phone;
    }

    @Override
    protected void initChild(Bundle savedInstanceState) {
        initView();
        setView();
        init();
        isDestory = false;
    }

    /**
     * Set in onDestroy so mHandler ignores late messages.
     */
    private boolean isDestory;

    @Override
    protected void onDestroy() {
        super.onDestroy();
        isDestory = true;
    }

    private void initView() {
        tv_binding_phone = (TextView) findViewById(R.id.tv_binding_phone);
        tv_solution_phone = (TextView) findViewById(R.id.tv_solution_phone);
    }

    private void setView() {
        tv_solution_phone.setOnClickListener(this);
    }

    private void init() {
        // Mask the 4th to 7th digits of the bound phone number
        if(!TextUtils.isEmpty(Contants.user.getPhone())&& Contants.user.getPhone().length()>6){
            StringBuilder str=new StringBuilder();
            for (int i = 0; i < Contants.user.getPhone().length(); i++) {
                char ch=  Contants.user.getPhone().charAt(i);
                if(i>=3&&i<=6){
                    str.append('*');
                }else{
                    str.append(ch);
                }
            }
            tv_binding_phone.setText(str.toString());
        }
    }

    Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            if (isDestory) {
                return;
            }
            switch (msg.what) {
                default:
                    break;
            }
        }
    };

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_solution_phone:
                // Opens the next screen through GAcitvity; this one stays on the back stack.
                GAcitvity.goSolutionPhoneTwo(mContext);
                break;

        }
    }
}
