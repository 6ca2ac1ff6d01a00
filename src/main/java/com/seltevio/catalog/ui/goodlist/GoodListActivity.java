/*
 * Shows the goods of one category under two tabs, each a fragment that lists goods for a classify
 * id and scene id. Start-up reads the ids from the intent, shows the category tab, hands both
 * fragments their ids, then asks HttpTask2 for the category and scene lists, which mHandler keeps
 * for the popups. Tapping a tab switches fragments and opens a dropdown of categories or scenes;
 * picking an entry updates classifyId or sceneId and reloads the fragment of that tab. A scene id
 * from the intent overrides sceneId everywhere and keeps the scene dropdown from opening.
 */
package com.seltevio.catalog.ui.goodlist;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextPaint;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.seltevio.catalog.R;
import com.seltevio.catalog.activity.BaseActivity;
import com.seltevio.catalog.base.RecyclerViewItemClickListener;
import com.seltevio.catalog.http.HttpTask2;
import com.seltevio.catalog.model.GoodListClassifyBean;
import com.seltevio.catalog.model.SceneInfo;

import java.util.List;

/**
 * 商品列表
 */

public class GoodListActivity extends BaseActivity implements View.OnClickListener {

    private TextView tvCategory;
    private TextView tvModelling;
    private LinearLayout llTop;
    private View divView1;
    private View divView2;

    private String classifyId;
    private String classifyName;
    /**
     * When non-empty it is used in place of sceneId in every setData and updateData call.
     */
    private String intentSceneId;//意境类型
    /**
     * Most recent popup; showPopWindow dismisses it if still showing before building a new one.
     */
    private PopupWindow popupWindow;

    /**
     * Both fragments are created once and reused across tab switches, so the ids they store stay
     * in place between replacements.
     */
    private CategoryFragment categoryFragment;
    private ModellingFragment modellingFragment;

    /**
     * Without a sceneId extra, getStringExtra returns null and TextUtils.isEmpty treats that as no
     * scene from the intent.
     */
    public static void enterActivity(Context context, String classifyId, String classifyName) {
        Intent intent = new Intent(context, GoodListActivity.class);
        intent.putExtra("classifyId", classifyId);
        intent.putExtra("classifyName", classifyName);
        context.startActivity(intent);
    }

    public static void enterActivity(Context context, String classifyId, String classifyName, String sceneId) {
        Intent intent = new Intent(context, GoodListActivity.class);
        intent.putExtra("classifyId", classifyId);
        intent.putExtra("classifyName", classifyName);
        intent.putExtra("sceneId", sceneId);
        context.startActivity(intent);
    }

    /**
     * No title here; initChild writes classifyName into topTitle itself.
     */
    @Override
    protected String getPageTitle() {
        return null;
    }

    @Override
    protected int getContentRes() {
        return R.layout.user_module_activity_good_list;
    }

    @Override
    protected void initChild(Bundle savedInstanceState) {
        // Intent extras are read first because the fragment setData calls and the requests below
        // use classifyId and intentSceneId.
        isDestory = false;
        initBaseData();

        llTop = (LinearLayout) findViewById(R.id.ll_top);
        findViewById(R.id.ll_category).setOnClickListener(this);
        findViewById(R.id.ll_modelling).setOnClickListener(this);
        tvCategory = (TextView) findViewById(R.id.tv_category);
        tvModelling = (TextView) findViewById(R.id.tv_modelling);
        divView1 = findViewById(R.id.div_view1);
        divView2 = findViewById(R.id.div_view2);


        initFragment();
        topTitle.setText(classifyName);

        selectPosition(0);
        // selectPosition only schedules the fragment transaction, which runs later, so these ids
        // are stored before the category fragment builds its view and loads its first page.
        categoryFragment.setData(classifyId, intentSceneId);
        modellingFragment.setData(classifyId,intentSceneId);

        initData();
    }

    private void initData() {
        // The category list comes back to mHandler as what 3 and the scene list as what 4.
        HttpTask2.findClassifyProListBySId(this, "", classifyId, mHandler, false);
        HttpTask2.findSceneList(this, mHandler, false);
    }

    private void initBaseData() {
        classifyId = getIntent().getStringExtra("classifyId");
        classifyName = getIntent().getStringExtra("classifyName");
        intentSceneId = getIntent().getStringExtra("sceneId");
    }

    /**
     * Set in onDestroy so replies arriving afterwards are ignored.
     */
    private boolean isDestory;

    /**
     * Stays null until the what 3 reply arrives; the category popup shows whatever it holds at
     * that time.
     */
    private List<GoodListClassifyBean> classifyBeanList;

    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (!isDestory) {
                if (msg.what == 3) {
                    if (msg.obj != null) {
                        classifyBeanList = (List<GoodListClassifyBean>) msg.obj;
                    }
                } else if (msg.what == 4) {//获取场景信息
                    if (msg.obj != null) {
                        sceneInfoList = (List<SceneInfo>) msg.obj;
                        // Only with no scene from the intent does the modelling tab get the first
                        // scene as default; sceneId itself is left alone here and onClick fills it
                        // from the same first entry.
                        if (sceneInfoList != null && sceneInfoList.size() > 0 && TextUtils.isEmpty(intentSceneId)) {
                            modellingFragment.setSceneId(sceneInfoList.get(0).getId());
                        }
                    }
                }
            }
        }
    };

    /**
     * Null until the what 4 reply; both the scene popup and the default scene choice read it.
     */
    private List<SceneInfo> sceneInfoList;
    /**
     * Scene picked in the popup. It is used only while intentSceneId is empty, and it stays null
     * until a choice is made or the modelling tab takes the first scene as its default.
     */
    private String sceneId;

    @Override
    protected void onDestroy() {
        isDestory = true;
        super.onDestroy();
    }

    private void initFragment() {
        categoryFragment = CategoryFragment.getInstance();
        modellingFragment = ModellingFragment.getInstance();
    }

    /**
     * replace removes whichever fragment is in fl_content, and commitAllowingStateLoss commits
     * even after state has been saved, where commit would throw.
     */
    private void showFragment(Fragment fragment) {
        FragmentManager supportFragmentManager = getSupportFragmentManager();
        FragmentTransaction ft = supportFragmentManager.beginTransaction();
        ft.replace(R.id.fl_content, fragment);
        ft.commitAllowingStateLoss();
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.ll_category) {
            if (TextUtils.isEmpty(intentSceneId)) {//未传入意境类型
                // sceneId may still be null or "" here, which passes no scene to the category tab.
                categoryFragment.setData(classifyId, sceneId);
            } else {
                categoryFragment.setData(classifyId, intentSceneId);
            }
            selectPosition(0);
            showPopWindow(llTop, 1);
        } else if (id == R.id.ll_modelling) {
            if (TextUtils.isEmpty(intentSceneId)) {
                // The first scene is taken only if nothing has been picked; if the scene list has
                // not arrived yet, sceneId stays null and the fragment gets null.
                if (TextUtils.isEmpty(sceneId) && sceneInfoList != null && sceneInfoList.size() > 0) {
                    sceneId = sceneInfoList.get(0).getId();
                }
                modellingFragment.setData(classifyId, sceneId);
            } else {
                modellingFragment.setData(classifyId, intentSceneId);
            }
            selectPosition(1);
            if (TextUtils.isEmpty(intentSceneId)) {//未传入意境类型时才可选择
                showPopWindow(llTop, 2);
            }
        }
    }

    /**
     * Starts at -1 so the first selectPosition(0) never takes the early return.
     */
    private int currentPosition = -1;

    private void selectPosition(int position) {
        // Tapping the active tab again does not replace its fragment, but onClick still opens the
        // popup.
        if (position == currentPosition) {
            return;
        }
        currentPosition = position;
        if (position == 0) {
            TextPaint paint = tvCategory.getPaint();
            paint.setFakeBoldText(true);
            TextPaint paint1 = tvModelling.getPaint();
            paint1.setFakeBoldText(false);
            // Setting the same text again makes each TextView redraw with its changed paint.
            tvCategory.setText(tvCategory.getText());
            tvModelling.setText(tvModelling.getText());
            // INVISIBLE keeps the hidden divider's space, so the tab row does not shift when
            // switching.
            divView1.setVisibility(View.VISIBLE);
            divView2.setVisibility(View.INVISIBLE);
            showFragment(categoryFragment);
        } else {
            TextPaint paint = tvModelling.getPaint();
            paint.setFakeBoldText(true);
            TextPaint paint1 = tvCategory.getPaint();
            paint1.setFakeBoldText(false);
            tvCategory.setText(tvCategory.getText());
            tvModelling.setText(tvModelling.getText());
            divView1.setVisibility(View.INVISIBLE);
            divView2.setVisibility(View.VISIBLE);
            showFragment(modellingFragment);
        }
    }

    /**
     * @param view 弹窗的锚点视图
     * @param type 1：分类 2：意境
     */
    public void showPopWindow(View view, int type) {
        if (popupWindow != null && popupWindow.isShowing()) {
            popupWindow.dismiss();
        }
        //加载布局文件 传递context和布局ID
        View mPopView = View.inflate(this, R.layout.user_layout_series_pop_list, null);
        //弹窗中的列表
        RecyclerView recyclerView = (RecyclerView) mPopView.findViewById(R.id.recyclerView);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));

        if (type == 1) {
            final PopWindow1Adapter adapter = new PopWindow1Adapter(this, classifyId);
            adapter.setData(classifyBeanList);
            adapter.setListener(new RecyclerViewItemClickListener<GoodListClassifyBean>() {
                @Override
                public void onItemClick(View view, int position, GoodListClassifyBean bean) {
                    // Picking a category clears sceneId to "", so the category tab reloads without
                    // a picked scene, and a later modelling tap falls back to the first scene.
                    classifyId = bean.getId();
                    topTitle.setText(bean.getName());
                    if (sceneInfoList != null && sceneInfoList.size() > 0) {
                    }
                    sceneId = "";
                    // Only the category fragment reloads; the modelling fragment receives the new
                    // classifyId through setData on its next tab tap.
                    getCategoryGoodData();
                    popupWindow.dismiss();
                }
            });
            recyclerView.setAdapter(adapter);
        } else {
            // Built with the current sceneId, which is null until a scene is picked or defaulted.
            final PopWindow2Adapter adapter = new PopWindow2Adapter(this, sceneId);
            adapter.setData(sceneInfoList);
            adapter.setListener(new RecyclerViewItemClickListener<SceneInfo>() {
                @Override
                public void onItemClick(View view, int position, SceneInfo sceneInfo) {
                    sceneId = sceneInfo.getId();
                    // Only the modelling fragment reloads; the category tab receives this sceneId
                    // through setData on its next tap.
                    getGoodData();
                    popupWindow.dismiss();
                }
            });
            recyclerView.setAdapter(adapter);
        }

        popupWindow = new PopupWindow(mPopView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        // A background is set so outside touches can dismiss the popup; without one,
        // setOutsideTouchable has no effect on older Android releases.
        popupWindow.setBackgroundDrawable(new BitmapDrawable());

        popupWindow.setOutsideTouchable(true);
        // Focus lets the back key close the popup before it reaches the activity.
        popupWindow.setFocusable(true);
        //设置位置
        popupWindow.showAsDropDown(view);
    }

    /**
     * The intent scene, when present, wins over the picked one.
     */
    private void getCategoryGoodData() {
        if (TextUtils.isEmpty(intentSceneId)) {
            categoryFragment.updateData(classifyId, sceneId);
        } else {
            categoryFragment.updateData(classifyId, intentSceneId);
        }
    }

    private void getGoodData() {
        if (TextUtils.isEmpty(intentSceneId)) {
            modellingFragment.updateData(classifyId, sceneId);
        } else {
            modellingFragment.updateData(classifyId, intentSceneId);
        }
    }
}
