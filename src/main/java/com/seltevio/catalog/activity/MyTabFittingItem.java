/*
 * Builds a text-only custom tab from item_img_tab, with the image hidden and the text container
 * shown, and switches it between a selected and an unselected look. The view fields are bound only
 * inside getTabView, so getTabView has to be called before setTabTextStyles. Each call to
 * getTabView inflates a new view and rebinds the fields, so later styling affects only the most
 * recently returned view.
 */
package com.seltevio.catalog.activity;

import android.content.Context;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.seltevio.catalog.R;

public class MyTabFittingItem {
    String text;
    TextView tv_tab_fitting_room;
    LinearLayout ll_tab_fitting_room;
    ImageView img_tab;
    private Context context;
    public View getTabView() {
        // Inflated with a null parent, so the root's layout params are not applied here. The
        // caller, such as TabLayout.Tab.setCustomView, attaches the view.
        View view = LayoutInflater.from(context).inflate(R.layout.item_img_tab, null);
        tv_tab_fitting_room = (TextView) view.findViewById(R.id.tv_tab_fitting_room);
        img_tab = (ImageView) view.findViewById(R.id.img_tab);
        img_tab.setVisibility(View.GONE);
        ll_tab_fitting_room = (LinearLayout) view.findViewById(R.id.ll_tab_fitting_room);
        ll_tab_fitting_room.setVisibility(View.VISIBLE);
        tv_tab_fitting_room.setText(text);
        return view;
    }

    public MyTabFittingItem(Context context, String text) {
        this.text = text;
        this.context = context;
    }

    public void setTabImg(int resource) {
    }

    /**
     * 设置Tab文字样式
     *
     * @param isSelsect 是否选中
     */
    public void setTabTextStyles(boolean isSelsect) {
        // The selected style needs the views and context to be set. Every other case takes the
        // unselected branch: normal typeface, text_01 text colour and a transparent background.
        if (isSelsect &&tv_tab_fitting_room != null && ll_tab_fitting_room != null && context != null) {
            //选中状态
            tv_tab_fitting_room.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
            tv_tab_fitting_room.setTextColor(context.getResources().getColor(R.color.white));
            ll_tab_fitting_room.setBackgroundColor(context.getResources().getColor(R.color.black));
        } else {
            tv_tab_fitting_room.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
            tv_tab_fitting_room.setTextColor(context.getResources().getColor(R.color.text_01));
            ll_tab_fitting_room.setBackgroundColor(context.getResources().getColor(R.color.transparent));

        }
    }

    public void setTextColor(boolean b) {
    }

    public void setIndicVisibility(int visible) {
    }
    public void setViewWidth(int width, double proportion) {

    }
}
