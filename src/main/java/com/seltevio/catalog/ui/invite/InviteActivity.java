/*
 * Shows the invite page: a web view with server-supplied sharing markup, a background image,
 * title, reward text and invite code, plus three share buttons. initChild binds views, configures
 * the WebView, builds the ShareSDK listener and starts two HttpTask2 requests, and onResume
 * repeats the username check. Replies arrive on mHandler: what 4 stores a ShareInviteInfo and
 * calls updateView, what 3 sets hasPrefect, and what -1 shows a timed error tip. Each button
 * checks hasPrefect to choose between opening the login or profile page and sharing to Weibo or
 * one of two WeChat targets, all reporting through one listener.
 */
package com.seltevio.catalog.ui.invite;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;
import cn.sharesdk.framework.ShareSDK;
import cn.sharesdk.sina.weibo.SinaWeibo;
import cn.sharesdk.wechat.friends.Wechat;
import cn.sharesdk.wechat.moments.WechatMoments;
import cn.sharesdk.wechat.utils.WechatClientNotExistException;

import com.fendabex.ljh.utils.ImageLoader;
import com.seltevio.catalog.R;
import com.seltevio.catalog.activity.BaseActivity;
import com.seltevio.catalog.activity.MyinfoActivity;
import com.seltevio.catalog.http.HttpTask2;
import com.seltevio.catalog.model.ShareInviteInfo;
import com.seltevio.catalog.utils.Contants;
import com.seltevio.catalog.utils.DialogTip;
import com.seltevio.catalog.utils.GAcitvity;

import java.util.HashMap;

/**
 * 礼貌邀请页面
 *
 */
public class InviteActivity extends BaseActivity implements View.OnClickListener{
    /**
     * Built once in initShare and attached to the platform in each share method, so all three
     * share paths report through the same toasts.
     */
    private PlatformActionListener mPlatformActionListener;
    
    private LinearLayout llShare;
	private ImageView ivBg, ivWx, ivWxf, ivWb;
	private WebView webView;
	private TextView tvTitle, tvContent, tvCode;
	
	private ShareInviteInfo inviteInfo;
	/**
	 * hasPrefect stays false until a what 3 reply sets it, so until then the buttons share rather
	 * than navigate; isDestory lets mHandler ignore replies after onDestroy.
	 */
	private boolean isDestory, hasPrefect;

	public static void enterActivity(Context context){
		context.startActivity(new Intent(context, InviteActivity.class));
	}
	@Override
	protected String getPageTitle() {return "邀请有礼";}

	@Override
	protected int getContentRes() {return R.layout.user_activity_invite;}

	@Override
	protected void initChild(Bundle savedInstanceState) {
		isDestory = false;
		
		llShare = (LinearLayout) findViewById(R.id.ll_share);
		ivBg = (ImageView) findViewById(R.id.iv_bg);
		tvTitle = (TextView) findViewById(R.id.tv_title);
		tvContent = (TextView) findViewById(R.id.tv_content);
		ivWx = (ImageView) findViewById(R.id.iv_wx);
		ivWxf = (ImageView) findViewById(R.id.iv_wxf);
		ivWb = (ImageView) findViewById(R.id.iv_wb);
		
		ivWx.setOnClickListener(this);
		ivWxf.setOnClickListener(this);
		ivWb.setOnClickListener(this);
		
		webView = (WebView) findViewById(R.id.web_view);
		settingWeb();
		
		tvCode = (TextView) findViewById(R.id.tv_code);
		
		// initShare runs before any click can reach a share method, because those methods attach
		// this listener; initData comes last so its replies find the views already bound.
		initShare();
		
		initData();
	}
	
	@Override
	protected void onResume() {
		super.onResume();
		// Repeated on each resume so hasPrefect is refreshed whenever the page returns to the
		// foreground, for example after coming back from MyinfoActivity.
		if(Contants.user != null)
			HttpTask2.isPerfectUsername(InviteActivity.this, Contants.user.getTokenName(), mHandler, false);
	}
	
	private void settingWeb(){
		webView.getSettings().setJavaScriptEnabled(true);
		webView.getSettings().setDomStorageEnabled(true);
		webView.getSettings().setSavePassword(false);
		webView.getSettings().setUseWideViewPort(true); 
		webView.getSettings().setLayoutAlgorithm(WebSettings.LayoutAlgorithm.NARROW_COLUMNS);
        webView.getSettings().setLoadWithOverviewMode(true); 
        webView.setWebChromeClient(new WebChromeClient(){
            public void onReceivedTitle(WebView view, String title) {
                super.onReceivedTitle(view, title);
            }
        });
        webView.setWebViewClient(new WebViewClient(){
            // Every link is loaded inside this same WebView, and returning true tells the WebView
            // the navigation was handled here.
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                view.loadUrl(url);
                return true;
            }
        });
        
        //删除系统远程漏洞
        webView.removeJavascriptInterface("searchBoxJavaBridge_");
        webView.removeJavascriptInterface("accessibility");
        webView.removeJavascriptInterface("accessibilityTraversal");
	}
	
	private void initData(){
		if(Contants.user != null)
			HttpTask2.getPoliteInvitation(this, Contants.user.getId(), Contants.user.getTokenName(), mHandler, false);
		if(Contants.user != null)
			HttpTask2.isPerfectUsername(InviteActivity.this, Contants.user.getTokenName(), mHandler, false);
	}
	@SuppressWarnings("deprecation")
	private void updateView(){
		if(inviteInfo != null){
			// Non-empty markup is wrapped in a page whose CSS removes side margins and stretches
			// images to full width; the else branch passes the empty or null value through as is.
			if(!TextUtils.isEmpty(inviteInfo.getPersonalCenterSharingLabel())){
				String html = "<html>";
				html += "<head><style>*{margin-left:0;margin-right:0;padding-left:0;padding-right:0;}img{width:100%!important;height:auto !important;margin:0 !important;padding:0 !important;}p{padding:0 !important;margin-left:0 !important;margin-right:0 !important;}p *{padding:0 !important;margin:0 !important;position:relative !important;}</style></head>";
				html += "<body><div id=\"small\" class=\"main\"style=\"color:#676767\" style=\"width:device-width\" type = \"application/x-shockwave-flash\">" + inviteInfo.getPersonalCenterSharingLabel()+"</div></body></html>";
				
				// With a null base URL the markup loads against about:blank, so relative links and
				// image paths in it cannot resolve.
				webView.loadDataWithBaseURL(null, html, "text/html", "utf-8", null);
			}else{
				webView.loadDataWithBaseURL(null, inviteInfo.getPersonalCenterSharingLabel(),"text/html", "utf-8",null);
			}
			
			
			ImageLoader.with(this, ivBg, inviteInfo.getBackgroundImage());
			tvTitle.setText(inviteInfo.getShareTitle());
			// Html.fromHtml turns the font tags into colored spans, grey for the fixed wording and
			// gold for the friend's and the user's rewards, inserted exactly as the getters return
			// them.
			String textContent = "<font color = '#333333'>将此邀请码分享给好友，好友用您提供的邀请码注册成功后，即可获得</font><font color = '#C49F6A'> "+inviteInfo.getDiscountFridend()+"</font><font color = '#333333'>您也将获得</font><font color = '#C49F6A'> "+inviteInfo.getDiscountMyself()+"</font>";
			tvContent.setText(Html.fromHtml(textContent));
			// The share area becomes visible only after inviteInfo has been filled from a reply.
			llShare.setVisibility(View.VISIBLE);
			
			tvCode.setText(inviteInfo.getInviteCode());
		}
	}
	
	private Handler mHandler = new Handler(){
		public void handleMessage(android.os.Message msg) {
			super.handleMessage(msg);
			if(!isDestory){
				if(msg.what ==3)
					hasPrefect = (Boolean) msg.obj;
				else if(msg.what == 4){//礼貌数据
					// A what 4 reply without an object is ignored, leaving whatever is already on
					// screen.
					if(msg.obj != null){
						inviteInfo = (ShareInviteInfo) msg.obj;
						updateView();
					}
				}else if(msg.what ==-1){
					final Dialog dialogTip = DialogTip.blackTip(InviteActivity.this, "获取数据失败，请稍后重试");
					// Dismissal is posted on mHandler, so removeCallbacksAndMessages in onDestroy
					// drops it if the page closes first.
					mHandler.postDelayed(new Runnable() {
						public void run() {
							dialogTip.dismiss();
						}
					}, Contants.dialogTimeShort);
				}
			}
		}
	};
	
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.iv_wx:
			// All three cases follow one rule: when hasPrefect is true, the click opens login if
			// no user is stored and MyinfoActivity otherwise; sharing starts only when it is
			// false.
			if(hasPrefect){
				if (Contants.user == null)
					GAcitvity.goLogin(mActivity, false);
				else
					startPager(MyinfoActivity.class);
			}else{
				shareWeixin();
			}
			break;
		case R.id.iv_wxf:
			if(hasPrefect){
				if (Contants.user == null)
					GAcitvity.goLogin(mActivity, false);
				else
					startPager(MyinfoActivity.class);
			}else{
				shareWeixinFriend();
			}
			break;
		case R.id.iv_wb:
			if(hasPrefect){
				if (Contants.user == null)
					GAcitvity.goLogin(mActivity, false);
				else
					startPager(MyinfoActivity.class);
			}else{
				shareSina();
			}
			break;
		default: break;
		}
	}
	/**
	 * 分享到新浪微博
	 */
	private void shareSina() {
	    Platform.ShareParams sp = new Platform.ShareParams();
	    // Weibo has no separate URL field here, so the link is appended straight after the text
	    // with no separator; the image is set as a path, not a URL as in the WeChat methods.
	    sp.setText(inviteInfo.getProtogenesisWrite()+inviteInfo.getPoliteInvitationUrl());
	    sp.setImagePath(inviteInfo.getLogo());
	    Platform weibo= ShareSDK.getPlatform(SinaWeibo.NAME);
	    weibo.setPlatformActionListener(mPlatformActionListener);
	    weibo.share(sp);
	}
	/**
	 * 分享到微信好友
	 */
	private void shareWeixin(){
	    Platform.ShareParams sp = new Platform.ShareParams();
	    // SHARE_WEBPAGE makes WeChat show a link card built from the title, text, image URL and
	    // page URL.
	    sp.setShareType(Platform.SHARE_WEBPAGE);
	    sp.setTitle(inviteInfo.getTitle());
	    sp.setText(inviteInfo.getProtogenesisWrite());
	    sp.setImageUrl(inviteInfo.getLogo());
	    sp.setUrl(inviteInfo.getPoliteInvitationUrl());
	    Platform wechat =ShareSDK.getPlatform(Wechat.NAME);
	    wechat.setPlatformActionListener(mPlatformActionListener);
	    wechat.share(sp);
	}
	/**
	 * 分享到微信朋友圈
	 */
	private void shareWeixinFriend(){
	    Platform.ShareParams sp = new Platform.ShareParams();
	    // Moments gets the same link card as shareWeixin, but without the text field.
	    sp.setShareType(Platform.SHARE_WEBPAGE);
	    sp.setTitle(inviteInfo.getTitle());
	    sp.setImageUrl(inviteInfo.getLogo());
	    sp.setUrl(inviteInfo.getPoliteInvitationUrl());
	    Platform WeChatMoment = ShareSDK.getPlatform(WechatMoments.NAME);
	    WeChatMoment.setPlatformActionListener(mPlatformActionListener);
	    WeChatMoment.share(sp);
	}
	/**
	 * 设置ShareSDK回调函数
	 */
	private void initShare(){
	    mPlatformActionListener = new PlatformActionListener() {
	        @Override
	        public void onError(Platform arg0, int arg1, final Throwable arg2) {
	            System.out.println("分享失败====================");
	            if(InviteActivity.this!=null){
	                // The toast is posted with runOnUiThread so it runs on the UI thread whichever
	                // thread ShareSDK calls back on.
	                InviteActivity.this.runOnUiThread(new Runnable(){
	                    public void run() {
	                        // A missing WeChat app surfaces as WechatClientNotExistException and
	                        // gets its own install hint; every other error gets the generic
	                        // failure text.
	                        if(arg2 instanceof WechatClientNotExistException){
	                            Toast.makeText(InviteActivity.this, "请先安装微信客户端", Toast.LENGTH_SHORT).show();
	                        }else{
	                            Toast.makeText(InviteActivity.this, "分享失败", Toast.LENGTH_SHORT).show();
	                        }
	                       
	                    }
	                });
	            }
	        }
	
	        @Override
	        public void onComplete(Platform arg0, int arg1, HashMap<String, Object> arg2) {
	            System.out.println("分享成功====================");
	            InviteActivity.this.runOnUiThread(new Runnable(){
	                public void run() {
	                    Toast.makeText(InviteActivity.this, "分享成功", Toast.LENGTH_SHORT).show();
	                }
	            });
	        }
	
	        @Override
	        public void onCancel(Platform arg0, int arg1) {
	            System.out.println("分享取消====================");
	            if(InviteActivity.this!=null){
	                InviteActivity.this.runOnUiThread(new Runnable(){
	                    public void run() {
	                        Toast.makeText(InviteActivity.this, "分享取消", Toast.LENGTH_SHORT).show();
	                    }
	                });
	            }
	        }
	    };
	}

	@Override
	protected void onDestroy() {
		isDestory = true;
		// Together with isDestory set just above, this drops queued replies and any pending dialog
		// dismissal.
		mHandler.removeCallbacksAndMessages(null);
		super.onDestroy();
	}
}
