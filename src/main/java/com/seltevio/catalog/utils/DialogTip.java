/*
 * Shows modal dialogs built from the app's inflated layouts and reports button taps back through
 * TipCallback. exitTip, customlTip and upgradeTip share one layout with a one-button row and a
 * two-button row; exitTip fixes it to one button, while the other two choose rows by a count
 * argument. blackTip and bindingMobile inflate their own layouts and size a panel from the screen
 * width. exitTip handles a lost login session: it stores its context in the static mContext so
 * that mHandler, handed to HttpTask.logout, can later open login and clear the cached user. Every
 * button closes its own dialog after doing its work.
 */
package com.seltevio.catalog.utils;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Handler;
import android.os.Message;
import android.util.DisplayMetrics;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.hor.utils.ACache;
import com.seltevio.catalog.R;
import com.seltevio.catalog.http.HttpTask;

public class DialogTip {
	/**
	 * Set by exitTip and read by mHandler and the exitTip click listener, so it holds the context
	 * from the most recent exitTip call.
	 */
	public static Context mContext;
	@SuppressLint("HandlerLeak")
	public static Handler mHandler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case 1:
				// Opening login, then removing the cached user and clearing the in-memory one, is
				// the same sequence as exitTip's no-user branch, so both paths leave the app
				// signed out.
				GAcitvity.goLogin(mContext, false);
				ACache.get(mContext).remove(Contants.ACACHE_User);
				Contants.user = null;
				break;
			default:
				break;
			}
		}
	};

	/**
	 * 登录状态异常的提示
	 */
	public static void exitTip(Context context) {
		// Kept in the static field so that mHandler, which runs after the logout request, can
		// reach a context.
		mContext = context;
		final Dialog dlg = new Dialog(mContext, R.style.dialogTheme);
		LayoutInflater inflater = (LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		View window = inflater.inflate(R.layout.dialog_recommended, null);
		dlg.setContentView(window);
		dlg.show();
		dlg.setCanceledOnTouchOutside(true);

		TextView tv_recommended_not = (TextView) window.findViewById(R.id.tv_recommended_not);
		TextView tv_recommended_yes = (TextView) window.findViewById(R.id.tv_recommended_yes);
		TextView tv_dialog_content = (TextView) window.findViewById(R.id.tv_dialog_content);
		TextView tv_upload_one = (TextView) window.findViewById(R.id.tv_upload_one);
		LinearLayout ll_dialog_one = (LinearLayout) window.findViewById(R.id.ll_dialog_one);
		LinearLayout ll_dialog_two = (LinearLayout) window.findViewById(R.id.ll_dialog_two);
		// Only the single-button row is shown, so apart from back or an outside tap, tv_upload_one
		// is the one control that closes the dialog.
		ll_dialog_two.setVisibility(View.GONE);
		ll_dialog_one.setVisibility(View.VISIBLE);
		tv_upload_one.setText("确定");

		tv_dialog_content.setText("你的账号在另一台设备登录，如果这不是你的操作，你的账号可能已经被盗，你可以修改密码来提高安全性");
		tv_upload_one.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// With a signed-in user, sign-out is delegated to HttpTask.logout with the user's
				// token name and mHandler. Without one there is no token to send, so the local
				// sign-out runs at once.
				if (Contants.user != null) {
					HttpTask.logout(mContext, mHandler, false, Contants.user.getTokenName());
				} else {
					GAcitvity.goLogin(mContext, false);
					ACache.get(mContext).remove(Contants.ACACHE_User);
					Contants.user = null;
				}
				dlg.cancel();
			}
		});
	}

	/**
	 * Holds the callback from the most recent customlTip, upgradeTip or bindingMobile call. The
	 * dialogs themselves use the copy each captured when it was built.
	 */
	public static TipCallback tipCallback;
	/** 
	 * 弹出框
	 */
	public static View customlTip(Context mContext, int count, Boolean accordingTitle, String tip,
			TipCallback callback) {
		// The shared field is still set, but this dialog's buttons use the callback captured here,
		// so a newer dialog does not take over this one's clicks.
		tipCallback = callback;
		final TipCallback dialogCallback = callback;
		final Dialog dlg = new Dialog(mContext, R.style.dialogTheme);
		LayoutInflater inflater = (LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		View window = inflater.inflate(R.layout.dialog_recommended, null);
		dlg.setContentView(window);
		dlg.show();
		dlg.setCanceledOnTouchOutside(true);

		TextView tv_dialog_title = (TextView) window.findViewById(R.id.tv_dialog_title);
		TextView tv_recommended_not = (TextView) window.findViewById(R.id.tv_recommended_not);
		TextView tv_recommended_yes = (TextView) window.findViewById(R.id.tv_recommended_yes);
		TextView tv_dialog_content = (TextView) window.findViewById(R.id.tv_dialog_content);
		TextView tv_upload_one = (TextView) window.findViewById(R.id.tv_upload_one);
		LinearLayout ll_dialog_two = (LinearLayout) window.findViewById(R.id.ll_dialog_two);
		LinearLayout ll_dialog_one = (LinearLayout) window.findViewById(R.id.ll_dialog_one);

		// count selects the rows: 0 hides both buttons, 1 shows the single confirm button, and 2
		// shows the cancel/confirm pair. Any other value leaves both rows as the layout defines
		// them and never sets the tip text.
		if (count == 0) {
			ll_dialog_two.setVisibility(View.GONE);
			ll_dialog_one.setVisibility(View.GONE);
			tv_dialog_content.setText(tip);
		} else if (count == 1) {
			ll_dialog_two.setVisibility(View.GONE);
			ll_dialog_one.setVisibility(View.VISIBLE);
			tv_dialog_content.setText(tip);
			tv_upload_one.setText("确定");
		} else if (count == 2) {
			ll_dialog_two.setVisibility(View.VISIBLE);
			ll_dialog_one.setVisibility(View.GONE);
			tv_recommended_not.setText("取消");
			tv_recommended_yes.setText("确定");
			tv_dialog_content.setText(tip);
		}

		// accordingTitle is a boxed Boolean, so passing null throws NullPointerException when it
		// is unboxed here.
		if (accordingTitle) {
			tv_dialog_title.setVisibility(View.VISIBLE);
		} else {
			tv_dialog_title.setVisibility(View.GONE);
		}

		// Confirm-type buttons report true and the cancel button reports false. A null callback is
		// allowed, and a tap then only cancels the dialog.
		tv_upload_one.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View arg0) {
				if (dialogCallback != null) {
					dialogCallback.tipCallback(true);
				}
				dlg.cancel();
			}
		});
		tv_recommended_not.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View arg0) {
				if (dialogCallback != null) {
					dialogCallback.tipCallback(false);
				}
				dlg.cancel();
			}
		});
		tv_recommended_yes.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if (dialogCallback != null) {
					dialogCallback.tipCallback(true);
				}
				dlg.cancel();
			}
		});
		// The inflated content view is returned so callers can still adjust it while the dialog is
		// showing.
		return window;
	}

	/**
	 * Uses the same layout and count rules as customlTip, with different two-button labels. The
	 * dialog can be closed only through its buttons.
	 */
	public static void upgradeTip(Context mContext, int count, Boolean accordingTitle, String tip,
			TipCallback callback) {
		tipCallback = callback;
		final TipCallback dialogCallback = callback;
		final Dialog dlg = new Dialog(mContext, R.style.dialogTheme);
		LayoutInflater inflater = (LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		View window = inflater.inflate(R.layout.dialog_recommended, null);
		dlg.setContentView(window);
		dlg.show();
		dlg.setCanceledOnTouchOutside(true);
		// setCanceledOnTouchOutside(true) also turns cancelable on, so this call must come after
		// it. In this order neither an outside tap nor back cancels the dialog.
		dlg.setCancelable(false);
		dlg.setOnKeyListener(new DialogInterface.OnKeyListener() {
			@Override
			public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
				// 屏蔽所有按键，包括返回键
				return true;
			}
		});

		TextView tv_dialog_title = (TextView) window.findViewById(R.id.tv_dialog_title);
		TextView tv_recommended_not = (TextView) window.findViewById(R.id.tv_recommended_not);
		TextView tv_recommended_yes = (TextView) window.findViewById(R.id.tv_recommended_yes);
		TextView tv_dialog_content = (TextView) window.findViewById(R.id.tv_dialog_content);
		TextView tv_upload_one = (TextView) window.findViewById(R.id.tv_upload_one);
		LinearLayout ll_dialog_two = (LinearLayout) window.findViewById(R.id.ll_dialog_two);
		LinearLayout ll_dialog_one = (LinearLayout) window.findViewById(R.id.ll_dialog_one);

		// With count 0 no button is visible and the dialog is not cancelable, so no control in
		// this dialog can close it.
		if (count == 0) {
			ll_dialog_two.setVisibility(View.GONE);
			ll_dialog_one.setVisibility(View.GONE);
			tv_dialog_content.setText(tip);
		} else if (count == 1) {
			ll_dialog_two.setVisibility(View.GONE);
			ll_dialog_one.setVisibility(View.VISIBLE);
			tv_dialog_content.setText(tip);
			tv_upload_one.setText("确定");
		} else if (count == 2) {
			ll_dialog_two.setVisibility(View.VISIBLE);
			ll_dialog_one.setVisibility(View.GONE);
			tv_recommended_not.setText("坚持退出");
			tv_recommended_yes.setText("立即更新");
			tv_dialog_content.setText(tip);
		}

		if (accordingTitle) {
			tv_dialog_title.setVisibility(View.VISIBLE);
		} else {
			tv_dialog_title.setVisibility(View.GONE);
		}

		// 升级
		tv_upload_one.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View arg0) {
				if (dialogCallback != null) {
					dialogCallback.tipCallback(true);
				}
				dlg.cancel();
			}
		});
		tv_recommended_not.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View arg0) {
				// 坚持退出
				if (dialogCallback != null) {
					dialogCallback.tipCallback(false);
				}
				dlg.cancel();
			}
		});
		tv_recommended_yes.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// 立即升级
				if (dialogCallback != null) {
					dialogCallback.tipCallback(true);
				}
				dlg.cancel();
			}
		});
	}

	/**
	 * Shows a buttonless dialog whose window matches the display size, with a text panel sized
	 * from the screen width. The Dialog is returned so the caller can close it; back still cancels
	 * it because cancelable is left on.
	 */
	public static Dialog blackTip(Activity activity, String content) {
		DisplayMetrics dm = new DisplayMetrics();
		activity.getWindowManager().getDefaultDisplay().getMetrics(dm);
		int width = dm.widthPixels;
		// Panel height is 27.5% of the screen width and its width 77.3%, so the shape stays fixed
		// across screens. On a 1242-pixel-wide screen that is (int) 341.55 = 341 tall by (int)
		// 960.066 = 960 wide.
		int hight = (int) (width * 0.275);
		final Dialog dlg = new Dialog(activity, R.style.dialogTheme);
		LayoutInflater inflater = (LayoutInflater) activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		View view = inflater.inflate(R.layout.dialog_black_background, null);
		Window window = dlg.getWindow();
		// Clearing the decor padding, together with width and height set to the display size
		// below, makes the window span the whole display.
		window.getDecorView().setPadding(0, 0, 0, 0);
		activity.getWindowManager().getDefaultDisplay().getMetrics(dm);
		WindowManager.LayoutParams lp = dlg.getWindow().getAttributes();

		lp.width = dm.widthPixels * 1 / 1;
		lp.height = dm.heightPixels * 1 / 1;
		lp.x = 0;

		dlg.getWindow().setAttributes(lp);
		dlg.setContentView(view);
		dlg.show();
		dlg.setCanceledOnTouchOutside(true);

		TextView tv_black_tip = (TextView) view.findViewById(R.id.tv_black_tip);
		LinearLayout ll_black_tip_background = (LinearLayout) view.findViewById(R.id.ll_black_tip_background);
		LinearLayout.LayoutParams params = new LinearLayout.LayoutParams((int) (width * 0.773), hight);
		ll_black_tip_background.setLayoutParams(params);
		tv_black_tip.setText(content);
		return dlg;
	}

	/**
	 * Shows a full-display confirmation dialog whose title, message and both button labels come
	 * from the caller. The go button reports true, cancel reports false, and the Dialog is
	 * returned.
	 */
	public static Dialog bindingMobile(Activity activity, String title, String content, String yes, String no,
			TipCallback callback) {
		tipCallback = callback;
		final TipCallback dialogCallback = callback;
		DisplayMetrics dm = new DisplayMetrics();
		activity.getWindowManager().getDefaultDisplay().getMetrics(dm);
		int width = dm.widthPixels;
		final Dialog dlg = new Dialog(activity, R.style.dialogTheme);
		LayoutInflater inflater = (LayoutInflater) activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		View view = inflater.inflate(R.layout.dialog_binding_mobile, null);
		Window window = dlg.getWindow();
		window.getDecorView().setPadding(0, 0, 0, 0);
		activity.getWindowManager().getDefaultDisplay().getMetrics(dm);
		WindowManager.LayoutParams lp = dlg.getWindow().getAttributes();

		lp.width = dm.widthPixels * 1 / 1;
		lp.height = dm.heightPixels * 1 / 1;
		lp.x = 0;

		dlg.getWindow().setAttributes(lp);
		dlg.setContentView(view);
		dlg.show();
		dlg.setCanceledOnTouchOutside(true);
		// As in upgradeTip, this follows setCanceledOnTouchOutside so the dialog ends up
		// non-cancelable. With the key listener below, only tv_go or tv_cancel closes it.
		dlg.setCancelable(false);

		dlg.setOnKeyListener(new DialogInterface.OnKeyListener() {
			@Override
			public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
				// 屏蔽所有按键，包括返回键
				return true;
			}
		});

		TextView tv_tip = (TextView) view.findViewById(R.id.tv_tip);
		TextView tv_content = (TextView) view.findViewById(R.id.tv_content);
		TextView tv_go = (TextView) view.findViewById(R.id.tv_go);
		TextView tv_cancel = (TextView) view.findViewById(R.id.tv_cancel);
		LinearLayout ll_black_tip_background = (LinearLayout) view.findViewById(R.id.ll_black_tip_background);
		// Width is 77.3% of the screen width, as in blackTip, but the height wraps the content, so
		// longer text makes the panel taller.
		LinearLayout.LayoutParams params = new LinearLayout.LayoutParams((int) (width * 0.773), LinearLayout.LayoutParams.WRAP_CONTENT);
		ll_black_tip_background.setLayoutParams(params);
		tv_tip.setText(title);
		tv_content.setText(content);
		tv_go.setText(yes);
		tv_cancel.setText(no);

		tv_go.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if (dialogCallback != null) {
					dialogCallback.tipCallback(true);
				}
				// dismiss closes the dialog without firing an OnCancelListener, unlike the cancel
				// used by the other dialogs.
				dlg.dismiss();
			}
		});

		tv_cancel.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if (dialogCallback != null) {
					dialogCallback.tipCallback(false);
				}
				dlg.dismiss();
			}
		});
		return dlg;
	}

	/**
	 * Receives true from confirm-type buttons and false from cancel-type buttons. exitTip and
	 * blackTip do not use it.
	 */
	public interface TipCallback {
		public void tipCallback(boolean flag);
	}
}
