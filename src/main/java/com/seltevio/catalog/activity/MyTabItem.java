package com.seltevio.catalog.activity;

import android.content.Context;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.seltevio.catalog.R;

/**
 * Text tab for a TabLayout. Reuses the image-tab layout with the image hidden and tv_tab shown;
 * setTextColor marks the selected tab.
 */
public class MyTabItem {
    private Context context;
    private String text;
    private TextView tv_tab;

    public MyTabItem(Context context, String text) {
        this.context = context;
        this.text = text;
    }

    public View getTabView() {
        View view = LayoutInflater.from(context).inflate(R.layout.item_img_tab, null);
        view.findViewById(R.id.img_tab).setVisibility(View.GONE);
        tv_tab = (TextView) view.findViewById(R.id.tv_tab);
        tv_tab.setVisibility(View.VISIBLE);
        tv_tab.setText(text);
        return view;
    }

    /**
     * Needs getTabView first. The text cell is width / proportion wide, e.g. 1080 and 4 give 270.
     */
    public void setViewWidth(int width, double proportion) {
        ViewGroup.LayoutParams params = tv_tab.getLayoutParams();
        params.width = (int) (width / proportion);
        tv_tab.setLayoutParams(params);
    }

    /**
     * @param isSelect 选中为黑色粗体，否则为普通灰色
     */
    public void setTextColor(boolean isSelect) {
        if (tv_tab == null) {
            return;
        }
        tv_tab.setTypeface(Typeface.defaultFromStyle(isSelect ? Typeface.BOLD : Typeface.NORMAL));
        tv_tab.setTextColor(context.getResources().getColor(isSelect ? R.color.black : R.color.text_01));
    }
}
