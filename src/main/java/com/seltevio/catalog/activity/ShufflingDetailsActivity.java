/*
 * Shows a ViewPager of suits taken from the ShufflingDetailsModel in the "model" extra, opening on
 * the first suit of the class chosen by the "index" extra. init flattens every class's suits into
 * one list and counts the starting page. It then sets the title, builds the adapter and moves to
 * that page. After that, page changes update the title, and fragments can move the pager through
 * sild. mHandler only reads msg.what.
 */
package com.seltevio.catalog.activity;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.view.ViewPager;
import android.view.View;

import com.hor.utils.L;
import com.seltevio.catalog.R;
import com.seltevio.catalog.adapter.ShufflingDetailsFragmentAdapter;
import com.seltevio.catalog.fragment.ShufflingDetailsFragment;
import com.seltevio.catalog.model.ShufflingDetailsModel;
import com.seltevio.catalog.model.ShufflingModel;
import com.seltevio.catalog.model.ShufflingSubclassModel;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.List;

public class ShufflingDetailsActivity extends BaseActivity implements View.OnClickListener,ShufflingDetailsFragment.SildI {

    private ViewPager viewPager;
    private ShufflingDetailsFragmentAdapter pagerAdapter;
    ShufflingDetailsModel mShufflingDetailsModel;
    List<ShufflingModel> mShufflings;
    List<ShufflingSubclassModel> suits=new ArrayList<>();
    /**
     * Index of the class whose first suit opens the pager. It defaults to 0, which gives page 0.
     */
    int classNum = 0;
    Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            if (!isDestory) {
                int what = msg.what;
            }
        }
    };
    @Override
    protected String getPageTitle() {
        return "";
    }

    @Override
    protected int getContentRes() {
        return R.layout.activity_shuffling_details;
    }

    @Override
    protected void initChild(Bundle savedInstanceState) {
        initView();
        setView();
        init();
        isDestory = false;
    }

    private boolean isDestory;

    @Override
    protected void onDestroy() {
        super.onDestroy();
        isDestory = true;
    }


    private void initView() {
        viewPager = (ViewPager) findViewById(R.id.viewpager);
    }

    private void setView() {
    }

    private void init() {
        mShufflingDetailsModel = (ShufflingDetailsModel) getIntent().getSerializableExtra("model");
        classNum = getIntent().getIntExtra("index", 0);

        // The "model" extra must be present, because its list is read without a null check.
        mShufflings = mShufflingDetailsModel.getList();
        // Flatten all suits into one list; the start page is the number of suits in the classes before classNum
        int viewPagerIndex=0;
        for (int i = 0; i < mShufflings.size(); i++) {
            if(mShufflings.get(i)!=null&&mShufflings.get(i).getSuits()!=null){
                suits.addAll(mShufflings.get(i).getSuits());
                // Only classes before classNum add to the start page. For classes holding 2, 3 and
                // 1 suits with classNum 2, the start page is 2+3=5. Null entries are logged and
                // add nothing.
                if(classNum>i) {
                    viewPagerIndex += mShufflings.get(i).getSuits().size();
                }
            }else{
                L.i("数据有误");
            }
        }
        // The start suit's name is used only if the page is in range and that suit has a non-empty
        // pro list; otherwise the placeholder title is shown. A classNum past the last class makes
        // the index equal suits.size(), which also gives the placeholder.
        if(viewPagerIndex<suits.size()&&suits.get(viewPagerIndex).getPro()!=null&&suits.get(viewPagerIndex).getPro().size()>0) {
            topTitle.setText(suits.get(viewPagerIndex).getSuitName());
        }else{
            topTitle.setText("暂无套装名称");
        }
        // The adapter is created and attached before the start page is selected, so setCurrentItem
        // has pages to move to.
        setFragment();
        setFragmentItem(viewPagerIndex);
    }

    public void setFragmentItem(int num){
        viewPager.setCurrentItem(num);
    }

    public  void setFragment(){
        pagerAdapter = new ShufflingDetailsFragmentAdapter(getSupportFragmentManager(), mContext, classNum, suits, mShufflingDetailsModel);
        viewPager.setAdapter(pagerAdapter);
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int i, float v, int i1) {

            }

            @Override
            public void onPageSelected(int i) {
                // Unlike init, this title update checks only the index range, not the pro list.
                if(i<suits.size()) {
                    topTitle.setText(suits.get(i).getSuitName());
                }
            }

            @Override
            public void onPageScrollStateChanged(int i) {

            }
        });
    }


    @Override
    public void onClick(View v) {
        switch (v.getId()){
            default:
            break;
        }
    }

    /**
     * Fragments call this through SildI to jump to an absolute index in the flattened suits list.
     */
    @Override
    public void sild( int index) {
        viewPager.setCurrentItem(index);
    }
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
