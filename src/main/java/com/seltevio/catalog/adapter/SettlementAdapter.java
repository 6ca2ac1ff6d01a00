/*
 * Shows the items of a checkout as list rows: each row displays a ShoppingCartModel's product and
 * colour images, name, quantity, size, sale price, struck-through tag price and an optional
 * discount. The owner passes the list at construction or through set(), which swaps the list and
 * asks the list view to redraw. setImgWidth should be called before rows are drawn, because every
 * getView sizes the product image from the stored width and proportion. Rows are recycled through
 * a ViewHolder kept in the view's tag, so every field is rewritten on each bind.
 */
package com.seltevio.catalog.adapter;

import android.content.Context;
import android.graphics.Paint;
import android.text.TextPaint;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.seltevio.catalog.R;
import com.seltevio.catalog.app.CoreHelper;
import com.seltevio.catalog.model.ShoppingCartModel;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.ArrayList;
import java.util.List;

/** 
 * 商品结算数据Adapter
 */
public class SettlementAdapter extends BaseAdapter {

	
	Context mContext;
	List<ShoppingCartModel> mList;
	protected LayoutInflater mInflater = null;
	/**
	 * Shared Universal Image Loader instance; displayImage loads each URL into the given ImageView
	 * without blocking getView.
	 */
	ImageLoader imageLoader = ImageLoader.getInstance();
	
	/**
	 * Pixel width applied to the big product image; it stays 0 until setImgWidth is called, which
	 * gives the image zero width and height.
	 */
	int width;
	/**
	 * Height-to-width ratio: with width 300 and proportion 1.5 the image becomes 300 by 450.
	 */
	double proportion;
	
	/**
	 * @Title: 商品结算数据Adapter
	 * @Description: 商品结算数据Adapter
	 * @param context 
	 * @param mList 
	 */
	public SettlementAdapter(Context context,List<ShoppingCartModel> mList){
		mContext = context;
		mInflater = LayoutInflater.from(mContext);
		this.mList = mList;
	}
	
	@Override
	public int getCount() {
		// Counts through getDate, so a null list shows zero rows instead of throwing, and getDate
		// stores the empty list it creates so later mList.get calls do not see null.
		return getDate().size();
	}

	@Override
	public Object getItem(int position) {
		// Reads mList directly; by the time rows are requested, getCount has already run getDate
		// and replaced a null list.
		return mList.get(position);
	}

	@Override
	public long getItemId(int position) {
		// Every row reports id 0, so items cannot be told apart by id.
		return 0;
	}

	@SuppressWarnings("deprecation")
	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		
		ViewHolder holder;

		// A new row is inflated and its child views looked up once; a recycled row reuses the
		// holder stored in its tag and skips the findViewById calls.
		if(convertView == null){
			convertView = mInflater.inflate(R.layout.item_settlement_list, null);
			holder = new ViewHolder();
			holder.img_list_settlement_big = (ImageView) convertView.findViewById(R.id.img_list_settlement_big);
			holder.img_list_shopping_color = (ImageView) convertView.findViewById(R.id.img_list_shopping_color);
			holder.tv_list_shopping_title = (TextView) convertView.findViewById(R.id.tv_list_shopping_title);
			holder.tv_list_shopping_number = (TextView) convertView.findViewById(R.id.tv_list_shopping_number);
			holder.tv_list_shopping_size = (TextView) convertView.findViewById(R.id.tv_list_shopping_size);
			holder.tv_list_shopping_money = (TextView) convertView.findViewById(R.id.tv_list_shopping_money);
			holder.tv_list_shopping_preferential = (TextView) convertView.findViewById(R.id.tv_list_shopping_preferential);
			holder.tv_shopping_original = (TextView) convertView.findViewById(R.id.tv_shopping_original);
			holder.tv_original_money = (TextView) convertView.findViewById(R.id.tv_original_money);
			holder.tv_shopping_k = (TextView) convertView.findViewById(R.id.tv_shopping_k);
			convertView.setTag(holder);
		}else{
			holder = (ViewHolder) convertView.getTag();
		}
		
		// Layout params are changed in place on every bind so a recycled row always takes the
		// current size, and the cast requires the image's parent to be a LinearLayout; the int
		// cast truncates, so width 301 with proportion 0.5 gives height 150.
		LinearLayout.LayoutParams para=(LinearLayout.LayoutParams)holder.img_list_settlement_big.getLayoutParams();
	    para.width=width;
	    para.height=(int)(width*proportion);
	    
	    final ShoppingCartModel mShoppingCartModel = mList.get(position);
    	imageLoader.displayImage(mShoppingCartModel.getProductImage(), holder.img_list_settlement_big);
    	imageLoader.displayImage(mShoppingCartModel.getColourUrl(), holder.img_list_shopping_color);
    	
		holder.tv_list_shopping_title.setText(mShoppingCartModel.getProductName());
		holder.tv_list_shopping_number.setText("x"+mShoppingCartModel.getCount());
		holder.tv_list_shopping_size.setText(mShoppingCartModel.getSize());
		holder.tv_list_shopping_money.setText("¥"+CoreHelper.subZeroAndDot(mShoppingCartModel.getSalesPrice()));
		
		//原价
		if(!TextUtils.isEmpty(mShoppingCartModel.getTagPrice()))
		{
			// Only a non-empty tag price switches the paint to strike-through with anti-aliasing;
			// the else branch empties the text so a recycled row does not keep the previous item's
			// price.
			TextPaint paint = holder.tv_original_money.getPaint();
			paint.setAntiAlias(true);//抗锯齿
			paint.setFlags(Paint.STRIKE_THRU_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG); 
			holder.tv_original_money.setText("¥"+CoreHelper.subZeroAndDot(mShoppingCartModel.getTagPrice()));
		}
		else
		{
			holder.tv_original_money.setText("");
		}

		//优惠价格
		if(mShoppingCartModel.getPrivilegePrice() != null && !"0".equals(mShoppingCartModel.getPrivilegePrice())){
			// The discount block shows only when the privilege price is non-null and not exactly
			// the string "0", so a value such as "0.00" is shown; unlike the other prices it is
			// printed without CoreHelper.subZeroAndDot.
			holder.tv_list_shopping_preferential.setVisibility(View.VISIBLE);
			holder.tv_list_shopping_preferential.setText("优惠¥"+mShoppingCartModel.getPrivilegePrice());
			holder.tv_shopping_original.setVisibility(View.VISIBLE);
			holder.tv_shopping_original.setText("]");
			holder.tv_shopping_k.setVisibility(View.VISIBLE);
		}else{
			// The three discount views are hidden together so a recycled row never keeps a stale
			// discount.
			holder.tv_list_shopping_preferential.setVisibility(View.GONE);
			holder.tv_shopping_original.setVisibility(View.GONE);
			holder.tv_shopping_k.setVisibility(View.GONE);
		}
		
		return convertView;
	}

	/**
	 * Holds a row's child views so getView can rebind without searching the view tree again.
	 */
	class ViewHolder{
		ImageView img_list_settlement_big,img_list_shopping_color;
		TextView tv_list_shopping_title,tv_list_shopping_number,tv_list_shopping_size,tv_list_shopping_money,tv_list_shopping_preferential,
		tv_shopping_original,tv_original_money,tv_shopping_k;
	}
	
	/**
	 * Returns the list, first replacing a null list with an empty one that is kept in mList, so
	 * count and item lookups share one instance.
	 */
	private List<ShoppingCartModel> getDate(){
		if(mList != null){
			return mList;
		}
		return mList = new ArrayList<ShoppingCartModel>();
	}
	
	/**
	 * @Title: 刷新数据
	 * @Description: 刷新数据
	 * @param list
	 * @return void 
	 */
	public void set(List<ShoppingCartModel> list){
		// Keeps the caller's list reference rather than a copy, and notifyDataSetChanged makes the
		// list view call getCount and getView again with it.
		mList = list;
		notifyDataSetChanged();
	}
	
	/**
	 * @Title: setImgWidth
	 * @Description: 设置图片大小
	 * @param width
	 * @param proportion
	 * @return void
	 */
	public void setImgWidth(int width,double proportion){
		// Only stores the values; visible rows pick them up at their next getView, for example
		// after set() triggers a redraw.
		this.width=width;
		this.proportion=proportion;
	}
}
