/*
 * Hosts two tabs that share one content frame: a brand story list at position 0 and an
 * app-introduction list at position 1. Both fragments are created once, and showPositionView swaps
 * the chosen one into fl_content with a replace transaction. The activity opens on tab 0.
 * currentPosition remembers the tab on screen, so tapping the active tab does nothing. The
 * selected tab's label is drawn fake-bold and its divider shown, and the other tab's label and
 * divider are reset.
 */
package com.seltevio.catalog.ui.brandstory;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.text.TextPaint;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.seltevio.catalog.R;
import com.seltevio.catalog.activity.BaseActivity;

/**
 * <p>PACKAGE: com.seltevio.catalog.ui.brandstory</p><br/>
 * <p>DESCRIPTION: 品牌故事</p><br/>
 */

public class BrandStoryActivity extends BaseActivity implements View.OnClickListener {

    /**
     * Starts the activity from any Context with no extras.
     */
    public static void enterActivity(Context context) {
        Intent intent = new Intent(context, BrandStoryActivity.class);
        context.startActivity(intent);
    }

    private LinearLayout llAppIntroduce;
    private LinearLayout llBrandStory;
    private View divView1;
    private View divView2;
    private TextView tvAppIntroduce;
    private TextView tvBrandStory;

    /**
     * Starts at -1 so the first showPositionView(0) call is never skipped.
     */
    private int currentPosition = -1;

    private BrandStoryFragment brandStoryFragment;
    private AppIntroduceFragment introduceFragment;

    @Override
    protected String getPageTitle() {
        return "探索型录";
    }

    @Override
    protected int getContentRes() {
        return R.layout.user_activity_brand_story;
    }

    @Override
    protected void initChild(Bundle savedInstanceState) {
        // Fragments and views must exist before showPositionView touches the dividers and replaces
        // the fragment.
        initFragment();
        initView();
        showPositionView(0);
    }

    //初始化布局
    private void initView() {
        llAppIntroduce = (LinearLayout) findViewById(R.id.ll_app_introduce);
        llBrandStory = (LinearLayout) findViewById(R.id.ll_brand_story);
        tvBrandStory = (TextView) findViewById(R.id.tv_brand_story);
        tvAppIntroduce = (TextView) findViewById(R.id.tv_app_introduce);
        divView1 = findViewById(R.id.div_view1);
        divView2 = findViewById(R.id.div_view2);

        llAppIntroduce.setOnClickListener(this);
        llBrandStory.setOnClickListener(this);
    }

    private void initFragment() {
        brandStoryFragment = BrandStoryFragment.getInstance();
        introduceFragment = AppIntroduceFragment.getInstance();
    }

    private void showFragment(Fragment fragment) {
        FragmentManager fm = getSupportFragmentManager();
        FragmentTransaction ft = fm.beginTransaction();
        // replace removes whatever fragment is in fl_content, so the reused fragment's view is
        // torn down and rebuilt each time its tab is shown again.
        ft.replace(R.id.fl_content, fragment);
        // Lets the swap go through even after the state has been saved, at the cost that the
        // change may be lost on restore.
        ft.commitAllowingStateLoss();
    }

    @Override
    public void onClick(View v) {
        // The introduction row selects position 1 and the brand story row selects position 0.
        switch (v.getId()) {
            case R.id.ll_app_introduce:
                showPositionView(1);
                break;
            case R.id.ll_brand_story:
                showPositionView(0);
                break;
        }
    }

    private void showPositionView(int position) {
        // Repeated taps on the current tab skip the fragment replace and the restyling.
        if (currentPosition != position) {
            currentPosition = position;
            if (position == 0) {
                divView1.setVisibility(View.VISIBLE);
                divView2.setVisibility(View.INVISIBLE);
                // Changing the paint alone does not refresh the label, so the same text is set
                // again afterwards to redraw it with the new weight.
                TextPaint tp = tvBrandStory.getPaint();
                tp.setFakeBoldText(true);
                TextPaint tp2 = tvAppIntroduce.getPaint();
                tp2.setFakeBoldText(false);
                tvAppIntroduce.setText(tvAppIntroduce.getText());
                tvBrandStory.setText(tvBrandStory.getText());
                showFragment(brandStoryFragment);
            } else if (position == 1) {
                divView1.setVisibility(View.INVISIBLE);
                divView2.setVisibility(View.VISIBLE);
                TextPaint tp = tvAppIntroduce.getPaint();
                tp.setFakeBoldText(true);
                tvAppIntroduce.setText(tvAppIntroduce.getText());

                TextPaint tp2 = tvBrandStory.getPaint();
                tp2.setFakeBoldText(false);
                tvBrandStory.setText(tvBrandStory.getText());
                showFragment(introduceFragment);
            }

        }
    }

}
