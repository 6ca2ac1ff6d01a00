/*
 * Lets the user edit or delete one saved shipping address, which arrives as a ShippingAddressModel
 * extra. initChild binds the views and wires the click listeners, then copies the model's fields
 * into the form and starts the live length counters. Picking a region in CityDialog writes names
 * and ids straight into that same model. Saving copies the trimmed form text into the model before
 * HttpTask.EditAddress is sent, and deleting goes through a confirmation dialog to
 * HttpTask.deleteAddress. Both requests are handed mHandler, which closes the screen on codes 1 or
 * 2 unless onDestroy has already set isDestory.
 */
package com.seltevio.catalog.activity;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.Display;
import android.view.Gravity;
import android.view.LayoutInflater;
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
import com.seltevio.catalog.model.ShippingAddressModel;
import com.seltevio.catalog.model.User;
import com.seltevio.catalog.utils.CityDialog;
import com.seltevio.catalog.utils.Contants;
import com.seltevio.catalog.utils.DialogTip;
import com.seltevio.catalog.utils.NoEmojiEditTextDecorator;
import com.umeng.analytics.MobclickAgent;

/**
 * 这个类实现了地址的编辑 删除 删除 :弹出框
 */
public class EditAddressActivity extends BaseActivity implements View.OnClickListener {
	TextView tv_edit_address_province, tv_max_name, tv_max_address;
	LinearLayout ll_receive_address;
	EditText et_edit_address_name;
	EditText et_edit_address_phone;
	EditText et_edit_address_detailed;
	Button bt_edit_address_save;
	/**
	 * Holds the address being edited: init reads it, region picks and saves change it, and its id
	 * keys both the edit and the delete request.
	 */
	ShippingAddressModel mShippingAddressModel;
	String provinceId;
	String cityId;
	String districtId;
	String address = "";
	String name = "";
	String phone = "";
	private CityDialog cityDialog;
	/**
	 * Set in onDestroy so that mHandler ignores messages that arrive after the activity is gone.
	 */
	private boolean isDestory;



	String province = "";
	String city = "";
	String district = "";
	/**
	 * Holds the last region chosen in CityDialog and stays null until the first pick; it is passed
	 * into each new CityDialog.
	 */
	CityNameModel mCityNameModel;
	private int resultCode = 200;
	Intent mIntent = new Intent();
	/**
	 * Captured once when the activity is constructed; the save path reads its id, while both
	 * requests take the token from Contants.user directly.
	 */
	User user = Contants.user;
	/**
	 * These limits trigger the "max length" tips, but the counter labels use the literals "/10"
	 * and "/30", so changing these values does not change the labels.
	 */
	int nameCount = 10;
	int addressCount = 30;
	String id;
	String patientId;

	@Override
	protected String getPageTitle() {
		return "编辑收货地址";
	}

	@Override
	protected int getContentRes() {
		return R.layout.activity_edit_address;
	}

	@Override
	protected void initChild(Bundle savedInstanceState) {

		// Order matters: the views must be found before setView attaches listeners to them and
		// before init fills them.
		initView();
		setView();
		init();
	}

	private void initView() {
		isDestory = false;
		tv_edit_address_province = (TextView) findViewById(R.id.tv_edit_address_province);
		tv_max_name =  (TextView)findViewById(R.id.tv_max_name);
		tv_max_address = (TextView)findViewById(R.id.tv_max_address);
		ll_receive_address = (LinearLayout) findViewById(R.id.ll_receive_address);
		et_edit_address_name = (EditText) findViewById(R.id.et_edit_address_name);
		et_edit_address_phone = (EditText) findViewById(R.id.et_edit_address_phone);
		et_edit_address_detailed = (EditText) findViewById(R.id.et_edit_address_detailed);
		bt_edit_address_save = (Button) findViewById(R.id.bt_edit_address_save);

	}

	private void setView() {
		tv_base_submit.setText("删除");
		ll_base_submit.setVisibility(View.VISIBLE);
		bt_edit_address_save.setOnClickListener(this);
		ll_base_submit.setOnClickListener(this);
		ll_receive_address.setOnClickListener(this);
		NoEmojiEditTextDecorator.parse(et_edit_address_detailed, mContext);
	}

	private void init() {
		// The caller must put a ShippingAddressModel under "model"; without it the getters below
		// throw a NullPointerException.
		mShippingAddressModel = (ShippingAddressModel) getIntent().getSerializableExtra("model");
		province = mShippingAddressModel.getProvince();
		city = mShippingAddressModel.getCity();
		district = mShippingAddressModel.getDistrict();
		address = mShippingAddressModel.getAddress();
		name = mShippingAddressModel.getName();
		phone = mShippingAddressModel.getPhone();

		// Shows the three region parts joined by single spaces, the same format used after a new
		// pick in onClick.
		tv_edit_address_province.setText(province + " " + city + " " + district);
		et_edit_address_name.setText(name);
		et_edit_address_phone.setText(phone);
		et_edit_address_detailed.setText(address);
		// 字数变化的过程
		searchSet();
	}
	
	
	private void searchSet() {
		// 设置默认的值,提示已输入多少个
		tv_max_name.setText(et_edit_address_name.getText().toString().length() + "/10");
		tv_max_address.setText(et_edit_address_detailed.getText().toString().length() + "/30");

		et_edit_address_name.addTextChangedListener(new TextWatcher() {

			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {
				// Remaining room; the tip fires only when it is exactly 0. Typing the 10th
				// character gives 10 - 10 = 0 and a tip, while 9 characters give 1 and none.
				int subMaxLength = nameCount - et_edit_address_name.getText().toString().length();
				// 循环变动的字数
				tv_max_name.setText(et_edit_address_name.getText().toString().length() + "/10");
				if (subMaxLength == 0) {
					// 弹框提示
					final Dialog dialogTip = DialogTip.blackTip(EditAddressActivity.this, "收件人姓名已达最大长度");
					// Schedules the dismissal of this tip after Contants.dialogTimeShort.
					mHandler.postDelayed(new Runnable() {

						@Override
						public void run() {
							// The Runnable goes straight onto the message queue rather than
							// through handleMessage, so the isDestory check does not apply to it.
							dialogTip.dismiss();

						}
					}, Contants.dialogTimeShort);
				}
			}

			@Override
			public void beforeTextChanged(CharSequence s, int start, int count, int after) {
			}

			@Override
			public void afterTextChanged(Editable s) {
			}
		});
		et_edit_address_detailed.addTextChangedListener(new TextWatcher() {

			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {
				// Same rule as the name field, with a limit of 30: the tip appears when the 30th
				// character is entered.
				int subMaxLength = addressCount - et_edit_address_detailed.getText().toString().length();
				// 循环变动的字数
				tv_max_address.setText(et_edit_address_detailed.getText().toString().length() + "/30");
				if (subMaxLength == 0) {
					// 弹框提示
					final Dialog dialogTip = DialogTip.blackTip(EditAddressActivity.this, "详细地址已达最大长度");
					mHandler.postDelayed(new Runnable() {

						@Override
						public void run() {
							dialogTip.dismiss();

						}
					}, Contants.dialogTimeShort);
				}
			}

			@Override
			public void beforeTextChanged(CharSequence s, int start, int count, int after) {
			}

			@Override
			public void afterTextChanged(Editable s) {
			}
		});
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		// 点击事件做了一个弹框
		case R.id.ll_receive_address:
			// This is the callback from CityDialog. A null result leaves the current region and
			// ids unchanged.
			CityDialog.InputListener listener = new CityDialog.InputListener() {
				public void getText(CityNameModel cityNameModel) {

					if (cityNameModel != null) {
						mCityNameModel = cityNameModel;

						province = mCityNameModel.getProvince();
						city = mCityNameModel.getCity();
						district = mCityNameModel.getDistrict();

						tv_edit_address_province.setText(province + " " + city + " " + district);

						mShippingAddressModel.setProvince(province);
						mShippingAddressModel.setCity(city);
						// 地区 - 区域
						mShippingAddressModel.setDistrict(district);
						// 省份ID 城市ID 地区ID
						mShippingAddressModel.setProvincialId(mCityNameModel.getProvinceId());
						mShippingAddressModel.setCityId(mCityNameModel.getCityId());
						mShippingAddressModel.setDistrictId(mCityNameModel.getDistrictId());
					}
				}
			};
			cityDialog = new CityDialog(mContext, listener, mCityNameModel);
			cityDialog.show();

			// The window is adjusted after show(): it is anchored to the bottom, given the mystyle
			// animation, stripped of decor padding and stretched to the full display width.
			Window window = cityDialog.getWindow();
			window.setGravity(Gravity.BOTTOM);
			window.setWindowAnimations(R.style.mystyle); // 添加动画
			window.getDecorView().setPadding(0, 0, 0, 0);
			WindowManager windowManager = getWindowManager();
			Display display = windowManager.getDefaultDisplay();
			WindowManager.LayoutParams lp = cityDialog.getWindow().getAttributes();
			lp.width = (display.getWidth()); // 设置宽度
			lp.x = 0;
			cityDialog.getWindow().setAttributes(lp);
			break;

		case R.id.bt_edit_address_save:
			// The values are trimmed, so a field holding only spaces counts as empty and blocks
			// the save.
			address = et_edit_address_detailed.getText().toString().trim();
			name = et_edit_address_name.getText().toString().trim();
			phone = et_edit_address_phone.getText().toString().trim();
			if ("".equals(address)||"".equals(name)||"".equals(phone)) {
				final Dialog dialogTip = DialogTip.blackTip(this, "请完善收货地址资料后再保存");
				mHandler.postDelayed(new Runnable() {
					@Override
					public void run() {
						dialogTip.dismiss();
					}
				}, Contants.dialogTimeShort);
			}
			else if (!ZyjUts.isPhone(phone)) {
				// Reached only when all three fields are filled; ZyjUts.isPhone decides whether
				// the number's format is accepted.
				final Dialog dialogTip = DialogTip.blackTip(this, "您输入的手机号码格式不正确");
				mHandler.postDelayed(new Runnable() {
					@Override
					public void run() {
						dialogTip.dismiss();
					}
				}, Contants.dialogTimeShort);

			} else {
				// The model is updated in place before the request is sent, so it holds the new
				// text whatever the request returns.
				mShippingAddressModel.setAddress(address);
				mShippingAddressModel.setName(name);
				mShippingAddressModel.setPhone(phone);
				mIntent.putExtra("data", mShippingAddressModel);
				patientId = user.getId();
				provinceId = mShippingAddressModel.getProvincialId();
				cityId = mShippingAddressModel.getCityId();
				districtId = mShippingAddressModel.getDistrictId();
				id = mShippingAddressModel.getId();
				// The result comes back through mHandler, where code 1 marks the addresses as
				// changed and closes the screen.
				HttpTask.EditAddress(mContext, mHandler, true, Contants.user.getTokenName(), id, name,phone, districtId, address);
			
			}
			break;

		case R.id.ll_base_submit:
			// A delete is never sent directly; it needs a confirmation in dialogTip first.
			dialogTip();
			break;
		default:
			break;
		}
	}

	protected void dialogTip() {
		// Builds a two-button confirmation from the dialog_recommended layout; tapping outside it
		// or on "取消" only cancels it.
		final Dialog dlg = new Dialog(this, R.style.dialogTheme);
		LayoutInflater inflater = (LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		View window = inflater.inflate(R.layout.dialog_recommended, null);
		dlg.setContentView(window);
		dlg.show();
		dlg.setCanceledOnTouchOutside(true);
		TextView tv_recommended_not = (TextView) window.findViewById(R.id.tv_recommended_not);
		TextView tv_recommended_yes = (TextView) window.findViewById(R.id.tv_recommended_yes);
		TextView tv_dialog_content = (TextView) window.findViewById(R.id.tv_dialog_content);
		tv_recommended_not.setText("取消");
		tv_recommended_yes.setText("确定");
		tv_dialog_content.setText("确定删除这条收货地址？");
		tv_recommended_not.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View arg0) {
				dlg.cancel();

			}
		});

		tv_recommended_yes.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v1) {
				// The dialog is closed before the request is sent; mHandler treats code 2 as the
				// delete result.
				dlg.cancel();
				HttpTask.deleteAddress(mContext, mHandler, true, Contants.user.getTokenName(), mShippingAddressModel.getId());
		
			}
		});

	}

	public void onResume() {
		super.onResume();
		// Umeng page tracking is started here and paired with MobclickAgent.onPause below.
		MobclickAgent.onResume(this);
	}

	public void onPause() {
		super.onPause();
		MobclickAgent.onPause(this);
	}
	
	
	Handler mHandler = new Handler() {
		@SuppressWarnings("unchecked")
		public void handleMessage(Message msg) {
			// Messages delivered after onDestroy are dropped, so finish and exit dialogs never run
			// on a destroyed activity.
			if (!isDestory) {
				switch (msg.what) {
				case 1:
					// 更新收货地址
					Contants.isUploadAddress = true;
					finish();
					break;
				case 2:
					// 删除地址
					Contants.isUploadAddress = true;
					finish();
					break;

				case 5000:
					// 当帐号已异地登陆时弹框,提醒重新登陆
					DialogTip.exitTip(mContext);
					break;

				default:
					break;
				}
			}
		};
	};

	@Override
	protected void onDestroy() {
		// Set before super.onDestroy so that any message handled afterwards is ignored.
		isDestory = true;
		super.onDestroy();
	}

}
