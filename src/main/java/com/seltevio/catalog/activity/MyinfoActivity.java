/*
 * Edits the signed-in user's profile: avatar, nickname, gender, birth date, region, email and
 * WeChat id. On start the values held in Contants.user are copied into pending fields and shown in
 * the views. The date, gender and region pickers change only those pending fields. The save button
 * validates them and passes them to HttpTask.insertUserData along with mHandler, and mHandler
 * copies them back into Contants.user only when the result code is 1. The avatar takes its own
 * path: popup, permission check, gallery or camera, ClipActivity, then an upload that runs as soon
 * as the crop returns, apart from the save button. A broadcast receiver registered in onResume
 * reacts to phone binding done on another screen.
 */
package com.seltevio.catalog.activity;

import android.Manifest;
import android.app.DatePickerDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.provider.MediaStore;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AlertDialog;
import android.text.TextUtils;
import android.text.format.Time;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.hor.model.ResponseModel;
import com.hor.utils.ACache;
import com.hor.utils.DensityUtils;
import com.hor.utils.DiaUts;
import com.hor.utils.KeyBoardUtils;
import com.hor.utils.L;
import com.hor.utils.MyHttpUtils;
import com.hor.utils.T;
import com.hor.utils.ZyjUts;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.seltevio.catalog.R;
import com.seltevio.catalog.http.HttpTask;
import com.seltevio.catalog.model.CityNameModel;
import com.seltevio.catalog.utils.Arith;
import com.seltevio.catalog.utils.CityDialog;
import com.seltevio.catalog.utils.Contants;
import com.seltevio.catalog.utils.DialogTip;
import com.seltevio.catalog.utils.GAcitvity;
import com.seltevio.catalog.utils.NoEmojiEditTextDecorator;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;
import com.umeng.analytics.MobclickAgent;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Implements View.OnClickListener so setView can register this one activity on every tappable row,
 * and onClick then dispatches on the view id.
 */
public class MyinfoActivity extends BaseActivity implements
        View.OnClickListener {
    /*********
     * 修改个人信息界面
     * *********/
    @ViewInject(R.id.tv_binding_phone)
    private TextView tv_binding_phone;

    @ViewInject(R.id.meinfo_re_avatar)
    private RelativeLayout meinfo_re_avatar;
    @ViewInject(R.id.meinfo_avatar)
    private ImageView meinfo_avatar;
    @ViewInject(R.id.meinfo_re_address)
    private LinearLayout meinfo_re_address;
    @ViewInject(R.id.meinfo_address)
    private TextView meinfo_address;
    @ViewInject(R.id.meinfo_re_age)
    private RelativeLayout meinfo_re_age;
    @ViewInject(R.id.meinfo_age)
    private TextView meinfo_age;
    @ViewInject(R.id.meinfo_re_sex)
    private RelativeLayout meinfo_re_sex;
    @ViewInject(R.id.meinfo_sex)
    private TextView meinfo_sex;
    @ViewInject(R.id.meinfo_email)
    private EditText meinfo_email;

    @ViewInject(R.id.tv_right)
    private TextView tv_right;
    @ViewInject(R.id.meinfo_wechat)
    private EditText meinfo_wechat;
    @ViewInject(R.id.ll_binding_phone)
    private LinearLayout ll_binding_phone;
    /**
     * Created in init.
     */
    DataHelper mDataHelper;
    @ViewInject(R.id.meinfo_name)
    private EditText meinfo_name;
    @ViewInject(R.id.ll_edit_username)
    private LinearLayout ll_edit_username;
    /**
     * Region picker, built once in init. onKeyDown checks whether it is showing so the back key
     * closes it before leaving the screen.
     */
    private CityDialog dialog;
    /**
     * Passed to the CityDialog constructor in init. Later reassignments inside the selection
     * listener replace this field but do not reach the dialog through it.
     */
    CityNameModel mCityNameModel;// 省份城市区县信息成员变量
    private PopupWindow popWindow;
    private LayoutInflater layoutInflater;
    private TextView photograph;
    private TextView albums;
    private LinearLayout cancel;
    /**
     * Request codes for startActivityForResult. onActivityResult tells the gallery, camera and
     * crop stages apart by these values alone, so they must stay distinct.
     */
    public static final int PHOTOZOOM = 100;// 相册
    /**
     * Request code for ClipActivity. Both the gallery path and the camera path end in this stage.
     */
    public static final int IMAGE_COMPLETE = 300;
    public static final int PHOTOTAKE = 200;// 拍照
    public static final int CROPREQCODE = 400;// 裁剪
    /**
     * Path of the cropped file returned by ClipActivity. It is decoded for the preview and handed
     * to upLoadAvatar.
     */
    private String temppath;

    /**
     * Ends with a slash, so photoSavePath + photoSaveName forms a full file path.
     */
    private String photoSavePath;// 保存路径
    /**
     * Regenerated in pickAvatarPhoto just before each camera launch. onActivityResult rebuilds the
     * photo path from it, so it must not change between the launch and the result.
     */
    private String photoSaveName;// 图片名
    private String path;
    /**
     * Pending edits. Pickers and the save button write them, insertUserData sends them, and
     * mHandler commits them to Contants.user only on success.
     */
    String province = "";// 保存省
    String city = "";// 保存城市
    String district = "";// 保存区县
    String provinceId = "";// 保存省ID
    String cityId = "";// 保存城市ID
    String tokenName = "";
    String nickname = "";
    String gender = "";
    String birthDate = "";
    String districtId = "";
    String email = "";
    String wechat = "";
    /**
     * Birth date parts with the month counted from 1. DatePickerDialog counts months from 0, so
     * the picker call subtracts one and onDateSet adds one back.
     */
    int zcyear;
    int zcmonth;
    int zcday;
    /**
     * true means gallery and false means camera. It is set before the permission check and read
     * after it, so it must survive a permission dialog.
     */
    boolean isSelect = true;
    /**
     * Set in onDestroy so that results arriving after the screen is gone are ignored by mHandler.
     */
    private boolean isDestory;
    /**
     * Created by the save button. Each non-default case in mHandler dismisses it before doing
     * anything else.
     */
    ProgressDialog dialogRequest;
    /*********
     * 处理请求返回的消息
     * *********/
    Handler mHandler = new Handler() {
        public void handleMessage(Message msg) {
            // Skips every message once onDestroy has run, so no dialog is shown on a finished
            // activity.
            if (!isDestory) {
                switch (msg.what) {
                    case 1: // 更新成功
                        // The pending values reach the global user only here. A failed or
                        // abandoned save leaves Contants.user unchanged.
                        Contants.user.setNickname(nickname);// 名字
                        Contants.user.setBirthDate(birthDate);// 生日
                        Contants.user.setProvince(province);
                        Contants.user.setProvinceId(provinceId);
                        Contants.user.setCity(city);
                        Contants.user.setCityId(cityId);
                        Contants.user.setDistrict(district);
                        Contants.user.setDistrictId(districtId);
                        Contants.user.setEmail(email);
                        Contants.user.setWechat(wechat);
                        Contants.user.setGender(gender);// 性别
                        // Keyboards are closed before finish so the input method does not stay up
                        // over the previous screen.
                        KeyBoardUtils.closeKeybord(meinfo_name, mContext);
                        KeyBoardUtils.closeKeybord(meinfo_email, mContext);
                        KeyBoardUtils.closeKeybord(meinfo_wechat, mContext);
                        if (dialogRequest != null) {
                            dialogRequest.dismiss();
                        }
                        MyinfoActivity.this.finish();
                        break;
                    case -1111: // 更新失败
                        // Short tip that closes itself after Contants.dialogTimeShort. The screen
                        // stays open so the user can retry.
                        final Dialog dialogTip = DialogTip.blackTip(
                                MyinfoActivity.this, "失败");
                        mHandler.postDelayed(new Runnable() {

                            public void run() {
                                dialogTip.dismiss();
                            }
                        }, Contants.dialogTimeShort);
                        if (dialogRequest != null) {
                            dialogRequest.dismiss();
                        }
                        break;
                    case 5000:// 用户过期，退出账户
                        if (dialogRequest != null) {
                            dialogRequest.dismiss();
                        }
                        // Only the expired-session case hands off to DialogTip.exitTip. The
                        // timeout case below only clears the progress dialog.
                        DialogTip.exitTip(mContext);
                        break;
                    case 2001:// 连接超时或用户过期
                        if (dialogRequest != null) {
                            dialogRequest.dismiss();
                        }
                        break;
                    default:
                        break;
                }
            }
        }
    };
    /**
     * Registered in onResume and unregistered in onDestroy. Its null state marks whether it is
     * currently registered.
     */
    public MyBroadcastReceiver receiver;

    @Override
    protected String getPageTitle() {
        return "个人资料";
    }

    @Override
    protected int getContentRes() {
        return R.layout.activity_meinfo;
    }

    @Override
    protected void initChild(Bundle savedInstanceState) {
        // Injection must come first, because setView and init dereference the @ViewInject fields.
        ViewUtils.inject(this, this);
        initView();
        setView();
        init();
        // Cleared here in case a new instance starts. onDestroy sets it to true.
        isDestory = false;
    }

    private void initView() {

    }

    private void setView() {
        topLeftImageView.setOnClickListener(this);
        ll_binding_phone.setOnClickListener(this);
        tv_right.setText("完成");
        tv_right.setVisibility(View.VISIBLE);
        tv_right.setOnClickListener(this);
        meinfo_re_avatar.setOnClickListener(this);
        meinfo_re_sex.setOnClickListener(this);
        meinfo_re_age.setOnClickListener(this);
        meinfo_re_address.setOnClickListener(this);
        NoEmojiEditTextDecorator.parse(meinfo_name, mContext);

        ll_edit_username.setOnClickListener(this);
    }

    private void init() {
        mDataHelper = new DataHelper(this);
        // 创建File对象，用于存储拍照后的图片
        File file = new File(Environment.getExternalStorageDirectory(),
                "ClipHeadPhoto/cache");
        if (!file.exists()) {
            file.mkdirs();
        }
        photoSavePath = Environment.getExternalStorageDirectory()
                + "/ClipHeadPhoto/cache/";
        // Initial name only. pickAvatarPhoto replaces it with a fresh timestamp for each photo.
        photoSaveName = System.currentTimeMillis() + ".png";
        layoutInflater = (LayoutInflater) getSystemService(LAYOUT_INFLATER_SERVICE);

        // With no stored birth date the picker starts at today. Time.month counts from 0, hence
        // the +1. birthDate stays "" and is sent empty unless a date is picked.
        if (Contants.user.getBirthDate() == null
                || "".equals(Contants.user.getBirthDate())) {
            meinfo_age.setText("请选择出生日期");
            Time t = new Time();
            t.setToNow();
            zcyear = t.year;
            zcmonth = t.month + 1;
            zcday = t.monthDay;
        } else {
            birthDate = Contants.user.getBirthDate();
            // Stored dates are split on "-". For example "1990-5-3" gives 1990, 5 and 3 and shows
            // as 1990年5月3日. If there are not exactly three parts, the zc fields keep their default
            // 0 and the label reads 0年0月0日. Integer.parseInt throws NumberFormatException on a
            // non-numeric part.
            String str[] = Contants.user.getBirthDate().split("-");
            if (str.length == 3) {
                zcyear = Integer.parseInt(str[0]);
                zcmonth = Integer.parseInt(str[1]);
                zcday = Integer.parseInt(str[2]);
            }
            meinfo_age.setText(zcyear + "年" + zcmonth + "月" + zcday + "日");
        }
        // Gender is coded "1" for 男 and "2" for 女. Any other stored value leaves gender as "", and
        // that is what is sent unless the user picks one.
        if ("1".equals(Contants.user.getGender())) {
            gender = "1";
            meinfo_sex.setText("男");
        } else if ("2".equals(Contants.user.getGender())) {
            gender = "2";
            meinfo_sex.setText("女");
        } else {
            meinfo_sex.setText("请选择性别");
        }

        // Only a null avatar is skipped here. initLoder also skips an empty string.
        if (Contants.user.getAvatar() != null) {
            initLoder();
        }

        // 设置姓名
        if (!TextUtils.isEmpty(Contants.user.getNickname())) {
            meinfo_name.setText(Contants.user.getNickname());
            // Puts the cursor at the end of the name, capped at index 10. For example a
            // 14-character name gets its cursor at 10.
            if (Contants.user.getNickname().length() <= 10) {
                meinfo_name.setSelection(Contants.user.getNickname().length());
            } else {
                meinfo_name.setSelection(10);
            }
        } else {
            meinfo_name.setText("");
        }

        // Only the province is checked for null. City and district are joined as they are, so a
        // null among them is printed as "null".
        if (Contants.user.getProvince() == null) {
            meinfo_address.setText("请选择所在地区");
        } else {
            meinfo_address.setText(Contants.user.getProvince() + "-"
                    + Contants.user.getCity() + "-"
                    + Contants.user.getDistrict());
        }
        // Pending region fields start from the stored values, so saving without opening the picker
        // resends the same district id.
        province = Contants.user.getProvince();
        provinceId = Contants.user.getProvinceId();
        city = Contants.user.getCity();
        cityId = Contants.user.getCityId();
        district = Contants.user.getDistrict();
        districtId = Contants.user.getDistrictId();
        // 创建于该活动关联省市区信息的类对象
        mCityNameModel = new CityNameModel();
        mCityNameModel.setProvince(Contants.user.getProvince());
        mCityNameModel.setProvinceId(Contants.user.getProvinceId());
        mCityNameModel.setCity(Contants.user.getCity());
        mCityNameModel.setCityId(Contants.user.getCityId());
        mCityNameModel.setDistrict(Contants.user.getDistrict());
        mCityNameModel.setDistrictId(Contants.user.getDistrictId());

        email = Contants.user.getEmail();
        wechat = Contants.user.getWechat();
        if (!TextUtils.isEmpty(email)) {
            meinfo_email.setText(email);
            meinfo_email.setSelection(email.length() - 1);
        } else {
            meinfo_email.setText("");
        }
        if (!TextUtils.isEmpty(wechat)) {
            meinfo_wechat.setText(wechat);
            meinfo_wechat.setSelection(wechat.length() - 1);
        } else {
            meinfo_wechat.setText("");
        }

        // Users of type 0 do not see the phone-binding row. Every other type does.
        if (Contants.user.getType() == 0) {
            ll_binding_phone.setVisibility(View.GONE);
        } else {
            ll_binding_phone.setVisibility(View.VISIBLE);
        }
        /*********
         * 选择城市后的回调
         * *********/
        CityDialog.InputListener listener = new CityDialog.InputListener() {

            public void getText(CityNameModel cityNameModel) {
                backgroundAlpha(1f);
                if (cityNameModel != null) {
                    mCityNameModel = cityNameModel;
                    province = cityNameModel.getProvince();
                    city = cityNameModel.getCity();
                    district = cityNameModel.getDistrict();
                    provinceId = cityNameModel.getProvinceId();
                    cityId = cityNameModel.getCityId();
                    districtId = cityNameModel.getDistrictId();
                    meinfo_address.setText(province + "-" + city + "-"
                            + district);
                }
            }
        };
        dialog = new CityDialog(mContext, listener, mCityNameModel);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            /*********
             * 头像点击
             * *********/
            case R.id.meinfo_re_avatar:
                showPopupWindow(v);
                break;
            /*********
             * 绑定手机点击
             * *********/
            case R.id.ll_binding_phone:
                // With no phone on record the row opens the binding flow. Otherwise it opens
                // goSolutionPhone. onResume refreshes the bound or unbound label when the user
                // comes back.
                if (TextUtils.isEmpty(Contants.user.getPhone())) {
                    GAcitvity.goBindingMobile(mContext, false, 2);
                } else {
                    GAcitvity.goSolutionPhone(mContext);
                }
                break;
            case R.id.ll_edit_username:
                meinfo_name.requestFocus();
                InputMethodManager imm = (InputMethodManager) meinfo_name
                        .getContext().getSystemService(
                                Context.INPUT_METHOD_SERVICE);
                // toggleSoftInput shows the keyboard if it is hidden and hides it if it is shown,
                // so a second tap closes it again.
                imm.toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);
                break;
            case R.id.meinfo_name:
                meinfo_name.requestFocus();
                InputMethodManager imm2 = (InputMethodManager) meinfo_name
                        .getContext().getSystemService(
                                Context.INPUT_METHOD_SERVICE);
                imm2.toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);
                break;
            /*********
             * 性别点击
             * *********/
            case R.id.meinfo_re_sex:
                // Passes the current label so the dialog can mark the existing choice. The 男 and 女
                // labels map to the two check marks.
                dialogTip(meinfo_sex.getText().toString());

                break;
            /*********
             * 日期点击
             * *********/
            case R.id.meinfo_re_age:

                DatePickerDialog dialogTime = new DatePickerDialog(this,
                        new DatePickerDialog.OnDateSetListener() {
                            @Override
                            public void onDateSet(DatePicker view, int years,
                                                  int monthOfYear, int dayOfMonth) {
                                // The zc fields are updated before the future-date check. A
                                // rejected date therefore still becomes the picker's starting
                                // point next time, while birthDate and the label keep their
                                // earlier value.
                                zcyear = years;
                                zcmonth = monthOfYear + 1;
                                zcday = dayOfMonth;
                                // The string is built without zero padding. For example 2001,
                                // month index 2, day 7 gives "2001-3-7", and that form is what
                                // birthDate and the server receive.
                                String temp = zcyear + "-" + zcmonth + "-"
                                        + zcday;
                                long newTime = Arith.getStringToDate(temp,
                                        "yyyy-MM-dd");
                                Date currentdate = new Date();
                                long intime = currentdate.getTime();
                                // A date later than the current time is rejected with a
                                // self-closing tip. Otherwise birthDate and the label are updated.
                                if (newTime > intime) {
                                    final Dialog dialogTip = DialogTip.blackTip(
                                            MyinfoActivity.this, "选择时间超过当前时间，请重新选择");
                                    mHandler.postDelayed(new Runnable() {

                                        public void run() {
                                            dialogTip.dismiss();
                                        }
                                    }, Contants.dialogTimeShort);
                                } else {
                                    birthDate = temp;
                                    meinfo_age.setText(zcyear + "年" + zcmonth
                                            + "月" + zcday + "日");
                                }
                            }
                        }, zcyear, zcmonth - 1, zcday);
                dialogTime.show();
                break;
            /*********
             * 选择省市区
             * *********/
            case R.id.meinfo_re_address:
                // The dialog is shown and positioned before the window is dimmed. The listener or
                // the back key sets the alpha back to 1.
                oldSelectCity();
                backgroundAlpha(0.8f);

                break;
            /*********
             * 返回键点击
             * *********/
            case R.id.ll_base_back:
                KeyBoardUtils.closeKeybord(meinfo_name, mContext);
                KeyBoardUtils.closeKeybord(meinfo_email, mContext);
                KeyBoardUtils.closeKeybord(meinfo_wechat, mContext);
                MyinfoActivity.this.finish();
                break;
            /*********
             * 请求点击
             * *********/
            case R.id.tv_right:

                // The nickname must contain a non-space character, yet it is sent untrimmed. Email
                // may be empty but must pass ZyjUts.isEmail when present. WeChat is not checked.
                if ("".equals(meinfo_name.getText().toString().trim()) ) {
                    T.showShort(MyinfoActivity.this, "名字 不能为空！");
                    return;
                }
                tokenName = Contants.user.getTokenName();
                nickname = meinfo_name.getText().toString();
                email = meinfo_email.getText().toString().trim();
                if (!"".equals(email)) {
                    if (!ZyjUts.isEmail(email)) {
                        T.showShort(MyinfoActivity.this,"请输入正确的邮箱！");
                        return;
                    }
                }
                wechat = meinfo_wechat.getText().toString().trim();
                dialogRequest = DiaUts.getPd(mContext, "正在请求，请稍后", true);
                // Of the region fields, only districtId is sent. mHandler receives the result and
                // then commits the pending fields or reports the failure.
                HttpTask.insertUserData(mContext, mHandler, false, tokenName,
                        nickname, gender, birthDate, districtId, email, wechat);
                break;
        }
    }

    /**
     * Loads the stored avatar URL. On completion it fetches the same URL again synchronously,
     * scales it to a 60dp square, crops it to a circle of 60dp and shows it. Failure and cancel
     * leave the layout's default image in place.
     */
    public void initLoder() {
        DisplayImageOptions options = new DisplayImageOptions.Builder()
                .showImageForEmptyUri(R.drawable.item_my_head)// 传空地址或者地址失效的时候显示的图片
                .showImageOnFail(R.drawable.item_my_head)// 加载失败
                .cacheInMemory(true)
                // 是否使用内存缓存
                .cacheOnDisc(true)
                // 是否使用本地缓存
                .build();
        if (!TextUtils.isEmpty(Contants.user.getAvatar())) {
            ImageLoader.getInstance().loadImage(Contants.user.getAvatar(),
                    new ImageLoadingListener() {

                        public void onLoadingStarted(String imageUri, View view) {
                        }

                        public void onLoadingFailed(String imageUri, View view,
                                                    FailReason failReason) {
                        }

                        public void onLoadingComplete(String imageUri, View view,
                                                      Bitmap loadedImage) {
                            if (loadedImage != null) {
                                Bitmap bitmap = ImageLoader.getInstance()
                                        .loadImageSync(Contants.user.getAvatar());
                                int w = DensityUtils.dp2px(mContext, 60);
                                int h = DensityUtils.dp2px(mContext, 60);
                                bitmap = Arith.scaleBitmap(bitmap, w, h);
                                int r_w = DensityUtils.dp2px(mContext, 60);
                                Bitmap cir = Arith.getCircleImage(bitmap, r_w);
                                meinfo_avatar.setImageBitmap(cir);
                            }
                        }

                        public void onLoadingCancelled(String imageUri, View view) {

                        }
                    });
        }
    }

    /*********
     * @方法说明：改版的选择省市区，底部弹出
     * *********/
    private void oldSelectCity() {
        // show() must come before the window is adjusted, because the dialog's window attributes
        // are set after it is shown. The result spans the full screen width at the bottom, with
        // content height and no padding.
        dialog.show();
        Window window = dialog.getWindow();
        window.setGravity(Gravity.BOTTOM); // dialog显示在底部
        window.setWindowAnimations(R.style.mystyle); // 添加动画
        window.getDecorView().setPadding(0, 0, 0, 0);
        DisplayMetrics dm = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(dm);
        WindowManager.LayoutParams lp = dialog.getWindow().getAttributes();
        lp.width = dm.widthPixels; // 宽度
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT; // 高度
        lp.x = 0;
        dialog.getWindow().setAttributes(lp);
    }

    /**
     * Handles three chained stages. A gallery or camera result starts ClipActivity with
     * IMAGE_COMPLETE, and its result is previewed and uploaded. Results other than RESULT_OK are
     * ignored at every stage.
     */
    @SuppressWarnings("unused")
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        if (resultCode == RESULT_OK && requestCode == PHOTOZOOM) {
            if (data == null) {
                return;
            }
            // 获取图片地址
            if (Build.VERSION.SDK_INT >= 19) {
                String filepath = ZyjUts.getPath(this, data.getData());
                path = Uri.parse(filepath).toString();
            } else {
                path = data.getData().toString();
            }

            Intent intent3 = new Intent(mContext, ClipActivity.class);
            intent3.putExtra("path", path);
            startActivityForResult(intent3, IMAGE_COMPLETE);
        }
        /**
         * 拍照
         */
        if (resultCode == RESULT_OK && requestCode == PHOTOTAKE) {
            // The camera returns no path, so it is rebuilt from the same folder and name that
            // pickAvatarPhoto gave as EXTRA_OUTPUT.
            path = photoSavePath + photoSaveName;
            Uri uri = Uri.fromFile(new File(path));
            Intent intent2 = new Intent(mContext, ClipActivity.class);
            intent2.putExtra("path", path);
            startActivityForResult(intent2, IMAGE_COMPLETE);
        }

        /**
         * 选择照片后返回
         */
        if (resultCode == RESULT_OK && requestCode == IMAGE_COMPLETE) {
            // 得到bitmap
            temppath = data.getStringExtra("path");

            L.i(temppath);
            Bitmap bt = getLoacalBitmap(temppath);
            meinfo_avatar.setImageBitmap(bt);// 设置头像到ImageView

            upLoadAvatar(temppath);
        }

    }

    /**
     * Uploads the cropped file with the user's token. A non-empty response becomes the new avatar
     * URL in Contants.user. An empty or null response leaves the stored avatar unchanged, even
     * though the preview has already changed.
     */
    private void upLoadAvatar(String str) {
        /*********
         * 上传头像
         * *********/
        final MyHttpUtils httpUtils = new MyHttpUtils(mContext);
        String tokenName = Contants.user.getTokenName();
        httpUtils.run(tokenName, "http://app.catalog.example:8080/xinglu/api/XingluUserData/insertAvatar",
                str, new MyHttpUtils.HttpCallback() {
                    @Override
                    public void over(ResponseModel rm) {
                        L.i("response=" + rm.getResponse());
                        if (rm.getResponse() != null
                                && !"".equals(rm.getResponse())) {
                            Contants.user.setAvatar(rm.getResponse().toString());
                        }
                    }
                }, false);
    }

    /*********
     * @方法说明：根据图片的URL路径获得Bitmap对象
     * *********/
    public static Bitmap getLoacalBitmap(String url) {
        try {

            FileInputStream fis = new FileInputStream(url);
            try {
                return BitmapFactory.decodeStream(fis); // 把流转化为Bitmap图片
            } finally {
                try {
                    fis.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }

        } catch (FileNotFoundException e) {
            e.printStackTrace();
            return null;
        }
    }

    /*********
     * 弹窗
     * *********/
    private void showPopupWindow(View parent) {
        // The popup is inflated once and reused. -1 for width and height is MATCH_PARENT, so it
        // covers the whole screen.
        if (null == popWindow) {
            View view = layoutInflater.inflate(R.layout.pop_select_photo, null);
            popWindow = new PopupWindow(view, -1, -1, true);

            initPop(view);
        }

        popWindow.setAnimationStyle(android.R.style.Animation_InputMethod);
        popWindow.setFocusable(true);
        popWindow.setOutsideTouchable(true);
        // A background drawable is set so that touches outside the content and the back key can
        // dismiss the popup.
        popWindow.setBackgroundDrawable(new BitmapDrawable());
        popWindow.setSoftInputMode(
                WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        // 将窗口显示在屏幕中央
        popWindow.showAtLocation(parent, Gravity.CENTER, 0, 0);
    }

    /**
     * Each option dismisses the popup. Camera and album set isSelect before the shared permission
     * check, which pickAvatarPhoto reads once access is granted.
     */
    public void initPop(View view) {
        photograph = (TextView) view.findViewById(R.id.photograph);
        albums = (TextView) view.findViewById(R.id.albums);
        cancel = (LinearLayout) view.findViewById(R.id.cancel);
        photograph.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                popWindow.dismiss();
                isSelect = false;
                pickAvatarPhotoWithPermission();

            }
        });
        albums.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popWindow.dismiss();
                isSelect = true;
                pickAvatarPhotoWithPermission();
            }
        });
        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popWindow.dismiss();
            }
        });
    }

    private void pickAvatarPhotoWithPermission() {
        int hasCameraPermission = ContextCompat.checkSelfPermission(mContext,
                Manifest.permission.CAMERA);
        int readExternal = ContextCompat.checkSelfPermission(mContext,
                Manifest.permission.READ_EXTERNAL_STORAGE);
        // Both camera and storage read access are required, even for the gallery path. If either
        // is missing, both are requested together under MY_REQUEST_CODE.
        if (hasCameraPermission == PackageManager.PERMISSION_GRANTED
                &&
                readExternal == PackageManager.PERMISSION_GRANTED

                ) {
            pickAvatarPhoto();
        } else {
            final List<String> permissions = new ArrayList<>();
            // 进入到这里代表没有权限.
            permissions.add(Manifest.permission.CAMERA);
            permissions.add(Manifest.permission.READ_EXTERNAL_STORAGE);

            if (permissions.size() > 0) {
                // The explanation dialog depends only on the camera permission's rationale flag.
                // The request is made only if the user confirms in that tip.
                if (ActivityCompat.shouldShowRequestPermissionRationale(
                        this, Manifest.permission.CAMERA)

                        ) {
                    DialogTip.customlTip(mContext, 2, false,
                            "打开照相机和保存照片需要您的授权，不授权将无法进行下一步操作",
                            new DialogTip.TipCallback() {
                                @Override
                                public void tipCallback(boolean onClick) {
                                    if (onClick) {
                                        requestPermissions(
                                                permissions.toArray(new String[permissions.size()]),
                                                MY_REQUEST_CODE);
                                    }
                                }
                            });
                } else {
                    requestPermissions(
                            permissions.toArray(new String[permissions.size()]),
                            MY_REQUEST_CODE);
                }

            }
        }
    }

    /**
     * Request code matched in onRequestPermissionsResult. Other codes fall through to the
     * superclass.
     */
    public static final int MY_REQUEST_CODE = 5;

    private void pickAvatarPhoto() {
        if (isSelect) {
            Intent intent = new Intent(Intent.ACTION_PICK, null);
            intent.setDataAndType(MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                    "image/*");
            startActivityForResult(intent, PHOTOZOOM);
        } else {
            // A fresh timestamp name per capture keeps each photo from overwriting the last.
            // onActivityResult relies on this same value.
            photoSaveName = String.valueOf(System.currentTimeMillis()) + ".png";
            Intent openCameraIntent = new Intent(
                    MediaStore.ACTION_IMAGE_CAPTURE);
            Uri imageUri = Uri.fromFile(new File(photoSavePath, photoSaveName));
            // 指定照片保存路径（SD卡）
            openCameraIntent.putExtra(MediaStore.Images.Media.ORIENTATION, 0);
            openCameraIntent.putExtra(MediaStore.EXTRA_OUTPUT, imageUri);
            startActivityForResult(openCameraIntent, PHOTOTAKE);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode,
                                           String[] permissions, int[] grantResults) {
        switch (requestCode) {
            case MY_REQUEST_CODE: {
                // Both permissions default to denied. A permission absent from the result arrays,
                // as with an empty result, still counts as not granted.
                Map<String, Integer> perms = new HashMap<>();
                // Initial
                perms.put(Manifest.permission.CAMERA, PackageManager.PERMISSION_DENIED);
                perms.put(Manifest.permission.READ_EXTERNAL_STORAGE, PackageManager.PERMISSION_DENIED);

                // Fill with results
                for (int i = 0; i < permissions.length; i++) {
                    perms.put(permissions[i], grantResults[i]);
                }
                if (
                        perms.get(Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED &&
                                perms.get(Manifest.permission.READ_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED) {
                    pickAvatarPhoto();
                } else {
                    // The settings hint appears only when the system reports that no rationale
                    // should be shown for the camera. Both buttons just close the dialog.
                    if (!ActivityCompat.shouldShowRequestPermissionRationale(this,
                            Manifest.permission.CAMERA)) {
                        AlertDialog dialog = new AlertDialog.Builder(this)
                                .setMessage(
                                        "打开照相机和保存照片需要您的授权，不授权将无法进行下一步操作！打开授权可以在“设置-隐私和安全-应用程序许可-相机-型录-ON  存储-型录-NO”")
                                .setPositiveButton("确定",
                                        new DialogInterface.OnClickListener() {

                                            @Override
                                            public void onClick(
                                                    DialogInterface dialog,
                                                    int which) {
                                            }
                                        })
                                .setNegativeButton("取消",
                                        new DialogInterface.OnClickListener() {

                                            @Override
                                            public void onClick(
                                                    DialogInterface dialog,
                                                    int which) {

                                            }
                                        }).create();
                        dialog.show();
                    }
                }
            }
            break;
            default: {
                super.onRequestPermissionsResult(requestCode, permissions, grantResults);
                break;
            }
        }
    }

    /**
     * Looks only at the first grant result and picks a photo when it was granted.
     */
    private void doNext(int requestCode, int[] grantResults) {
        if (requestCode == MY_REQUEST_CODE) {
            if (grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                pickAvatarPhoto();
            }
        }
    }

    /*********
     * @方法说明：性别选择
     * *********/
    protected void dialogTip(String sex) {
        final Dialog dlg = new Dialog(this, R.style.dialogTheme);
        LayoutInflater inflate = (LayoutInflater) mContext
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);

        View window = inflate.inflate(R.layout.activity_edit_data, null);
        dlg.setContentView(window);
        dlg.show();
        dlg.setCanceledOnTouchOutside(true);

        final TextView tv_modify_edit_boy = (TextView) window
                .findViewById(R.id.tv_modify_edit_boy);
        final TextView tv_modify_edit_girl = (TextView) window
                .findViewById(R.id.tv_modify_edit_girl);
        final ImageView img_modify_edit_boy = (ImageView) window
                .findViewById(R.id.img_modify_edit_boy);
        final ImageView img_modify_edit_girl = (ImageView) window
                .findViewById(R.id.img_modify_edit_girl);
        LinearLayout ll_modify_edit_name = (LinearLayout) window
                .findViewById(R.id.ll_modify_edit_name);
        LinearLayout ll_modify_edit_six = (LinearLayout) window
                .findViewById(R.id.ll_modify_edit_six);
        LinearLayout ll_modify_edit_boy = (LinearLayout) window
                .findViewById(R.id.ll_modify_edit_boy);
        LinearLayout ll_modify_edit_girl = (LinearLayout) window
                .findViewById(R.id.ll_modify_edit_girl);

        ll_modify_edit_name.setVisibility(View.GONE);
        ll_modify_edit_six.setVisibility(View.VISIBLE);

        if ("男".equals(sex)) {
            img_modify_edit_boy.setVisibility(View.VISIBLE);
            img_modify_edit_girl.setVisibility(View.GONE);
        } else if ("女".equals(sex)) {
            img_modify_edit_boy.setVisibility(View.GONE);
            img_modify_edit_girl.setVisibility(View.VISIBLE);
        } else {
            img_modify_edit_boy.setVisibility(View.GONE);
            img_modify_edit_girl.setVisibility(View.GONE);
        }
        // 性别选项单击监听事件
        ll_modify_edit_boy.setOnClickListener(new View.OnClickListener() {

            public void onClick(View v) {

                img_modify_edit_boy.setVisibility(View.VISIBLE);
                img_modify_edit_girl.setVisibility(View.GONE);

                // "1" is sent for the boy option and "2" for the girl option, matching the codes
                // init reads from Contants.user.
                gender = "1";
                meinfo_sex.setText(tv_modify_edit_boy.getText().toString());

                dlg.cancel();
            }
        });
        ll_modify_edit_girl.setOnClickListener(new View.OnClickListener() {

            public void onClick(View v) {
                img_modify_edit_boy.setVisibility(View.GONE);
                img_modify_edit_girl.setVisibility(View.VISIBLE);

                gender = "2";
                meinfo_sex.setText(tv_modify_edit_girl.getText().toString());

                dlg.cancel();
            }
        });

    }

    /**
     * 设置添加屏幕的背景透明度
     *
     * @param bgAlpha
     */
    public void backgroundAlpha(float bgAlpha) {
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        lp.alpha = bgAlpha; // 0.0-1.0
        getWindow().setAttributes(lp);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Unregisters only when onResume registered a receiver, then clears the field so it is
        // never unregistered twice.
        if (receiver != null) {
            unregisterReceiver(receiver);
            receiver = null;
        }
        isDestory = true;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Registers at most once per instance, for the "com.myinfo" action. The binding label is
        // refreshed on every resume because binding happens on another screen.
        if (receiver == null) {
            receiver = new MyBroadcastReceiver();
            IntentFilter filter = new IntentFilter();
            filter.addAction("com.myinfo");

            registerReceiver(receiver, filter);
        }
        MobclickAgent.onResume(this);
        if (TextUtils.isEmpty(Contants.user.getPhone())) {
            tv_binding_phone.setText("未绑定");
        } else {
            tv_binding_phone.setText("已绑定");

        }
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
    }

    /*********
     * @方法说明：点击返回键，关闭选择城市弹窗或关闭键盘并退出页面
     * *********/
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        boolean flag = true;
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (dialog != null && dialog.isShowing()) {
                dialog.dismiss();
                backgroundAlpha(1f);
            } else {
                KeyBoardUtils.closeKeybord(meinfo_name, mContext);
                KeyBoardUtils.closeKeybord(meinfo_email, mContext);
                KeyBoardUtils.closeKeybord(meinfo_wechat, mContext);
                MyinfoActivity.this.finish();
            }
        } else {
            flag = super.onKeyDown(keyCode, event);
        }
        return flag;
    }

    /**
     * Acts only on intents with firstBindingPhone set. It marks the user with ftft "1", saves the
     * user in ACache under ACACHE_User, and shows a dialog whose confirm button opens the coupons
     * screen.
     */
    public class MyBroadcastReceiver extends BroadcastReceiver {

        public MyBroadcastReceiver() {
            super();
        }

        @Override
        public void onReceive(Context context, Intent intent) {
            boolean firstBindingPhone = intent.getBooleanExtra(
                    "firstBindingPhone", false);
            if (firstBindingPhone) {
                Contants.user.setFtft("1");
                ACache mCache = ACache.get(mContext);
                mCache.put(Contants.ACACHE_User, Contants.user);
                DialogTip.bindingMobile(MyinfoActivity.this,
                        "绑定手机号成功", "您已收到一张优惠券", "立即查看", "先逛逛", new DialogTip.TipCallback() {
                            @Override
                            public void tipCallback(boolean onClick) {
                                if (onClick) {
                                    GAcitvity.goCoupons(mContext);
                                }
                            }
                        });
            }
        }
    }
}
