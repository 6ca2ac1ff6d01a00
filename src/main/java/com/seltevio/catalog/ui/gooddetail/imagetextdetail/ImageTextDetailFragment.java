/*
 * Shows a product's image-and-text detail as HTML in a WebView hosted by GoodDetailActivity.
 * initBaseData copies the product id, barcode and colour from the host activity, and initView
 * reads the token name from the logged-in user and starts HttpTask2.getProductImageText with
 * mHandler. The handler later loads the returned HTML. isDestory and clearing the handler's queue
 * in onDestroyView stop a late reply from touching a destroyed view.
 */
package com.seltevio.catalog.ui.gooddetail.imagetextdetail;

import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.webkit.WebView;

import com.seltevio.catalog.R;
import com.seltevio.catalog.fragment.BaseFragment;
import com.seltevio.catalog.http.HttpTask2;
import com.seltevio.catalog.model.home.ImageTextInfo;
import com.seltevio.catalog.ui.gooddetail.GoodDetailActivity;
import com.seltevio.catalog.utils.Contants;

/**
 * 图文详情
 */
public class ImageTextDetailFragment extends BaseFragment {
    private WebView webView;
    private String id;
    private String barcode;
    private String colour;
    private String tokenNmae;
    private boolean isDestory;

    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // Replies that arrive after onDestroyView are dropped here, because by then webView
            // belongs to a destroyed view hierarchy.
            if (isDestory) {
                return;
            }
            // Only what == 4 with a non-null obj is handled, and obj is cast to ImageTextInfo. An
            // empty image text leaves the WebView as it was.
            if (msg.what == 4 && msg.obj != null) {
                ImageTextInfo info = (ImageTextInfo) msg.obj;
                if (!TextUtils.isEmpty(info.getImageTexts())) {
                    webView.loadDataWithBaseURL(null, getHtml(info.getImageTexts()), "text/html", "utf-8", null);
                }
            }
        }
    };

    public static ImageTextDetailFragment getInstance() {
        return new ImageTextDetailFragment();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.user_fragment_gd_image_text;
    }

    @Override
    protected void initBaseData() {
        // Under any other host activity the three fields stay null, and the request in initView is
        // sent with null id, barcode and colour.
        if (getActivity() != null && getActivity() instanceof GoodDetailActivity) {
            GoodDetailActivity detailActivity = (GoodDetailActivity) getActivity();
            id = detailActivity.getId();
            barcode = detailActivity.getBarcode();
            colour = detailActivity.getColour();
        }
    }

    @Override
    protected void initView() {
        isDestory = false;
        webView = (WebView) rootView.findViewById(R.id.webView);
        // With no logged-in user, tokenNmae is not assigned here and the request goes out with
        // whatever value it already holds, null at first.
        if (Contants.user != null) {
            tokenNmae = Contants.user.getTokenName();
        }
        HttpTask2.getProductImageText(getActivity(), mHandler, id, colour, tokenNmae, barcode, false);
    }

    // 图片宽度适应屏幕
    private String getHtml(String content) {
        // Wraps the server fragment in a full HTML document whose style overrides every img size,
        // so images fit the WebView width and keep their proportions.
        return "<html><head><style>img{width:100%!important;height:auto!important;}</style></head><body>"
                + content + "</body></html>";
    }

    @Override
    public void onDestroyView() {
        isDestory = true;
        if (mHandler != null) {
            // Passing null removes every pending message of this handler, so nothing already
            // queued runs against the old view.
            mHandler.removeCallbacksAndMessages(null);
        }
        super.onDestroyView();
    }
}
