/*
 * Shows the settings screen: about, checking for and starting an app update, changing the password
 * and logging out. On creation it reads the installed version code and asks the server for the
 * latest one. The reply arrives on `handler` as message 300, which stores the server's version and
 * shows or hides the "new version" badge. The update row only starts `VersionControl` once the
 * server code is higher, no download is already running and storage read permission is granted,
 * asking for it first if needed. Logging out is a server request whose reply, message 1, clears
 * the local session and closes the registered activities.
 */
package com.seltevio.catalog.activity;

import android.Manifest;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AlertDialog;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.hor.app.AppManager;
import com.hor.utils.ACache;
import com.seltevio.catalog.utils.AppUtils;
import com.hor.utils.T;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.seltevio.catalog.R;
import com.seltevio.catalog.http.HttpTask;
import com.seltevio.catalog.model.VersionModel;
import com.seltevio.catalog.utils.Contants;
import com.seltevio.catalog.utils.DialogTip;
import com.seltevio.catalog.utils.FastClick;
import com.seltevio.catalog.utils.GAcitvity;
import com.umeng.analytics.MobclickAgent;

import io.rong.imkit.RongIM;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class SetActivity extends BaseActivity implements View.OnClickListener {

    @ViewInject(R.id.set_one)
    private RelativeLayout    set_one;                 // 关于
    @ViewInject(R.id.set_two)
    private RelativeLayout    set_two;                 // 版本更新
    @ViewInject(R.id.tv_version_new)
    private TextView          tv_version_new;          // 有新版本
    @ViewInject(R.id.set_three)
    private RelativeLayout    set_three;               // 修改密码
    @ViewInject(R.id.set_finish)
    private Button            set_finish;              // 注销登录
    /**
     * Set false in initChild and true in onDestroy; `handler` drops every message once it is true,
     * so a late network reply cannot touch views or finish a screen that is already destroyed.
     */
    private boolean           isDestory;
    /////////////////////////////////////////////////////////////////////
    private static final int NOTIFY_ID = 12011;
    protected boolean        isDownloading = false;
    private int              lastPercent  = 0;

    public static final int DOWNLOAD_FAIL = 101;
    public static final int DOWNLOAD_FINISH = 102;
    public static final int DOWNLOADING = 103;
    /**
     * Installed version code, read once in initChild and compared against responseCode both in the
     * handler and on the update click.
     */
    double                     code;                    //app版本号
    /**
     * Stays -1 until the handler parses the server reply, so an update click before the reply
     * arrives is answered with "already latest" for any installed code of at least -1.
     */
    double                     responseCode = -1;                    //更新接口返回的版本号
    /**
     * Null until message 300 arrives; startUpdate passes it to VersionControl, and the version
     * check in onClick only lets startUpdate run after that reply has raised responseCode above
     * code.
     */
    VersionModel               mVersionModel;
    String                     appUrl;

    @Override
    protected String getPageTitle() {
        return "设置";
    }

    @Override
    protected int getContentRes() {
        return R.layout.activity_set;
    }

    @Override
    protected void initChild(Bundle savedInstanceState) {
        AppManager.getInstance().addActivity(this);
        ViewUtils.inject(this, this);
        set_one.setOnClickListener(this);
        set_two.setOnClickListener(this);
        set_three.setOnClickListener(this);
        set_finish.setOnClickListener(this);
        // Read before the version request is sent, so message 300 compares against the installed
        // code and not the field's default of 0.
        code = AppUtils.getVersionCode(mContext);
        // The reply comes back on `handler` as message 300, where the badge visibility and
        // responseCode are set.
        HttpTask.updateVersion(mContext, handler, false, "1");
        if (Contants.user == null) { // 未登录时隐藏修改密码和注销登录
            set_three.setVisibility(View.GONE);
            set_finish.setVisibility(View.GONE);
        }
        isDestory = false;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.set_one: // 关于
                startPager(AboutUsActivity.class);
                break;
            case R.id.set_two: // 版本更新
                // Example: installed 12 and server "13" gives 12 < 13, so the click goes on to the
                // download checks; with server "12" it stops here with the "already latest" toast.
                if(code >= responseCode){
                    T.showShort(mContext, "已经是最新版了");
                    return;
                }
                // Contants.uploadState is written by startUpdate's callback; the value 1 marks a
                // download in progress and blocks a second VersionControl from being created.
                if(Contants.uploadState == 1){ //正在下载
                    T.showShort(mContext, "正在更新");
                    return;
                }
                startUpdateWithPermission();
                break;
            case R.id.set_three: // 修改密码

                 // Type 0 accounts always go to the reset screen; other account types are sent
                 // there only when they have a phone number, otherwise they get a short tip.
                 if(com.seltevio.catalog.utils.AppUtils.isLogin(this)){
                     if(Contants.user.getType()!=0){
                         if(TextUtils.isEmpty(Contants.user.getPhone())){
                             // The tip closes itself after Contants.dialogTimeShort through
                             // handler.postDelayed; the runnable is not checked against isDestory.
                             final Dialog dialogTip = DialogTip.blackTip(this, "您的账号是第三方登录账号，不需要修改密码");
                             handler.postDelayed(new Runnable() {

                                 @Override
                                 public void run() {
                                     dialogTip.dismiss();
                                 }
                             }, Contants.dialogTimeShort);
                         }else{
                             GAcitvity.goResetPass(mContext, "",false);
                         }
                     }else{
                         GAcitvity.goResetPass(mContext, "",false);
                     }
                 }
                break;
            case R.id.set_finish: // 注销登陆
                // The logout branch only runs when FastClick.isFastClick() returns true.
                if (FastClick.isFastClick()) {
                    if (Contants.user != null) {
                        // Only sends the request; the local cleanup happens in the handler's case
                        // 1 when the reply is posted.
                        HttpTask.logout(mContext, handler, true,
                                Contants.user.getTokenName());
                    } else {
                        // There is no session to end, so this goes straight to login.
                        GAcitvity.goLogin(mContext, true);
                    }
                }

                break;
            default:
                break;
        }
    }
    
    /**
     * Starts the update at once if read-storage is granted; otherwise it requests the permission,
     * first showing an explanation tip if the system says a rationale should be shown. The answer
     * is handled in onRequestPermissionsResult.
     */
    private void startUpdateWithPermission() {
        if (ContextCompat.checkSelfPermission(mContext,Manifest.permission.READ_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED ) {
            startUpdate();
        }else {
            List<String> permissionsList = new ArrayList<String>();
            permissionsList.add(Manifest.permission.READ_EXTERNAL_STORAGE);
            
            if (permissionsList.size() > 0) {// 有权限没有通过，需要申请
                // Should we show an explanation?
                
                if (ActivityCompat.shouldShowRequestPermissionRationale(SetActivity.this, Manifest.permission.READ_EXTERNAL_STORAGE)) {
                    //=====1. 如果用户之前拒绝过某一项权限申请，在此解释申请权限的原因
                    final List<String> finalPermissionsList = permissionsList;
                    // The request is only made if the user confirms the tip; dismissing it leaves
                    // the update not started.
                    DialogTip.customlTip(mContext, 2, false, "版本更新需要读取您的存储信息，若不授权将无法进行下一步操作", new DialogTip.TipCallback() {
                        @Override
                        public void tipCallback(boolean onClick) {
                            if (onClick) {
                                // The result comes back in onRequestPermissionsResult with the
                                // same request code.
                                SetActivity.this.requestPermissions(finalPermissionsList.toArray(new String[finalPermissionsList.size()]), MY_REQUEST_CODE);
                            }
                        }
                    });
                } else {
                    // No rationale is due, so the system prompt is shown directly.
                    requestPermissions(permissionsList.toArray(new String[permissionsList.size()]), MY_REQUEST_CODE);
                }
            }
        }
    }

    /**
     * The callback copies each state VersionControl reports into the shared Contants.uploadState,
     * which is the value onClick's "updating" guard reads; state 1 also shows the "start updating"
     * toast.
     */
    private void startUpdate() {
        new VersionControl(this, mVersionModel, new VersionControl.UploadState() {
            @Override
            public void setState(int state) {
                Contants.uploadState = state;
                if(state == 1){
                    T.showShort(mContext, "开始更新");
                }
            }
        });
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        switch (requestCode) {

            case MY_REQUEST_CODE: {
                // Defaults to DENIED and is then overwritten by the real results, so empty result
                // arrays don't start the update.
                Map<String, Integer> perms = new HashMap<>();
                perms.put(Manifest.permission.READ_EXTERNAL_STORAGE, PackageManager.PERMISSION_DENIED);
                // Fill with results
                for (int i = 0; i < permissions.length; i++) {
                    // grantResults runs parallel to permissions, so each entry overwrites the
                    // DENIED default for its own permission.
                    perms.put(permissions[i], grantResults[i]);
                }
                // Check for READ_EXTERNAL_STORAGE
                if (perms.get(Manifest.permission.READ_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED) {
                    startUpdate();
                } else {
                    // Permission Denied
                     if (!ActivityCompat.shouldShowRequestPermissionRationale(SetActivity.this, Manifest.permission.READ_EXTERNAL_STORAGE)) {
                         // Reached when permission is denied and the system no longer offers a
                         // rationale, as after a permanent refusal; the text tells the user where
                         // to grant it manually, and both buttons only close the dialog.
                         AlertDialog dialog = new AlertDialog.Builder(SetActivity.this).setMessage("版本更新需要读取您的存储信息，若不授权将无法进行下一步操作！打开授权可以在“设置-隐私和安全-应用程序许可-存储-型录-NO”")
                                 .setPositiveButton("确定", new DialogInterface.OnClickListener() {

                                     @Override
                                     public void onClick(DialogInterface dialog, int which) {

                                     }
                                 }).setNegativeButton("取消", new DialogInterface.OnClickListener() {

                                     @Override
                                     public void onClick(DialogInterface dialog, int which) {

                                     }
                                 }).create();
                         dialog.show();
                     }
                }
            }
                break;
            default:
                // Other request codes are left to the base class.
                super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        }
    }

    /**
     * handler
     */
    Handler      handler = new Handler() {

        @Override
        public void handleMessage(Message msg) {
            // Created in a field initializer on the UI thread, so messages are handled there and
            // may touch views.
            if (!isDestory) {
                switch (msg.what) {
                    case 1: // 注销
                        // Logout order: end the RongIM session, open login, drop the cached user
                        // and clear Contants.user so other screens see no user, then close this
                        // and the other tracked activities.
                        RongIM.getInstance().logout();
                        GAcitvity.goLogin(mContext, true);
                        ACache.get(mContext).remove(Contants.ACACHE_User);
                        Contants.user = null;
                        finish();
                        // This activity was added to AppManager in initChild, so it is among the
                        // activities this call closes.
                        AppManager.getInstance().finishActivities();
                        break;
                    case 300:
                        mVersionModel = (VersionModel) msg.obj;
                        // The server sends the code as a string, e.g. "13" becomes 13.0; a
                        // non-numeric string makes parseDouble throw NumberFormatException.
                        responseCode = Double.parseDouble(mVersionModel.getCode());
                        appUrl = mVersionModel.getUrl();
                        if(code < responseCode){
                            tv_version_new.setVisibility(View.VISIBLE);
                        }else{
                            tv_version_new.setVisibility(View.GONE);
                        }
                        break;
                    default:
                        break;
                }

            }
        }
    };

    @Override
    public void onResume() {
        super.onResume();
        // Umeng analytics session tracking, paired with onPause.
        MobclickAgent.onResume(this);
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
    }
    @Override
    protected void onDestroy() {
        super.onDestroy();
        // From here on the handler ignores any replies still arriving.
        isDestory = true;
    }
}
