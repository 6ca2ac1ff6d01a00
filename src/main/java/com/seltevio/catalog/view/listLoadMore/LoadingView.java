/*
 * Builds a horizontal, centred row in code, with no layout file: a small 20 dp spinner, then, 8 dp
 * to its right, a 14 sp label that starts as 正在加载, all inside 12 dp of padding.
 */
package com.seltevio.catalog.view.listLoadMore;

import android.content.Context;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

/**
 * 列表底部的加载更多：转圈加一行字。LoadMoreForListManager switches both between
 * "正在加载" and "没有更多".
 */
public class LoadingView extends LinearLayout {

    /**
     * Package-visible, so that code in the same package can change the spinner and the text
     * directly.
     */
    ProgressBar progressBar;
    TextView textView;

    public LoadingView(Context context) {
        super(context);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER);
        int padding = dp(12);
        setPadding(padding, padding, padding, padding);
        // The progressBarStyleSmall style attribute gives the small spinner without any XML.
        progressBar = new ProgressBar(context, null, android.R.attr.progressBarStyleSmall);
        addView(progressBar, new LayoutParams(dp(20), dp(20)));
        textView = new TextView(context);
        textView.setText("正在加载");
        textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        LayoutParams params = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        params.leftMargin = dp(8);
        addView(textView, params);
    }

    private int dp(int value) {
        // applyDimension followed by an int cast truncates, with no rounding: 20 dp at density
        // 1.33 is 26.6 and becomes 26 px, while ScreenUtils.dip2px would give 27.
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value, getResources().getDisplayMetrics());
    }
}
