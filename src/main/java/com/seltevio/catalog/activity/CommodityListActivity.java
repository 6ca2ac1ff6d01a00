/*
 * Shows the goods of one order in a ListView, using the OrderModel passed in the "model" intent
 * extra. The right-hand title text shows the item count: for example, an order with 3 items shows
 * "共3件". The "orderId" extra and the order's type are handed to CommodityListAdater.
 */
package com.seltevio.catalog.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.ListView;

import com.seltevio.catalog.R;
import com.seltevio.catalog.adapter.CommodityListAdater;
import com.seltevio.catalog.model.MakeOrdeModel;
import com.seltevio.catalog.model.OrderModel;
import com.umeng.analytics.MobclickAgent;

import java.util.List;

public class CommodityListActivity extends BaseActivity {
	ListView lv_commodity_list;
	CommodityListAdater mCommodityListAdater;
	List<MakeOrdeModel> items;// 商品清单
	OrderModel mOrderModel;
	private String mOrderId;

	@Override
	protected String getPageTitle() {
		return "商品清单";
	}

	@Override
	protected int getContentRes() {
		return R.layout.activity_commodity_list;
	}

	@Override
	protected void initChild(Bundle savedInstanceState) {
		initView();
		setView();
		init();
	}

	private void initView() {
		lv_commodity_list = (ListView) findViewById(R.id.lv_commodity_list);
	}

	private void setView() {
		tv_right.setVisibility(View.VISIBLE);

	}

	private void init() {
		// Without a "model" extra nothing is bound: the list gets no adapter and tv_right stays
		// visible with whatever text it already had.
		mOrderModel = (OrderModel) this.getIntent().getSerializableExtra(
				"model");
		mOrderId = getIntent().getStringExtra("orderId");
		if (mOrderModel != null) {
			items = mOrderModel.getItem();
			mCommodityListAdater = new CommodityListAdater(mContext, items,mOrderModel.getType());
			lv_commodity_list.setAdapter(mCommodityListAdater);// 初始化订单详情
			// The adapter receives the order id after it is attached; the id may be null if the
			// "orderId" extra is absent.
			mCommodityListAdater.setOrderID(mOrderId);
			tv_right.setText("共" + mOrderModel.getItem().size() + "件");
		}
	}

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

}
