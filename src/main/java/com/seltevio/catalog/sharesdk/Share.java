/*
 * Shows a bottom popup of four share targets and passes the chosen platform to a one-key share
 * dialog. popupWindow inflates the layout, wires each row to showShare with its platform name,
 * then shows the popup over the given view. showShare initialises the SDK, copies the ShareModel's
 * fields into the dialog after trimming the title and text, and opens it for the activity.
 */
package com.seltevio.catalog.sharesdk;

import android.app.Activity;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.PopupWindow;

import cn.sharesdk.framework.ShareSDK;
import cn.sharesdk.onekeyshare.OnekeyShare;
import cn.sharesdk.sina.weibo.SinaWeibo;
import cn.sharesdk.tencent.qq.QQ;
import cn.sharesdk.wechat.friends.Wechat;
import cn.sharesdk.wechat.moments.WechatMoments;

import com.hor.utils.L;
import com.seltevio.catalog.R;
import com.seltevio.catalog.model.ShareModel;
import com.seltevio.catalog.utils.FastClick;

public class Share {

	public static void popupWindow(final Activity activity, final ShareModel mShareModel, View view) {

		// 获取自定义布局文件popup_window_share.xml的视图
		View popupwin = LayoutInflater.from(activity).inflate(R.layout.popup_window_share, null);

		// Turns on the drawing cache for the inflated popup view.
		popupwin.setDrawingCacheEnabled(true);
		//分享到微信
		LinearLayout ll_share_to_weixin = (LinearLayout) popupwin.findViewById(R.id.ll_share_to_weixin);
		LinearLayout ll_share_to_friend =  (LinearLayout) popupwin.findViewById(R.id.ll_share_to_friend);
		LinearLayout ll_share_to_qq = (LinearLayout) popupwin.findViewById(R.id.ll_share_to_qq);
		LinearLayout ll_share_to_weibo =(LinearLayout) popupwin.findViewById(R.id.ll_share_to_weibo);

		ll_share_to_weixin.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				// The share only starts when FastClick.isFastClick() returns true; otherwise the
				// tap is ignored. The same check guards all four rows.
				if (FastClick.isFastClick()) {
				showShare(activity, mShareModel,Wechat.NAME);
				}
			}
		});
		ll_share_to_friend.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				if (FastClick.isFastClick()) {
				showShare(activity, mShareModel,WechatMoments.NAME);
				}
			}
		});
		ll_share_to_qq.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				if (FastClick.isFastClick()) {
				showShare(activity, mShareModel,QQ.NAME);
				}
			}
		});
		ll_share_to_weibo.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				if (FastClick.isFastClick()) {
				showShare(activity, mShareModel,SinaWeibo.NAME);
				}
			}
		});
		// 创建一个PopuWidow对象
		final PopupWindow popupWindow = new PopupWindow(popupwin, FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.WRAP_CONTENT, true);
		// The popup is focusable, which the last constructor argument sets, so it takes input
		// while it is shown.
		popupWindow.setBackgroundDrawable(new ColorDrawable(activity.getResources().getColor(R.color.transshare)));

		// The popup is anchored to the bottom, centred horizontally, with no offset; the view
		// argument only supplies the window to show it in.
		popupWindow.showAtLocation(view, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);

		// The animation style and outside-touch flag are set after showAtLocation, so update()
		// below is called to apply them to the popup already showing.
		popupWindow.setAnimationStyle(R.style.mypopwindow_anim_style);

		popupWindow.setOutsideTouchable(true);

		// 刷新状态
		popupWindow.update();
	}

	/**
	 * mShareModel must not be null, since the log line and every getter below call methods on it.
	 */
	public static void showShare(Activity activity ,ShareModel mShareModel,String platform){
		L.i("mShareModel="+mShareModel.toString());
		// 初始化SDK
		ShareSDK.initSDK(activity);
		OnekeyShare oks = new OnekeyShare();

		oks.disableSSOWhenAuthorize();

		// title标题，微信、QQ和QQ空间等平台使用
		String title="";
		// A title longer than 30 characters is cut to its first 28, so a 31-character title
		// becomes 28, while one of exactly 30 is kept whole. A null title leaves the empty string.
		if (mShareModel.getTitle()!=null&&mShareModel.getTitle().length()>30) {
			title = mShareModel.getTitle().substring(0,28);
		}else if (mShareModel.getTitle()!=null){
			title = mShareModel.getTitle();
		}
		// 分享内容
		String conten="";
		// Text longer than 38 characters is cut to exactly 38; null text becomes the empty string.
		if (mShareModel.getConten()!=null&&mShareModel.getConten().length()>38) {
			conten = mShareModel.getConten().substring(0,38);
		}else if (mShareModel.getConten()!=null){
			conten = mShareModel.getConten();
		}
		oks.setTitle(title);
		// titleUrl QQ和QQ空间跳转链接
		oks.setTitleUrl(mShareModel.getTitleUrl());
		// text是分享文本，所有平台都需要这个字段
		oks.setText(conten);

		// A remote image URL wins over a local path; the path is used only when the URL is null,
		// and neither is set when both are null.
		if (mShareModel.getImg()!=null){
			oks.setImageUrl(mShareModel.getImg());
		}else if (mShareModel.getImagePath()!=null){
			oks.setImagePath(mShareModel.getImagePath());
		}

		// url在微信、微博，Facebook等平台中使用
		oks.setUrl(mShareModel.getUrl());
		// comment是我对这条分享的评论，仅在人人网使用
		oks.setComment(mShareModel.getComment());
		// site是分享此内容的网站名称，仅在QQ空间使用
		oks.setSite(activity.getString(R.string.app_name));
		// siteUrl是分享此内容的网站地址，仅在QQ空间使用
		oks.setSiteUrl(mShareModel.getShareUrl());

		// With a null platform no target is preset in the dialog.
		if (platform!=null){
			oks.setPlatform(platform);
		}
		// 启动分享GUI
		oks.show(activity);

	}



}
