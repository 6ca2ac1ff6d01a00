/*
 * A feedback screen where the user types a message, watches a character counter, and submits it
 * through HttpTask if logged in. The screen also shows a service phone number that can be tapped
 * to call. mHandler is passed to both HttpTask calls and gets their results as message codes: 2
 * carries the phone number, 1 means success, and other codes close the progress dialog. Calling
 * first checks READ_PHONE_STATE and may request it, and onRequestPermissionsResult continues the
 * call. The isDestory flag and the handler cleanup in onDestroy keep late messages and delayed
 * tasks from touching a finished activity.
 */
package com.seltevio.catalog.activity;

import android.Manifest;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AlertDialog;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.hor.utils.DiaUts;
import com.hor.utils.KeyBoardUtils;
import com.hor.utils.L;
import com.seltevio.catalog.R;
import com.seltevio.catalog.http.HttpTask;
import com.seltevio.catalog.utils.AppUtils;
import com.seltevio.catalog.utils.Contants;
import com.seltevio.catalog.utils.DialogTip;
import com.seltevio.catalog.utils.NoEmojiEditTextDecorator;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class FeedbackActivity extends BaseActivity implements View.OnClickListener {

    EditText et_feedback;
    TextView tv_feedback_phone, tv_max_feedback;
    /**
     * Stays empty until handler message 2 stores the fetched number; callServicePhone checks it
     * before dialing.
     */
    String phone = "";
    /**
     * The progress dialog for a submit is null until the first submit. Handler codes 1, -1111,
     * 5000 and 2001 dismiss it, so each null check guards replies that arrive without a submit.
     */
    ProgressDialog dialog;
    /**
     * Set to true in onDestroy so handleMessage ignores anything still delivered afterwards.
     */
    private boolean isDestory;
    /**
     * Holds the pending dismiss for the empty-input tip so a later tap can cancel it.
     */
    private Runnable tipDismissTask;
    /**
     * Links the requestPermissions calls below to the matching case in onRequestPermissionsResult.
     */
    public static final int MY_REQUEST_CODE = 5;

    @Override
    protected String getPageTitle() {
        return "意见反馈";
    }

    @Override
    protected int getContentRes() {
        return R.layout.activity_feedback;
    }

    @Override
    protected void initChild(Bundle savedInstanceState) {
        // Order matters: initView finds the views that setView and init then use, so running them
        // earlier would hit null fields.
        initView();
        setView();
        init();
    }

    private void initView() {
        isDestory = false;
        et_feedback = (EditText) findViewById(R.id.et_feedback);
        tv_feedback_phone = (TextView) findViewById(R.id.tv_feedback_phone);
        tv_max_feedback = (TextView) findViewById(R.id.tv_max_feedback);
    }

    private void setView() {
        ll_base_submit.setVisibility(View.VISIBLE);
        ll_base_submit.setOnClickListener(this);
        tv_feedback_phone.setOnClickListener(this);
        topLeftImageView.setOnClickListener(this);
    }

    private void init() {
        // Fetches the service number asynchronously; the result comes back as message 2 on
        // mHandler.
        HttpTask.sharePhone(mContext, mHandler, false);
        et_feedback.addTextChangedListener(new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before,
                                      int count) {
                // Counts the whole field on every change, e.g. 37 typed characters show "37/100".
                // The 100 is only shown as text here.
                tv_max_feedback.setText(et_feedback.getText().toString()
                        .length()
                        + "/100");
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count,
                                          int after) {

            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });

        NoEmojiEditTextDecorator.parse(et_feedback, mContext);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_feedback_phone:
                callServicePhoneWithPermission();
                break;
            case R.id.ll_base_back:
                KeyBoardUtils.closeKeybord(et_feedback, mContext);
                finish();
                break;
            case R.id.ll_base_submit:
                // Trimming makes whitespace-only input count as empty, so "   " shows the tip
                // instead of submitting.
                if ("".equals(et_feedback.getText().toString().trim())) {
                    final Dialog dialogTip = DialogTip.blackTip(this, "请输入您想要反馈的内容");
                    // This drops only an earlier dismiss task, so only the newest tip's timer
                    // survives.
                    if (tipDismissTask != null)
                        mHandler.removeCallbacks(tipDismissTask);
                    tipDismissTask = new Runnable() {
                        @Override
                        public void run() {
                            dialogTip.dismiss();
                        }
                    };
                    // The tip closes itself after Contants.dialogTimeShort unless a newer tap
                    // cancels this task first.
                    mHandler.postDelayed(tipDismissTask, Contants.dialogTimeShort);
                } else {
                    KeyBoardUtils.closeKeybord(et_feedback, mContext);
                    // If the user is not logged in, nothing is sent and no progress dialog
                    // appears.
                    if (AppUtils.isLogin(this)) {
                        dialog = DiaUts
                                .getPd(mContext, "正在请求，请稍后", true);
                        // Sends the untrimmed text with the token from Contants.user; the reply is
                        // handled in mHandler.
                        HttpTask.submitIdeaFeedback(mContext, mHandler, false,
                                et_feedback.getText().toString(),
                                Contants.user.getTokenName());
                    }
                }
                break;
        }
    }

    private void callServicePhoneWithPermission() {
        int res = ContextCompat.checkSelfPermission(mContext, Manifest.permission.READ_PHONE_STATE);
        if (res!=PackageManager.PERMISSION_GRANTED) {
            List<String> permissionsList = new ArrayList<String>();
            permissionsList.add(Manifest.permission.READ_PHONE_STATE);
            if (permissionsList.size() > 0) {
                // On Android this returns true after an earlier denial without "don't ask again".
                // The explanation tip is shown first, and the permission is requested only if its
                // callback reports true.
                if (ActivityCompat.shouldShowRequestPermissionRationale(this, Manifest.permission.READ_PHONE_STATE)) {
                        DialogTip.customlTip(mContext, 2, false, "获取联系人信息需要您的授权，不授权将无法进行下一步操作", new DialogTip.TipCallback() {
                            @Override
                            public void tipCallback(boolean onClick) {
                                if(onClick){
                                    FeedbackActivity.this.requestPermissions(permissionsList.toArray(new String[permissionsList.size()]),
                                            MY_REQUEST_CODE);
                                }
                            }
                    });

                } else {
                    requestPermissions(permissionsList.toArray(new String[permissionsList.size()]),
                            MY_REQUEST_CODE);
                }
            }
        }else {
            // The permission is already granted, so the call starts right away.
            callServicePhone();
        }



    }

    private void callServicePhone() {
        L.i("phone=" + phone);
        // phone stays "" until message 2 arrives, so an early tap does nothing.
        if (TextUtils.isEmpty(phone)) {
            return;
        }
        // ACTION_CALL dials at once, without a confirmation step. For example, phone "12345"
        // becomes the URI "tel:12345".
        Intent intent = new Intent(Intent.ACTION_CALL);
        Uri data = Uri.parse("tel:" + phone);
        intent.setData(data);
        startActivity(intent);


    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        switch (requestCode) {
            case MY_REQUEST_CODE: {

                Map<String, Integer> perms = new HashMap<String, Integer>();
                // Seeded as denied and then overwritten by the real results, so a request that ends
                // with an empty permissions array does not go ahead.
                perms.put(Manifest.permission.READ_PHONE_STATE, PackageManager.PERMISSION_DENIED);
                for (int i = 0; i < permissions.length; i++) {
                    // grantResults lines up with permissions by index, so each permission maps to
                    // its own result.
                    perms.put(permissions[i], grantResults[i]);
                }
                // On a grant, the call requested before the permission prompt goes ahead now.
                if (perms.get(Manifest.permission.READ_PHONE_STATE) == PackageManager.PERMISSION_GRANTED) {
                    callServicePhone();
                } else {
                    // If the permission was denied and no rationale is offered, asking again will
                    // not show a prompt. The dialog therefore tells the user how to enable it in
                    // settings; both buttons just close it.
                    if (!ActivityCompat.shouldShowRequestPermissionRationale(FeedbackActivity.this, Manifest.permission.READ_PHONE_STATE)) {
                        AlertDialog dialog = new AlertDialog.Builder(this)
                                .setMessage("获取联系人信息需要您的授权，不授权将无法进行下一步操作！打开授权可以在“设置-隐私和安全-应用程序许可-电话-型录-ON”")
                                .setPositiveButton("确定",
                                        new DialogInterface.OnClickListener() {
                                            @Override
                                            public void onClick(DialogInterface dialog, int which) {
                                            }
                                        }).setNegativeButton("取消", new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialog, int which) {

                                    }
                                })
                                .create();
                        dialog.show();

                    }
                }
            }
            break;
            default:
                // Request codes other than MY_REQUEST_CODE go to the superclass unchanged.
                super.onRequestPermissionsResult(requestCode, permissions, grantResults);
                break;
        }
    }

    /**
     * Built without a Looper argument, so it is bound to the thread that creates the activity, and
     * its handlers can touch views.
     */
    Handler mHandler = new Handler() {
        public void handleMessage(Message msg) {
            if (!isDestory) {
                switch (msg.what) {
                    case 2:
                        // share phone number loaded
                        phone = (String) msg.obj;
                        tv_feedback_phone.setText(phone);
                        break;
                    // -1111 and 2001 only close the progress dialog; they show no message.
                    case -1111:
                        if (dialog != null)
                            dialog.dismiss();
                        break;
                    case 1:
                        // feedback submitted
                        if (dialog != null)
                            dialog.dismiss();
                        final Dialog dialogTip = DialogTip.blackTip(FeedbackActivity.this,
                                "提交成功");
                        // On success, the tip stays for dialogTimeShort, then the tip and the
                        // screen both close.
                        mHandler.postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                dialogTip.dismiss();
                                finish();
                            }
                        }, Contants.dialogTimeShort);
                        break;
                    case 5000:
                        if (dialog != null)
                            dialog.dismiss();
                        // After closing the progress dialog, code 5000 also shows
                        // DialogTip.exitTip.
                        DialogTip.exitTip(mContext);
                        break;
                    case 2001:
                        if (dialog != null)
                            dialog.dismiss();
                        break;
                }
            }
        }
    };

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        boolean flag = false;
        // 按下键盘上返回按钮
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            KeyBoardUtils.closeKeybord(et_feedback, mContext);
            finish();
            flag = true;
        }
        // The back key is consumed, returning true after closing the keyboard and finishing. Other
        // keys go to the default handling.
        return flag ? flag : super.onKeyDown(keyCode, event);
    }

    @Override
    public void onResume() {
        super.onResume();
        // 页面开始 - 记录页面
        MobclickAgent.onResume(this);
    }

    @Override
    public void onPause() {
        super.onPause();
        // 页面结束 - 记录页面
        MobclickAgent.onPause(this);
    }

    @Override
    protected void onDestroy() {
        isDestory = true;
        // Clears queued messages and delayed runnables, such as the tip dismiss and the delayed
        // finish, so none run after destruction.
        mHandler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }

}
