/*
 * Shows a dressing-model image with a top and a bottom garment layer, a horizontal category grid,
 * and a side panel of clothes loaded 10 at a time that slides in from the right edge. onCreateView
 * runs initBaseData, initView, setView and init in that order, and init queues message 1 so
 * mHandler builds the model layers and grid after the view exists. A grid click, a pull-to-refresh
 * or a load-more sends a page request through HttpTask; these share pageNo, classifyId and
 * sceneId, and each request is handed mHandler. A clicked row passes a camera and storage
 * permission gate, then loadModelImage puts it on the top layer (type "1") or the bottom layer
 * (type "2"). When the host FittingRoomActivity already holds a list for the same scene,
 * isFromGoods mode starts with those items applied and the panel slid in.
 */
package com.seltevio.catalog.fragment;

import android.Manifest;
import android.animation.TypeEvaluator;
import android.animation.ValueAnimator;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.PointF;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;
import android.support.v4.app.ActivityCompat;
import android.support.v4.app.Fragment;
import android.support.v4.content.ContextCompat;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.app.AlertDialog;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.LinearInterpolator;
import android.widget.AdapterView;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;

import com.hor.utils.DensityUtils;
import com.seltevio.catalog.R;
import com.seltevio.catalog.activity.BaseActivity;
import com.seltevio.catalog.activity.FittingRoomActivity;
import com.seltevio.catalog.activity.MyTabFittingItem;
import com.seltevio.catalog.adapter.CrossAdapter;
import com.seltevio.catalog.adapter.FittingRoomAdapter;
import com.seltevio.catalog.http.HttpTask;
import com.seltevio.catalog.model.FittingClassModel;
import com.seltevio.catalog.model.FittingClothesModel;
import com.seltevio.catalog.model.FittingRightModel;
import com.seltevio.catalog.ui.gooddetail.GoodDetailActivity;
import com.seltevio.catalog.utils.Contants;
import com.seltevio.catalog.utils.DialogTip;
import com.seltevio.catalog.utils.SaveFile;
import com.seltevio.catalog.view.listLoadMore.LoadMoreForListManager;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Receives clicks from framLayout and the two garment bars, all routed through onClick by view id.
 */
public class FittingRoomFragment extends Fragment implements View.OnClickListener {

    /**
     * Set in onDestroyView; after that handleMessage ignores every message, so late replies never
     * touch the released views.
     */
    private boolean isDestory;
    View view;
    /**
     * Screen width in pixels, set in init; the panel is parked at x = width (off the right edge)
     * and is open at width - speed.
     */
    int width;
    MyFramLayout framLayout;
    GridView gridView;
    List<MyTabFittingItem> tabItemList = new ArrayList<>();
    CrossAdapter topAdapter;
    /**
     * Slide distance of the panel in pixels; it stays 0 until first read from
     * srf_swipe.getWidth(), and both animations move the panel by exactly this amount.
     */
    float speed = 0;
    ImageView imgTop;
    ImageView imgBottom;
    LinearLayout ll_fitting_top;
    LinearLayout ll_fitting_bottom;
    FrameLayout.LayoutParams params;
    ListView lv_fitting_clothes;
    /**
     * Rows shown in the panel; load-more appends to it, while a refresh replaces the reference
     * with the returned list.
     */
    List<FittingRightModel> mListAll = new ArrayList<>();
    LoadMoreForListManager mLoadMoreForListManager;
    SwipeRefreshLayout srf_swipe;
    FittingRoomAdapter mFittingRoomAdapter;
    List<FittingClassModel> classify;
    FittingClothesModel mFittingClothesModel;
    /**
     * Latest list received; in isFromGoods mode it starts as the activity's roomRightLists.
     */
    List<FittingRightModel> mListClothes;
    /**
     * mModelY keeps the last applied type "1" item and mModelK the last type "2" item; the top and
     * bottom bars open product detail for them.
     */
    FittingRightModel mFittingRightModel, mModelY, mModelK;

    public static final String ARG_PAGE = "ARG_PAGE";

    /**
     * Everything inside this folder is deleted before each model-image download in
     * loadModelImage.
     */
    private static final String ALBUM_PATH = Environment.getExternalStorageDirectory() + "/download_test/";
    boolean isFirst = true;
    /**
     * pageNo is a decimal string that load-more parses and increments, so a refresh, a grid click
     * or the isFromGoods path must set it to "0" before load-more runs.
     */
    String modelImgUrl = "", pageNo = "", classifyId = "", sceneId = "";
    /**
     * Model image size, computed in init from the screen metrics.
     */
    int imgHight = 0, imgWidth = 0;
    ImageLoader imageLoader = ImageLoader.getInstance();
    /**
     * True while the last page returned rows; getInfo passes it on to the load-more footer.
     */
    boolean isReload = true;
    private boolean isFromGoods = false;
    /**
     * Pre-supplied items waiting to be applied to the model one by one by initFittingRightModel
     * once the layers exist.
     */
    private List<FittingRightModel> initTemList = new ArrayList<>();
    /**
     * False while the pre-supplied list is on show; the first grid click turns refresh and
     * load-more back on.
     */
    private boolean hasClickGridView = true;

    /**
     * Stores the page and the clothes model under key "a", which initBaseData and init read back.
     */
    public static FittingRoomFragment newInstance(int page, FittingClothesModel fittingClothesModel) {
        Bundle args = new Bundle();
        args.putInt(ARG_PAGE, page);
        args.putSerializable("a", fittingClothesModel);
        FittingRoomFragment pageFragment = new FittingRoomFragment();
        pageFragment.setArguments(args);
        return pageFragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Reset so a recreated view accepts handler messages again.
        isDestory = false;
        view = inflater.inflate(R.layout.fragment_fitting_room, null);
        // initBaseData must run first: it sets isFromGoods and mListClothes, which init uses to
        // build the adapter, and initView must find the views before setView and init use them.
        initBaseData();
        initView();
        setView();
        init();
        // isFromGoods mode hides the load footer and disables pull-to-refresh until a grid click,
        // yet still requests page 0 for the activity's classifyId.
        if (isFromGoods) {
            mLoadMoreForListManager.noticeHideLoadView(false);
            srf_swipe.setEnabled(false);
            classifyId = getActivity().getIntent().getStringExtra("classifyId");
            pageNo = "0";
            HttpTask.getFittingRoomRight(getContext(), mHandler, false, pageNo, "10", classifyId, sceneId);

            // mListAll now refers to the same list object as mListClothes, the activity's list, so
            // clearing mListAll later empties that shared list too.
            mListAll = mListClothes;
            if (mListAll != null && mListAll.size() > 0) {
                hasClickGridView = false;
                // Delayed 200 ms so the panel has a measured width to use as speed, then the panel
                // slides in.
                mHandler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        if (speed == 0) {//第一次默认隐藏
                            speed = srf_swipe.getWidth();
                        }
                        // The panel sits at width - speed only when it is fully open; pushing it
                        // back to width lets paowuxian animate it in from closed.
                        if (srf_swipe.getX() == width - speed) {//第一次默认隐藏
                            srf_swipe.setX(width);//完成小块隐藏
                        }
                        paowuxian();
                    }
                }, 200);
                // Message 1 was queued in init but runs only after onCreateView returns, so these
                // items are in place when case 1 calls initFittingRightModel.
                if (mListAll != null) {
                    initTemList.addAll(mListAll);
                }
            }

        }


        return view;
    }

    /**
     * In isFromGoods mode with rows showing, any visibility change (isVisibleToUser is not
     * checked) wipes the outfit: the lists and chosen items are cleared, both bars hidden, the
     * model layers rebuilt blank and the grid highlight removed.
     */
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (isFromGoods && mListAll.size() > 0) {
            mListClothes = null;
            mListAll.clear();
            mFittingRightModel = null;
            mModelY = null;
            mModelK = null;
            ll_fitting_top.setVisibility(View.GONE);
            ll_fitting_bottom.setVisibility(View.GONE);

            modelImgUrl = mFittingClothesModel.getModelUrl();
            classify = mFittingClothesModel.getClassify();
            if (framLayout.getAllView() != null && framLayout.getAllView().length > 0) {
                framLayout.clearAllView();
            }
            // imgTop and imgBottom are looked up again after framLayout.init, then blanked with
            // the transparent colour.
            framLayout.init(modelImgUrl, imgWidth, imgHight);
            imgTop = (ImageView) framLayout.getTagView(MyFramLayout.JACKEY_VIEW_TAG);
            imgBottom = (ImageView) framLayout.getTagView(MyFramLayout.PANTS_VIEW_TAG);
            imgTop.setImageResource(R.color.transparent);
            imgBottom.setImageResource(R.color.transparent);

            // topAdapter is null until message 1 has built the grid; -1 clears the highlight.
            if (topAdapter != null) {
                topAdapter.setSelectItem(-1);
                topAdapter.notifyDataSetChanged();
            }
        }
    }

    /**
     * Every reply and deferred UI step comes through here on the main thread; isDestory drops
     * messages that arrive after the view is gone.
     */
    Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            if (!isDestory) {
                switch (msg.what) {
                    case 500://上拉加载
                        // A non-empty page is appended and load-more stays on; an empty or null
                        // page sets isReload false, and getInfo passes that to the footer.
                        mListClothes = (List<FittingRightModel>) msg.obj;
                        if (mListClothes != null && mListClothes.size() != 0) {
                            mListAll.addAll(mListClothes);
                            mFittingRoomAdapter.set(mListAll);
                            isReload = true;
                            getInfo();
                        } else {
                            isReload = false;
                            getInfo();
                        }
                        break;
                    case 1000:
                        // Applies whatever is still waiting in initTemList.
                        initFittingRightModel();

                        break;
                    case 2://下拉刷新
                        mListClothes = (List<FittingRightModel>) msg.obj;
                        // A non-empty list replaces the panel rows, stops the spinner, resets
                        // load-more and slides the panel in; an empty one shows a tip that is
                        // dismissed after Contants.dialogTimeShort.
                        if (mListClothes.size() > 0) {
                            mListAll = mListClothes;
                            mFittingRoomAdapter.set(mListAll);
                            srf_swipe.setRefreshing(false);
                            mLoadMoreForListManager.refresh();
                            if (speed == 0) {//第一次默认隐藏
                                speed = srf_swipe.getWidth();
                            }
                            if (srf_swipe.getX() == width - speed) {//第一次默认隐藏
                                srf_swipe.setX(width);//完成小块隐藏
                            }

                            paowuxian();
                        } else {
                            srf_swipe.setRefreshing(false);
                            final Dialog tipDialog = DialogTip.blackTip(getActivity(), "暂无数据，请换个类型试试");
                            mHandler.postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    tipDialog.dismiss();
                                }
                            }, Contants.dialogTimeShort);

                        }
                        break;
                    case 1:
                        // Sent once from init: builds the model layers and the category grid, then
                        // applies any pre-supplied items.
                        modelImgUrl = mFittingClothesModel.getModelUrl();
                        classify = mFittingClothesModel.getClassify();

                        if (framLayout.getAllView() != null && framLayout.getAllView().length > 0) {
                            framLayout.clearAllView();
                        }
                        framLayout.init(modelImgUrl, imgWidth, imgHight);
                        imgTop = (ImageView) framLayout.getTagView(MyFramLayout.JACKEY_VIEW_TAG);
                        imgBottom = (ImageView) framLayout.getTagView(MyFramLayout.PANTS_VIEW_TAG);
                        imgTop.setImageResource(R.color.transparent);
                        imgBottom.setImageResource(R.color.transparent);
                        setGridView();
                        initFittingRightModel();

                        break;
                }
            }
        }
    };

    /**
     * Recursion drains initTemList from front to back, one loadModelImage per item, so the depth
     * equals the list size; for [top A, top B] both go on the top layer and mModelY ends as B.
     */
    private void initFittingRightModel() {
        if (initTemList != null && initTemList.size() > 0) {
            mFittingRightModel = initTemList.remove(0);
            loadModelImage();
            initFittingRightModel();
        }
    }

    /**
     * isFromGoods is set only when the host is a FittingRoomActivity, its sceneId equals the
     * model's sceneId, and its roomRightLists is non-null; isReload false keeps load-more off in
     * that mode.
     */
    private void initBaseData() {
        isFromGoods = false;
        mFittingClothesModel = (FittingClothesModel) getArguments().getSerializable("a");
        if (getActivity() != null && getActivity() instanceof FittingRoomActivity) {
            sceneId = ((FittingRoomActivity) getActivity()).sceneId;
            if (mFittingClothesModel != null && mFittingClothesModel.getSceneId().equals(sceneId)) {
                FittingRoomActivity activity = (FittingRoomActivity) getActivity();
                mListClothes = activity.roomRightLists;
                if (mListClothes != null) {
                    isFromGoods = true;
                    isReload = false;
                }
            }
        }
    }

    public void initView() {
        srf_swipe = view.findViewById(R.id.srf_swipe);

        framLayout = view.findViewById(R.id.fl);
        gridView = view.findViewById(R.id.grid);
        ll_fitting_top = view.findViewById(R.id.ll_fitting_top);
        ll_fitting_bottom = view.findViewById(R.id.ll_fitting_bottom);
        lv_fitting_clothes = view.findViewById(R.id.lv_fitting_clothes);


    }

    public void setView() {
        ll_fitting_top.setOnClickListener(this);
        ll_fitting_bottom.setOnClickListener(this);

        framLayout.setOnClickListener(this);
    }

    /**
     * With heightPixels 1920 and density 3 the second subtraction is 210; if dp2px(90) gives 270,
     * imgHight is 1440 and imgWidth 1022 (71 percent).
     */
    public void init() {
        DisplayMetrics dm = new DisplayMetrics();
        getActivity().getWindowManager().getDefaultDisplay().getMetrics(dm);
        width = dm.widthPixels;
        imgHight = dm.heightPixels - DensityUtils.dp2px(getContext(), 90) - (int) (dm.density * 70);
        imgWidth = (int) (imgHight * 0.71);

        ViewGroup.LayoutParams layoutParams = srf_swipe.getLayoutParams();
        // The panel is one third of the screen wide, 360 px on a 1080 px screen.
        layoutParams.width = width / 3;

        // Parked just past the right edge, hidden until paowuxian runs.
        srf_swipe.setX(width);
        double proportion = 1;

        // sceneId is replaced with the model's own value; in isFromGoods mode the two are equal.
        mFittingClothesModel = (FittingClothesModel) getArguments().getSerializable("a");
        sceneId = mFittingClothesModel.getSceneId();

        // Queued rather than run now, so case 1 runs only after onCreateView has finished.
        Message msg = new Message();
        msg.what = 1;
        mHandler.sendMessage(msg);

        // The adapter starts from mListClothes, which is null unless isFromGoods mode supplied a
        // list.
        mFittingRoomAdapter = new FittingRoomAdapter(getContext(), mListClothes);
        // Row images are 32 percent of screen width, with proportion 1.
        mFittingRoomAdapter.setImgWidth((int) Math.floor(width * 0.32), proportion);
        lv_fitting_clothes.setAdapter(mFittingRoomAdapter);
        lv_fitting_clothes.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The clicked row is stored first because loadModelImage reads mFittingRightModel,
                // possibly only after a permission prompt returns.
                mFittingRightModel = (FittingRightModel) mFittingRoomAdapter.getItem(position);
                loadModelImageWithPermission();
            }
        });

        mLoadMoreForListManager = new LoadMoreForListManager(getContext(), lv_fitting_clothes, new com.hor.utils.Callback() {
            @Override
            public void run(Object object) {
                // Requests the next page, for example "3" becomes "4", with the current category
                // and scene.
                pageNo = "" + (Integer.parseInt(pageNo) + 1);
                HttpTask.getFittingRoomRight(getContext(), mHandler, false, pageNo, "10", classifyId, sceneId);
            }
        });

        srf_swipe.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Restarts at page 0 with the current classifyId and sceneId; the reply is handled
                // by case 2.
                srf_swipe.setRefreshing(true);
                pageNo = "0";
                HttpTask.getFittingRoomRight(getContext(), mHandler, false, pageNo, "10", classifyId, sceneId);
            }
        });


    }

    //加载本地图片
    public static Bitmap getLoacalBitmap(String url) {
        // Decodes the file at the given path; a missing file gives null after the stack trace is
        // printed, and the stream is closed in finally on every path.
        Bitmap bitmap = null;
        FileInputStream fis = null;
        try {
            fis = new FileInputStream(url);
            bitmap = BitmapFactory.decodeStream(fis);
            return bitmap;
        } catch (FileNotFoundException e) {
            e.printStackTrace();
            return null;
        } finally {
            if (fis != null) {
                try {
                    fis.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
    }

    /**
     * Deletes everything under root but not root itself; for a plain file listFiles returns null,
     * so the recursive call on it does nothing, and any exception from delete is ignored.
     */
    private void deleteAllFiles(File root) {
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

    public void getInfo() {
        // Forwards isReload to the load-more footer.
        if (isReload) {
            mLoadMoreForListManager.noticeHideLoadView(true);
        } else {
            mLoadMoreForListManager.noticeHideLoadView(false);
        }

    }


    /**
     * 插入数据
     */
    private void loadModelImage() {
        // Empties ALBUM_PATH, then hands the item's model image url to SaveFile with mHandler;
        // type "1" goes on the top layer and shows the top bar, type "2" goes on the bottom layer,
        // shows the bottom bar and calls framLayout.setDefault, and any other type only triggers
        // the download.
        File dirFile = new File(ALBUM_PATH);
        deleteAllFiles(dirFile);
        SaveFile mSaveFile = new SaveFile();
        List<String> list = new ArrayList<>();
        list.add(mFittingRightModel.getModelImg());
        mSaveFile.initData(getContext(), mHandler, list);

        if ("1".equals(mFittingRightModel.getType())) {
            mModelY = mFittingRightModel;
            ll_fitting_top.setVisibility(View.VISIBLE);
        } else if ("2".equals(mFittingRightModel.getType())) {
            mModelK = mFittingRightModel;
            ll_fitting_bottom.setVisibility(View.VISIBLE);
        }

        if ("1".equals(mFittingRightModel.getType())) {
            com.fendabex.ljh.utils.ImageLoader.with(getActivity(), imgTop, mFittingRightModel.getModelImg());
        } else if ("2".equals(mFittingRightModel.getType())) {
            com.fendabex.ljh.utils.ImageLoader.with(getActivity(), imgBottom, mFittingRightModel.getModelImg());
            framLayout.setDefault();
        }
    }

    /**
     * 插入数据前，需要检查权限
     */
    private void loadModelImageWithPermission() {
        // All three permissions granted loads at once; otherwise all three are requested with
        // MY_REQUEST_CODE, after a rationale dialog when Android asks for one for CAMERA, and
        // declining that dialog finishes the host activity.
        if (ContextCompat.checkSelfPermission(getContext(), Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED &&
                ContextCompat.checkSelfPermission(getContext(), Manifest.permission.READ_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED &&
                ContextCompat.checkSelfPermission(getContext(), Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED) {
            loadModelImage();
        } else {
            List<String> permissionsList = new ArrayList<String>();
            permissionsList.add(Manifest.permission.CAMERA);
            permissionsList.add(Manifest.permission.READ_EXTERNAL_STORAGE);
            permissionsList.add(Manifest.permission.WRITE_EXTERNAL_STORAGE);
            if (permissionsList.size() > 0) {
                if (ActivityCompat.shouldShowRequestPermissionRationale(getActivity(), Manifest.permission.CAMERA)) {
                    DialogTip.customlTip(getContext(), 2, false, "打开照相机和保存照片需要您的授权，不授权将无法进行下一步操作", new DialogTip.TipCallback() {
                        @Override
                        public void tipCallback(boolean onClick) {
                            if (onClick) {
                                requestPermissions(permissionsList.toArray(new String[permissionsList.size()]),
                                        MY_REQUEST_CODE);
                            } else {
                                //不同意...
                                FittingRoomFragment.this.getActivity().finish();
                            }
                        }
                    });
                } else {
                    requestPermissions(permissionsList.toArray(new String[permissionsList.size()]),
                            MY_REQUEST_CODE);
                }
            }
        }
    }


    /**
     * Request code that onRequestPermissionsResult matches; any other code goes to the superclass.
     */
    public static final int MY_REQUEST_CODE = 5;

    /**
     * 请求权限回调
     */
    @Override
    public void onRequestPermissionsResult(int requestCode,
                                           String permissions[], int[] grantResults) {
        switch (requestCode) {
            case MY_REQUEST_CODE:
                // Seeded as denied, so a permission absent from the result arrays counts as
                // denied.
                Map<String, Integer> perms = new HashMap<>();
                perms.put(Manifest.permission.CAMERA, PackageManager.PERMISSION_DENIED);
                perms.put(Manifest.permission.READ_EXTERNAL_STORAGE, PackageManager.PERMISSION_DENIED);
                perms.put(Manifest.permission.WRITE_EXTERNAL_STORAGE, PackageManager.PERMISSION_DENIED);
                // The two arrays are parallel; for example CAMERA granted, READ granted and WRITE
                // denied leaves WRITE denied, so the else branch runs.
                for (int i = 0; i < permissions.length; i++) {
                    perms.put(permissions[i], grantResults[i]);
                }
                // Check for all permissions
                if (perms.get(Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED
                        && perms.get(Manifest.permission.READ_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED
                        && perms.get(Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED) {
                    loadModelImage();
                } else {
                    if (!ActivityCompat.shouldShowRequestPermissionRationale(getActivity(), Manifest.permission.CAMERA)) {

                        // Both buttons finish the host activity, so the screen cannot be used
                        // without all three permissions.
                        AlertDialog dialog = new AlertDialog.Builder(getActivity())
                                .setMessage("打开照相机和保存照片需要您的授权，不授权将无法进行下一步操作！" +
                                        "打开授权可以在“设置-隐私和安全-应用程序许可-相机-型录-ON  存储-型录-NO”")
                                .setPositiveButton("确定",
                                        new DialogInterface.OnClickListener() {
                                            @Override
                                            public void onClick(DialogInterface dialog, int which) {

                                                getActivity().finish();
                                            }
                                        })
                                .setNegativeButton("取消",
                                        new DialogInterface.OnClickListener() {
                                            @Override
                                            public void onClick(
                                                    DialogInterface dialog,
                                                    int which) {

                                                getActivity().finish();
                                            }
                                        }).create();// 创建对话框
                        dialog.show();// 显示对话框
                    } else {
                        // Otherwise the denial ends with the host activity finishing.
                        getActivity().finish();
                    }

                }
                break;
            default:
                super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        }
    }

    /**
     * Slides the panel from x = width to width - speed over 700 ms at constant speed; the
     * evaluator ignores its start and end values and returns (speed × fraction, 0).
     */
    public void paowuxian() {
        ValueAnimator valueAnimator = new ValueAnimator();
        valueAnimator.setDuration(700);// 动画时长
        valueAnimator.setObjectValues(new PointF(0, 0));// 初始值

        valueAnimator.setInterpolator(new LinearInterpolator());// 匀速
        valueAnimator.setEvaluator(new TypeEvaluator<PointF>() {// 估值算法
            @Override
            public PointF evaluate(float fraction, PointF startValue,
                                   PointF endValue) {
            /*
             * 计算动画过程中某一帧的值 fraction表示动画完成度(根据它来计算当前动画的值)
             * startValue/endValue动画初始/结束值
             */

                PointF point = new PointF();// 保存动画的值
                // x方向匀速
                float viewX = speed * fraction;
                if (viewX > speed) {
                    viewX = speed;
                }
                point.x = viewX;
                point.y = 0;

                return point;
            }
        });
        valueAnimator.start();
        valueAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                PointF point = (PointF) animation.getAnimatedValue();
                // With speed 360 and width 1080, fraction 0.5 gives x = 900; the last frame snaps
                // x to exactly 720, and nothing moves once the panel is already at or left of that
                // point.
                if (point.x >= speed && srf_swipe.getX() <= width - speed) {
                    // 已完全滑出，无需处理
                } else if (point.x >= speed && srf_swipe.getX() > width - speed) {
                    srf_swipe.setX(width - speed);
                } else {
                    if (srf_swipe.getX() > width - speed) {
                        srf_swipe.setX(width - point.x);
                    }
                    // point.y is always 0, so the vertical position is reset to 0 on each frame.
                    srf_swipe.setY(-point.y);
                }


            }
        });
    }

    /**
     * Reverses paowuxian: x = width - speed + point.x moves the panel from width - speed back to
     * width, and the last frame re-enables the clicks that onClick disabled.
     */
    public void close() {
        ValueAnimator valueAnimator = new ValueAnimator();
        valueAnimator.setDuration(700);// 动画时长
        valueAnimator.setObjectValues(new PointF(0, 0));// 初始值

        valueAnimator.setInterpolator(new LinearInterpolator());// 匀速
        valueAnimator.setEvaluator(new TypeEvaluator<PointF>() {// 估值算法
            @Override
            public PointF evaluate(float fraction, PointF startValue,
                                   PointF endValue) {
            /*
             * 计算动画过程中某一帧的值 fraction表示动画完成度(根据它来计算当前动画的值)
             * startValue/endValue动画初始/结束值
             */

                PointF point = new PointF();// 保存动画的值
                // x方向匀速
                float viewX = speed * fraction;
                if (viewX > speed) {
                    viewX = speed;
                }
                point.x = viewX;
                point.y = 0;

                return point;
            }
        });
        valueAnimator.start();
        valueAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                PointF point = (PointF) animation.getAnimatedValue();
                // With speed 360 and width 1080, point.x 180 puts the panel at 900; at the end it
                // snaps to 1080.
                if (point.x >= speed && srf_swipe.getX() >= width) {
                    framLayout.setClickable(true);
                }else if (point.x >= speed && srf_swipe.getX() < width){
                    framLayout.setClickable(true);
                    srf_swipe.setX(width);
                } else {
                    if (srf_swipe.getX() < width) {
                        srf_swipe.setX(width - speed + point.x);
                    }
                    srf_swipe.setY(-point.y);
                }

            }
        });
    }

    private void setGridView() {
        //初始化顶部分类列表
        int size = classify.size();
        DisplayMetrics dm = new DisplayMetrics();
        getActivity().getWindowManager().getDefaultDisplay().getMetrics(dm);
        float density = dm.density;
        int itemWidth = dm.widthPixels / 5;
        int gridHeight = (int) (size * 74 * density);
        int gridviewWidth = size * itemWidth;
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(gridviewWidth, LinearLayout.LayoutParams.MATCH_PARENT);
        gridView.setLayoutParams(params); //调整gridview控件大小
        gridView.setColumnWidth(itemWidth); //设置每列宽度
        gridView.setHorizontalSpacing(0); //设置横向间距为0
        gridView.setStretchMode(GridView.NO_STRETCH);
        gridView.setNumColumns(size); //设置列数
        int selectItem = -1;
        // Preselects the category whose id matches the activity's classifyId; if ids repeat, the
        // last match wins.
        if (isFromGoods && classify != null && !TextUtils.isEmpty(classifyId)) {
            for (int i = 0; i < classify.size(); i++) {
                if (classifyId.equals(classify.get(i).getId())) {
                    selectItem = i;
                }
            }
        }
        topAdapter = new CrossAdapter(getContext(), classify); //通过适配器将列表和布局联系一起
        if (selectItem != -1) {
            topAdapter.setSelectItem(selectItem);
        }
        gridView.setAdapter(topAdapter); //设置适配器
        topAdapter.notifyDataSetChanged(); //更新数据
        //监听事件
        gridView.setOnItemClickListener(mLeftListOnItemClick);
    }

    AdapterView.OnItemClickListener mLeftListOnItemClick = new AdapterView.OnItemClickListener() {
        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            // Quick repeated taps are filtered through BaseActivity.isNotQuickClick.
            if (((BaseActivity) getActivity()).isNotQuickClick(view)) {
                // The first click after isFromGoods mode turns the load footer and pull-to-refresh
                // back on.
                if (!hasClickGridView) {
                    mLoadMoreForListManager.noticeHideLoadView(true);
                    srf_swipe.setEnabled(true);
                    hasClickGridView = true;
                }
                topAdapter.setSelectItem(position);
                topAdapter.notifyDataSetInvalidated();
                // The adapter gets the emptied list, so old rows vanish before the new page
                // arrives through case 2.
                if (mListClothes != null) {
                    mListClothes.clear();
                    mFittingRoomAdapter.set(mListClothes);
                }
                mListAll.clear();

                FittingClassModel mFittingClassModel = (FittingClassModel) topAdapter.getItem(position);
                // The new category becomes the filter for this request and for later refresh and
                // load-more calls.
                classifyId = mFittingClassModel.getId();
                pageNo = "0";
                if (hasClickGridView) {
                    HttpTask.getFittingRoomRight(getContext(), mHandler, false, pageNo, "10", classifyId, sceneId);
                }

            }
        }

    };

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.fl:
                // Closes only when the panel is fully open; framLayout stays unclickable until
                // close finishes, so a second tap cannot start another animation. While speed is
                // still 0, a tap runs close, which re-enables clicks at once because the panel is
                // already at width.
                if (srf_swipe.getX() <= width - speed) {//完成小块隐藏
                    framLayout.setClickable(false);
                    close();
                }
                break;
            case R.id.ll_fitting_top:
                // The bars do nothing until an item of their type has been applied.
                if (mModelY != null) {
                    GoodDetailActivity.enterActivity(getActivity(), mModelY.getId(), mModelY.getProductId(), mModelY.getColourId());
                }
                break;
            case R.id.ll_fitting_bottom:
                if (mModelK != null) {
                    GoodDetailActivity.enterActivity(getActivity(), mModelK.getId(), mModelK.getProductId(), mModelK.getColourId());
                }
                break;
            default:
                break;

        }
    }

    @Override
    public void onDestroyView() {
        // The flag stops handleMessage, and removeCallbacksAndMessages(null) drops queued messages
        // and delayed runnables such as the 200 ms slide-in and the tip dismissal.
        isDestory = true;
        if (mHandler != null) {
            mHandler.removeCallbacksAndMessages(null);
        }
        super.onDestroyView();
    }
}
