/*
 * Turns a list of GoodsDetailsModel items into vertical pager pages, one product page per item,
 * plus one optional footer page of up to three matching products that open their own detail
 * screens. A page whose type is "2" shows a play icon; tapping it binds that page's video controls
 * to the shared player fields and starts playback once its surface exists. The adapter is its own
 * MediaPlayer listener and click listener, and it keeps elapsed position and polling state in the
 * static Contants fields. setImgWidth must run before pages are built, because every size is
 * derived from screenWidth.
 */
package com.seltevio.catalog.adapter;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Bitmap.Config;
import android.graphics.BitmapFactory;
import android.media.AudioManager;
import android.media.MediaMetadataRetriever;
import android.media.MediaPlayer;
import android.media.MediaPlayer.OnBufferingUpdateListener;
import android.media.MediaPlayer.OnCompletionListener;
import android.media.MediaPlayer.OnErrorListener;
import android.media.MediaPlayer.OnPreparedListener;
import android.net.Uri;
import android.os.Environment;
import android.os.Handler;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.SurfaceHolder;
import android.view.SurfaceHolder.Callback;
import android.view.SurfaceView;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.view.ViewGroup.LayoutParams;
import android.widget.Button;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;

import com.hor.utils.DensityUtils;
import com.hor.utils.L;
import com.lidroid.xutils.bitmap.BitmapCommonUtils;
import com.lidroid.xutils.bitmap.BitmapDisplayConfig;
import com.seltevio.catalog.R;
import com.seltevio.catalog.fragment.GoodsDetailsFragmer;
import com.seltevio.catalog.model.GoodsDetailsModel;
import com.seltevio.catalog.model.GoodsListModel;
import com.seltevio.catalog.model.ListGoDetailModel;
import com.seltevio.catalog.model.ListGoDetailsModel;
import com.seltevio.catalog.model.ProductCollocationModel;
import com.seltevio.catalog.utils.Contants;
import com.seltevio.catalog.utils.DialogTip;
import com.seltevio.catalog.utils.GAcitvity;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.ryanharter.viewpager.PagerAdapter;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.TimeZone;

public class VerticalFragementPagerAdapter extends PagerAdapter implements OnCompletionListener, OnPreparedListener,
		OnErrorListener, OnBufferingUpdateListener, android.view.View.OnClickListener {
	/**
	 * Duration in milliseconds read in onPrepared; onCompletion uses it to fill the seek bar, and
	 * videoTimeString is its formatted label.
	 */
	private long videoTimeLong;
	private String videoTimeString;
	/**
	 * These player and control fields are shared by the whole adapter and point at whichever video
	 * page was tapped last. Any callback that runs before a page is tapped finds them null.
	 */
	private SurfaceHolder surfaceHolder;
	private MediaPlayer mediaPlayer;
	private SeekBar seekBar;
	private ProgressBar progressBar;
	private Button playButton;
	private TextView replayButton;
	private SurfaceView surfaceView;
	private Button screenShotButton;
	private TextView videoSizeButton;
	private TextView vedioTiemTextView;
	private String pathString;
	private ImageView img_play;

	List<GoodsDetailsModel> mList;
	GridView gridView;
	GoodsFootAdapter topAdapter;
	/**
	 * screenWidth comes from setImgWidth. screenHeight is only set when a play icon is tapped and
	 * is the image height minus 76dp; changeVideoSize fits the video inside both.
	 */
	private int screenWidth, screenHeight;
	private int playPosition = -1;
	protected LayoutInflater mInflater = null;
	/**
	 * Either 0 or 1; getCount adds it so that one extra footer page follows the product pages.
	 */
	int footView = 0;
	String url = "";
	/**
	 * Lets only the first successful preparation start playback and the progress thread on its
	 * own; later preparations wait for a button press.
	 */
	public boolean isOne = true;
	ImageLoader imageLoader = ImageLoader.getInstance();
	double proportion;
	GoodsDetailsFragmer mFragmer;
	List<ProductCollocationModel> imagesFoot;
	Context mContext;
	/**
	 * Built fresh for each page and never reused. It only gathers the views of one product page or
	 * of the footer page while it is set up.
	 */
	class ViewHolder {
		ImageView img_list_goods_details,img_goods_details_play;
		TextView tv_list_goods_details;
		RelativeLayout fl_list_goods_details_video;
		LinearLayout ll_goods_details_foot;
		TextView tv_goods_details_foot;
		LinearLayout ll_goods_details_foot_one, ll_goods_details_foot_two, ll_goods_details_foot_three;
		ImageView img_goods_details_foot_one, img_goods_details_foot_two, img_goods_details_foot_three;
		TextView tv_goods_details_foot_one, tv_goods_details_foot_two, tv_goods_details_foot_three;
	}

	/**
	 * The list is kept by reference and not copied, so changes to it only show after set() or
	 * notifyDataSetChanged().
	 */
	public VerticalFragementPagerAdapter(Context context, List<GoodsDetailsModel> mList, GoodsDetailsFragmer fragmer) {
		this.mContext = context;
		mInflater = LayoutInflater.from(mContext);
		this.mList = mList;
		this.mFragmer = fragmer;
	}

	@Override
	public int getCount() {
		// With no products the pager is empty even if collocations exist, so the footer never
		// stands alone. Five products with footView 1 give 6 pages, and the footer is at position
		// 5.
		return getDate().size() > 0 ? getDate().size()+footView : getDate().size();
	}

	@Override
	public boolean isViewFromObject(View view, Object object) {
		// instantiateItem returns the inflated page itself as its key, so a plain reference
		// comparison is enough.
		return view == object;
	}

	@SuppressLint({ "ViewHolder", "InflateParams" })
	@Override
	public Object instantiateItem(ViewGroup container, final int position) {

		View convertView = null;
		final ViewHolder holder = new ViewHolder();

		// Positions inside the product list get a product page. The single position after them,
		// present only when footView is 1, gets the collocation footer.
		if(position<getDate().size()){
			final View itemView = mInflater.inflate(R.layout.item_viewparam_goods_details, null);
			container.addView(itemView);
			holder.img_list_goods_details = (ImageView) itemView.findViewById(R.id.img_list_goods_details);
			holder.tv_list_goods_details = (TextView) itemView.findViewById(R.id.tv_list_goods_details);
			holder.fl_list_goods_details_video = (RelativeLayout) itemView.findViewById(R.id.fl_list_goods_details_video);
			holder.img_goods_details_play = (ImageView) itemView.findViewById(R.id.img_goods_details_play);
			
			final GoodsDetailsModel mGoodsDetailsModel = mList.get(position);

			 holder.tv_list_goods_details.setText(mGoodsDetailsModel.getContent());

			// The image gets the position written twice and the text the position once, so for
			// position 3 the tags are "33" and "3".
			holder.img_list_goods_details.setTag(position + "" + position);
			holder.tv_list_goods_details.setTag(position + "");

			BitmapDisplayConfig bigPicDisplayConfig = new BitmapDisplayConfig();
			bigPicDisplayConfig.setShowOriginal(true);
			bigPicDisplayConfig.setBitmapConfig(Config.RGB_565);
			bigPicDisplayConfig.setBitmapMaxSize(BitmapCommonUtils.getScreenSize(mContext));
			imageLoader.displayImage(mGoodsDetailsModel.getImageUrl(), holder.img_list_goods_details);


			// The image and the video frame both take the full width and 1.2 times that height, so
			// 1080 gives 1296. With a screenWidth of 0 (setImgWidth not yet called) they collapse.
			LinearLayout.LayoutParams para = (LinearLayout.LayoutParams) holder.img_list_goods_details
					.getLayoutParams();
			para.width = screenWidth;
			para.height =(int) (screenWidth * 1.2);

			LinearLayout.LayoutParams para2 = (LinearLayout.LayoutParams) holder.fl_list_goods_details_video
					.getLayoutParams();
			para2.width = screenWidth;
			para2.height = (int) (screenWidth * 1.2);

			// Type "2" marks a video item. Building its page already tells the listener that
			// playback has stopped, before the user taps anything.
			if ("2".equals(mList.get(position).getType())) {
				holder.img_goods_details_play.setVisibility(View.VISIBLE);
				if (callBacklistener != null) {
					callBacklistener.stopPlayVideo();
				}
				holder.img_goods_details_play.setOnClickListener(new OnClickListener() {

					@Override
					public void onClick(View v) {
						if (callBacklistener != null) {
							callBacklistener.startPlayVideo();
						}
						// The height is read when the tap happens, after layout, so getHeight()
						// returns the real measured size; changeVideoSize later fits the video
						// inside it.
						screenHeight=holder.img_list_goods_details.getHeight()-DensityUtils.dp2px(mContext, 76);
						holder.img_list_goods_details.setVisibility(View.GONE);
						holder.fl_list_goods_details_video.setVisibility(View.VISIBLE);
						holder.img_goods_details_play.setVisibility(View.GONE);

						// The controls are looked up inside this page's own view and stored in the
						// shared fields, so the player callbacks from now on drive this page.
						pathString=mList.get(position).getVideoUrl();
						surfaceView = (SurfaceView) itemView.findViewById(R.id.surfaceView);
						progressBar = (ProgressBar) itemView.findViewById(R.id.progressBar);

						seekBar = (SeekBar) itemView.findViewById(R.id.seekbar);
						playButton = (Button) itemView.findViewById(R.id.button_play);
						img_play = (ImageView) itemView.findViewById(R.id.img_play);
						replayButton = (TextView) itemView.findViewById(R.id.button_replay);
						vedioTiemTextView = (TextView) itemView.findViewById(R.id.textView_showTime);
						screenShotButton = (Button) itemView.findViewById(R.id.button_screenShot);
						videoSizeButton = (TextView) itemView.findViewById(R.id.button_videoSize);

						surfaceHolder = surfaceView.getHolder();
						surfaceHolder.setType(SurfaceHolder.SURFACE_TYPE_PUSH_BUFFERS);
						// Playback does not start here. SurfaceCallback.surfaceCreated calls
						// playVideo once the surface becomes visible and exists.
						surfaceHolder.addCallback(new SurfaceCallback());

					}
				});
			}
			convertView = itemView;

		}else{
			convertView = mInflater.inflate(R.layout.item_goods_details_collocation, null);
			container.addView(convertView);
			holder.ll_goods_details_foot = (LinearLayout) convertView.findViewById(R.id.ll_goods_details_foot);
			holder.ll_goods_details_foot_one = (LinearLayout) convertView.findViewById(R.id.ll_goods_details_foot_one);
			holder.ll_goods_details_foot_two = (LinearLayout) convertView.findViewById(R.id.ll_goods_details_foot_two);
			holder.ll_goods_details_foot_three = (LinearLayout) convertView.findViewById(R.id.ll_goods_details_foot_three);
			holder.img_goods_details_foot_one = (ImageView) convertView.findViewById(R.id.img_goods_details_foot_one);
			holder.img_goods_details_foot_two = (ImageView) convertView.findViewById(R.id.img_goods_details_foot_two);
			holder.img_goods_details_foot_three = (ImageView) convertView.findViewById(R.id.img_goods_details_foot_three);
			holder.tv_goods_details_foot_one = (TextView) convertView.findViewById(R.id.tv_goods_details_foot_one);
			holder.tv_goods_details_foot_two = (TextView) convertView.findViewById(R.id.tv_goods_details_foot_two);
			holder.tv_goods_details_foot_three = (TextView) convertView.findViewById(R.id.tv_goods_details_foot_three);
			
			// All three footer slots share one flow and differ only by index. The slot must have
			// an item (size >= 1, 2 or 3); the whole collocation list is copied into id/colour
			// pairs, the tapped item becomes the target, and Contants.isGo is set before the
			// detail screen is opened.
			holder.ll_goods_details_foot_one.setOnClickListener(new OnClickListener() {
				
				@Override
				public void onClick(View v) {
					if(imagesFoot.size()>=1){
						ProductCollocationModel mProductCollocationModel =imagesFoot.get(0);
						
						ListGoDetailsModel mListGoDetailsModel=new ListGoDetailsModel();
						List<ListGoDetailModel> list=new ArrayList<ListGoDetailModel>();
						for(int i=0;i<imagesFoot.size();i++){
							ListGoDetailModel mListGoDetailModel=new ListGoDetailModel();
							mListGoDetailModel.setColourId(imagesFoot.get(i).getColourId());
							mListGoDetailModel.setId(imagesFoot.get(i).getId());
							list.add(mListGoDetailModel);
						}
						mListGoDetailsModel.setList(list);
						
						GoodsListModel mGoodsListModel=new GoodsListModel();
						mGoodsListModel.setColourId(mProductCollocationModel.getColourId());
						mGoodsListModel.setId(mProductCollocationModel.getId());
						Contants.isGo=true;
						GAcitvity.goGoodsDetails(mContext,mGoodsListModel,mListGoDetailsModel);
					}
					
				}
			});
			holder.ll_goods_details_foot_two.setOnClickListener(new OnClickListener() {
				
				@Override
				public void onClick(View v) {
					if(imagesFoot.size()>=2){
						
						ProductCollocationModel mProductCollocationModel =imagesFoot.get(1);
						
						ListGoDetailsModel mListGoDetailsModel=new ListGoDetailsModel();
						List<ListGoDetailModel> list=new ArrayList<ListGoDetailModel>();
						for(int i=0;i<imagesFoot.size();i++){
							ListGoDetailModel mListGoDetailModel=new ListGoDetailModel();
							mListGoDetailModel.setColourId(imagesFoot.get(i).getColourId());
							mListGoDetailModel.setId(imagesFoot.get(i).getId());
							list.add(mListGoDetailModel);
						}
						mListGoDetailsModel.setList(list);
						
						GoodsListModel mGoodsListModel=new GoodsListModel();
						mGoodsListModel.setColourId(mProductCollocationModel.getColourId());
						mGoodsListModel.setId(mProductCollocationModel.getId());
						Contants.isGo=true;
						GAcitvity.goGoodsDetails(mContext,mGoodsListModel,mListGoDetailsModel);
					}
					
				}
			});
			holder.ll_goods_details_foot_three.setOnClickListener(new OnClickListener() {
				
				@Override
				public void onClick(View v) {
					if(imagesFoot.size()>=3){
						
						ProductCollocationModel mProductCollocationModel =imagesFoot.get(2);
						
						ListGoDetailsModel mListGoDetailsModel=new ListGoDetailsModel();
						List<ListGoDetailModel> list=new ArrayList<ListGoDetailModel>();
						for(int i=0;i<imagesFoot.size();i++){
							ListGoDetailModel mListGoDetailModel=new ListGoDetailModel();
							mListGoDetailModel.setColourId(imagesFoot.get(i).getColourId());
							mListGoDetailModel.setId(imagesFoot.get(i).getId());
							list.add(mListGoDetailModel);
						}
						mListGoDetailsModel.setList(list);
						
						GoodsListModel mGoodsListModel=new GoodsListModel();
						mGoodsListModel.setColourId(mProductCollocationModel.getColourId());
						mGoodsListModel.setId(mProductCollocationModel.getId());
						Contants.isGo=true;
						GAcitvity.goGoodsDetails(mContext,mGoodsListModel,mListGoDetailsModel);
					}
					
				}
			});
			
			// Each of the three thumbnails takes a third of the width minus 1.5 margins of 10dp.
			// At 1080px and density 3, the margin is 30 and each thumbnail is 360 - 30 - 15 =
			// 315px wide and about 1.2 times that tall.
			int magin = DensityUtils.dp2px(mContext, 10);
			LinearLayout.LayoutParams para = (LinearLayout.LayoutParams) holder.img_goods_details_foot_one
					.getLayoutParams();
			para.width = screenWidth / 3 - magin - magin / 2;
			para.height = (int) ((screenWidth / 3 - magin - magin / 2) * 1.2);
			para.setMargins(magin, 0, magin / 2, 0);
			
			
			
			LinearLayout.LayoutParams para2 = (LinearLayout.LayoutParams) holder.img_goods_details_foot_two
					.getLayoutParams();
			para2.width = screenWidth / 3 - magin - magin / 2;
			para2.height = (int) ((screenWidth / 3 - magin - magin / 2) * 1.2);
			para2.setMargins(magin, 0, magin / 2, 0);
			
			LinearLayout.LayoutParams para3 = (LinearLayout.LayoutParams) holder.img_goods_details_foot_three
					.getLayoutParams();
			para3.width = screenWidth / 3 - magin - magin / 2;
			para3.height = (int) ((screenWidth / 3 - magin - magin / 2) * 1.2);
			para3.setMargins(magin, 0, magin / 2, 0);

			// One or two items show that many slots and hide the rest as INVISIBLE, so the layout
			// keeps its spacing. Three or more show only the first three. An empty or null list
			// removes all slots with GONE.
			if (imagesFoot != null) {
				if (imagesFoot.size() == 1) {
					holder.ll_goods_details_foot_one.setVisibility(View.VISIBLE);
					holder.ll_goods_details_foot_two.setVisibility(View.INVISIBLE);
					holder.ll_goods_details_foot_three.setVisibility(View.INVISIBLE);

					imageLoader.displayImage(imagesFoot.get(0).getImageUrl(), holder.img_goods_details_foot_one);
					holder.tv_goods_details_foot_one.setText(imagesFoot.get(0).getProductName());

				} else if (imagesFoot.size() == 2) {
					holder.ll_goods_details_foot_one.setVisibility(View.VISIBLE);
					holder.ll_goods_details_foot_two.setVisibility(View.VISIBLE);
					holder.ll_goods_details_foot_three.setVisibility(View.INVISIBLE);

					imageLoader.displayImage(imagesFoot.get(0).getImageUrl(), holder.img_goods_details_foot_one);
					imageLoader.displayImage(imagesFoot.get(1).getImageUrl(), holder.img_goods_details_foot_two);
					holder.tv_goods_details_foot_one.setText(imagesFoot.get(0).getProductName());
					holder.tv_goods_details_foot_two.setText(imagesFoot.get(1).getProductName());

				} else if (imagesFoot.size() >= 3) {
					holder.ll_goods_details_foot_one.setVisibility(View.VISIBLE);
					holder.ll_goods_details_foot_two.setVisibility(View.VISIBLE);
					holder.ll_goods_details_foot_three.setVisibility(View.VISIBLE);

					imageLoader.displayImage(imagesFoot.get(0).getImageUrl(), holder.img_goods_details_foot_one);
					imageLoader.displayImage(imagesFoot.get(1).getImageUrl(), holder.img_goods_details_foot_two);
					imageLoader.displayImage(imagesFoot.get(2).getImageUrl(), holder.img_goods_details_foot_three);
					holder.tv_goods_details_foot_one.setText(imagesFoot.get(0).getProductName());
					holder.tv_goods_details_foot_two.setText(imagesFoot.get(1).getProductName());
					holder.tv_goods_details_foot_three.setText(imagesFoot.get(2).getProductName());

				} else {
					holder.ll_goods_details_foot_one.setVisibility(View.GONE);
					holder.ll_goods_details_foot_two.setVisibility(View.GONE);
					holder.ll_goods_details_foot_three.setVisibility(View.GONE);
				}
			} else {
				holder.ll_goods_details_foot_one.setVisibility(View.GONE);
				holder.ll_goods_details_foot_two.setVisibility(View.GONE);
				holder.ll_goods_details_foot_three.setVisibility(View.GONE);
			}
		}

		return convertView;
	}

	@Override
	public void destroyItem(ViewGroup container, int position, Object object) {
		// Pages are never recycled. The view is just taken off the container, and instantiateItem
		// inflates a new one next time.
		container.removeView((View) object);
	}

	private List<GoodsDetailsModel> getDate() {
		// Replaces a null list with an empty one stored in mList, so getCount and instantiateItem
		// never see null.
		return mList != null ? mList : (mList = new ArrayList<GoodsDetailsModel>());
	}

	/**
	 * Replaces the product list and asks the pager to rebuild, which also changes getCount.
	 */
	public void set(List<GoodsDetailsModel> list) {
		this.mList = list;
		notifyDataSetChanged();
	}

	/**
	 * Sets footView to 1 when the list has items. A later null or empty list leaves footView as it
	 * was, and only imagesFoot changes.
	 */
	public void setCollocation(List<ProductCollocationModel> list) {
		this.imagesFoot = list;
		if (imagesFoot != null && imagesFoot.size() > 0) {
			footView = 1;
		}
		notifyDataSetChanged();
	}

	/**
	 * Stores the width from which all page, video and thumbnail sizes are derived. Call it before
	 * the pager builds its first page.
	 */
	public void setImgWidth(int screenWidth, double proportion) {
		this.screenWidth = screenWidth;
		this.proportion = proportion;
	}

	/**
	 * Ties the player's lifetime to the visible surface: creating the surface starts a new
	 * playback, and destroying it releases the player and sets the field to null, so the onClick
	 * branches later call playVideo again.
	 */
	private class SurfaceCallback implements Callback {
		@Override
		public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
		}

		@Override
		public void surfaceCreated(SurfaceHolder surfaceholder) {
			L.i("重新播放surfaceCreated");
			playVideo();
		}

		@Override
		public void surfaceDestroyed(SurfaceHolder surfaceholder) {
			if (mediaPlayer != null) {
				mediaPlayer.release();
				mediaPlayer = null;
			}

		}

	}

	/**
	 * Always builds a new player, releasing any earlier one, and registers this adapter for
	 * completion, prepared, error and buffering events. prepareAsync returns at once, and the real
	 * setup runs in onPrepared.
	 */
	public void playVideo() {
		if (mediaPlayer != null) {
			mediaPlayer.release();
		}
		mediaPlayer = new MediaPlayer();
		mediaPlayer.reset();
		mediaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);

		mediaPlayer.setOnCompletionListener(this);
		mediaPlayer.setOnPreparedListener(this);
		mediaPlayer.setOnErrorListener(this);
		mediaPlayer.setOnBufferingUpdateListener(this);

		Uri uri = Uri.parse("http://183.61.13.14/vmind.qqvideo.tc.qq.com/x0200hkt1cg.p202.1.mp4");

		try {
			// An empty or null video address gives no player setup. Instead a tip dialog appears
			// and a Handler closes it after Contants.dialogTimeShort.
			if (pathString != null && !"".equals(pathString)) {
				mediaPlayer.setDataSource(pathString);
				mediaPlayer.prepareAsync();

			} else {

				final Handler mHandler =new Handler(); 
				final Dialog dialogTip7 = DialogTip.blackTip(mFragmer.getActivity(), "该视频不能播放");
				mHandler.removeCallbacksAndMessages(null);
				mHandler.postDelayed(new Runnable() {

					@Override
					public void run() {
						dialogTip7.dismiss();
					}
				}, Contants.dialogTimeShort);

			}
		} catch (IOException e) {

			// setDataSource can throw IOException for an address it cannot open. The user then
			// gets a long toast and the player stays unprepared.
			e.printStackTrace();
			Toast.makeText(mFragmer.getActivity(), "加载视频错误！", Toast.LENGTH_LONG).show();

		}

	}

	/**
	 * Runs after prepareAsync finishes. It restores a saved position, sizes the seek bar in
	 * milliseconds, fills the time label, attaches every control listener and only then binds the
	 * surface.
	 */
	@Override
	public void onPrepared(final MediaPlayer mp) {

		progressBar.setVisibility(View.GONE);

		// Contants.playPosition is shared static state: a saved pause position larger than or
		// equal to 0 is resumed once and then reset to -1, so the next preparation starts from the
		// beginning.
		if (Contants.playPosition >= 0) {
			mediaPlayer.seekTo(Contants.playPosition);
			Contants.playPosition = -1;
		}
		// This flag keeps the polling thread alive. It must be true before that thread starts, or
		// the loop ends at once.
		Contants.seekBarAutoFlag = true;
		seekBar.setMax(mediaPlayer.getDuration());

		videoTimeLong = mediaPlayer.getDuration();
		videoTimeString = getShowTime(videoTimeLong);
		vedioTiemTextView.setText("00:00:00" + "/" + videoTimeString);

		seekBar.setOnSeekBarChangeListener(new SeekBarChangeListener());

		replayButton.setOnClickListener(this);
		playButton.setOnClickListener(this);
		img_play.setOnClickListener(this);
		screenShotButton.setOnClickListener(this);
		videoSizeButton.setOnClickListener(this);

		mediaPlayer.setDisplay(surfaceHolder);

		// Playback starts on its own only for the first preparation of this adapter. Later ones,
		// for example after the surface is recreated, leave the player ready but paused until a
		// control is pressed.
		if (isOne) {
			isOne = false;
			mediaPlayer.start();

			new Thread(runnable).start();
			img_play.setImageResource(R.drawable.item_video_play);

		}

		mediaPlayer.setScreenOnWhilePlaying(true);
		surfaceHolder.setKeepScreenOn(true);

		// Resizing waits 500 ms so the player can report its video size first. Any failure, such
		// as a zero screenHeight or a released player, is silently ignored.
		Handler mHandler =new Handler(); 
		mHandler.postDelayed(new Runnable() {

			@Override
			public void run() {
				try {
					changeVideoSize();
				} catch (Exception e) {

				}

			}
		}, 500);
	}

	/**
	 * Both user drags and programmatic progress updates reach this listener. Only drags (fromUser)
	 * seek the player, while both refresh the elapsed/total label.
	 */
	private class SeekBarChangeListener implements SeekBar.OnSeekBarChangeListener {

		@Override
		public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {

			if (progress >= 0) {
				if (fromUser) {
					mediaPlayer.seekTo(progress);

				}
				vedioTiemTextView.setText(getShowTime(progress) + "/" + videoTimeString);
			}
		}

		@Override
		public void onStartTrackingTouch(SeekBar seekBar) {
		}

		@Override
		public void onStopTrackingTouch(SeekBar seekBar) {
		}

	}

	/**
	 * Polls the player for as long as Contants.seekBarAutoFlag is true and copies its position
	 * into the seek bar. Pausing, completion or the screenshot button clear the flag and end the
	 * loop. Each start or resume launches a new thread running this loop.
	 */
	private Runnable runnable = new Runnable() {

		@Override
		public void run() {
			Log.i("更新进度条", "更新进度");
			try {
				while (Contants.seekBarAutoFlag) {
					if (mediaPlayer != null && mediaPlayer.isPlaying()) {
						seekBar.setProgress(mediaPlayer.getCurrentPosition());
					}
				}

			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	};

	@Override
	public void onClick(View v) {

		// Replay goes back to 0 and restarts only if the player is idle. If the surface was
		// destroyed and the player released, it rebuilds playback through playVideo.
		if (v == replayButton) {
			if (mediaPlayer != null) {
				img_play.setImageResource(R.drawable.item_video_play);

				mediaPlayer.seekTo(0);
				seekBar.setProgress(0);
				if (!mediaPlayer.isPlaying()) {
					mediaPlayer.start();
					Contants.seekBarAutoFlag = true;
					new Thread(runnable).start();
				}
			} else {
				playVideo();
			}
		}
		// Toggles pause and resume. Pausing saves the position in Contants.playPosition and stops
		// the polling thread. Resuming clears the saved position and starts a new polling thread.
		if (v == img_play) {
			if (mediaPlayer != null) {
				if (mediaPlayer.isPlaying()) {

					Contants.playPosition = mediaPlayer.getCurrentPosition();
					mediaPlayer.pause();
					img_play.setImageResource(R.drawable.item_video_stop);
					Contants.seekBarAutoFlag = false;

				} else {
					// A finished video reports a position equal to its duration, and then it
					// restarts from 0 instead of calling start at the end.
					if (mediaPlayer.getCurrentPosition() == mediaPlayer.getDuration()) {
						mediaPlayer.seekTo(0);
						seekBar.setProgress(0);
					}
					mediaPlayer.start();
					img_play.setImageResource(R.drawable.item_video_play);
					Contants.playPosition = -1;
					Contants.seekBarAutoFlag = true;
					new Thread(runnable).start();
				}
			} else {

				playVideo();

			}
		}
		// A playing video is paused first, so its current position is saved. When it was already
		// paused, the position saved at pause time is used, and a value of -1 makes savaScreenShot
		// do nothing.
		if (v == screenShotButton) {
			if (mediaPlayer != null) {

				if (mediaPlayer.isPlaying()) {
					Contants.playPosition = mediaPlayer.getCurrentPosition();
					mediaPlayer.pause();
					img_play.setImageResource(R.drawable.item_video_stop);
					Contants.seekBarAutoFlag = false;
				}
				savaScreenShot(Contants.playPosition);

			} else {
				final Handler mHandler =new Handler(); 
				final Dialog dialogTip7 = DialogTip.blackTip(mFragmer.getActivity(), "视频暂未播放！");
				mHandler.removeCallbacksAndMessages(null);
				mHandler.postDelayed(new Runnable() {

					@Override
					public void run() {
						dialogTip7.dismiss();
					}
				}, Contants.dialogTimeShort);
			}

		}
		// The full-screen view receives the video address alone, not the current position.
		if (v == videoSizeButton) {
			if(pathString!=null && !"".equals(pathString)){
				GAcitvity.goFullScreen(mContext, pathString);
			}else{
				final Handler mHandler =new Handler(); 
				final Dialog dialogTip7 = DialogTip.blackTip(mFragmer.getActivity(), "视频地址有误");
				mHandler.removeCallbacksAndMessages(null);
				mHandler.postDelayed(new Runnable() {

					@Override
					public void run() {
						dialogTip7.dismiss();
					}
				}, Contants.dialogTimeShort);
			}

		}

	}

	/**
	 * Fills the seek bar to the stored duration and stops the polling loop. The value passes
	 * through String to int, so it must fit within int range.
	 */
	@Override
	public void onCompletion(MediaPlayer mp) {

		seekBar.setProgress(Integer.parseInt(String.valueOf(videoTimeLong)));
		Contants.seekBarAutoFlag = false;

		img_play.setImageResource(R.drawable.item_video_stop);

	}

	@Override
	public void onBufferingUpdate(MediaPlayer mp, int bufferingProgress) {
		Log.e("text", "onBufferingUpdate-->" + bufferingProgress);

	}

	/**
	 * Shows one toast for the main error code and one for the extra code when either is known.
	 * Returning false lets MediaPlayer go on to call onCompletion.
	 */
	@Override
	public boolean onError(MediaPlayer mp, int what, int extra) {
		switch (what) {
		case MediaPlayer.MEDIA_ERROR_SERVER_DIED:
			Toast.makeText(mFragmer.getActivity(), "MEDIA_ERROR_SERVER_DIED", Toast.LENGTH_SHORT).show();
			break;
		case MediaPlayer.MEDIA_ERROR_UNKNOWN:
			Toast.makeText(mFragmer.getActivity(), "MEDIA_ERROR_UNKNOWN", Toast.LENGTH_SHORT).show();
			break;

		}

		switch (extra) {
		case MediaPlayer.MEDIA_ERROR_NOT_VALID_FOR_PROGRESSIVE_PLAYBACK:
			Toast.makeText(mFragmer.getActivity(), "MEDIA_ERROR_NOT_VALID_FOR_PROGRESSIVE_PLAYBACK", Toast.LENGTH_SHORT)
					.show();
			break;
		case MediaPlayer.MEDIA_ERROR_IO:
			Toast.makeText(mFragmer.getActivity(), "MEDIA_ERROR_IO", Toast.LENGTH_SHORT).show();
			break;
		case MediaPlayer.MEDIA_ERROR_MALFORMED:
			Toast.makeText(mFragmer.getActivity(), "MEDIA_ERROR_MALFORMED", Toast.LENGTH_SHORT).show();
			break;
		case MediaPlayer.MEDIA_ERROR_TIMED_OUT:
			Toast.makeText(mFragmer.getActivity(), "MEDIA_ERROR_TIMED_OUT", Toast.LENGTH_SHORT).show();
			break;
		case MediaPlayer.MEDIA_ERROR_UNSUPPORTED:
			Toast.makeText(mFragmer.getActivity(), "MEDIA_ERROR_UNSUPPORTED", Toast.LENGTH_SHORT).show();
			break;

		}
		return false;
	}

	/**
	 * Formats in UTC so the millisecond count shows as elapsed time and is not shifted by the
	 * device time zone.
	 */
	@SuppressLint("SimpleDateFormat")
	public String getShowTime(long milliseconds) {

		Calendar calendar = Calendar.getInstance();
		calendar.setTimeInMillis(milliseconds);
		SimpleDateFormat dateFormat = null;
		// The hour field appears from 60 whole minutes (ms / 60000 >= 60). Shorter times show
		// minutes and seconds, so 95000 ms gives 01:35.
		if (milliseconds / 60000 >= 60) {
			dateFormat = new SimpleDateFormat("HH:mm:ss");
		} else {

			dateFormat = new SimpleDateFormat("mm:ss");
		}
		dateFormat.setTimeZone(TimeZone.getTimeZone("UTC"));

		return dateFormat.format(calendar.getTime());
	}

	/**
	 * time is a position in milliseconds, and negative values do nothing. The frame is taken from
	 * the video address, saved as a JPEG, and shown in a dialog only if every step succeeded.
	 */
	public void savaScreenShot(long time) {

		boolean isSave = false;
		String path = null;
		String fileName = null;
		if (time >= 0) {
			try {
				Uri uri = Uri.parse("http://183.61.13.14/vmind.qqvideo.tc.qq.com/x0200hkt1cg.p202.1.mp4");

				MediaMetadataRetriever media = new MediaMetadataRetriever();
				Bitmap bitmap;
				try {
					media.setDataSource(pathString);

					String timeString = media.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION);
					long timelong = timeString != null ? Long.parseLong(timeString) * 1000L : 0L;
					long l = timelong * time / (mediaPlayer.getDuration());
					// getFrameAtTime takes microseconds, so milliseconds are multiplied by 1000,
					// and OPTION_CLOSEST_SYNC returns the nearest sync frame, not always the exact
					// one. The retriever is released even if extraction fails.
					bitmap = media.getFrameAtTime(time*1000, MediaMetadataRetriever.OPTION_CLOSEST_SYNC);
				} finally {
					media.release();
				}
				// Files go to external storage when it is mounted, otherwise to the data
				// directory, in a "shen" subfolder created on demand and named by the current time
				// in milliseconds.
				if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
					path = Environment.getExternalStorageDirectory().getPath();
				} else {
					path = Environment.getDataDirectory().getPath();
				}

				fileName = Calendar.getInstance().getTimeInMillis() + ".jpg";
				File file = new File(path + "/shen/" + fileName);
				file.getParentFile().mkdirs();
				if (!file.exists()) {
					file.createNewFile();
				}
				FileOutputStream fos = new FileOutputStream(file);
				try {
					bitmap.compress(Bitmap.CompressFormat.JPEG, 100, fos);
				} finally {
					fos.close();
				}
				isSave = true;

			} catch (Exception e) {
				e.printStackTrace();
			}

			if (isSave) {
				ImageView imageView = new ImageView(mFragmer.getActivity());
				imageView.setLayoutParams(new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));

				imageView.setImageBitmap(BitmapFactory.decodeFile(path + "/shen/" + fileName));
				new AlertDialog.Builder(mFragmer.getActivity()).setView(imageView).show();
			}

		}

	}

	/**
	 * Scales the video to fit within screenWidth by screenHeight while keeping its aspect ratio.
	 * Larger videos shrink by the bigger ratio and smaller ones grow by the smaller ratio. For
	 * example, 640x360 in 1080x1068 scales by 1.6875 to 1080x608, and 2160x1200 shrinks by 2.0 to
	 * 1080x600.
	 */
	public void changeVideoSize() {
		String buttonText = videoSizeButton.getText().toString();
		int player_width = mediaPlayer.getVideoWidth();
		int player_height = mediaPlayer.getVideoHeight();
		float max,ver_scale,hor_scale;
		if (player_width > screenWidth || player_height > screenHeight) {

			hor_scale = player_width / (float) screenWidth;
			ver_scale = player_height / (float) screenHeight;
			max = Math.max(hor_scale, ver_scale);
			player_width = (int) Math.ceil((float) player_width / max);
			player_height = (int) Math.ceil((float) player_height / max);

		} else {

			hor_scale = screenWidth / (float) player_width;
			ver_scale = screenHeight / (float) player_height;
			max = Math.min(hor_scale, ver_scale);
			player_width = (int) Math.ceil((float) player_width * max);
			player_height = (int) Math.ceil((float) player_height * max);

		}
		LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(player_width, player_height);
		surfaceView.setLayoutParams(layoutParams);
		videoSizeButton.setText("全屏");

	}

	/**
	 * Gives outside code the current player, which is null before playback starts or after its
	 * surface is destroyed.
	 */
	public MediaPlayer getMediaPlayer() {
		return mediaPlayer;
	}

	/**
	 * Needs img_play, which is only set after a video page's play icon has been tapped.
	 */
	public void setImageViewStop() {
		img_play.setImageResource(R.drawable.item_video_stop);
	}

	/**
	 * Only clears the field. It does not call stop or release on the player.
	 */
	public void stopPlay() {
		mediaPlayer = null;
	}

	/**
	 * Shows a one-button dialog with the given text. The second button row is hidden, and a tap on
	 * the button or outside the dialog closes it.
	 */
	protected void dialogTip(String content) {
		final Dialog dlg = new Dialog(mContext, R.style.dialogTheme);

		View window = ((LayoutInflater) mContext
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE))
				.inflate(R.layout.dialog_recommended, null);

		dlg.setContentView(window);
		dlg.show();
		dlg.setCanceledOnTouchOutside(true);
		TextView tv_recommended_not = (TextView) window
				.findViewById(R.id.tv_recommended_not);
		TextView tv_recommended_yes = (TextView) window
				.findViewById(R.id.tv_recommended_yes);
		TextView tv_dialog_content = (TextView) window
				.findViewById(R.id.tv_dialog_content);
		TextView tv_upload_one = (TextView) window
				.findViewById(R.id.tv_upload_one);
		LinearLayout ll_dialog_one = (LinearLayout) window
				.findViewById(R.id.ll_dialog_one);
		LinearLayout ll_dialog_two = (LinearLayout) window
				.findViewById(R.id.ll_dialog_two);

		ll_dialog_two.setVisibility(View.GONE);
		ll_dialog_one.setVisibility(View.VISIBLE);
		tv_upload_one.setText("确定");
		tv_dialog_content.setText(content);
		tv_upload_one.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				dlg.cancel();
			}
		});

	}
	
	/**
	 * Optional and may be null. stopPlayVideo is called while a video page is built, and
	 * startPlayVideo when its play icon is tapped.
	 */
	private CallBackListener callBacklistener;
	public void setCallBacklistener(CallBackListener callBacklistener){
		this.callBacklistener=callBacklistener;
	}
	public interface CallBackListener {
		void startPlayVideo();
		void stopPlayVideo();
	}
}
