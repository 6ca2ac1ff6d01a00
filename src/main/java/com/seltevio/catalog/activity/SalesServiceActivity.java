/*
 * Builds an after-sale service request from a reason text and up to three photos, and submits it
 * as kind "2" through HttpTask.afterSale for the order passed as "modelOne". Photos sit in
 * imgPaths, which a four-column grid shows. Tapping an existing thumbnail opens PhotoPagerActivity
 * to edit the set. Tapping the add cell opens the photo picker once CAMERA and
 * READ_EXTERNAL_STORAGE are granted, asking for them first if needed. onActivityResult replaces or
 * extends imgPaths and refreshes the grid. Reply code 1 on mHandler shows a tip, then opens the
 * order list and finishes the tracked activities, the same way the refund screen does.
 */
package com.seltevio.catalog.activity;

import android.Manifest;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.hor.app.AppManager;
import com.hor.utils.DiaUts;
import com.hor.utils.L;
import com.seltevio.catalog.R;
import com.seltevio.catalog.adapter.GridSelectedAdapter;
import com.seltevio.catalog.http.HttpTask;
import com.seltevio.catalog.model.MakeOrdeModel;
import com.seltevio.catalog.model.OrderModel;
import com.seltevio.catalog.utils.Contants;
import com.seltevio.catalog.utils.DialogTip;
import com.seltevio.catalog.utils.FastClick;
import com.seltevio.catalog.utils.GAcitvity;
import com.seltevio.catalog.view.OnImgClickListener;
import com.umeng.analytics.MobclickAgent;

import io.github.wangeason.multiphotopicker.PhotoPagerActivity;
import io.github.wangeason.multiphotopicker.utils.PhotoPickerIntent;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 售后服务
 */
public class SalesServiceActivity extends BaseActivity implements
        View.OnClickListener {

    /**
     * Request code for the runtime permission request, handled in onRequestPermissionsResult; the
     * activity-result codes are ADD_CHOOSE and MODIFY_CHOOSE.
     */
    public static final int MY_REQUEST_CODE = 5;

    LinearLayout ll_sales_service_yes, ll_sales_service_not;
    ImageView img_sales_service_yes, img_sales_service_not;
    EditText et_sales_service_why;
    Button bt_sales_service_send;
    OrderModel mOrderModel;
    MakeOrdeModel mMakeOrdeModel;

    String content = "";

    ProgressDialog progressDialog;
    RecyclerView rv_buyers_show_photos;
    /**
     * Activity-result code for the picker; its result is appended to imgPaths.
     */
    private static final int ADD_CHOOSE = 0;
    /**
     * Activity-result code for the photo pager; its result replaces imgPaths.
     */
    private static final int MODIFY_CHOOSE = 1;
    /**
     * Caps the total photo count; openPhotoPicker asks only for the slots still free.
     */
    private static final int MAX_PIC_NUM = 3;
    /**
     * Its default false is the value openPhotoPicker passes to setMultiChoose.
     */
    boolean isMulti;
    boolean isCameraOn = true;
    private MenuItem menuItemCamera;

    /**
     * onActivityResult edits this list in place and then calls notifyDataSetChanged on the adapter
     * built from it.
     */
    private ArrayList<String> imgPaths = new ArrayList<>();

    private GridSelectedAdapter gridSelectedAdapter;

    private boolean isDestory;

    Handler mHandler = new Handler() {
        public void handleMessage(Message msg) {
            // Messages that arrive after onDestroy are ignored, so no dialog is shown on a
            // finished activity.
            if (isDestory) {
                return;
            }
            switch (msg.what) {
                case 5000:
                case -1111:
                case 2001:
                    if (progressDialog != null) {
                        progressDialog.dismiss();
                    }
                    break;
                case 1:
                    if (progressDialog != null) {
                        progressDialog.dismiss();
                    }
                    Dialog dialogTip = DialogTip.blackTip(SalesServiceActivity.this, "已成功申请售后，请耐心等待客服回复");
                    // After the short tip delay, navigates to the order list and closes this
                    // screen along with the other tracked activities.
                    mHandler.postDelayed(new Runnable() {
                        public void run() {
                            dialogTip.dismiss();
                            //成功申请售后，等待回复。
                            Contants.pay = 1000;
                            GAcitvity.goMyOrder(mContext, false,4);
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
        return "售后服务";
    }

    @Override
    protected int getContentRes() {
        return R.layout.activity_sales_service;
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
        // Only the flag is set here; handler callbacks that run later check it and return.
        isDestory = true;
    }

    private void initView() {
        ll_sales_service_yes = (LinearLayout) findViewById(R.id.ll_sales_service_yes);
        ll_sales_service_not = (LinearLayout) findViewById(R.id.ll_sales_service_not);
        img_sales_service_yes = (ImageView) findViewById(R.id.img_sales_service_yes);
        img_sales_service_not = (ImageView) findViewById(R.id.img_sales_service_not);
        et_sales_service_why = (EditText) findViewById(R.id.et_sales_service_why);
        bt_sales_service_send = (Button) findViewById(R.id.bt_sales_service_send);
        rv_buyers_show_photos = (RecyclerView) findViewById(R.id.rv_buyers_show_photos);
    }

    private void setView() {
        bt_sales_service_send.setOnClickListener(this);
        ll_sales_service_yes.setOnClickListener(this);
        ll_sales_service_not.setOnClickListener(this);
    }

    private void init() {
        et_sales_service_why.setHint("请简单描述一下原因");
        mOrderModel = (OrderModel) getIntent().getSerializableExtra("model");
        // Only mMakeOrdeModel feeds the submission: onClick calls getId() on it, so the caller
        // must supply "modelOne".
        mMakeOrdeModel = (MakeOrdeModel) getIntent().getSerializableExtra("modelOne");
        if (mOrderModel != null) {

        } else {
            if (mMakeOrdeModel != null) {

            }
        }
        updata();
    }

    public void updata() {
        gridSelectedAdapter = new GridSelectedAdapter(this, imgPaths, MAX_PIC_NUM);
        gridSelectedAdapter.setOnImgClickListener(new OnImgClickListener() {

            @Override
            public void onClick(GridSelectedAdapter.ViewHolder itemView, int position) {
                // Positions below the list size are existing photos; the position just past them
                // is the add cell. For example, with 2 photos, position 2 opens the picker.
                if (position < imgPaths.size()) {
                    Intent intent = new Intent(mContext, PhotoPagerActivity.class);
                    intent.putExtra("current_item", position);
                    intent.putExtra("photos", imgPaths);
                    // The pager gets the full path list and the tapped index; its result comes
                    // back under MODIFY_CHOOSE.
                    startActivityForResult(intent, MODIFY_CHOOSE);
                } else {
                    openPhotoPickerWithPermission();
                }
            }
        });
        // Four cells per row, so up to three photos plus the add cell fit on one row.
        GridLayoutManager layoutManager = new GridLayoutManager(this, 4);

        rv_buyers_show_photos.setLayoutManager(layoutManager);
        rv_buyers_show_photos.setAdapter(gridSelectedAdapter);
        rv_buyers_show_photos.setItemAnimator(new DefaultItemAnimator());
    }

    private void openPhotoPickerWithPermission() {

        // The picker opens only when both permissions are already granted; otherwise both are
        // requested together.
        if (ContextCompat.checkSelfPermission(mContext,
                Manifest.permission.CAMERA)
                == PackageManager.PERMISSION_GRANTED && ContextCompat.checkSelfPermission(mContext,
                Manifest.permission.READ_EXTERNAL_STORAGE)
                == PackageManager.PERMISSION_GRANTED) {
            openPhotoPicker();
        } else {
            List<String> permissionsList = new ArrayList<String>();
            permissionsList.add(Manifest.permission.CAMERA);
            permissionsList.add(Manifest.permission.READ_EXTERNAL_STORAGE);
            if (permissionsList.size() > 0) {
                // When the system says a rationale should be shown for CAMERA, the custom tip is
                // shown first, and the request is made only if the user confirms. The return stops
                // a second, direct request.
                if (ActivityCompat.shouldShowRequestPermissionRationale(this,
                        Manifest.permission.CAMERA)) {
                    DialogTip.customlTip(mContext, 2, false, "打开照相机和保存照片需要您的授权，不授权将无法进行下一步操作", new DialogTip.TipCallback() {
                        @Override
                        public void tipCallback(boolean onClick) {
                            if (onClick) {
                                requestPermissions(permissionsList.toArray(new String[permissionsList.size()]), MY_REQUEST_CODE);
                            }
                        }
                    });
                    return;
                }
                requestPermissions(permissionsList.toArray(new String[permissionsList.size()]), MY_REQUEST_CODE);
            }
        }
    }

    private void openPhotoPicker() {
        PhotoPickerIntent intent = new PhotoPickerIntent(mContext);
        // Asks for only the free slots: with 1 photo already chosen, the picker allows 3 - 1 = 2
        // more.
        intent.setPhotoCount(MAX_PIC_NUM - imgPaths.size());
        intent.setMultiChoose(isMulti);
        intent.setShowCamera(isCameraOn);
        startActivityForResult(intent, ADD_CHOOSE);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode,
                                           String permissions[], int[] grantResults) {
        switch (requestCode) {
            case MY_REQUEST_CODE: {
                // 默认视为未授权，再用实际结果覆盖
                Map<String, Integer> perms = new HashMap<String, Integer>();
                perms.put(Manifest.permission.CAMERA, PackageManager.PERMISSION_DENIED);
                perms.put(Manifest.permission.READ_EXTERNAL_STORAGE, PackageManager.PERMISSION_DENIED);
                // An empty result leaves both defaults as denied, so the picker stays closed.
                for (int i = 0; i < permissions.length; i++) {
                    // Each returned permission overwrites its denied default with the actual grant
                    // result.
                    perms.put(permissions[i], grantResults[i]);
                }
                if (perms.get(Manifest.permission.CAMERA)
                        == PackageManager.PERMISSION_GRANTED && perms.get(Manifest.permission.READ_EXTERNAL_STORAGE)
                        == PackageManager.PERMISSION_GRANTED) {
                    openPhotoPicker();
                } else {
                    // After a denial, shouldShowRequestPermissionRationale returning false usually
                    // means the user chose not to be asked again. In that case this dialog points
                    // to the system settings, and both buttons only close it.
                    if (!ActivityCompat.shouldShowRequestPermissionRationale(this,
                            Manifest.permission.CAMERA)) {
                        AlertDialog dialog = new AlertDialog.Builder(this)
                                .setMessage("打开照相机和保存照片需要您的授权，不授权将无法进行下一步操作！打开授权可以在“设置-隐私和安全-应用程序许可-相机-型录-ON  存储-型录-NO”")
                                .setPositiveButton("确定",
                                        new DialogInterface.OnClickListener() {
                                            @Override
                                            public void onClick(DialogInterface dialog,
                                                                int which) {

                                            }
                                        })
                                .setNegativeButton("取消", new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialog, int which) {
                                    }
                                }).create();
                        dialog.show();
                    }
                }
            }
            break;
            default: {
                // Request codes other than MY_REQUEST_CODE go to the base class unchanged.
                super.onRequestPermissionsResult(requestCode, permissions, grantResults);
            }
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        L.i("返回=" + requestCode + " " + resultCode + " " + data);
        // A result that is not RESULT_OK, such as a cancel, falls through both branches and leaves
        // imgPaths unchanged.
        if (resultCode == RESULT_OK && requestCode == MODIFY_CHOOSE) {
            List<String> photos = null;
            if (data != null) {
                photos = data.getStringArrayListExtra("SELECTED_PHOTOS");
            }
            // Replaces the whole list with the pager's result. If the user removes one of 3 photos
            // there, 2 paths come back and the grid shows 2. A missing extra leaves the list
            // empty.
            imgPaths.clear();
            if (photos != null) {
                imgPaths.addAll(photos);
            }
            gridSelectedAdapter.notifyDataSetChanged();
        } else if (resultCode == RESULT_OK && requestCode == ADD_CHOOSE) {
            List<String> photos = null;
            if (data != null) {
                photos = data.getStringArrayListExtra("SELECTED_PHOTOS");
            }
            if (photos != null) {
                // Appends the newly picked paths. With 1 existing photo and 2 picked, the list
                // reaches 3, which is MAX_PIC_NUM.
                imgPaths.addAll(photos);
            }
            L.i("imgPaths=" + imgPaths.toString());
            gridSelectedAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ll_sales_service_yes:
                // The yes/no choice only swaps the two icons; it is not stored in a field or sent
                // with the request.
                img_sales_service_yes
                        .setImageResource(R.drawable.item_selected);
                img_sales_service_not.setImageResource(R.drawable.item_select);
                break;
            case R.id.ll_sales_service_not:
                img_sales_service_yes.setImageResource(R.drawable.item_select);
                img_sales_service_not
                        .setImageResource(R.drawable.item_selected);
                break;
            case R.id.bt_sales_service_send:
                // Only a completely empty reason is rejected, and each tap here shows its own tip.
                if ("".equals(et_sales_service_why.getText().toString())) {
                    Dialog dialogTip = DialogTip.blackTip(this, "请输入内容");
                    mHandler.postDelayed(new Runnable() {
                        public void run() {
                            dialogTip.dismiss();
                        }
                    }, Contants.dialogTimeShort);
                    break;
                }
                // Only FastClick gates this path, so every tap it lets through opens a new
                // progress dialog and sends another request.
                if (FastClick.isFastClick()) {
                    content = et_sales_service_why.getText().toString();
                    progressDialog = DiaUts.getPd(mContext, null, true);
                    // Sends the current photo paths with kind "2", which marks this as an
                    // after-sale service request.
                    HttpTask.afterSale(mContext, mHandler, false, imgPaths, Contants.user.getTokenName(), mMakeOrdeModel.getId(), "2", content, "image");
                }
                break;
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Resume and pause are paired with the analytics agent so that page time is recorded.
        MobclickAgent.onResume(this);
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
    }

}
