/*
 * Shows one buyer's show post: its title, its images, a comment summary with an average star
 * rating, an input for a rated comment, and the comments below, all stacked in one ListView.
 * initChild builds the four header views, wires the listeners, reads the intent extras and
 * requests the first comment page. onResume requests the post details unless isShare is set. Each
 * HttpTask request is given mHandler, which routes replies by msg.what and updates the views and
 * the shared fields mListAll, pageNo, isOpen, isShare and mBuyersShowModel. Comments reach the
 * adapter only while isOpen is true.
 */
package com.seltevio.catalog.activity;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.widget.SwipeRefreshLayout;
import android.util.DisplayMetrics;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RatingBar;
import android.widget.TextView;

import com.hor.app.AppManager;
import com.hor.utils.DensityUtils;
import com.hor.utils.KeyBoardUtils;
import com.hor.utils.L;
import com.seltevio.catalog.R;
import com.seltevio.catalog.adapter.BuyersShowAdapter;
import com.seltevio.catalog.http.HttpTask;
import com.seltevio.catalog.model.BuyersShowImgModel;
import com.seltevio.catalog.model.BuyersShowModel;
import com.seltevio.catalog.model.CommentsModel;
import com.seltevio.catalog.model.OneCommentsListModel;
import com.seltevio.catalog.model.ShareModel;
import com.seltevio.catalog.sharesdk.Share;
import com.seltevio.catalog.utils.AppUtils;
import com.seltevio.catalog.utils.Arith;
import com.seltevio.catalog.utils.Contants;
import com.seltevio.catalog.utils.DialogTip;
import com.seltevio.catalog.utils.FastClick;
import com.seltevio.catalog.utils.GAcitvity;
import com.seltevio.catalog.utils.NoEmojiEditTextDecorator;
import com.seltevio.catalog.view.listLoadMore.LoadMoreForListManager;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.List;

/**
 * @ClassName: BuyersShowActivity
 * @Description: 买家秀
 */
public class BuyersShowActivity extends BaseActivity implements View.OnClickListener {
	ListView lv_buyers_show;
	LoadMoreForListManager mLoadMoreForListManager;
	BuyersShowAdapter mBuyersShowAdapter;
	SwipeRefreshLayout srf_swipe;
	LayoutInflater inflaterHead;

	TextView tv_buyers_show_heard;
	LinearLayout layoutHead2;

	LinearLayout ll_buyers_show_evaluation;
	TextView tv_buyers_show_evaluation;
	RatingBar rb_buyers_show_evaluation;

	EditText et_buyers_show_input;
	RatingBar rb_buyers_show_input;
	Button bt_buyers_show_input;
	LinearLayout ll_buyers_show_input;
	Button bt_buyers_show_release;

	ImageView img_buyers_show_share;
	ImageView img_buyers_show_thumb;

	/**
	 * mList is the page from the latest response. mListAll is what the adapter is given while the
	 * section is open. Cases 2 and 3 assign the response list itself to mListAll, and case 500
	 * then appends to that same list.
	 */
	List<OneCommentsListModel> mList;
	List<OneCommentsListModel> mListAll = new ArrayList<OneCommentsListModel>();
	BuyersShowModel mBuyersShowModel;
	CommentsModel mCommentsModel;

	/**
	 * Read from the "id" extra in init and sent with every request this screen makes.
	 */
	String requestId = "";//买家秀id
	String title = "";
	/**
	 * Index of the last comment page merged, as a decimal string. "0" is the first page, and it
	 * goes back to "0" on swipe refresh and after a posted comment.
	 */
	String pageNo ="0";
	String content = "";
	String starRank = "";
	/**
	 * Filled in onResume from Contants.user. It stays empty when there is no user, and
	 * getBuyShowById is then sent "".
	 */
	String token = "";
	/**
	 * URL of the first post image, used as the image when the post is shared.
	 */
	String imgUrl = "";
	/**
	 * Taken from the "position" extra and sent back unchanged in the praise broadcasts.
	 */
	int position;

	/**
	 * Despite its name, this flag stops onResume from fetching the details again. Case 1 and a
	 * share tap set it. A thumb or comment tap while logged out clears it, so the next onResume
	 * fetches the details with the current token.
	 */
	boolean isShare = false;
	/**
	 * Whether the last load-more returned data; getInfo passes it on to mLoadMoreForListManager.
	 */
	boolean isReload = true;
	/**
	 * Whether the comment section is expanded; it decides what the adapter is given and whether
	 * load-more makes a request.
	 */
	boolean isOpen = false;
	ImageLoader imageLoader = ImageLoader.getInstance();
	/**
	 * Set in onDestroy so that messages still arriving in mHandler are ignored.
	 */
	private boolean isDestory;
	@Override
	protected String getPageTitle() {
		return "买家秀";
	}

	@Override
	protected int getContentRes() {
		return R.layout.activity_buyers_show;
	}

	@Override
	protected void initChild(Bundle savedInstanceState) {
		initView();
		setView();
		init();
	}

	/**
	 * 
	 * initView方法
	 * 
	 */
	private void initView() {
		// Reset here because initView runs first in initChild.
		isDestory=false;
		lv_buyers_show = (ListView) findViewById(R.id.lv_buyers_show);

		img_buyers_show_share = (ImageView) findViewById(R.id.img_buyers_show_share);
		img_buyers_show_thumb = (ImageView) findViewById(R.id.img_buyers_show_thumb);
		bt_buyers_show_release = (Button) findViewById(R.id.bt_buyers_show_release);
		srf_swipe = (SwipeRefreshLayout) findViewById(R.id.srf_swipe);

		inflaterHead = (LayoutInflater) mContext
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		// The headers are added in order: title, image container, evaluation summary, input box.
		// ListView positions count headers, so position 2 is the evaluation summary that
		// setListViewPos(2) scrolls to.
		View layoutHead1 = inflaterHead.inflate(
				R.layout.item_list_buyers_show_herd, null);
		tv_buyers_show_heard = (TextView) layoutHead1
				.findViewById(R.id.tv_buyers_show_heard);
		lv_buyers_show.addHeaderView(layoutHead1);
		
		// Kept as a field because case 1 empties it and fills it with one ImageView per post
		// image.
		layoutHead2 = (LinearLayout) inflaterHead.inflate(
				R.layout.item_list_buyers_show_img, null);
		lv_buyers_show.addHeaderView(layoutHead2);

		View layoutHead3 = inflaterHead.inflate(
				R.layout.item_list_buyers_show_evaluation, null);
		ll_buyers_show_evaluation = (LinearLayout) layoutHead3
				.findViewById(R.id.ll_buyers_show_evaluation);
		tv_buyers_show_evaluation = (TextView) layoutHead3
				.findViewById(R.id.tv_buyers_show_evaluation);
		rb_buyers_show_evaluation = (RatingBar) layoutHead3
				.findViewById(R.id.rb_buyers_show_evaluation);
		lv_buyers_show.addHeaderView(layoutHead3);
		
		View layoutHead4 = inflaterHead.inflate(
				R.layout.item_list_buyers_show_input, null);

		et_buyers_show_input = (EditText) layoutHead4.findViewById(R.id.et_buyers_show_input);
		rb_buyers_show_input = (RatingBar) layoutHead4.findViewById(R.id.rb_buyers_show_input);
		bt_buyers_show_input = (Button) layoutHead4.findViewById(R.id.bt_buyers_show_input);
		ll_buyers_show_input = (LinearLayout) layoutHead4.findViewById(R.id.ll_buyers_show_input);
		NoEmojiEditTextDecorator.parse(et_buyers_show_input, mContext);
		lv_buyers_show.addHeaderView(layoutHead4);
		// Used by hideKeyboard; it is set here so hideKeyboard can use it once the touch listener
		// from setView fires.
		inputMethodManager = (InputMethodManager) this.getSystemService(Activity.INPUT_METHOD_SERVICE);
	}

	/**
	 * 
	 * setView方法
	 * 
	 */
	private void setView() {
		img_buyers_show_share.setOnClickListener(this);
		bt_buyers_show_release.setOnClickListener(this);
		ll_buyers_show_evaluation.setOnClickListener(this);
		bt_buyers_show_input.setOnClickListener(this);
		img_buyers_show_thumb.setOnClickListener(this);
		topLeftImageView.setOnClickListener(this);
		// Any touch on the list hides the keyboard. Returning false leaves scrolling and item
		// clicks to the list.
		lv_buyers_show.setOnTouchListener(new View.OnTouchListener()
		{
			@Override
			public boolean onTouch(View view, MotionEvent motionEvent)
			{
				hideKeyboard();
				return false;
			}
		});
	}

	private void init() {
		// requestId is null if the extra is absent.
		requestId = getIntent().getStringExtra("id");
		position = getIntent().getIntExtra("position", 0);
		// The adapter starts with the empty mListAll; later updates go through
		// mBuyersShowAdapter.set.
		mBuyersShowAdapter = new BuyersShowAdapter(mContext, mListAll);
		lv_buyers_show.setAdapter(mBuyersShowAdapter);
		lv_buyers_show.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				L.i("position=" + position);
			}
		});

		/* 加载更多 */
		mLoadMoreForListManager = new LoadMoreForListManager(mContext,
				lv_buyers_show, new com.hor.utils.Callback() {
			@Override
			public void run(Object obj) {
				// Further pages of 10 are requested only while the comment section is open.
				// Otherwise the load-more view is just reset. pageNo is kept as a decimal string,
				// so after "2" page "3" is requested, and pageNo advances once that page arrives.
				if (isOpen)
				{
					HttpTask.commentList(mContext, mHandler,
							false, requestId, (Integer.parseInt(pageNo) + 1) + "", "10");
				}
				else
				{
					mLoadMoreForListManager.refresh();
				}
			}
		});

		// A pull resets paging to page "0". Load-more then continues from page "1" once a later
		// page is merged.
		srf_swipe.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
			@Override
			public void onRefresh() {
				srf_swipe.setRefreshing(true);
				pageNo ="0";
				HttpTask.commentList(mContext, mHandler, false, requestId, pageNo, "10");
			}
		});


		// First request for page "0" with 10 items; unlike the swipe and load-more requests, it
		// passes true as the third argument.
		HttpTask.commentList(mContext, mHandler, true, requestId, pageNo, "10");
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.img_buyers_show_thumb:
			// When logged out, the tap only clears isShare, so the post is fetched again on the
			// next resume.
			if (!AppUtils.isLogin(this))
			{
				isShare = false;
			}
			else
			{
				if (isNotQuickClick(img_buyers_show_thumb))
				{
					// A missing model or an already praised post sends a cancel, and otherwise a
					// praise. Replies arrive as cases 4 and 5.
					if (mBuyersShowModel == null || mBuyersShowModel.isPraise())
					{
						HttpTask.cancelPraise(mContext, mHandler, false, token, requestId);
					}
					else
					{
						HttpTask.clickPraise(mContext, mHandler, false, token, requestId);
					}
				}
			}
			break;
		case R.id.img_buyers_show_share:
			// The request is made only when FastClick.isFastClick() returns true. Setting isShare
			// keeps onResume from refetching when the share UI returns. The reply is case 666 or
			// 777.
			if (FastClick.isFastClick())
			{
				isShare = true;
				HttpTask.returnShareString(mContext, mHandler, false, requestId);
			}
			break;
		// Unlike the evaluation header, this button only opens the section and never closes it.
		case R.id.bt_buyers_show_release:
			isOpen = true;
			ll_buyers_show_input.setVisibility(View.VISIBLE);
			mBuyersShowAdapter.set(mListAll);
			setListViewPos(2);
			break;
		case R.id.ll_buyers_show_evaluation:
			if (!isOpen)
			{
				isOpen = true;
				ll_buyers_show_input.setVisibility(View.VISIBLE);
				mBuyersShowAdapter.set(mListAll);
				setListViewPos(2);
			}
			else
			{
				setListViewPos(2);
				isOpen = false;
				ll_buyers_show_input.setVisibility(View.GONE);
				// Closing hands the adapter null but keeps mListAll, so opening again shows the
				// same comments without a request.
				mBuyersShowAdapter.set(null);
			}
			break;
		case R.id.bt_buyers_show_input:
			if (!AppUtils.isLogin(this))
			{
				isShare = false;
			}
			else
			{
				// The text is trimmed, so input made only of spaces counts as empty and triggers
				// the tip below.
				content = et_buyers_show_input.getText().toString().trim();
				// The rating is rounded up: 3.5 stars gives "4", and no stars gives "0".
				starRank = (int) Math.ceil(rb_buyers_show_input.getRating()) + "";
				if (!"".equals(content))
				{
					// The token is read from Contants.user here rather than from the token field.
					HttpTask.clickComment(mContext, mHandler, false, Contants.user.getTokenName(), requestId, content, starRank);
				}
				else
				{

					Dialog dialogTip = DialogTip.blackTip(BuyersShowActivity.this, "评论内容不能为空");
					// The latest tip is remembered so onDestroy can dismiss it if it is still
					// showing.
					mShownTip = dialogTip;
					mHandler.postDelayed(new Runnable()
					{
						@Override
						public void run()
						{
							dialogTip.dismiss();
						}
					}, Contants.dialogTimeShort);
				}
			}
			break;
		case R.id.ll_base_back:
			// Same branch as onKeyDown: with getData() above 2 the screen just finishes. Otherwise
			// the main screen is opened with "three" before finishing.
			if (AppManager.getInstance().getData() > 2) {
				KeyBoardUtils.closeKeybord(et_buyers_show_input,
						mContext);
				finish();
			} else {
				GAcitvity.goMain(mContext, true, "three");
				finish();
			}
			break;
		default:
			break;
		}
	}

	@Override
	public boolean onKeyDown(int KeyCode, KeyEvent keyEvent) {
		// The back key is always consumed and never reaches the base class.
		if (KeyCode == KeyEvent.KEYCODE_BACK) {
			if (AppManager.getInstance().getData() > 2) {
				KeyBoardUtils.closeKeybord(et_buyers_show_input,
						mContext);
				finish();
			} else {
				GAcitvity.goMain(mContext, true, "three");
				finish();
			}
			return true;
		}
		return super.onKeyDown(KeyCode, keyEvent);
	}

	@Override
	public void onPause() {
		super.onPause();
		MobclickAgent.onPause(this);
	}

	@Override
	protected void onResume() {
		super.onResume();
		MobclickAgent.onResume(this);
		// Once case 1 has set isShare, later resumes skip this request unless a logged-out tap has
		// cleared it.
		if (!isShare)
		{
			if (Contants.user != null)
			{
				token = Contants.user.getTokenName();
			}
			HttpTask.getBuyShowById(mContext, mHandler, false, requestId, token);
		}
	}

	Handler mHandler = new Handler() {

		@Override
		public void handleMessage(Message msg) {

			// Checked first so that replies arriving after onDestroy touch no views.
			if(!isDestory)
			{
			switch (msg.what) {

				case 1:
					srf_swipe.setRefreshing(false);
					// Stops onResume from loading the details again on later resumes.
					isShare = true;
					mBuyersShowModel = (BuyersShowModel) msg.obj;
					title = mBuyersShowModel.getTitle();
					List<BuyersShowImgModel> list = mBuyersShowModel.getImageList();
					// The container is emptied first so a repeated load does not duplicate the
					// images.
					layoutHead2.removeAllViews();
					if (list != null)
					{
						for (int i = 0; i < list.size(); i++)
						{
							if (i == 0)
							{
								// The first image becomes the share image used in case 666.
								imgUrl = list.get(i).getImgUrl();
							}
							ImageView img = new ImageView(BuyersShowActivity.this);
							layoutHead2.addView(img);
							imageLoader.displayImage(list.get(i).getImgUrl(), img);

							DisplayMetrics dm = new DisplayMetrics();
							getWindowManager().getDefaultDisplay().getMetrics(dm);
							int width = dm.widthPixels;

							// addView into a LinearLayout gives the image
							// LinearLayout.LayoutParams, so this cast holds.
							LinearLayout.LayoutParams para = (LinearLayout.LayoutParams) img.getLayoutParams();
							int magin = DensityUtils.dp2px(mContext, 10);
							para.width = width - magin;
							// The height scales the image height by the ratio of the usable width
							// to the image width. With a 1080 px screen and a 30 px margin, the
							// usable width is 1050. An image of 700 by 500 gives a ratio of 1.5
							// and a height of 750. An empty or "0" width gives a ratio of 0 and a
							// height of 0.
							double proportion = 0;
							if ("".equals(list.get(i).getImgWidth()) || "0".equals(list.get(i).getImgWidth()))
							{
								proportion = 0;
							}
							else
							{
								proportion = Arith.div(Double.parseDouble((width - magin) + ""), Double.parseDouble(list.get(i).getImgWidth()));
							}

							double h = 0;
							// An empty height string leaves h at 0, and the result is floored to
							// whole pixels.
							if (!"".equals(list.get(i).getImgHeight()))
							{
								h = Arith.mul(Double.parseDouble(list.get(i).getImgHeight()), proportion);
							}
							para.height = (int) Math.floor(h);
							int left = DensityUtils.dp2px(mContext, 5);
							int right = DensityUtils.dp2px(mContext, 5);
							int top = DensityUtils.dp2px(mContext, 10);
							int bottom = DensityUtils.dp2px(mContext, 10);
							para.setMargins(left, top, right, bottom);
							img.setScaleType(ImageView.ScaleType.CENTER_CROP);
						}
					}

					tv_buyers_show_heard.setText(mBuyersShowModel.getTitle());
					// The thumb icon follows the server's praise state.
					if (mBuyersShowModel.isPraise())
					{
						img_buyers_show_thumb.setImageResource(R.drawable.item_hot_show_zaned);
					}
					else
					{
						img_buyers_show_thumb.setImageResource(R.drawable.item_hot_show_zan);
					}
					break;
				case 2:
					mCommentsModel = (CommentsModel) msg.obj;
					mList = mCommentsModel.getArrayList();
					// An empty first page only resets the count and rating, and leaves mListAll as
					// it was.
					if (mList != null && mList.size() > 0) {
						// mListAll is replaced, not filled. While the section is open the adapter is
						// given it here; otherwise it sees it when the section is opened.
						mListAll = mList;
						if (isOpen)
						{
							mBuyersShowAdapter.set(mListAll);
						}
						// The count is shown as, for example, "（12人评论）". starMean must parse as a
						// float when it is present.
						tv_buyers_show_evaluation.setText("（" + mCommentsModel.getCount() + "人评论）");
						if (mCommentsModel.getStarMean() != null)
						{
							rb_buyers_show_evaluation.setRating(Float.parseFloat(mCommentsModel.getStarMean()));
						}
					}
					else {
						tv_buyers_show_evaluation.setText("（0人评论）");
						rb_buyers_show_evaluation.setRating(0);
					}
					break;
				case 500:
					mCommentsModel = (CommentsModel) msg.obj;
					mList = mCommentsModel.getArrayList();
					// An empty page shows "no more data" and sets isReload to false; getInfo
					// passes that on to the load-more view.
					if (mList == null || mList.size() == 0) {
						final Dialog dialogTip = DialogTip.blackTip(BuyersShowActivity.this, "没有更多数据了");
						mShownTip = dialogTip;
						mHandler.postDelayed(new Runnable() {
							@Override
							public void run() {
								dialogTip.dismiss();
							}
						}, Contants.dialogTimeShort);
						isReload = false;
						getInfo();
					} else {
						// pageNo advances only when a page has data. From "0", load-more asks for
						// "1", and 10 returned items bring it to "1" and mListAll to 20 items.
						pageNo = (Integer.parseInt(pageNo) + 1) + "";
						mListAll.addAll(mList);
						mBuyersShowAdapter.set(mListAll);
						isReload = true;
						getInfo();
					}
					break;
				case 3:
					Dialog dialogTip = DialogTip.blackTip(BuyersShowActivity.this, "评论成功");
					mShownTip = dialogTip;
					mHandler.postDelayed(new Runnable() {
						@Override
						public void run() {
							dialogTip.dismiss();
						}
					}, Contants.dialogTimeShort);
					// A posted comment clears the input and its stars before the refreshed list is
					// applied.
					et_buyers_show_input.setText("");
					rb_buyers_show_input.setRating(0);
					mCommentsModel = (CommentsModel) msg.obj;
					mList = mCommentsModel.getArrayList();
					if (mList != null && mList.size() > 0) {
						mListAll = mList;
						// The reply holds a fresh first page, so paging starts again and the next
						// load-more asks for page "1".
						pageNo = "0";
						tv_buyers_show_evaluation.setText("（" + mCommentsModel.getCount() + "人评论）");
						if (mCommentsModel.getStarMean() != null)
						{
							rb_buyers_show_evaluation.setRating(Float.parseFloat(mCommentsModel.getStarMean()));
						}
					}
					else {
						tv_buyers_show_evaluation.setText("（0人评论）");
						rb_buyers_show_evaluation.setRating(0);
					}
					// The adapter is given mListAll here even while the section is closed.
					mBuyersShowAdapter.set(mListAll);
					break;
				case 4:
					Dialog dialogTip1 = DialogTip.blackTip(BuyersShowActivity.this, "点赞成功");
					mShownTip = dialogTip1;
					mHandler.postDelayed(new Runnable() {
						@Override
						public void run() {
							dialogTip1.dismiss();
						}
					}, Contants.dialogTimeShort);
					// The broadcast carries the action "com.zan", the new praise state and the
					// position this screen was opened with.
					Intent intent = new Intent();

					intent.setAction("com.zan");
					intent.putExtra("zan", true);
					intent.putExtra("position", position);
					sendBroadcast(intent);
					img_buyers_show_thumb.setImageResource(R.drawable.item_hot_show_zaned);
					mBuyersShowModel.setIsPraise(true);
					break;
				case 5:
					Dialog dialogTip2 = DialogTip.blackTip(BuyersShowActivity.this, "取消点赞成功");
					mShownTip = dialogTip2;
					mHandler.postDelayed(new Runnable() {
						@Override
						public void run() {
							dialogTip2.dismiss();
						}
					}, Contants.dialogTimeShort);
					Intent intent2 = new Intent();
					intent2.setAction("com.zan");
					intent2.putExtra("zan", false);
					intent2.putExtra("position", position);
					sendBroadcast(intent2);
					img_buyers_show_thumb.setImageResource(R.drawable.item_hot_show_zan);
					if (mBuyersShowModel != null)
					{
						mBuyersShowModel.setIsPraise(false);
					}
					break;
				// Besides stopping the spinner, this case shows DialogTip.exitTip.
				case 5000:
					srf_swipe.setRefreshing(false);
					DialogTip.exitTip(mContext);
					break;
				// Both this case and 2001 only stop the refresh spinner.
				case -1111:
					srf_swipe.setRefreshing(false);
					break;
				case 2001:
					srf_swipe.setRefreshing(false);
					break;
				case 666:
					img_buyers_show_share.setClickable(true);
					// The URL from msg.obj is the title URL, link and share URL. The post title is
					// the content, and imgUrl is the image.
					String shareUrl = (String) msg.obj;
					ShareModel mShareModel = new ShareModel();
					mShareModel.setTitle("型录");
					mShareModel.setTitleUrl(shareUrl);
					mShareModel.setConten(title);
					mShareModel.setUrl(shareUrl);
					mShareModel.setImg(imgUrl);
					mShareModel.setComment("");
					mShareModel.setShareUrl(shareUrl);

					Share.popupWindow(BuyersShowActivity.this, mShareModel ,img_buyers_show_share);
					break;
				case 777:
					final Dialog dialogTip4 = DialogTip.blackTip(BuyersShowActivity.this, "获取分享数据失败，请检查网络后重试");
					mShownTip = dialogTip4;
					mHandler.postDelayed(new Runnable() {
						@Override
						public void run() {
							dialogTip4.dismiss();
						}
					}, Contants.dialogTimeShort);
					break;
				case 1031:
					final Dialog dialogTipNo = DialogTip.blackTip(BuyersShowActivity.this, "该用户已经禁言，请联系客服解禁");
					mShownTip = dialogTipNo;
					mHandler.postDelayed(new Runnable() {
						@Override
						public void run() {
							dialogTipNo.dismiss();
						}
					}, Contants.dialogTimeShort);
					break;
				default:
					break;
			}
		}
		}
	};

	/**
	 * Passes isReload to noticeHideLoadView: true after a page with data, false after an empty
	 * page.
	 */
	public void getInfo() {
		if (isReload) {
			mLoadMoreForListManager.noticeHideLoadView(true);
		} else {
			mLoadMoreForListManager.noticeHideLoadView(false);
		}
	}
	/**
	 * pos counts the header views, so 2 means the evaluation summary header.
	 */
	private void setListViewPos(int pos)
	{
		lv_buyers_show.setSelection(pos);
	}
	InputMethodManager inputMethodManager ;
	private Dialog mShownTip;
	/**
	 * Acts only when the input method is active for the comment box. Focus moves to the list, the
	 * keyboard is hidden through the window token of the focused view, and input to the box is
	 * restarted. Returns whether it acted; the touch listener ignores the result.
	 */
	private boolean hideKeyboard()
	{
		boolean bool = false;
		if(inputMethodManager.isActive(et_buyers_show_input)){
			lv_buyers_show.requestFocus();
			inputMethodManager.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
			inputMethodManager.restartInput(et_buyers_show_input);
			bool = true;
		}
		return bool;
	}

	@Override
	protected void onDestroy()
	{
		// The flag is set before pending messages and delayed dismiss runnables are removed. After
		// that, only the last tip stored in mShownTip is left to dismiss.
		isDestory =true;
		mHandler.removeCallbacksAndMessages(null);
		if (mShownTip != null && mShownTip.isShowing())
		{
			mShownTip.dismiss();
		}
		super.onDestroy();
	}
}
