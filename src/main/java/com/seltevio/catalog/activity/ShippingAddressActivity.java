/*
 * Shows the form for adding a shipping address: recipient name, phone number, a
 * province/city/district picked in a bottom CityDialog, and a detailed address. The district
 * defaults to the one stored on the logged-in user, and live counters track the name and address
 * lengths. Saving checks, in order, that a district is chosen, that no trimmed field is empty and
 * that the phone number is valid, then sends HttpTask.addAddress. The reply arrives on mHandler:
 * message 1 sets Contants.isUploadAddress and closes the screen, and message 5000 shows
 * DialogTip.exitTip.
 */
package com.seltevio.catalog.activity;

import android.app.Dialog;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.hor.utils.ZyjUts;
import com.seltevio.catalog.R;
import com.seltevio.catalog.http.HttpTask;
import com.seltevio.catalog.model.CityNameModel;
import com.seltevio.catalog.model.User;
import com.seltevio.catalog.utils.CityDialog;
import com.seltevio.catalog.utils.Contants;
import com.seltevio.catalog.utils.DialogTip;
import com.seltevio.catalog.utils.NoEmojiEditTextDecorator;
import com.umeng.analytics.MobclickAgent;

public class ShippingAddressActivity extends BaseActivity implements
		View.OnClickListener {

	EditText 	  et_address_name; // 收件人姓名
	EditText 	  et_address_phone; // 手机号
	EditText 	  et_address_detailed; // 详细地址
	LinearLayout  ll_address_choose; // 点击展开省市
	TextView  	  tv_address; // 省市区信息
	TextView 	  tv_max_name; // 10/10
	TextView 	  tv_max_address; // 30/30
	Button 		  bt_address_save; // 保存按钮
	private CityDialog 	  dialog;
	CityNameModel mCityNameModel;					//省市区信息model
	private boolean isDestory;
	// 需要请求服务器的参数
	String 			 id            	= "";
	String           name          	= "";
	String           phone         	= "";
	String           districtId     = "";
	String           address       	= "";
	// 全局变量
	User 			 user          	= Contants.user; 		// 用户
	/**
	 * Length limits used only for the counters and the "maximum length" tips; the counter labels
	 * hard-code the same 10 and 30.
	 */
	int       		 nameCount       = 10;					// max name
	int       		 addressCount    = 30;					// max address
	

	@Override
	protected String getPageTitle() {
		return "新增收货地址";
	}

	@Override
	protected int getContentRes() {
		return R.layout.activity_shipping_address;
	}

	@Override
	protected void initChild(Bundle savedInstanceState) {
		// initView must run first, because setView and the text watchers added in init use the
		// views it finds.
		initView(); // 初始化控件
		setView(); // 设置监听
		init(); // 初始化真正操作的数据
		isDestory = false;
	}
	/**
	 * 初始化控件
	 */
	private void initView() {
		et_address_name 	= (EditText) findViewById(R.id.et_address_name);
		et_address_phone 	= (EditText) findViewById(R.id.et_address_phone);
		et_address_detailed = (EditText) findViewById(R.id.et_address_detailed);
		ll_address_choose 	= (LinearLayout) findViewById(R.id.ll_address_choose);
		tv_address 			= (TextView) findViewById(R.id.tv_address);
		tv_max_name 	    = (TextView) findViewById(R.id.tv_max_name);
		tv_max_address 		= (TextView) findViewById(R.id.tv_max_address);
		bt_address_save 	= (Button) findViewById(R.id.bt_address_save);
		
		// Applied to the two free-text fields; the phone field is left out.
		NoEmojiEditTextDecorator.parse(et_address_name,mContext);
		NoEmojiEditTextDecorator.parse(et_address_detailed,mContext);
	}

	/**
	 * 设置监听
	 */
	private void setView() {
		bt_address_save.setOnClickListener(this);
		ll_address_choose.setOnClickListener(this);
	}

	/**
	 * 初始化数据
	 */
	private void init() {
		// 如果上次选择城市,则,设置城市名
		if (null != Contants.user.getDistrictId() && null != Contants.user.getDistrict()) {
			// Copies the user's last chosen region into the model, which lets save go ahead
			// without opening the picker and gives CityDialog its starting selection. It needs
			// Contants.user to be non-null, and tv_address is only updated when the dialog returns
			// a choice.
			mCityNameModel = new CityNameModel();
			mCityNameModel.setProvince(Contants.user.getProvince());
			mCityNameModel.setProvinceId(Contants.user.getProvinceId());
			mCityNameModel.setCity(Contants.user.getCity());
			mCityNameModel.setCityId(Contants.user.getCityId());
			mCityNameModel.setDistrict(Contants.user.getDistrict());
			mCityNameModel.setDistrictId(Contants.user.getDistrictId());
		}
		// 初始化搜索条件
		searchSet();
	}

	/**
	 * 搜索的动态监听处理
	 */
	private void searchSet() {
		// 收件人姓名动态输入,控制输入长度为10个字
		et_address_name.addTextChangedListener(new TextWatcher() {
			public void afterTextChanged(Editable s) {
			}
			public void beforeTextChanged(CharSequence s, int start,
					int count, int after) {
			}

			public void onTextChanged(CharSequence s, int start, int before,
					int count) {
				// num is what remains of the limit, e.g. typing the tenth character gives 10 - 10
				// = 0; the label then reads "10/10".
				int num = nameCount - et_address_name.getText().toString().length();
				tv_max_name.setText(et_address_name.getText().toString().length() + "/10");
				// The tip fires only when the length exactly equals the limit, so deleting to 9
				// and typing again shows it again.
				if (num == 0) {
					final Dialog dialogTip = DialogTip.blackTip(ShippingAddressActivity.this, "收件人姓名已达最大长度");
					mHandler.postDelayed(new Runnable() {

						@Override
						public void run() {
							dialogTip.dismiss();
						}
					}, Contants.dialogTimeShort);
				}
			}
		});
		// 详细地址动态输入,控制输入长度为30个字
		et_address_detailed.addTextChangedListener(new TextWatcher() {
			public void afterTextChanged(Editable s) {
			}

			public void beforeTextChanged(CharSequence s, int start,
					int count, int after) {
			}

			public void onTextChanged(CharSequence s, int start, int before,
					int count) {
				// Same counter as for the name, with a limit of 30.
				int num = addressCount - et_address_detailed.getText().toString().length();
				tv_max_address.setText(et_address_detailed.getText().toString().length() + "/30");
				if (num == 0) {
					final Dialog dialogTip = DialogTip.blackTip(ShippingAddressActivity.this, "详细地址已达最大长度");
					mHandler.postDelayed(new Runnable() {

						@Override
						public void run() {
							dialogTip.dismiss();
						}
					}, Contants.dialogTimeShort);
				}
			}
		});
	}

	@Override
	public void onClick(View v) {
		
		switch (v.getId()) {
		case R.id.ll_address_choose: // 弹出城市选择
			// A null result from the dialog leaves the earlier selection and the label unchanged.
			CityDialog.InputListener listener = new CityDialog.InputListener(){

				@Override
				public void getText(CityNameModel cityNameModel) {
					if(null != cityNameModel){
						mCityNameModel = cityNameModel ;
						tv_address.setText(mCityNameModel.getProvince() + " " +mCityNameModel.getCity() + " " + mCityNameModel.getDistrict());
					}
				}
			};
			// The current model, possibly prefilled from the user, is passed in as the dialog's
			// starting selection.
			dialog = new CityDialog(mContext, listener, mCityNameModel);
	    	dialog.show();
	    	// The window layout is set after show(): it is anchored to the bottom with no padding
	    	// and given the custom animation.
	    	Window dialogWindow = dialog.getWindow();
			dialogWindow.setGravity(Gravity.BOTTOM); // 此处可以设置dialog显示的位置
			dialogWindow.setWindowAnimations(R.style.mystyle); // 添加动画
			dialogWindow.getDecorView().setPadding(0, 0, 0, 0);
			DisplayMetrics dm = new DisplayMetrics();
			getWindowManager().getDefaultDisplay().getMetrics(dm); // 获取屏幕分辨率
			WindowManager.LayoutParams lp = dialog.getWindow()
					.getAttributes();
			// Width is the screen width in pixels, so the picker spans the whole screen, and the
			// height wraps its content.
			lp.width = dm.widthPixels; // 设置dialog的宽度为屏幕即全屏
			lp.height = WindowManager.LayoutParams.WRAP_CONTENT; // 设置dialog的高度为自适应
			lp.x = 0;//
			dialog.getWindow().setAttributes(lp);
			break;
		case R.id.bt_address_save: 
			// The region is checked first, because districtId comes only from the model.
			if( null ==  mCityNameModel){
				final Dialog dialogTip = DialogTip.blackTip(this, "请先选择城市");
				mHandler.postDelayed(new Runnable() {
					
					@Override
					public void run() {
						dialogTip.dismiss();
					}
				}, Contants.dialogTimeShort);
				break;
			}else{
				districtId = mCityNameModel.getDistrictId();
			}
			// Values are trimmed, so a field holding only spaces counts as empty in the check
			// below.
			address = et_address_detailed.getText().toString()
					.trim();
			name = et_address_name.getText().toString()
					.trim();
			phone = et_address_phone.getText().toString()
					.trim();
			// Any empty value (district id, address, name or phone) gives the "complete the
			// details" tip instead of a request.
			if( ! ("".equals(districtId) || "".equals(address) ||
					"".equals(name) || "".equals(phone))){
				// The format check only runs once every field is filled; an invalid number stops
				// here without a request.
				if(! ZyjUts.isPhone(phone)){
					final Dialog dialogTip = DialogTip.blackTip(this, "您输入的手机号码格式不正确");
					mHandler.postDelayed(new Runnable() {
						
						@Override
						public void run() {
							dialogTip.dismiss();
						}
					}, Contants.dialogTimeShort);
					break;
				}else{
					// Sends the address with the user's token; the reply is posted to mHandler.
					HttpTask.addAddress(mContext, mHandler,
							true, Contants.user.getTokenName(), 
							id,name,phone,districtId,address);
				}
			}else{
				final Dialog dialogTip = DialogTip.blackTip(this, "请先完善收货资料");
				mHandler.postDelayed(new Runnable() {
					
					@Override
					public void run() {
						dialogTip.dismiss();
					}
				}, Contants.dialogTimeShort);
			}
			break;
		default:
			break;
		}
	}
	/**
	 * 请求的handle
	 */
	Handler mHandler = new Handler() {
		public void handleMessage(Message msg) {
			// Replies that arrive after onDestroy are ignored, so finish() is not called on a
			// destroyed activity.
			if (!isDestory) {
				switch (msg.what) {
				case 1 : // 添加成功
					// Sets the shared flag before closing this screen.
					Contants.isUploadAddress = true;
					finish();
					break;
				case 5000:
					// Message 5000 shows DialogTip.exitTip; any other message is ignored.
					DialogTip.exitTip(mContext);
					break;
				}
			}
		}
	};

	@Override
	public void onResume() {
		super.onResume();
		MobclickAgent.onResume(this);
	}

	@Override
	public void onPause() {
		super.onPause();
		MobclickAgent.onPause(this);
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Makes mHandler ignore any replies still in flight.
		isDestory = true;
	}
}
