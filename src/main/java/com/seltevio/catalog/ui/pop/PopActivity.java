/*
 * Fetches an activity's title and HTML body by id and shows them in the top title and a WebView.
 * enterActivity passes the id as an extra. initChild reads it, shows the loading state and starts
 * HttpTask2.getPopView with mHandler, whose what == 3 reply ends loading and fills the page.
 * onDestroy sets isDestory and clears queued messages, so a late reply cannot touch destroyed
 * views.
 */
package com.seltevio.catalog.ui.pop;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.webkit.WebView;

import com.seltevio.catalog.R;
import com.seltevio.catalog.activity.BaseActivity;
import com.seltevio.catalog.http.HttpTask2;
import com.seltevio.catalog.model.PopInfo;

/**
 * 活动详情：弹窗、引导页和活动列表点进来，按活动 id 取图文内容显示
 */
public class PopActivity extends BaseActivity {
    private WebView webView;
    private String id;
    private boolean isDestory;

    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (isDestory) {
                return;
            }
            if (msg.what == 3) {
                // onLoaded runs before the null check, so a reply carrying no PopInfo still ends
                // the loading state started in initChild.
                onLoaded();
                PopInfo info = (PopInfo) msg.obj;
                if (info != null) {
                    // An empty title leaves topTitle as it was, and an empty content leaves the
                    // WebView blank.
                    if (!TextUtils.isEmpty(info.getTitle())) {
                        topTitle.setText(info.getTitle());
                    }
                    if (!TextUtils.isEmpty(info.getContent())) {
                        webView.loadDataWithBaseURL(null, getHtml(info.getContent()), "text/html", "utf-8", null);
                    }
                }
            }
        }
    };

    public static void enterActivity(Context context, String id) {
        Intent intent = new Intent(context, PopActivity.class);
        intent.putExtra("id", id);
        context.startActivity(intent);
    }

    @Override
    protected String getPageTitle() {
        return "活动详情";
    }

    @Override
    protected int getContentRes() {
        return R.layout.user_activity_pop;
    }

    @Override
    protected void initChild(Bundle savedInstanceState) {
        isDestory = false;
        // A missing extra gives a null id, which is still passed to getPopView.
        id = getIntent().getStringExtra("id");
        webView = (WebView) findViewById(R.id.webView);
        onLoading();
        HttpTask2.getPopView(this, mHandler, false, id);
    }

    // 图片宽度适应屏幕
    private String getHtml(String content) {
        // Turns the server's body fragment into a full HTML document for loadDataWithBaseURL.
        return "<html><head><style>img{width:100%!important;height:auto!important;}</style></head><body>"
                + content + "</body></html>";
    }

    @Override
    protected void onDestroy() {
        isDestory = true;
        if (mHandler != null) {
            mHandler.removeCallbacksAndMessages(null);
        }
        super.onDestroy();
    }
}
