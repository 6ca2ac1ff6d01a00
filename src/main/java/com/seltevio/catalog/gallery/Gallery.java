/*
 * Endless image carousel built on the inherited viewPager. The adapter reports Integer.MAX_VALUE
 * pages and maps each position onto the model list by modulo, while mGroup's dots and the caption
 * follow the selected page. Auto-advance posts mImageTimerTask on mHandler after 3000 ms; touches
 * cancel it, and a lifted finger or an idle scroll state schedules it again. During scrolling,
 * pages are scaled between GALLEY_SCALE_RATE and 1 through VersionDiffUtils. setImageResources
 * must be called before anything moves, since the timer does nothing while mImageViews is null.
 */
package com.seltevio.catalog.gallery;

import android.content.Context;
import android.os.Handler;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.SwipeRefreshLayout;
import android.util.AttributeSet;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.hor.utils.DensityUtils;
import com.hor.utils.L;
import com.loopj.android.image.SmartImageView;
import com.seltevio.catalog.R;
import com.seltevio.catalog.model.ShufflingModel;
import com.seltevio.catalog.view.MyViewPager;

import java.util.ArrayList;
import java.util.List;

/**
 * 画廊
 */
public class Gallery extends GalleryParent {

	// 图片封装为一个数组
	private  ImageView mImageView = null; // 每个图片视图
	private  TextView tv_ad_cycle_text = null;//标题
	private  ImageView[] mImageViews = null; // 位移图片
	private  ImageCycleAdapter mAdvAdapter;
	/**
	 * True after a touch other than ACTION_UP; onPageScrolled then uses updateAnimation, which
	 * sets it back to false near the end of a page change.
	 */
	private boolean isAutomatic = false;
	private Context mContext;
	private Handler mHandler = new Handler();
	private SwipeRefreshLayout srf_swipe;
	/**
	 * The dot group of this Gallery. Each instance fills and clears its own group.
	 */
	ViewGroup mGroup;
	int currentItem;
	ArrayList<String> imageNameList;
	List<ShufflingModel> imageUrlList;
	int pageCount;
	/**
	 * 点击图片事件接口
	 */
	public interface ImageCycleViewListener {
		public void onImageClick(ShufflingModel info, View imageView);
	}

	public Gallery(Context context) {
		super(context);
	}

	public Gallery(Context context, AttributeSet attrs) {
		super(context, attrs);
		mContext = context;
		LayoutInflater.from(context).inflate(R.layout.ad_cycle_view, this);
		// While the pager reports a slide, the outer SwipeRefreshLayout is disabled so a
		// horizontal drag is not taken as a pull-to-refresh; srf_swipe stays null until
		// setImageResources supplies it.
		viewPager.setSildI(new MyViewPager.SildI() {
			@Override
			public void sild(boolean isRefresh) {
				L.i("滑动冲突："+isRefresh);
				if (srf_swipe!=null){
					if (isRefresh){
						srf_swipe.setEnabled(false);
					}else{
						srf_swipe.setEnabled(true);
					}
				}
			}
		});
		viewPager.setOnPageChangeListener(new GuidePageChangeListener());
		viewPager.setOnTouchListener(new View.OnTouchListener() {
			public boolean onTouch(View v, MotionEvent event) {
				switch (event.getAction()) {
					case MotionEvent.ACTION_UP:
						// 开始图片滚动
						startImageTimerTask();
						break;
					default:
						// 停止图片滚动
						stopImageTimerTask();
						isAutomatic = true;
						break;
				}
				// Returning false lets the pager still handle the touch after the timer has been
				// stopped or restarted.
				return false;
			}
		});
		// 顶部点点
		mGroup = (ViewGroup) findViewById(R.id.viewGroup);
		tv_ad_cycle_text = (TextView) findViewById(R.id.tv_ad_cycle_text);
	}

	/**
	 * 装入图片列表
	 * 
	 * @param imageUrlList
	 *            图片url地址列表
	 * @param imageCycleViewListener
	 *            图片滚动事件监听
	 * @param height
	 *            用于计算并打印偏移量的宽度
	 */
	public void setImageResources(List<ShufflingModel> imageUrlList,
								  ImageCycleViewListener imageCycleViewListener, final int height, SwipeRefreshLayout srf_swipe) {
		L.i("进来了"+imageUrlList.size());
		this.srf_swipe = srf_swipe;
		this.imageUrlList = imageUrlList;
		// 清除所有子视图
		mGroup.removeAllViews();
		int imageCount = imageUrlList.size();
		mImageViews = new ImageView[imageCount];
		// One 6 dp dot per image with a 10 px left margin; only the first dot starts solid,
		// matching the page shown first.
		for (int i = 0; i < imageCount; i++) {
			mImageView = new ImageView(mContext);
			int imageParams = DensityUtils.dp2px(getContext(), 6);// 小圆点图片的宽高
			LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
					imageParams, imageParams);

			params.leftMargin = 10;
			mImageView.setScaleType(ImageView.ScaleType.FIT_XY);
			mImageView.setLayoutParams(params);
			mImageViews[i] = mImageView;
			if (i == 0) {
				mImageViews[i]
						.setBackgroundResource(R.drawable.dot_white_rectangle_solid);
			} else {
				mImageViews[i]
						.setBackgroundResource(R.drawable.dot_white_rectangle);
			}
			mGroup.addView(mImageViews[i]);
		}

		mAdvAdapter = new ImageCycleAdapter(mContext, imageUrlList,
				imageCycleViewListener);
		viewPager.setAdapter(mAdvAdapter);

		// Picks the first multiple of the list size that is at least 100, e.g. 102 for three
		// images or 100 for one, so the carousel opens on image 0 with room to swipe left; an
		// empty list makes the modulo throw ArithmeticException.
		for(int i=100;i<Integer.MAX_VALUE;i++){
			if(i%imageUrlList.size()==0){
				viewPager.setCurrentItem(i);
				break;
			}
		}
		// Posted so it runs after layout, when the pager width is known; twidth is only logged.
		viewPager.post(new Runnable() {

			@Override
			public void run() {
				// 实现左右的偏移
				final int width = viewPager.getWidth();
				int twidth = height - width;
				L.i("margin=" + twidth + " " + height + " " + width);
			    if(viewPager.getChildCount() > 0){
					// A negative margin of 5.3% of the width lets neighbouring pages overlap the
					// centre one, e.g. a width of 1000 px gives a margin of -53.
					viewPager.setPageMargin(-(int) Math.floor(viewPager.getWidth() * 0.053));
				}
			}
		});

		startImageTimerTask();
	}

	/**
	 * 开始轮播图切换
	 */
	public void startImageCycle() {
		startImageTimerTask();
	}

	public void pushImageCycle() {
		stopImageTimerTask();
	}

	/**
	 * 开始轮播(手动控制自动轮播)
	 */
	private boolean isStop;

	private void startImageTimerTask() {
		// Removing any pending post first keeps at most one timer tick scheduled.
		stopImageTimerTask();
		// 图片每3秒滚动一次
		mHandler.postDelayed(mImageTimerTask, 3000);
	}

	/**
	 * 停止轮播(手动控制自动轮播)
	 */
	private void stopImageTimerTask() {
		isStop = true;
		mHandler.removeCallbacks(mImageTimerTask);
	}

	/**
	 * Advances one page per tick once images are loaded. Because isStop is only ever set to true,
	 * run does not repost itself; the chain continues when the scroll it triggers reaches
	 * SCROLL_STATE_IDLE and startImageTimerTask is called again.
	 */
	private Runnable mImageTimerTask = new Runnable() {

		@Override
		public void run() {
			if (mImageViews != null) {
				viewPager.setCurrentItem(viewPager.getCurrentItem() + 1);
				if (!isStop) {
					mHandler.postDelayed(mImageTimerTask, 3000);
				}
			}
		}
	};

	/**
	 * 轮播图片状态监听
	 */
	private final class GuidePageChangeListener implements
			ViewPager.OnPageChangeListener {

		public void onPageScrollStateChanged(int state) {

			if (state == ViewPager.SCROLL_STATE_IDLE) {
				startImageTimerTask();// 开始下次计时
			}

		}

		/**
		 * arg0 is the left page's absolute position and arg1 the fraction scrolled toward the next
		 * page; after a touch the two-page scaling runs, otherwise only the left page is scaled.
		 */
		public void onPageScrolled(int arg0, float arg1, int arg2) {
			// 缩放效果实现
			if(isAutomatic){
				updateAnimation(arg0, arg1);
			}else{
				updateAutomaticAnimation(arg0, arg1);
			}
			// 重绘，重新摆放滑动的子View
			Gallery.this.invalidate();
		}

		public void onPageSelected(int index) {			
			// 设置图片滚动指示器背
			index = index % mImageViews.length;
			mImageViews[index]
					.setBackgroundResource(R.drawable.dot_white_rectangle_solid);
			tv_ad_cycle_text.setText(((ShufflingModel)imageUrlList.get(index)).getDescribes());
			for (int i = 0; i < mImageViews.length; i++) {
				if (index != i) {
					mImageViews[i]
							.setBackgroundResource(R.drawable.dot_white_rectangle);
				}
			}
		}

	}

	/**
	 * Serves an effectively endless page count. Views removed by destroyItem are kept in
	 * mImageViewCacheList and reused by instantiateItem, and liveViews maps each absolute position
	 * to its attached view so the scaling code can find it.
	 */
	private class ImageCycleAdapter extends PagerAdapter {

		/** 图片视图缓存列表 */
		private ArrayList<SmartImageView> mImageViewCacheList;

		/** 图片资源列表 */
		private List<ShufflingModel> mAdList = new ArrayList<ShufflingModel>();

		/** 广告图片点击监听器 */
		private ImageCycleViewListener mImageCycleViewListener;

		private Context mContext;
		private SparseArray<View> liveViews;

		public ImageCycleAdapter(Context context, List<ShufflingModel> adList,  ImageCycleViewListener imageCycleViewListener) {
			this.mContext = context;
			this.mAdList = adList;
			liveViews = new SparseArray<View>();
			L.i("mAdList="+mAdList.size());
			mImageCycleViewListener = imageCycleViewListener;
			mImageViewCacheList = new ArrayList<SmartImageView>();
		}

		@Override
		public int getCount() {
			return Integer.MAX_VALUE;
		}

		@Override
		public boolean isViewFromObject(View view, Object obj) {
			return view == obj;
		}

		@Override
		public Object instantiateItem(ViewGroup container, int position) {
			ShufflingModel mShufflingModel = mAdList.get(position % mAdList.size());
			// 图片引用地址
			String imageUrl = mShufflingModel.getImgUrl();
			SmartImageView imageView = null;
			
			if (mImageViewCacheList.isEmpty()) {
				imageView = new SmartImageView(mContext);
				imageView.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT));
				imageView.setScaleType(ImageView.ScaleType.FIT_XY);
				// The listener is attached only when a view is created and reads the view's tag,
				// so a reused view reports the model it currently shows.
				imageView.setOnClickListener(new View.OnClickListener() {
					public void onClick(View v) {
						mImageCycleViewListener.onImageClick((ShufflingModel)v.getTag(), v);
					}
				});
			} else {
				imageView = mImageViewCacheList.remove(0);
			}
			
			// 设置图片点击时使用的数据
			imageView.setTag(mAdList.get(position % mAdList.size()));
			container.addView(imageView);
			// 设置图片地址 //加载图片
			imageView.setImageUrl(imageUrl);

			// 设置缩放
			VersionDiffUtils.scaleY(imageView, Constant.GALLEY_SCALE_RATE);
			// New pages start at the reduced side scale; setPrimaryItem restores the centred page
			// to 1.
			VersionDiffUtils.scaleX(imageView, Constant.GALLEY_SCALE_RATE);

			liveViews.put(position, imageView);
			return imageView;
		}

		@Override
		public void setPrimaryItem(ViewGroup container, int position,
				Object object) {
			// 居中View
			VersionDiffUtils.scaleY(liveViews.get(position), 1);
			VersionDiffUtils.scaleX(liveViews.get(position), 1);
			super.setPrimaryItem(container, position, object);
		}

		@Override
		public void destroyItem(ViewGroup container, int position, Object object) {
			SmartImageView view = (SmartImageView) object;
			// container is the pager, so the view is detached there and kept for reuse.
			Gallery.this.viewPager.removeView(view);
			mImageViewCacheList.add(view);
			liveViews.remove(position);
		}

		/**
		 * 获取存活的View
		 */
		public View getLiveView(int position) {
			// Returns null when nothing is live or when the position is not held; VersionDiffUtils
			// ignores a null view.
			if (liveViews != null && liveViews.size() <= 0) {
				return null;
			}

			return liveViews.get(position);
		}
	}

	/**
     * 更新ViewPage切换缩放动画
     * 
     * @param positon
     *            滑动的位置
     * @param offset
     *            滑动的百分比偏移量
     */
	public void updateAnimation(int positon, float offset) {
		// Near the end of a page change (offset within 0.02 of 1), the touch-driven mode ends and
		// later scrolls use updateAutomaticAnimation.
		if (Math.abs(1 - offset) <= 0.02) {
			isAutomatic = false;
		}
		// 当小于0.5时缩放当前页 否则缩放下一页
		if (offset < 0.5 && mAdvAdapter != null) {
			VersionDiffUtils
					.scaleY(mAdvAdapter.getLiveView(positon),
							Constant.GALLEY_SCALE_RATE
									+ (0.5f - offset) / (0.5f)
									* (1 - Constant.GALLEY_SCALE_RATE));
			VersionDiffUtils
					.scaleX(mAdvAdapter.getLiveView(positon),
							Constant.GALLEY_SCALE_RATE
									+ (0.5f - offset) / (0.5f)
									* (1 - Constant.GALLEY_SCALE_RATE));
		} else {
			if (mAdvAdapter != null) {
				VersionDiffUtils.scaleY(mAdvAdapter.getLiveView(positon + 1),
						Constant.GALLEY_SCALE_RATE + (offset - 0.5f) / (0.5f)
								* (1 - Constant.GALLEY_SCALE_RATE));
				VersionDiffUtils.scaleX(mAdvAdapter.getLiveView(positon + 1),
						Constant.GALLEY_SCALE_RATE + (offset - 0.5f) / (0.5f)
								* (1 - Constant.GALLEY_SCALE_RATE));
			}
		}
	}

	/**
	 * 更新自动滑动动画
	 */
	public void updateAutomaticAnimation(int positon, float offset) {
		if (mAdvAdapter != null) {
			// Only the current page is scaled. With the rate at 0.9 the base is 1.0125, so offsets
			// below about 0.56 clamp to 1, offset 0.9 gives 0.9325 and offset 1 gives 0.9125.
			float num = Constant.GALLEY_SCALE_RATE * 1.125f + (0.5f - offset)
					/ (0.5f) * (1 - Constant.GALLEY_SCALE_RATE);
			if (num > 1) {
				num = 1;
			}
			VersionDiffUtils.scaleY(mAdvAdapter.getLiveView(positon), num);

			float num2 = Constant.GALLEY_SCALE_RATE * 1.125f + (0.5f - offset)
					/ (0.5f) * (1 - Constant.GALLEY_SCALE_RATE);
			if (num2 > 1) {
				num2 = 1;
			}
			VersionDiffUtils.scaleX(mAdvAdapter.getLiveView(positon), num2);
		}
	}

	public void clear() {
		// Removes only the dots; the pager, adapter and timer are left as they are.
		mGroup.removeAllViews();
		
	}
}
