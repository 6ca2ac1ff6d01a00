/*
 * Builds a custom tab from item_img_tab whose image is loaded from a URL through MyHttpUtils, with
 * ic_error as the fallback drawable, plus an optional caption. getTabView binds the view fields,
 * so it must run before setTabText, setViewWidth or setBigImg. setTabText skips quietly when
 * nothing is bound yet, while the two sizing methods read img_tab directly.
 */
package com.seltevio.catalog.activity;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.hor.utils.L;
import com.hor.utils.MyHttpUtils;
import com.seltevio.catalog.R;

public class MyTabImgItem {
    String mUrl;
    ImageView img_tab;
    TextView tv_tab;
    LinearLayout ll_tab;
    private Context context;
    public View getTabView() {
        View view = LayoutInflater.from(context).inflate(R.layout.item_img_tab, null);
        ll_tab= (LinearLayout) view.findViewById(R.id.ll_tab);
        img_tab = (ImageView) view.findViewById(R.id.img_tab);
        tv_tab = (TextView) view.findViewById(R.id.tv_tab);
        MyHttpUtils httpUtils = new MyHttpUtils(context);
        // Passes the stored URL, the target view and the ic_error resource to showImage.
        httpUtils.showImage(mUrl, img_tab, R.drawable.ic_error);
        return view;
    }

    public MyTabImgItem(Context context, String url) {
        this.mUrl = url;
        this.context = context;
    }

    public void setTabImg(int resource) {
    }
    public void setTabText(String str) {
        if (tv_tab != null) {
            tv_tab.setVisibility(View.VISIBLE);
            tv_tab.setText(str);
        }
    }

    public void setTextColor(boolean b) {
    }

    /**
     * Changes the image's existing layout params in place. Height is width divided by proportion:
     * width 1080 with proportion 4 gives a height of 270.
     */
    public void setViewWidth(int width, double proportion) {
        LinearLayout.LayoutParams para3 = (LinearLayout.LayoutParams) img_tab.getLayoutParams();
        para3.width = width;
        para3.height = (int) (width / proportion);
    }
    public void setBigImg(int width, int hight) {
        // Logs the requested size ("宽高" means width and height) before the params are changed.
        L.i("宽高="+width+" "+hight);
        LinearLayout.LayoutParams para3 = (LinearLayout.LayoutParams) img_tab.getLayoutParams();
        para3.width = width;
        para3.height = hight;
    }
}
