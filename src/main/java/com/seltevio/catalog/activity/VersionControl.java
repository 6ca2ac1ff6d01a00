/*
 * Shows an update prompt as soon as it is constructed, comparing the server's version code with
 * the installed one, and on confirmation downloads the package and hands it to the system
 * installer. The dialog's buttons lead to checkVersion, which starts a download thread only when
 * none is running. The thread writes the file into the external cache directory and posts
 * progress, completion or failure to handler2. handler2 updates the notification and the dialog's
 * progress bar, clears isDownloading and reports state 1, 2 or 0 to the optional listener.
 */
package com.seltevio.catalog.activity;

import android.app.Activity;
import android.app.Dialog;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RemoteViews;
import android.widget.TextView;

import com.hor.app.AppManager;
import com.seltevio.catalog.utils.AppUtils;
import com.hor.utils.L;
import com.lidroid.xutils.HttpUtils;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.seltevio.catalog.R;
import com.seltevio.catalog.bean.DownloadProgress;
import com.seltevio.catalog.model.VersionModel;
import com.seltevio.catalog.utils.Contants;
import com.seltevio.catalog.utils.DialogTip;

import io.rong.imkit.RongIM;
import io.rong.imlib.RongIMClient;

import java.io.File;
import java.net.URL;
import java.util.UUID;

public class VersionControl {
	
	/**
	 * app下载地址
	 */
    String appUrl;

    /**
     * Optional listener for download state: 1 when a download starts, 2 when it finishes and 0
     * when it fails. Every call to it is guarded against null.
     */
    UploadState uploadState;
    
	/**
	 * Target file of the current download. It is set on the download thread and read by
	 * downloadFinish, which sends its path to the installer.
	 */
	private File downAPKFile;
	
	/**
	 * 通知进度条的id
	 */
	private final static  int NOTIFY_ID = 12011;
	
	/**
	 * Created by downloadApp and updated by handler2. It is null until the first download begins,
	 * which is why handler2 checks it before use.
	 */
	private Notification notification;
	
	private NotificationManager notificationManager;
	
	/**
	 * Progress bar inside the update dialog. It is assigned when the dialog is built and advanced
	 * by handler2 together with the notification.
	 */
	ProgressBar downProgress_tip;
	
    /**
     * 下载完成消息通知
     */
    public static final int DOWNLOAD_FINISH = 102;
    /**
     * 文件下载失败
     */
    public static final int DOWNLOAD_FAIL = 101;
    /**
     * 正在下载
     */
    public static final int DOWNLOADING = 103;
	
	/**
	 * Read by checkVersion so that another tap during a running download starts no second one.
	 * downloadApp sets it, and handler2 clears it on finish or failure.
	 */
	protected boolean isDownloading = false;
	
	/**
	 * Last percentage shown. handler2 skips reports that have not moved at least one point past
	 * it: with 40 stored, a report of 40 is skipped and 41 is shown.
	 */
	private int lastPercent = 0;
	
	/**
	 * Server version code, parsed in the constructor. The dialog offers the update only when the
	 * installed code is lower.
	 */
	double responseCode = -1;
	
	/**
	 * 当前版本号
	 */
	double code;
	
	/**
	 * 版本更新model
	 */
	VersionModel mVersionModel;
	
	Activity activity;
	
	/**
	 * Constructing this object shows the dialog, so it must run on the UI thread with a live
	 * activity. versionModel.getCode() must parse as a number, or Double.parseDouble throws before
	 * the dialog appears. Backslashes are removed from the URL, so "a\/b.apk" becomes "a/b.apk".
	 */
	public VersionControl(Activity activity, VersionModel versionModel,UploadState uploadState) {
		this.activity = activity;
		this.mVersionModel = versionModel;
		this.uploadState = uploadState;
		appUrl = versionModel.getUrl().replace("\\","");
		L.i("地址："+appUrl);
		responseCode = Double.parseDouble(versionModel.getCode());
		code = AppUtils.getVersionCode(activity);
		VersionUpdateDialog();
		
		
	}
	
	
	/**
	 * Builds the prompt from dialog_upload_tip. When an update exists, it shows the model's
	 * description and both buttons. Otherwise it hides the start button and its divider, leaving
	 * only the close button.
	 */
	public void VersionUpdateDialog() {
		final Dialog dlg = new Dialog(activity, R.style.dialogTheme);
		LayoutInflater inflater = (LayoutInflater) activity
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		final View window = inflater.inflate(R.layout.dialog_upload_tip, null);

		dlg.setContentView(window);
		dlg.show();
		dlg.setCanceledOnTouchOutside(true);
		dlg.setCancelable(false);
		final TextView tv_upload_tip = (TextView) window
				.findViewById(R.id.tv_upload_tip);
		final TextView tv_upload_close = (TextView) window
				.findViewById(R.id.tv_upload_close);
		final TextView tv_upload_start = (TextView) window
				.findViewById(R.id.tv_upload_start);
		final TextView tv_upload_line = (TextView) window
				.findViewById(R.id.tv_upload_line);
		final TextView tv_popup_title = (TextView) window
				.findViewById(R.id.tv_popup_title);
		final TextView tv_upload_line_h = (TextView) window
				.findViewById(R.id.tv_upload_line_h);
		final LinearLayout ll_upload_buttom = (LinearLayout) window
				.findViewById(R.id.ll_upload_buttom);
		final LinearLayout ll_upload_progress = (LinearLayout) window
				.findViewById(R.id.ll_upload_progress);
		 downProgress_tip = (ProgressBar) window
				.findViewById(R.id.downProgress_tip);
		
		// The comparison is strict: installed 3 against server 4 offers the update, while 4
		// against 4 shows the no-update text.
		if(code < responseCode){
			tv_upload_close.setText("\u53d6\u6d88");
			tv_upload_tip.setText(mVersionModel.getVersionDescription());
			tv_upload_line.setVisibility(View.VISIBLE);
			tv_upload_start.setVisibility(View.VISIBLE);
		}else{
			tv_upload_close.setText("\u786e\u5b9a");
			tv_upload_tip.setText("\u6ca1\u6709\u65b0\u7684\u7248\u672c\u53ef\u4ee5\u66f4\u65b0");
			tv_upload_line.setVisibility(View.GONE);
			tv_upload_start.setVisibility(View.GONE);
		}
		
		// 取消按钮
		tv_upload_close.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View arg0) {
				// Close dismisses the dialog when there is no newer version or the forces flag is
				// exactly "0". Any other flag, including null or empty, is treated as a mandatory
				// update and opens a second prompt instead.
				if(code >= responseCode || (!TextUtils.isEmpty(mVersionModel.getForces()) && "0".equals(mVersionModel.getForces()))){
					dlg.cancel();
				}else {
					DialogTip.upgradeTip(activity,2,false,"此版本改动较大，必须先更新方可继续使用，给您带来的不便请谅解",new DialogTip.TipCallback() {
						
						@Override
						public void tipCallback(boolean onClick) {
							// Agreeing in the mandatory prompt switches the dialog to its progress
							// layout and starts the download, just as the start button does.
							if(onClick){
								tv_upload_tip.setVisibility(View.GONE);
								tv_popup_title.setVisibility(View.GONE);
								ll_upload_buttom.setVisibility(View.GONE);
								tv_upload_line_h.setVisibility(View.GONE);
								ll_upload_progress.setVisibility(View.VISIBLE);
								downProgress_tip.setVisibility(View.VISIBLE);
								try {
									checkVersion();
								} catch (PackageManager.NameNotFoundException e) {
									e.printStackTrace();
								}
							}else {
								
							// Declining a mandatory update logs out of the IM session if it is
							// connected, then ends the process.
							if (RongIMClient.ConnectionStatusListener.ConnectionStatus.CONNECTED == RongIMClient
									.getInstance().getCurrentConnectionStatus()) {
								RongIM.getInstance().logout();
							}

							System.exit(0);
							activity.finish();
							AppManager.getInstance().finishActivitiesAndExit();
								
							}
						}
					});
				}
				
			}
		});
		// 确定按钮
		tv_upload_start.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// With forces "0", start closes the dialog, but the download below still runs and
				// shows progress only in the notification. Otherwise the dialog switches to its
				// progress view first.
				if(!TextUtils.isEmpty(mVersionModel.getForces()) && "0".equals(mVersionModel.getForces())){
					dlg.cancel();
				}else{
					tv_upload_tip.setVisibility(View.GONE);
					tv_popup_title.setVisibility(View.GONE);
					ll_upload_buttom.setVisibility(View.GONE);
					tv_upload_line_h.setVisibility(View.GONE);
					ll_upload_progress.setVisibility(View.VISIBLE);
					downProgress_tip.setVisibility(View.VISIBLE);
				
				}
				// Both paths reach checkVersion, whose isDownloading check ignores repeated taps.
				try {
					checkVersion();
				} catch (PackageManager.NameNotFoundException e) {
					e.printStackTrace();
				}
			}
		});

	}
	
	
	
	
	
	
	/**
	 * 下载成功后安装应用
	 * @param filename 安装包绝对路径
	 */
	protected void installApk(String filename){
		
		File file = new File(filename);
		Intent intent = new Intent();
		intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		intent.setAction(Intent.ACTION_VIEW);
		String type = "application/vnd.android.package-archive";
		intent.setDataAndType(Uri.fromFile(file), type);
		activity.startActivity(intent);
		
	}
	
	
	
	/**
	 * 
	 * 检查自动更新
	 * @throws PackageManager.NameNotFoundException
	 */
	protected void checkVersion() throws PackageManager.NameNotFoundException {
		// Does nothing while a download is in progress.
		if(!isDownloading)
			downloadApp(appUrl);
	}
	

	/**
	 * 
	 * 通知下载应用
	 * @param url 下载地址
	 */
	protected void downloadApp(String url) {
		// The listener hears state 1 before the notification is built and the thread starts.
		if(uploadState!=null)
			uploadState.setState(1);
		
		isDownloading = true;
		notificationManager = (NotificationManager)activity.getSystemService(Context.NOTIFICATION_SERVICE);
		notification = new Notification();
		notification.icon = R.drawable.icon;
		notification.tickerText = "开始更新";
		notification.contentView = new RemoteViews(activity.getPackageName(), R.layout.notify_version_update);
		notification.contentView.setTextViewText(R.id.downTipTxt, activity.getResources().getString(R.string.app_name));
		// The notification bar starts at 30 of 100 until the first progress report replaces that
		// value.
		notification.contentView.setProgressBar(R.id.downProgress, 100, 30, false);
		notificationManager.notify(NOTIFY_ID, notification);
		// The transfer runs off the UI thread, and its results return through handler2.
		new DownloadAppThread(url).start();
	}
	
	/**
	 * 下载线程
	 */
	class DownloadAppThread extends Thread {

		private String downLoadUrl;

		public DownloadAppThread(String url) {
			downLoadUrl = url;
		}
		@Override
		public void run() {
			// Any exception while preparing the directory or the URL, such as a malformed URL, is
			// reported as a failure through handler2.
			try {
					if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
					}
						// The cache directory is built under external storage whatever the mount
						// state, and it is created with its parents when absent.
						String path = Environment.getExternalStorageDirectory().getAbsolutePath();
							File f = new File(path, Contants.CACHE_DIR);
							Log.e("a", f.getPath());
							if(!f.exists()){
								f.mkdirs();
							}
							
							
							
							Log.i("luohf", "version.getDownloadUrl()="+downLoadUrl);  
	               	 	    //从网址中获取apk文件名   
	                   	    URL downUrl = new URL(downLoadUrl);  
	                   	    // The name is the last segment of the URL's path plus any query, so
	                   	    // ".../files/app.apk" gives "app.apk". A URL with no path gives an
	                   	    // empty name, and a random UUID followed by ".apk" is used instead.
	                   	    String fileName = (new File(downUrl.getFile())).getName();  
	                   	    //如果无法从网址中获取文件名，则随机分配一个uuid + .apk文件名  
	                   	    if(TextUtils.isEmpty(fileName)){  
	                   	        fileName = UUID.randomUUID().toString() + ".apk";  
	                   	    } 
	                   	    downAPKFile= new File(f, fileName);
	        		
	        				Log.e("ddfile", downAPKFile.getAbsolutePath());
							// A leftover file with the same name is deleted so the download starts
							// from nothing.
							if (downAPKFile.exists()){
								downAPKFile.delete();
							}
							downAPKFile = new File(f, fileName);
							
							
							HttpUtils http = new HttpUtils();
							// xUtils downloads into the target path with auto-resume on and
							// auto-rename off. Each callback forwards to one of the helper methods
							// below, which post to handler2.
							http.download(downLoadUrl, downAPKFile.getAbsolutePath(), true, false,new RequestCallBack<File>() {

								@Override
								public void onStart() {
									Log.i("开","onStart: 开始下载");
								}
								@Override
								public void onLoading(long total, long current, boolean isUploading) {
									Log.i("下载中","onLoading:总共： "+total+"已下"+current );
									// Each progress callback is wrapped in a DownloadProgress and
									// posted as DOWNLOADING.
									downloading(new DownloadProgress((int)total,(int)current));
								}
								@Override
								public void onSuccess(ResponseInfo<File> responseInfo) {
									downloadFinish();
									Log.i("完成","onStart: 下载完成");
								}
								@Override
								public void onFailure(HttpException error, String msg) {
									Log.i("取消","onStart: 下载失败"+error.toString());
									 downloadFail();
								}
							});
				
			} catch (Exception e) {
				e.printStackTrace();
				downloadFail();
			}
		}
		
		/**
		 * 下载完毕
		 */
		public void downloadFinish(){
			// The file path travels in msg.obj, where handler2 passes it to installApk.
			Message msg = handler2.obtainMessage();
			msg.what = DOWNLOAD_FINISH;
			msg.obj = downAPKFile.getAbsolutePath();
			Log.e("down file", downAPKFile.getAbsolutePath());
			handler2.sendMessage(msg);
			
			
		}

		
		/**
		 * 下载中..
		 */
		public void downloading(DownloadProgress downloadProgress){
			Message msg = handler2.obtainMessage();
			msg.what = DOWNLOADING;
			msg.obj = downloadProgress;
			handler2.sendMessage(msg);
		}
		/**
		 * 下载失败
		 */
		public void downloadFail(){
			// Failure messages carry no payload, only the DOWNLOAD_FAIL code.
			Message msg = handler2.obtainMessage();
			msg.what = DOWNLOAD_FAIL;
			handler2.sendMessage(msg);
		}
	}

	
	/**
	 * 处理下载信息
	 */
	public Handler handler2 = new Handler(){
		// The Handler is bound to the looper of the thread that constructs VersionControl. That is
		// the UI thread, since the constructor shows a dialog, so these branches may touch views.
		@Override
		public void handleMessage(Message msg) {
			switch (msg.what) {
			// Completion reports state 2, clears the guard, removes the notification and launches
			// the installer with the path from msg.obj.
			case DOWNLOAD_FINISH:
				if(uploadState!=null)
					uploadState.setState(2);
				isDownloading = false;
				if(notificationManager != null){
					notificationManager.cancel(NOTIFY_ID);
				}
				installApk(msg.obj.toString());
				break;
			// Failure also clears isDownloading, so a later tap can retry, and shows a short
			// toast.
			case DOWNLOAD_FAIL:
				if(uploadState!=null)
					uploadState.setState(0);
				isDownloading = false;
				if(notificationManager != null){
					notificationManager.cancel(NOTIFY_ID);
				}
				com.hor.utils.T.showShort(activity, "更新失败");
				break;
			case DOWNLOADING:
				DownloadProgress downloadProgress = (DownloadProgress)msg.obj;
				int curPercent = downloadProgress.getPercent();
				// Applies only positive percentages that advanced by at least one point or reached
				// 100. For example, with 57 stored, 57 is skipped and 58 updates both the
				// notification and the dialog bar.
				if(curPercent>0)
					if((curPercent-lastPercent)>=1 || curPercent==100){
						lastPercent = curPercent;
						if(notificationManager != null && notification != null){
							
							Log.i("cc","curPercent="+curPercent);
							notification.contentView.setProgressBar(R.id.downProgress, 100, curPercent, false);
							notificationManager.notify(NOTIFY_ID, notification);
							downProgress_tip.setProgress(curPercent);
							
						}
					}
				break;
			default:
				break;
			}
		}
	};
	
	/**
	 * Implemented by the caller to observe the download state codes 0, 1 and 2.
	 */
	public static interface UploadState{
		
		public void setState(int state);
	}
	

}
