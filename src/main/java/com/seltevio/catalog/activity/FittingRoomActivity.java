/*
 * Runs a fitting-room screen that loads clothing scenes, shows them as tabbed fragment pages, and
 * lets the user share a screenshot or open a customer-service chat. init starts one of two HTTP
 * requests, and its result comes back through mHandler, which stores the scene list and calls
 * setFragment to build the pager and tabs. The share button checks permissions, then runs
 * saveScreenshot, myShot, saveToSD and upLoadAvatar in turn, and finishes in mHandler's 666 case,
 * which opens the share popup. The fields mListClothes, screenshotsImg, dlgShare and
 * currentPagerPosition carry state between these steps. The isDestory flag and onDestroy stop
 * queued messages from touching the screen after it is gone.
 */
package com.seltevio.catalog.activity;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Rect;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.support.design.widget.TabLayout;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AlertDialog;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.View;

import com.hor.model.ResponseModel;
import com.hor.utils.DensityUtils;
import com.hor.utils.L;
import com.hor.utils.MyHttpUtils;
import com.hor.utils.T;
import com.seltevio.catalog.R;
import com.seltevio.catalog.adapter.FittingRoomFragmentAdapter;
import com.seltevio.catalog.http.HttpTask;
import com.seltevio.catalog.http.HttpTask2;
import com.seltevio.catalog.model.FittingClothesModel;
import com.seltevio.catalog.model.FittingRightModel;
import com.seltevio.catalog.model.FittingRoomInfo;
import com.seltevio.catalog.model.ShareModel;
import com.seltevio.catalog.model.ShoppingCartListModel;
import com.seltevio.catalog.model.ShoppingCartModel;
import com.seltevio.catalog.sharesdk.Share;
import com.seltevio.catalog.utils.AppUtils;
import com.seltevio.catalog.utils.Contants;
import com.seltevio.catalog.utils.DialogTip;
import com.seltevio.catalog.utils.FastClick;
import com.umeng.analytics.MobclickAgent;

import io.rong.imkit.RongContext;
import io.rong.imkit.RongIM;
import io.rong.imkit.widget.provider.CameraInputProvider;
import io.rong.imkit.widget.provider.ImageInputProvider;
import io.rong.imkit.widget.provider.InputProvider;
import io.rong.imlib.model.CSCustomServiceInfo;
import io.rong.imlib.model.Conversation;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 功能：试衣间
 */
public class FittingRoomActivity extends BaseActivity implements View.OnClickListener {
    //手机截屏存放的路径
    private static final String ALBUM_PATH = Environment.getExternalStorageDirectory() + "/Screenshots/";

    /**
     * Bound in initView, so setFragment must not run before initChild has called initView.
     */
    private ViewPager viewPager;
    private TabLayout tabLayout;
    private FittingRoomFragmentAdapter pagerAdapter;
    /**
     * One entry per tab, in tab order, so a page index from onPageSelected can be used directly as
     * an index here.
     */
    List<MyTabItem> tabItemList;

    /**
     * Scene to preselect; selectViewpager moves the pager to the page whose scene id matches this
     * value.
     */
    public String sceneId;
    private String classifyId;
    private String id;
    /**
     * 保存试衣间列表
     */
    public List<FittingRightModel> roomRightLists;

    /**
     * Scene list behind both the pager adapter and the tab titles, replaced whenever message 1 or
     * 2 arrives.
     */
    List<FittingClothesModel> mListClothes;
    /**
     * Progress tip shown while the screenshot is written and uploaded; each exit path of that flow
     * dismisses it.
     */
    Dialog dlgShare;
    /**
     * 保存屏幕截屏图片路径
     */
    String screenshotsImg = "";
    /**
     * Set to true in onDestroy and checked first in handleMessage, so late HTTP results do not
     * rebuild the views of a finished activity.
     */
    private boolean isDestory;

    /**
     * @param context
     * @param sceneId 场景id
     */
    public static void enterActivity(Context context, String sceneId, String classifyId, String id) {
        // Passes all three values as string extras, which init reads back under the same keys.
        Intent intent = new Intent(context, FittingRoomActivity.class);
        intent.putExtra("sceneId", sceneId);
        intent.putExtra("classifyId", classifyId);
        intent.putExtra("id", id);
        context.startActivity(intent);
    }

    @Override
    protected String getPageTitle() {
        return "试衣间";
    }

    @Override
    protected int getContentRes() {
        return R.layout.activity_fitting_room;
    }

    @Override
    protected void initChild(Bundle savedInstanceState) {
        // The order matters: views are bound first, then the title bar is set up, and only then
        // are requests started whose results call setFragment.
        initView();
        setView();
        init();
    }

    private void initView() {
        isDestory = false;
        viewPager = (ViewPager) findViewById(R.id.viewpager);
        tabLayout = (TabLayout) findViewById(R.id.sliding_tabs);
    }

    private void setView() {
        // The title bar widgets come from BaseActivity; the cart slot is reused here as the share
        // button by swapping its image.
        ll_base_title_right.setVisibility(View.VISIBLE);

        //试衣间分享
        img_title_shopping_cart.setImageResource(R.drawable.item_fitting_room_share);
        fl_title_shopping_cart.setOnClickListener(this);
        ll_title_customer_service.setOnClickListener(this);
    }

    private void init() {
        sceneId = getIntent().getStringExtra("sceneId");
        classifyId = getIntent().getStringExtra("classifyId");
        id = getIntent().getStringExtra("id");
        // A non-empty product id selects the product-room request, with the fixed arguments "0"
        // and "30"; otherwise the general list request runs. Both send their result to mHandler.
        if (!TextUtils.isEmpty(id)) {
            HttpTask2.getProductRoom(this, mHandler, "0", "30", classifyId, sceneId, id, false);
        } else {
            HttpTask.findRoofList(mContext, mHandler, false);
        }
    }

    /**
     * 选中顶部列表
     */
    private void selectViewpager() {
        // There is no break in the loop, so if several scenes share the id, the last matching page
        // wins. With no match, or no sceneId, the pager stays on page 0.
        if (!TextUtils.isEmpty(sceneId) && mListClothes != null) {
            for (int i = 0; i < mListClothes.size(); i++) {
                if (sceneId.equals(mListClothes.get(i).getSceneId())) {
                    viewPager.setCurrentItem(i);
                }
            }
        }
    }

    public void setFragment() {
        // The adapter gets mListClothes as it is, so the tab count read below follows this list.
        // The loop then uses mListClothes.get(i) for each tab and needs the list to be non-null.
        pagerAdapter = new FittingRoomFragmentAdapter(getSupportFragmentManager(), mContext, mListClothes);
        viewPager.setAdapter(pagerAdapter);

        tabLayout.setTabMode(TabLayout.MODE_FIXED);
        tabLayout.setupWithViewPager(viewPager);
        //去掉滑块
        tabLayout.setSelectedTabIndicatorHeight(0);

        // The full screen width in pixels and a proportion of 4 are handed to every tab item's
        // setViewWidth.
        DisplayMetrics dm = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(dm);
        int width = dm.widthPixels;
        int proportion = 4;

        tabItemList = new ArrayList<>();
        for (int i = 0; i < tabLayout.getTabCount(); i++) {
            TabLayout.Tab tab = tabLayout.getTabAt(i);
            MyTabItem mMyTabItem = new MyTabItem(mContext, mListClothes.get(i).getSceneName());
            tabItemList.add(mMyTabItem);
            tab.setCustomView(tabItemList.get(i).getTabView());
            tabItemList.get(i).setViewWidth(width, proportion);
            // Only tab 0 starts highlighted, matching the pager's default page and the initial
            // value 0 of currentPagerPosition.
            if (i == 0 && tabItemList.get(0) != null) {
                tabItemList.get(0).setTextColor(true);
            } else if (tabItemList.get(i) != null) {
                tabItemList.get(i).setTextColor(false);
            }
        }
        //监听滑动事件
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Clears the old tab's colour before the new one is set. For example, a swipe from
                // page 0 to page 2 turns tab 0 off and tab 2 on, so exactly one tab stays
                // highlighted.
                if (currentPagerPosition != -1) {
                    tabItemList.get(currentPagerPosition).setTextColor(false);
                }
                currentPagerPosition = position;
                for (int i = 0; i < tabItemList.size(); i++) {
                    if (position == i) {
                        tabItemList.get(i).setTextColor(true);
                    }
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
        // This runs after the listener is attached, so jumping to the preselected scene also goes
        // through onPageSelected and moves the highlight from tab 0.
        selectViewpager();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.fl_title_shopping_cart:
                // The share flow runs only when FastClick.isFastClick returns true.
                if (FastClick.isFastClick()) {
                    //验证存储和相机权限
                    saveScreenshotWithPermission();
                }
                break;
            case R.id.ll_title_customer_service:
                //联系客服
                if (AppUtils.isLogin(this)) {
                    L.i("TargetId=" + Contants.user.getTargetId());
                    // Without a target id no chat can start. A short tip is shown instead and is
                    // dismissed by a delayed runnable on mHandler, so onDestroy clearing mHandler
                    // also drops that dismissal.
                    if (Contants.user.getTargetId() == null) {
                        final Dialog dialogTip = DialogTip.blackTip(FittingRoomActivity.this, "连接客服失败，请重新登录再试");
                        mHandler.postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                dialogTip.dismiss();
                            }
                        }, Contants.dialogTimeShort);
                        return;
                    }
                    // The customer-service conversation type is limited to the camera and image
                    // input extensions before the chat opens. The chat then uses the user's
                    // nickname in its service info.
                    InputProvider.ExtendProvider[] ep = new InputProvider.ExtendProvider[]{
                            new CameraInputProvider(RongContext.getInstance()),
                            new ImageInputProvider(RongContext.getInstance())};
                    RongIM.resetInputExtensionProvider(Conversation.ConversationType.CUSTOMER_SERVICE, ep);
                    CSCustomServiceInfo.Builder csBuilder = new CSCustomServiceInfo.Builder();
                    CSCustomServiceInfo csInfo = csBuilder.nickName(Contants.user.getNickname()).build();
                    RongIM.getInstance().startCustomerServiceChat(FittingRoomActivity.this, Contants.user.getTargetId(), "客服", csInfo);
                }
                break;
        }
    }

    /**
     * 验证存储和相机
     */
    private void saveScreenshotWithPermission() {
        // All three permissions must already be granted to go straight to the screenshot. If even
        // one is missing, all three are requested together.
        if (ContextCompat.checkSelfPermission(mContext, Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED
                && ContextCompat.checkSelfPermission(mContext, Manifest.permission.READ_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED
                && ContextCompat.checkSelfPermission(mContext, Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED) {
            saveScreenshot();
        } else {  //申请权限
            List<String> permissionsList = new ArrayList<>();
            permissionsList.add(Manifest.permission.CAMERA);
            permissionsList.add(Manifest.permission.READ_EXTERNAL_STORAGE);
            permissionsList.add(Manifest.permission.WRITE_EXTERNAL_STORAGE);
            if (permissionsList.size() > 0) {
                //是否应该显示权限请求
                if (ActivityCompat.shouldShowRequestPermissionRationale(this, Manifest.permission.CAMERA)) {
                        DialogTip.customlTip(mContext, 2, false, "打开照相机和保存照片需要您的授权，不授权将无法进行下一步操作", new DialogTip.TipCallback() {
                            @Override
                            public void tipCallback(boolean onClick) {
                                if (onClick)
                                requestPermissions(permissionsList.toArray(new String[permissionsList.size()]), MY_REQUEST_CODE);
                            }
                        });
                } else {
                    // The result arrives in onRequestPermissionsResult under MY_REQUEST_CODE.
                    requestPermissions(permissionsList.toArray(new String[permissionsList.size()]), MY_REQUEST_CODE);
                }
            }
        }
    }

    private void saveScreenshot() {
        try {
            //myShot()调用时候需要传入截图的Activity对应的一个参数
            saveToSD(myShot(this, DensityUtils.dp2px(mContext, 45)), ALBUM_PATH, "screenshots.png");
        } catch (IOException e) {
            e.printStackTrace();
            // saveToSD creates dlgShare before any file work, so a write failure would otherwise
            // leave the progress tip on screen.
            if (dlgShare != null) {
                dlgShare.dismiss();
            }
            T.showShort(FittingRoomActivity.this, "操作失败，请重试");
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        switch (requestCode) {
            case MY_REQUEST_CODE:
                // The permissions are pre-set to denied, and only those in the result array
                // overwrite them. If the request is interrupted and the arrays come back empty,
                // all stay denied and no screenshot is taken.
                Map<String, Integer> perms = new HashMap<>();
                perms.put(Manifest.permission.CAMERA, PackageManager.PERMISSION_DENIED);
                perms.put(Manifest.permission.READ_EXTERNAL_STORAGE, PackageManager.PERMISSION_DENIED);
                perms.put(Manifest.permission.WRITE_EXTERNAL_STORAGE, PackageManager.PERMISSION_DENIED);
                for (int i = 0; i < permissions.length; i++) {
                    // Entries are paired by index, so grantResults[i] belongs to permissions[i].
                    perms.put(permissions[i], grantResults[i]);
                }
                if (perms.get(Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED &&
                        perms.get(Manifest.permission.READ_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED &&
                        perms.get(Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED) {
                    saveScreenshot();
                } else {
                    //是否应该显示权限请求
                    if (!ActivityCompat.shouldShowRequestPermissionRationale(this, Manifest.permission.CAMERA)) {
                        AlertDialog dialog = new AlertDialog.Builder(this)
                                .setMessage("打开照相机和保存照片需要您的授权，不授权将无法进行下一步操作！打开授权可以在\u201c设置-隐私和安全-应用程序许可-相机-型录-ON  存储-型录-NO\u201d")
                                .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialog, int which) {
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
                break;
            default:
                // Any other request codes go on to BaseActivity's handling.
                super.onRequestPermissionsResult(requestCode, permissions, grantResults);
                break;
        }
    }


    /**
     * 图片上传
     *
     * @param filePath 图片名称或本地路径
     */
    private void upLoadAvatar(String filePath) {
        L.i("filePath=" + filePath);
        MyHttpUtils httpUtils = new MyHttpUtils(mContext);
        // On a non-empty response, the response string is handed to mHandler as message 666 rather
        // than opening the share popup here, so the popup is always built inside handleMessage. An
        // empty or null response ends the flow with a failure toast.
        httpUtils.run("http://share.example:8080/xinglu/api/XingluCollectPraise/trialShare", filePath, new MyHttpUtils.HttpCallback() {
            @Override
            public void over(ResponseModel rm) {
                L.i("response=" + rm.getResponse());
                if (rm.getResponse() != null && !"".equals(rm.getResponse())) {
                    // The progress tip is closed on both branches, which ends the flow that
                    // saveToSD started.
                    dlgShare.dismiss();
                    Message msg = new Message();
                    msg.what = 666;
                    msg.obj = rm.getResponse().toString();
                    mHandler.sendMessage(msg);

                } else {
                    dlgShare.dismiss();
                    T.showShort(FittingRoomActivity.this, "操作失败，请重试");
                }
            }
        }, false);
    }

    /**
     * 获取当前屏幕的截图
     *
     * @param activity
     * @param tabHight 状态栏下方需要去掉的高度
     * @return
     */
    public Bitmap myShot(Activity activity, int tabHight) {
        //获取window当前View
        View view = activity.getWindow().getDecorView();
        // The drawing cache is built and enabled before getDrawingCache is read, and destroyed
        // once the cropped copy exists, so the full-screen cache is not kept.
        view.buildDrawingCache();
        // 获取状态栏高度
        Rect rect = new Rect();
        view.getWindowVisibleDisplayFrame(rect);
        // Worked example: if the visible frame starts at 72 px and tabHight is 135 px (45 dp at
        // density 3), 207 px are removed from the top. A 1080x1920 display then gives a 1080x1713
        // bitmap.
        int statusBarHeights = rect.top + tabHight;
        Display display = activity.getWindowManager().getDefaultDisplay();
        // 获取屏幕宽和高
        int widths = display.getWidth();
        int heights = display.getHeight();
        // 允许当前窗口保存缓存信息
        view.setDrawingCacheEnabled(true);
        // 去掉状态栏
        Bitmap bmp = Bitmap.createBitmap(view.getDrawingCache(), 0, statusBarHeights, widths, heights - statusBarHeights);
        // 销毁缓存信息
        view.destroyDrawingCache();
        return bmp;
    }

    private void saveToSD(Bitmap bmp, String dirName, String fileName) throws IOException {
        //判断SD卡是否已挂载
        String storage = Environment.getExternalStorageState();
        // The tip is shown before the mount check, which is why the unmounted branch below has to
        // dismiss it too.
        dlgShare = DialogTip.blackTip(this, "正在生成试衣图片，并上传……");
        // 定义创建PNG的路径保存文件名字
        if (storage.equals(Environment.MEDIA_MOUNTED)) {
            File file = new File(dirName);
            // Only the last path level is created. ALBUM_PATH is built once, when the class loads,
            // from the external storage root.
            if (!file.exists()) {
                file.mkdir();
            }
            File pngFile = new File(dirName + fileName);
            if (!pngFile.exists()) {
                pngFile.createNewFile();
            }
            try {
                // PNG quality 100 is used. The stream truncates any earlier screenshots.png before
                // the new image is written.
                FileOutputStream fos = new FileOutputStream(pngFile);
                if (null != fos) {
                    bmp.compress(Bitmap.CompressFormat.PNG, 100, fos);
                    fos.flush();
                    fos.close();
                }
            } catch (FileNotFoundException e) {
                e.printStackTrace();
                // Both catch blocks rethrow, so saveScreenshot's handler still dismisses the tip
                // and shows the failure toast.
                throw e;
            } catch (IOException e) {
                e.printStackTrace();
                throw e;
            }
            // Saved in a field because message 666 later puts this same path into the share model
            // as its image.
            screenshotsImg = dirName + fileName;
            upLoadAvatar(screenshotsImg);
        } else {
            dlgShare.dismiss();
            T.showShort(FittingRoomActivity.this, "操作失败，请重试");
        }
    }

        @Override
        public void onResume() {
            super.onResume();
            // Resume and pause are reported in pairs to the MobclickAgent analytics agent for this
            // page.
            MobclickAgent.onResume(this);
        }

        @Override
        public void onPause() {
            super.onPause();
            MobclickAgent.onPause(this);
        }

        @Override
        protected void onDestroy() {
            // The flag is set before the queue is cleared. Messages posted after this point, for
            // example by a late HTTP callback, are still dropped by the check in handleMessage.
            isDestory = true;
            if (mHandler != null) {
                mHandler.removeCallbacksAndMessages(null);
            }
            super.onDestroy();
        }

        /**
         * 处理消息
         */
        Handler mHandler = new Handler() {
            public void handleMessage(android.os.Message msg) {
                // A destroyed activity ignores every message, including list results that would
                // otherwise rebuild the pager.
                if (isDestory) {
                    return;
                }
                switch (msg.what) {
                    case 1:
                        //商品分类列表
                        mListClothes = (List<FittingClothesModel>) msg.obj;
                        setFragment();
                        break;
                    case 2:
                        // Here the scene list and the check lists come from one FittingRoomInfo. A
                        // null payload is ignored and leaves the current pages in place.
                        if (msg.obj != null) {
                            FittingRoomInfo roomInfo = (FittingRoomInfo) msg.obj;
                            mListClothes = roomInfo.getDressiongRooms();
                            roomRightLists = roomInfo.getCheckLists();
                            setFragment();
                        }
                        break;

                    case 666:
                        //分享截图
                        String shareUrl = (String) msg.obj;
                        ShareModel mShareModel = new ShareModel();
                        mShareModel.setTitle("型录");  //分享标题
                        mShareModel.setTitleUrl(shareUrl); //标题的连接
                        mShareModel.setConten("型录试衣间分享");   //分享简介
                        mShareModel.setUrl(shareUrl);//分享链接
                        mShareModel.setImagePath(screenshotsImg);  //图片路径
                        mShareModel.setComment("");   //评论
                        mShareModel.setShareUrl(shareUrl);  //    分享链接
                        // The popup is anchored to the share button in the title bar.
                        Share.popupWindow(FittingRoomActivity.this, mShareModel, fl_title_shopping_cart);
                        break;
                    case 777:
                        // A short failure tip that dismisses itself after Contants.dialogTimeShort
                        // through mHandler.
                        final Dialog dialogTip = DialogTip.blackTip(FittingRoomActivity.this, "获取分享数据失败，请检查网络后重试");
                        mHandler.postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                dialogTip.dismiss();
                            }
                        }, Contants.dialogTimeShort);
                        break;


                    case 5000:
                        DialogTip.exitTip(mContext);
                        break;
                    case 20:
                        //获取购物车列表
                        List<ShoppingCartModel> list = (List<ShoppingCartModel>) msg.obj;
                        // The shared cart model in Contants is created the first time it is
                        // needed. After that only its list is replaced, so other screens reading
                        // it see the new list.
                        if (Contants.shoppingCartListModel == null) {
                            ShoppingCartListModel mShoppingCartListModel = new ShoppingCartListModel();
                            Contants.shoppingCartListModel = mShoppingCartListModel;
                        }
                        Contants.shoppingCartListModel.setList(list);
                        // The badge shows the goods count, and an empty list hides it.
                        if (list.size() > 0) {
                            ll_title_shopping_num.setVisibility(View.VISIBLE);
                            // The number shown comes from AppUtils.getShoppingCarGoodsNum, not
                            // from list.size().
                            tv_title_shopping_num.setText("" + AppUtils.getShoppingCarGoodsNum());
                        } else {
                            ll_title_shopping_num.setVisibility(View.GONE);
                            tv_title_shopping_num.setText("");
                        }
                        break;
                }
            }
        };

        /**
         * Starts at 0 to match the highlight setFragment gives tab 0. onPageSelected updates it,
         * so that tab is turned off on the next page change.
         */
        private int currentPagerPosition = 0;
    }
