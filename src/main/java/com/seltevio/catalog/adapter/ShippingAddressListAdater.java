/*
 * Shows a user's shipping addresses as list rows with name, phone, the joined address and a
 * default marker. Taps are passed outward: the edit icon opens the address editor through
 * GAcitvity.goEditAddress with the tapped model, and the default area calls setDefault on the
 * owning ShippingAddressListActivity with the row position. The adapter changes no address itself;
 * new data arrives through set(), which swaps the list and redraws.
 */
package com.seltevio.catalog.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.seltevio.catalog.R;
import com.seltevio.catalog.activity.ShippingAddressListActivity;
import com.seltevio.catalog.model.ShippingAddressModel;
import com.seltevio.catalog.model.User;
import com.seltevio.catalog.utils.Contants;
import com.seltevio.catalog.utils.GAcitvity;

import java.util.ArrayList;
import java.util.List;

/** 
 * 配送地址数据Adater
 */
public class ShippingAddressListAdater extends BaseAdapter {

	
	Context mContext;
	/**
	 * Receives the default-address taps; if it is null, tapping the default area throws.
	 */
	ShippingAddressListActivity mActivity;
	List<ShippingAddressModel> mAddressList;
	protected LayoutInflater mInflater = null;
	
	/**
	 * Takes the reference held in Contants.user when the adapter is built; a later reassignment of
	 * Contants.user is not seen through this field.
	 */
	User user = Contants.user;
	
	/**
	 * @Title: 配送地址数据Adater
	 * @Description: 配送地址数据Adater
	 * @param context 
	 * @param mAddressList 
	 * @param mActivity 
	 */
	public ShippingAddressListAdater(Context context,List<ShippingAddressModel> mAddressList,ShippingAddressListActivity mActivity){
		mContext = context;
		mInflater = LayoutInflater.from(mContext);
		this.mAddressList = mAddressList;
		this.mActivity = mActivity;
	}
	
	@Override
	public int getCount() {
		// Counts through getDate, so a null list shows zero rows and is replaced by an empty list.
		return getDate().size();
	}

	@Override
	public Object getItem(int position) {
		return mAddressList.get(position);
	}

	@Override
	public long getItemId(int position) {
		return 0;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {

		ViewHolder holder;

		// Child views are looked up once per inflated row and kept in a ViewHolder tag for
		// recycled rows.
		if(convertView == null){
			convertView = mInflater.inflate(R.layout.item_list_shopping_address, null);
			holder = new ViewHolder();
			holder.img_shipping_address_portrait = (ImageView) convertView.findViewById(R.id.img_shipping_address_portrait);
			holder.img_shipping_address_edit = (ImageView) convertView.findViewById(R.id.img_shipping_address_edit);
			holder.tv_shipping_address_name = (TextView) convertView.findViewById(R.id.tv_shipping_address_name);
			holder.tv_shipping_address_phone = (TextView) convertView.findViewById(R.id.tv_shipping_address_phone);
			holder.tv_shipping_address_address = (TextView) convertView.findViewById(R.id.tv_shipping_address_address);
			holder.img_shipping_address_default = (ImageView) convertView.findViewById(R.id.img_shipping_address_default);
			holder.ll_shipping_address_default = (LinearLayout) convertView.findViewById(R.id.ll_shipping_address_default);
			convertView.setTag(holder);
		}else{
			holder = (ViewHolder) convertView.getTag();
		}
		
		final ShippingAddressModel mShippingAddressModel = mAddressList.get(position);
		
		holder.tv_shipping_address_name.setText(mShippingAddressModel.getName());
		holder.tv_shipping_address_phone.setText(mShippingAddressModel.getPhone());
		// Province, city, district and street are joined with no separator, and string
		// concatenation prints a null part as "null".
		holder.tv_shipping_address_address.setText(mShippingAddressModel.getProvince()+mShippingAddressModel.getCity()+
				mShippingAddressModel.getDistrict()+mShippingAddressModel.getAddress());
		// Only the exact string "1" marks the default address; any other value, including null,
		// shows the item_select image.
		if("1".equals(mShippingAddressModel.getIsDefault())){
			holder.img_shipping_address_default.setImageResource(R.drawable.item_selected);
		}else{
			holder.img_shipping_address_default.setImageResource(R.drawable.item_select);
		}
		
		// Listeners are replaced on every bind, so a recycled row reports its current position;
		// the model is read again from mAddressList at tap time, so after set() the tap uses the
		// new list's entry at that position.
		holder.img_shipping_address_edit.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				ShippingAddressModel mShippingAddressModel = mAddressList.get(position);
				GAcitvity.goEditAddress(mContext,mShippingAddressModel);
			}
		});
		
		holder.ll_shipping_address_default.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Only the position is passed on; the adapter itself changes no data here.
				mActivity.setDefault(position);
			}
		});
		
		return convertView;
	}

	class ViewHolder{
		ImageView img_shipping_address_portrait,img_shipping_address_edit,img_shipping_address_default;
		TextView tv_shipping_address_name,tv_shipping_address_phone,tv_shipping_address_address;
		LinearLayout ll_shipping_address_default;
	}

	/**
	 * Replaces a null list with an empty one and keeps it in mAddressList, so getItem works on the
	 * same instance.
	 */
	private List<ShippingAddressModel> getDate(){
		if(mAddressList != null){
			return mAddressList;
		}
		return mAddressList = new ArrayList<ShippingAddressModel>();
	}

	/**
	 * @Title: 刷新数据
	 * @Description: 刷新数据
	 * @param mls
	 * @return void 
	 */
	public void set(List<ShippingAddressModel> mls){
		// Stores the caller's list as given and asks the list view to rebind every visible row.
		mAddressList = mls;
		notifyDataSetChanged();
	}
}
