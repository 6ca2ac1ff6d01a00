/*
 * Shows one brand story: the id and title come from the launching intent, the story is requested
 * through HttpTask2 with mHandler as the callback, and a message with what 3 stores the
 * VideoInfoBean and fills in the name, cover, description, HTML body and video. The video area
 * switches between a cover image with a play button and a VideoView, and the switch is driven by
 * taps, completion and errors. The page's scripts reach WebToAndroid under the name "native" to
 * open a product or to close this screen. The title-bar share button builds a ShareModel from the
 * loaded bean. isDestory and the handler cleanup in onDestroy keep late replies away from released
 * views.
 */
package com.seltevio.catalog.ui.brandstorydt;

import android.content.Context;
import android.content.Intent;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.webkit.JavascriptInterface;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.VideoView;

import com.hor.app.AppManager;
import com.fendabex.ljh.utils.ImageLoader;
import com.seltevio.catalog.R;
import com.seltevio.catalog.activity.BaseActivity;
import com.seltevio.catalog.http.HttpTask2;
import com.seltevio.catalog.model.ShareModel;
import com.seltevio.catalog.model.VideoInfoBean;
import com.seltevio.catalog.sharesdk.Share;
import com.seltevio.catalog.ui.brandstory.BrandStoryActivity;
import com.seltevio.catalog.ui.gooddetail.GoodDetailActivity;

/**
 * 品牌故事Detail Activity
 *
 *
 */
public class BrandStoryDetailActivity extends BaseActivity{

    private TextView tvName;
    private ImageView ivVideo;
    private ImageView ivPlay;
    private TextView tvDesc;
    private WebView webView;
    private RelativeLayout rlVideo;
    private VideoView videoView;
    /**
     * Set true in onDestroy and checked by mHandler, so a reply that arrives after destruction
     * never calls updateView on a destroyed WebView.
     */
    private boolean isDestory = false;
    private String id;
    private String titleName;
    private View divView;

    private VideoInfoBean videoInfoBean;

    /**
     * The no-argument Handler binds to the looper of the thread that creates the activity, so
     * handleMessage and updateView run on the main thread.
     */
    private Handler mHandler = new Handler() {

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);

            // Only what 3 is handled, and any other code is ignored, so on failure the page stays
            // empty and sharing stays disabled.
            if (msg.what == 3) {

                if (isDestory) {
                    return;
                }

                // The cast expects a VideoInfoBean; a null obj leaves videoInfoBean null, so
                // updateView changes nothing and share() returns early.
                videoInfoBean = (VideoInfoBean) msg.obj;
                updateView();
            }
        }
    };

    /**
     * The extra keys "id" and "titleName" must match the keys read in initChild.
     */
    public static void enterActivity(Context context, String id, String titleName) {
        Intent intent = new Intent(context, BrandStoryDetailActivity.class);
        intent.putExtra("id", id);
        intent.putExtra("titleName", titleName);
        context.startActivity(intent);
    }

    @Override
    protected String getPageTitle() {
        return "品牌故事";
    }

    @Override
    protected int getContentRes() {
        return R.layout.user_activity_brand_story_detail;
    }

    @Override
    protected void initChild(Bundle savedInstanceState) {
        // The extras are read first because initTitle shows titleName and initData sends id, and
        // settingWeb runs before initData so the WebView is configured before any content can
        // load.
        id = getIntent().getStringExtra("id");
        titleName = getIntent().getStringExtra("titleName");
        isDestory = false;
        initTitle();
        tvName = (TextView) findViewById(R.id.tv_name);
        videoView = (VideoView) findViewById(R.id.video_view);
        initVideoView();
        ivVideo = (ImageView) findViewById(R.id.iv_video);
        ivPlay = (ImageView) findViewById(R.id.iv_play);
        tvDesc = (TextView) findViewById(R.id.tv_desc);
        webView = (WebView) findViewById(R.id.web_view);
        rlVideo = (RelativeLayout) findViewById(R.id.rl_video);
        divView = findViewById(R.id.div_view);

        // Tapping the video area pauses rather than stops, so VideoView keeps its position, and a
        // later start() from the play button resumes from there.
        rlVideo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if(videoView.isPlaying()) {
                    videoView.pause();
                }
                videoView.setVisibility(View.GONE);
                ivVideo.setVisibility(View.VISIBLE);
                ivPlay.setVisibility(View.VISIBLE);
            }
        });

        settingWeb();

        videoView.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(MediaPlayer mediaPlayer) {
                // When playback ends, the cover and play button are restored, so the user sees the
                // same state as before the first tap.
                videoView.setVisibility(View.GONE);
                ivVideo.setVisibility(View.VISIBLE);
                ivPlay.setVisibility(View.VISIBLE);
            }
        });

        videoView.setOnErrorListener(new MediaPlayer.OnErrorListener() {
            @Override
            public boolean onError(MediaPlayer mediaPlayer, int what, int extra) {
                // A playback error restores the cover in the same way, hiding the failed
                // VideoView.
                videoView.setVisibility(View.GONE);
                ivVideo.setVisibility(View.VISIBLE);
                ivPlay.setVisibility(View.VISIBLE);
                return false;
            }
        });

        // The play button reveals the VideoView and starts it only if it is not already playing,
        // so a repeated tap does not restart playback.
        ivPlay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ivVideo.setVisibility(View.GONE);
                ivPlay.setVisibility(View.GONE);
                videoView.setVisibility(View.VISIBLE);
                if(!videoView.isPlaying())
                    videoView.start();
            }
        });
        initData();

    }

    /**
     * The right-hand customer-service slot of the BaseActivity title bar is reused as the share
     * button, and the shopping-cart slot is hidden.
     */
    private void initTitle() {
        ll_base_title_right.setVisibility(View.VISIBLE);
        fl_title_shopping_cart.setVisibility(View.GONE);
        img_title_customer_service.setImageResource(R.drawable.user_ic_share);
        ll_title_customer_service.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                share();
            }
        });
        topTitle.setText(titleName);
    }

    /**
     * Pins the VideoView to all four edges of its parent with MATCH_PARENT, replacing whatever
     * layout params the layout gave it.
     */
    private void initVideoView() {
        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
        layoutParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        layoutParams.addRule(RelativeLayout.ALIGN_PARENT_TOP);
        layoutParams.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
        layoutParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
        videoView.setLayoutParams(layoutParams);
    }


    private void settingWeb() {
        // JavaScript has to be enabled for the "native" bridge registered here to be callable from
        // the page.
        settingWebView();

        webView.getSettings().setJavaScriptEnabled(true);
        webView.getSettings().setDomStorageEnabled(true);
        webView.getSettings().setSavePassword(false);
        webView.getSettings().setUseWideViewPort(true);
        // The wide viewport, overview mode and NARROW_COLUMNS together fit wide HTML content to
        // the screen width.
        webView.getSettings().setLayoutAlgorithm(WebSettings.LayoutAlgorithm.NARROW_COLUMNS);
        webView.getSettings().setLoadWithOverviewMode(true);
        webView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onReceivedTitle(WebView view, String title) {
                super.onReceivedTitle(view, title);
            }

        });
        // Every link is loaded in this same WebView and true is returned, so no navigation is
        // handed to another app.
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                view.loadUrl(url);
                return true;// 不走系统默认 比如：访问播放器
            }
        });

        // Removes any interfaces under these three names from the page's script scope, which
        // leaves "native" as the bridge added here.
        webView.removeJavascriptInterface("searchBoxJavaBridge_");
        webView.removeJavascriptInterface("accessibility");
        webView.removeJavascriptInterface("accessibilityTraversal");
    }

    /**
     * 更新UI
     */
    private void updateView() {
        // A null bean leaves every view unchanged.
        if (videoInfoBean != null) {
            tvName.setText(videoInfoBean.getTitle());
            ImageLoader.with(this, ivVideo, videoInfoBean.getVideoImage());
            tvDesc.setText(videoInfoBean.getRemarks());
            String imageTexts = videoInfoBean.getContect();
            // Non-empty content is wrapped in a page whose CSS strips side margins and padding and
            // forces images to 100% width with auto height; for example, a 1200px-wide image
            // shrinks to the screen width and keeps its aspect ratio.
            if(!TextUtils.isEmpty(imageTexts)) {
                String html ="<html>";
                html +="<head><style>*{margin-left:0;margin-right:0;padding-left:0;padding-right:0;}img{width:100%!important;height:auto !important;margin:0 !important;padding:0 !important;}p{padding:0 !important;margin-left:0 !important;margin-right:0 !important;}p *{padding:0 !important;margin:0 !important;position:relative !important;}</style></head>";
                html +="<body><div id=\"small\" class=\"main\"style=\"color:#676767\" "+ "style=\"width:device-width\"" +" type = \"application/x-shockwave-flash\">"+ imageTexts + "</div></body>";
                html +="<html>";
                webView.loadDataWithBaseURL(null, html, "text/html", "utf-8", null);
            } else {
                // Empty or null content is loaded unwrapped, which gives a blank page.
                webView.loadDataWithBaseURL(null, videoInfoBean.getContect(), "text/html", "utf-8", null);
            }

            // Without a video URL, the whole header block (video, title, description, divider) is
            // hidden and only the web content shows. With one, the URI is set but not started, so
            // playback begins only when the play button is tapped.
            if(TextUtils.isEmpty(videoInfoBean.getVideoUrl())) {
                rlVideo.setVisibility(View.GONE);
                tvName.setVisibility(View.GONE);
                tvDesc.setVisibility(View.GONE);
                divView.setVisibility(View.GONE);
            } else {
                tvDesc.setVisibility(View.VISIBLE);
                tvName.setVisibility(View.VISIBLE);
                rlVideo.setVisibility(View.VISIBLE);
                divView.setVisibility(View.VISIBLE);
                Uri uri = Uri.parse(videoInfoBean.getVideoUrl());
                videoView.setVideoURI(uri);
            }
        }
    }
    @Override
    protected void onDestroy() {
        // The flag is set first, so a message dispatched during teardown returns early. Pending
        // messages are then dropped and the handler is nulled, so no reply reaches the destroyed
        // views.
        isDestory = true;
        if(videoView.isPlaying()) {
            videoView.pause();
        }

        if(webView != null) {
            webView.destroy();
        }
        if(mHandler != null) {
            mHandler.removeCallbacksAndMessages(null);
            mHandler = null;
        }
        super.onDestroy();
    }

    /**
     * 获取id接口
     */
    private void initData() {
        // The reply arrives on mHandler as message what 3 and is consumed by handleMessage above.
        HttpTask2.getBrandStoryById(this, id, mHandler, false);
    }


    /**
     * 和H5交互
     */
    private void settingWebView() {
        // Page scripts call this object as window.native.calculateForJS(id).
        webView.addJavascriptInterface(new BrandStoryDetailActivity.WebToAndroid(),
                "native");
    }
    class WebToAndroid {

        @JavascriptInterface
        public void calculateForJS(String id) {
            // A null or empty id is ignored. The string "123" closes BrandStoryActivity through
            // AppManager and then this activity, and any other id opens GoodDetailActivity for
            // that id.
            if (!TextUtils.isEmpty(id)) {
                if("123".equals(id)) {
                    AppManager.getInstance().finishActivity(BrandStoryActivity.class);
                    finish();
                } else {
                    GoodDetailActivity.enterActivity(BrandStoryDetailActivity.this, id);
                }
            }
        }

    }

    /**
     * 弹出分享窗口
     */
    private void share() {
        // 数据未加载完成时不分享
        if (videoInfoBean == null) {
            return;
        }
        // The bean's url is used as the title link, the target URL and the share URL. The shared
        // text is the story title, falling back to "型录" when it is empty, and the image falls back
        // to a fixed default address.
        String shareUrl = videoInfoBean.getUrl();
        ShareModel mShareModel = new ShareModel();
        mShareModel.setTitle("型录");
        mShareModel.setTitleUrl(shareUrl);
        String title = videoInfoBean.getTitle();
        if(TextUtils.isEmpty(title)) {
            title = "型录";
        }
        mShareModel.setConten(title);
        mShareModel.setUrl(shareUrl);
        if(TextUtils.isEmpty(videoInfoBean.getImage())) {
            mShareModel.setImg("http://catalog.example:8080/app/static/share/images/loge.png");
        } else {
            mShareModel.setImg(videoInfoBean.getImage());
        }
        mShareModel.setComment("");
        mShareModel.setShareUrl(shareUrl);

        // The popup is anchored to the share button's container in the title bar.
        Share.popupWindow(BrandStoryDetailActivity.this,
                mShareModel, ll_title_customer_service);
    }
}
