/*
 * Collects a text post and up to MAX_PIC_NUM images, then compresses the images and uploads them
 * with the text. Images enter imgPaths from the camera (takePhoto), the photo picker
 * (openPhotoPickerWithPermission, then openPhotoPicker) and the full-size pager, which may replace
 * the whole list. onActivityResult merges each result and refreshes the grid adapter that shares
 * that list. The release button checks login, text and image readability, compresses on a worker
 * thread into ALBUM_PATH, and passes imgPathsTemp to HttpTask.addBuyersShow. Messages to mHandler
 * close the progress dialog and show success or failure.
 */
package com.seltevio.catalog.activity;

import android.Manifest;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.provider.MediaStore;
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

import com.hor.utils.DiaUts;
import com.hor.utils.KeyBoardUtils;
import com.hor.utils.L;
import com.seltevio.catalog.R;
import com.seltevio.catalog.adapter.GridSelectedAdapter;
import com.seltevio.catalog.http.HttpTask;
import com.seltevio.catalog.utils.AppUtils;
import com.seltevio.catalog.utils.Contants;
import com.seltevio.catalog.utils.DialogTip;
import com.seltevio.catalog.utils.FastClick;
import com.seltevio.catalog.utils.ImageFactory;
import com.seltevio.catalog.utils.NoEmojiEditTextDecorator;
import com.seltevio.catalog.view.OnImgClickListener;
import com.umeng.analytics.MobclickAgent;

import io.github.wangeason.multiphotopicker.PhotoPagerActivity;
import io.github.wangeason.multiphotopicker.utils.PhotoPickerIntent;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Every clickable view on the page, including the base class's top-left view, is routed through
 * the single onClick switch below.
 */
public class ReleaseBuyersShowActivity extends BaseActivity implements
        View.OnClickListener {
    // 拍照请求码
    public static final int PHOTOTAKE = 200;
    /**
     * Used only for the combined camera and storage permission request, and matched in
     * onRequestPermissionsResult. It is separate from the activity-result codes 0, 1 and 200.
     */
    public static final int MY_REQUEST_CODE = 5;
    EditText et_release_buyers_show;
    ImageView img_buyers_show_photographic, img_buyers_show_photo;
    Button bt_buyers_show_release;
    RecyclerView rv_buyers_show_photos;
    private GridSelectedAdapter gridSelectedAdapter;
    /**
     * takePhoto sets photoSavePath and photoSaveName before the camera starts, and the PHOTOTAKE
     * branch reads them. They are kept in the saved state because the activity may be recreated
     * while the camera app is in front.
     */
    private String photoSavePath;
    private String photoSaveName;
    /**
     * Folder for the compressed copies. It is emptied before each upload, so files from an earlier
     * attempt never mix with the new set.
     */
    private static final String ALBUM_PATH = Environment.getExternalStorageDirectory()
            + "/download_test/";// 得到的压缩图片路径

    /**
     * Picker results under ADD_CHOOSE are appended to imgPaths, while pager results under
     * MODIFY_CHOOSE replace it.
     */
    private static final int ADD_CHOOSE = 0;// 图库选择；
    private static final int MODIFY_CHOOSE = 1;// 查看大图后修改选择
    private static final int MAX_PIC_NUM = 9;// 最大图片选择数量
    /**
     * Prefix of the compressed file names; the image index and ".jpg" are appended to it.
     */
    private static final String ALBUM_NAME = "xinglu";
    /**
     * Copy of the text, taken when the upload starts and read later on the handler thread when the
     * request is made.
     */
    String release = "";
    /**
     * Both flags are passed to the picker. With isMulti false the picker is set to single choice,
     * and the camera entry is shown inside it.
     */
    boolean isCameraOn = true;
    boolean isMulti = false;
    @Override
    protected String getPageTitle() {
        return "发布信息";
    }

    @Override
    protected int getContentRes() {
        return R.layout.avtivity_release_buyers_show;
    }

    @Override
    protected void initChild(Bundle savedInstanceState) {
        // initView must run first, because setView and init attach listeners and the adapter to
        // the views it finds.
        initView();
        setView();
        init();
        // Reset here and set true in onDestroy, so mHandler ignores results that arrive after the
        // page is gone.
        isDestory = false;
        // Restores the camera target so a photo taken before recreation can still be found in
        // onActivityResult.
        if (savedInstanceState != null) {
            photoSavePath = savedInstanceState.getString("photoSavePath");
            photoSaveName = savedInstanceState.getString("photoSaveName");
        }
    }


    private void initView() {
        et_release_buyers_show = (EditText) findViewById(R.id.et_release_buyers_show);
        rv_buyers_show_photos = (RecyclerView) findViewById(R.id.rv_buyers_show_photos);
        img_buyers_show_photographic = (ImageView) findViewById(R.id.img_buyers_show_photographic);
        img_buyers_show_photo = (ImageView) findViewById(R.id.img_buyers_show_photo);
        bt_buyers_show_release = (Button) findViewById(R.id.bt_buyers_show_release);
        // 禁止输入表情
        NoEmojiEditTextDecorator.parse(et_release_buyers_show, mContext);
    }

    private boolean isDestory;

    @Override
    protected void onDestroy() {
        super.onDestroy();
        isDestory = true;
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Saves the pending camera file location that the PHOTOTAKE result depends on.
        outState.putString("photoSavePath", photoSavePath);
        outState.putString("photoSaveName", photoSaveName);
    }

    private void setView() {
        img_buyers_show_photographic.setOnClickListener(this);
        img_buyers_show_photo.setOnClickListener(this);
        bt_buyers_show_release.setOnClickListener(this);
        topLeftImageView.setOnClickListener(this);
    }

    private void init() {

        // The adapter is given the imgPaths list itself, so later changes need only
        // notifyDataSetChanged and no new list.
        gridSelectedAdapter = new GridSelectedAdapter(this, imgPaths, MAX_PIC_NUM);
        gridSelectedAdapter.setOnImgClickListener(new OnImgClickListener() {
            @Override
            public void onClick(GridSelectedAdapter.ViewHolder viewHolder, int position) {
                // Positions below the list size are existing images and any other position is the
                // add cell. With 3 images, positions 0 to 2 open the pager at that image and
                // position 3 opens the picker.
                if (position < imgPaths.size()) {
                    // 去查看大图页面
                    Intent intent = new Intent(mContext, PhotoPagerActivity.class);
                    intent.putExtra("current_item", position);
                    intent.putExtra("photos", imgPaths);
                    // The pager gets the whole list, and its possibly reduced selection returns
                    // under MODIFY_CHOOSE.
                    startActivityForResult(intent, MODIFY_CHOOSE);
                } else {
                    // 添加图片
                    openPhotoPickerWithPermission();
                }
            }
        });
        // Four columns per row in the image grid.
        GridLayoutManager layoutManager = new GridLayoutManager(this, 4);
        rv_buyers_show_photos.setLayoutManager(layoutManager);
        rv_buyers_show_photos.setAdapter(gridSelectedAdapter);
        rv_buyers_show_photos.setItemAnimator(new DefaultItemAnimator());
    }

    private void openPhotoPickerWithPermission() {
        int hasCameraPermission = ContextCompat.checkSelfPermission(mContext,
                Manifest.permission.CAMERA);
        int hasWritePermission = ContextCompat.checkSelfPermission(mContext,
                Manifest.permission.READ_EXTERNAL_STORAGE);
        // CAMERA, READ_EXTERNAL_STORAGE and WRITE_EXTERNAL_STORAGE must be granted. Otherwise all
        // are requested together under MY_REQUEST_CODE.
        if (hasCameraPermission == PackageManager.PERMISSION_GRANTED && hasWritePermission==PackageManager.PERMISSION_GRANTED
                && ContextCompat.checkSelfPermission(mContext, Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED) {
            openPhotoPicker();
        } else {
            final List<String> permissionsList = new ArrayList<String>();
            permissionsList.add(Manifest.permission.CAMERA);
            permissionsList.add(Manifest.permission.READ_EXTERNAL_STORAGE);
            permissionsList.add(Manifest.permission.WRITE_EXTERNAL_STORAGE);
            if (permissionsList.size() > 0) {
                // When the system advises explaining the CAMERA request, a dialog comes first and
                // the request is made only if the user confirms. The return stops the direct
                // request below from also running.
                if (ActivityCompat.shouldShowRequestPermissionRationale(this, Manifest.permission.CAMERA)) {
                    DialogTip.customlTip(mContext, 2, false, "打开照相机和保存照片需要您的授权，不授权将无法进行下一步操作", new DialogTip.TipCallback() {
                        @Override
                        public void tipCallback(boolean isOk) {
                            if(isOk){
                                requestPermissions(permissionsList.toArray(new String[permissionsList.size()]),MY_REQUEST_CODE);
                            }
                        }
                    });
                    return;
                }
                // If no explanation is advised, the three permissions are requested at once. The
                // answer arrives in onRequestPermissionsResult.
                requestPermissions(permissionsList.toArray(new String[permissionsList.size()]), MY_REQUEST_CODE);
            }
        }
    }
    /**
     * Call only after the permissions are granted. The picker's result returns under ADD_CHOOSE.
     */
    private void openPhotoPicker() {

            PhotoPickerIntent intent = new PhotoPickerIntent(mContext);

            // The picker gets only the free slots. For example, with 3 photos already chosen it
            // allows 6. The adapter gets MAX_PIC_NUM too.
            intent.setPhotoCount(MAX_PIC_NUM - imgPaths.size());
            intent.setMultiChoose(isMulti);
            intent.setShowCamera(isCameraOn);
            startActivityForResult(intent, ADD_CHOOSE);

    }

    /**
     * Each capture gets a new name from the current time in milliseconds. The camera writes the
     * full image to that file through EXTRA_OUTPUT, so the result intent's data is not used.
     */
    private void takePhoto() {
        photoSavePath = Environment.getExternalStorageDirectory()
                + "/DCIM/Camera/";
        photoSaveName = String.valueOf(System.currentTimeMillis()) + ".jpg";
        Intent openCameraIntent = new Intent(
                MediaStore.ACTION_IMAGE_CAPTURE);
        Uri imageUri = Uri.fromFile(new File(photoSavePath, photoSaveName));
        openCameraIntent.putExtra("orientation", 0);
        openCameraIntent.putExtra(MediaStore.EXTRA_OUTPUT, imageUri);
        startActivityForResult(openCameraIntent, PHOTOTAKE);
    }


    /**
     * On MY_REQUEST_CODE the picker opens only if all three permissions were granted. Any other
     * code goes to the base class.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, String permissions[], int[] grantResults) {
        switch (requestCode) {
            case MY_REQUEST_CODE:
            {
                // Every permission starts as denied, so one missing from the result arrays, for
                // example when they are empty after an interrupted request, counts as denied.
                Map<String, Integer> perms = new HashMap<String, Integer>();
                perms.put(Manifest.permission.CAMERA, PackageManager.PERMISSION_DENIED);
                perms.put(Manifest.permission.READ_EXTERNAL_STORAGE, PackageManager.PERMISSION_DENIED);
                perms.put(Manifest.permission.WRITE_EXTERNAL_STORAGE, PackageManager.PERMISSION_DENIED);
                // Fill with results
                for(int i = 0; i < permissions.length; i++)
                    perms.put(permissions[i], grantResults[i]);
                if (perms.get(Manifest.permission.CAMERA)==PackageManager.PERMISSION_GRANTED &&perms.get(Manifest.permission.READ_EXTERNAL_STORAGE)==PackageManager.PERMISSION_GRANTED
                        &&perms.get(Manifest.permission.WRITE_EXTERNAL_STORAGE)==PackageManager.PERMISSION_GRANTED) {
                    // 打开相机权限成功后需要调启动camera的函数和特殊处理
                    openPhotoPicker();
                } else {
                    // After a denial with no rationale advised, the dialog tells the user how to
                    // grant access in the system settings. Both of its buttons only close it.
                    if (!(ActivityCompat.shouldShowRequestPermissionRationale(this, Manifest.permission.CAMERA))) {
                        android.support.v7.app.AlertDialog dialog=new android.support.v7.app.AlertDialog.Builder(this)
                                .setMessage("打开照相机和保存照片需要您的授权，不授权将无法进行下一步操作！打开授权可以在“设置-隐私和安全-应用程序许可-相机-型录-ON" +"" +
                                        "  存储-型录-NO”")
                                .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                                    public void onClick(DialogInterface dialog, int whichButton) {

                                    }
                                })
                                .setNegativeButton("取消", new DialogInterface.OnClickListener() {
                                    public void onClick(DialogInterface dialog, int whichButton) {

                                    }
                                })
                                .create();
                        dialog.show();

                    }
                }

            } break;
            default:
                super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        }
    }


    /**
     * Release checks run in this order: login, then non-empty text, then at least one image, then
     * that each image has a readable size. Only then is the upload scheduled.
     */
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.bt_buyers_show_release:
                if (!AppUtils.isLogin(this)) {
                    return;
                }
                // The text is trimmed only for the emptiness check, so text made only of spaces
                // counts as empty. The untrimmed text is what gets sent.
                String ss = et_release_buyers_show.getText().toString().trim();

                if ("".equals(ss)) {
                    final Dialog dialogTip = DialogTip.blackTip(this, "请输入要发表的内容");
                    mHandler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            dialogTip.dismiss();
                        }
                    }, Contants.dialogTimeShort);

                } else if (imgPaths.size() == 0) {
                    final Dialog dialogTip = DialogTip.blackTip(this, "请选择图片");
                    mHandler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            dialogTip.dismiss();
                        }
                    }, Contants.dialogTimeShort);

                } else {
                    // One Options object is reused for every image. Each decodeFile call
                    // overwrites outWidth, so every check reads the width of the current image.
                    BitmapFactory.Options opts = null;
                    if (opts == null) {
                        opts = new BitmapFactory.Options();
                    }
                    // Reads only the image size without decoding pixels. A width of 0 or less is
                    // treated as a damaged image.
                    opts.inJustDecodeBounds = true;
                    for (int i = 0; i < imgPaths.size(); i++) {
                        BitmapFactory.decodeFile(imgPaths.get(i), opts);
                        int v_width = opts.outWidth;
                        // At the first damaged image the loop stops, and images after it are not
                        // checked.
                        if (v_width <= 0) {
                            final Dialog dialogTip = DialogTip.blackTip(this, "您上传图片有破损，请重新上传！");
                            // Drops every pending callback and message on mHandler, including an
                            // upload already scheduled in this loop, before the damage tip is
                            // shown.
                            mHandler.removeCallbacksAndMessages(null);
                            mHandler.postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    dialogTip.dismiss();
                                }
                            }, Contants.dialogTimeShort);
                            break;
                        }
                        // The upload path runs only when FastClick.isFastClick returns true.
                        if (FastClick.isFastClick()) {
                            // Kept in a field so the handler cases 1, -1 and -1111 can dismiss it.
                            progressDialog = DiaUts.getPd(mContext, null, true);

                            release = et_release_buyers_show.getText().toString();
                            File dir = new File(ALBUM_PATH);// 压缩的图片放在的文件夹路径
                            deleteAllFiles(dir);// 删除文件夹的所有文件

                            // Clears any earlier scheduled upload, so only the most recent one
                            // runs after the 500 ms delay.
                            mHandler.removeCallbacksAndMessages(null);
                            // Compression runs on a worker thread, and the upload is then posted
                            // back to the thread that created mHandler.
                            mHandler.postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    // The worker thread loops over this copy, so later changes to
                                    // imgPaths on the UI thread do not affect it.
                                    final ArrayList<String> paths = new ArrayList<>(imgPaths);
                                    new Thread(new Runnable() {
                                        @Override
                                        public void run() {
                                            ImageFactory mImageFactory = new ImageFactory();
                                            // imgPathsTemp is a shared field, so it is cleared
                                            // before each run to hold only this run's compressed
                                            // paths.
                                            imgPathsTemp.clear();
                                            for (int i = 0; i < paths.size(); i++) {
                                                try {
                                                    // Output files are numbered by source index. For
                                                    // example, 3 images give xinglu0.jpg, xinglu1.jpg and
                                                    // xinglu2.jpg in ALBUM_PATH. A failed compression
                                                    // reports a failure and nothing is uploaded.
                                                    mImageFactory.compressAndGenImage(paths.get(i), ALBUM_PATH, ALBUM_NAME + i + ".jpg", 200, false);
                                                    imgPathsTemp.add(ALBUM_PATH + ALBUM_NAME + i + ".jpg");
                                                } catch (IOException e) {
                                                    e.printStackTrace();
                                                    // Message -1 makes mHandler dismiss the progress
                                                    // dialog and show the failure tip. The return skips
                                                    // the upload.
                                                    mHandler.sendEmptyMessage(-1);
                                                    return;
                                                }
                                            }
                                            for (int i = 0; i < imgPathsTemp.size(); i++) {
                                            }

                                            mHandler.post(new Runnable() {
                                                @Override
                                                public void run() {
                                                    // Sends the compressed paths, the text saved in
                                                    // release and mHandler to the upload task.
                                                    HttpTask.addBuyersShow(mContext, mHandler, false, imgPathsTemp,
                                                            Contants.user.getTokenName(), release, "file");
                                                }
                                            });
                                        }
                                    }).start();
                                }
                            }, 500);

                        }
                    }
                }
                break;
            case R.id.img_buyers_show_photographic:
                // The camera adds one image at a time, so it is allowed while fewer than
                // MAX_PIC_NUM images are chosen. With 8 chosen one more is allowed, and with 9 the
                // limit tip is shown.
                if (imgPaths.size() < MAX_PIC_NUM) {
                    takePhoto();
                } else {
                    final Dialog dialogTip = DialogTip.blackTip(this, "选择可上传的图片数量已达最大值");
                    mHandler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            dialogTip.dismiss();
                        }
                    }, Contants.dialogTimeShort);
                }

                break;
            case R.id.img_buyers_show_photo:
                if (imgPaths.size() < MAX_PIC_NUM) {
                    // At the limit the picker is not opened. Below it, openPhotoPicker lets the
                    // picker take only the free slots.
                    openPhotoPickerWithPermission();
                } else {

                    final Dialog dialogTip = DialogTip.blackTip(this, "选择可上传的图片数量已达最大值");
                    mHandler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            dialogTip.dismiss();
                        }
                    }, Contants.dialogTimeShort);

                }
                break;

            case R.id.ll_base_back:// 返回
                // The keyboard is closed before finishing, while the edit text's window is still
                // there.
                KeyBoardUtils.closeKeybord(et_release_buyers_show, mContext);
                finish();
                break;
            default:
                break;
        }

    }

    /**
     * Empties root recursively and keeps root itself. A subfolder is emptied first and then
     * deleted. For a plain file the recursive call finds listFiles null and does nothing, and the
     * file is then deleted. If root does not exist, listFiles is null and nothing happens.
     * Exceptions from delete are ignored.
     */
    public void deleteAllFiles(File root) {
        File files[] = root.listFiles();
        if (files != null)
            for (File f : files) {
                if (f.isDirectory()) { // 判断是否为文件夹
                    deleteAllFiles(f);
                    try {
                        f.delete();
                    } catch (Exception e) {
                    }
                } else {
                    if (f.exists()) { // 判断是否存在
                        deleteAllFiles(f);
                        try {
                            f.delete();
                        } catch (Exception e) {
                        }
                    }
                }
            }
    }
    /**
     * Paths of the original images, shared with the grid adapter. The MAX_PIC_NUM limit is checked
     * at the camera and picker entry points.
     */
    private ArrayList<String> imgPaths = new ArrayList<>();

    /**
     * Paths of the compressed copies, written by the worker thread and read by the upload call
     * posted after it.
     */
    ArrayList<String> imgPathsTemp = new ArrayList<>();

    @Override
    protected void onActivityResult(int requestCode,
                                    int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        L.i("返回=" + requestCode + " " + resultCode + " " + data);
        List<String> list = null;
        // Results other than RESULT_OK are ignored, so a cancelled pager, picker or camera leaves
        // imgPaths unchanged.
        if (resultCode == RESULT_OK && requestCode == MODIFY_CHOOSE) {
            if (data != null) {
                list = data.getStringArrayListExtra("SELECTED_PHOTOS");
            }
            // The pager's selection replaces the whole list. A missing list leaves no images at
            // all.
            imgPaths.clear();
            if (list != null) {
                imgPaths.addAll(list);
            }
            gridSelectedAdapter.notifyDataSetChanged();
        } else if (resultCode == RESULT_OK && requestCode == ADD_CHOOSE) {
            if (data != null) {
                list = data.getStringArrayListExtra("SELECTED_PHOTOS");
            }
            if (list != null) {
                // Picker results are appended after the existing images, and duplicates are not
                // filtered.
                imgPaths.addAll(list);
            }
            gridSelectedAdapter.notifyDataSetChanged();


        } else if (resultCode == RESULT_OK && requestCode == PHOTOTAKE) {// 拍照添加图片
            // photoSavePath ends with "/", so joining it with the file name gives the full path of
            // the image the camera wrote.
            String photoCamera = photoSavePath + photoSaveName;
            imgPaths.add(photoCamera);

            gridSelectedAdapter.notifyDataSetChanged();
        }
    }


    /**
     * Created on the activity's thread, so its callbacks and messages run there. Once isDestory is
     * set, every message is dropped, which keeps late results from touching a finished page.
     */
    Handler mHandler = new Handler() {
        public void handleMessage(android.os.Message msg) {
            if (isDestory)
                return;
            switch (msg.what) {
                // Success closes the progress dialog, shows a tip and finishes the page after
                // dialogTimeShort, so the user sees the tip first.
                case 1:
                    if(progressDialog!=null){
                        progressDialog.dismiss();
                    }

                    final Dialog dialogTip=  DialogTip.blackTip(ReleaseBuyersShowActivity.this, "发布成功");
                    mHandler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            dialogTip.dismiss();
                            finish();
                        }
                    }, Contants.dialogTimeShort);

                    // Sets the shared static flag Contants.isNewShow to true.
                    Contants.isNewShow = true;
                    break;
                // Failure closes the progress dialog and shows a tip, but the page stays open so
                // the user can try again.
                case -1:
                    if(progressDialog!=null){
                        progressDialog.dismiss();
                    }
                    final Dialog dialogTip2= DialogTip.blackTip(ReleaseBuyersShowActivity.this, "发布失败");
                    mHandler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            dialogTip2.dismiss();
                        }
                    }, Contants.dialogTimeShort);
                    break;
                case 5000:
                    DialogTip.exitTip(mContext);
                    break;
                // Only closes the progress dialog, with no tip.
                case -1111:
                    if(progressDialog!=null){
                        progressDialog.dismiss();
                    }

                    break;
            }

        }

    };
    @Override
    public void onResume() {
        super.onResume();
        // 友盟统计
        MobclickAgent.onResume(this);
    }

    @Override
    public void onPause() {
        super.onPause();
        // 友盟统计
        MobclickAgent.onPause(this);
    }

    private MenuItem menuItemCamera;
    /**
     * Created when the upload starts and dismissed by mHandler. It stays null until the first
     * upload, which is why each dismiss is guarded.
     */
    ProgressDialog progressDialog;

}
