/*
 * Shows shopping cart lines and routes each action on a line back to ShoppingCartActivity:
 * selection taps go to setSelect, quantity buttons to reduction and add, and taps on the image,
 * overlay or title open GoodDetailActivity for the item's barcode. Two pieces of adapter state
 * shape every row: isEditor switches between the specification block and the quantity-change
 * block, and width with proportion sizes the product image and its overlay. Items whose isLose is
 * "2" get an overlay and a notice, keep the item_select icon and ignore selection taps. set()
 * calls the activity's allSelect before redrawing, so the activity must be non-null when data
 * arrives.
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
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.seltevio.catalog.R;
import com.seltevio.catalog.activity.ShoppingCartActivity;
import com.seltevio.catalog.app.CoreHelper;
import com.seltevio.catalog.model.ShoppingCartModel;
import com.seltevio.catalog.ui.gooddetail.GoodDetailActivity;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.ArrayList;
import java.util.List;

/** 
 * 购物车列表适配器
 */
public class ShoppingCartAdapter extends BaseAdapter {

	
	Context mContext;
	List<ShoppingCartModel> mList;
	/**
	 * Target of all selection and quantity callbacks; if it is null, set() and those taps throw.
	 */
	ShoppingCartActivity mActivity;
	
	protected LayoutInflater mInflater = null;
	
	//设置宽高
	int width;
	/**
	 * Height-to-width ratio for the product image and its overlay; with width 200 and proportion
	 * 1.2 both become 200 by 240.
	 */
	double proportion;
	//是否编辑
	boolean isEditor;
	
	ImageLoader imageLoader = ImageLoader.getInstance();
	
	public ShoppingCartAdapter(Context context,List<ShoppingCartModel> list,ShoppingCartActivity activity){
		mContext = context;
		mInflater = LayoutInflater.from(mContext);
		mList = list;
		mActivity = activity;
	}
	
	@Override
	public int getCount() {
		// getDate turns a null list into a stored empty one, so the cart shows no rows instead of
		// failing.
		return getDate().size();
	}

	@Override
	public Object getItem(int position) {
		return mList.get(position);
	}

	@Override
	public long getItemId(int position) {
		// All rows share id 0.
		return 0;
	}

	@SuppressWarnings("deprecation")
	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		ViewHolder holder;
		// A new row is inflated once and every child lookup is cached in a ViewHolder; recycled
		// rows fetch that holder from the tag.
		if(convertView == null){
			convertView = mInflater.inflate(R.layout.item_list_shopping_cart, null);
			holder = new ViewHolder();
			holder.img_list_shopping_sel = (ImageView) convertView.findViewById(R.id.img_list_shopping_sel);
			holder.img_list_shopping_big = (ImageView) convertView.findViewById(R.id.img_list_shopping_big);
			holder.img_list_shopping_big_foreground = (ImageView) convertView.findViewById(R.id.img_list_shopping_big_foreground);
			holder.tv_list_shopping_title = (TextView) convertView.findViewById(R.id.tv_list_shopping_title);
			holder.img_list_shopping_color = (ImageView) convertView.findViewById(R.id.img_list_shopping_color);
			holder.tv_list_shopping_size = (TextView) convertView.findViewById(R.id.tv_list_shopping_size);
			holder.tv_list_shopping_num = (TextView) convertView.findViewById(R.id.tv_list_shopping_num);
			holder.tv_list_shopping_money = (TextView) convertView.findViewById(R.id.tv_list_shopping_money);
			holder.tv_list_shopping_preferential = (TextView) convertView.findViewById(R.id.tv_list_shopping_preferential);
			holder.tv_list_shopping_number = (TextView) convertView.findViewById(R.id.tv_list_shopping_number);
			holder.tv_shopping_original = (TextView) convertView.findViewById(R.id.tv_shopping_original);
			holder.tv_shopping_k = (TextView) convertView.findViewById(R.id.tv_shopping_k);
			holder.tv_shopping_not = (TextView) convertView.findViewById(R.id.tv_shopping_not);
			holder.ll_list_shopping_specifications = (LinearLayout) convertView.findViewById(R.id.ll_list_shopping_specifications);
			holder.ll_list_shopping_change = (LinearLayout) convertView.findViewById(R.id.ll_list_shopping_change);
			holder.ll_list_shopping_add = (LinearLayout) convertView.findViewById(R.id.ll_list_shopping_add);
			holder.ll_list_shopping_reduction = (LinearLayout) convertView.findViewById(R.id.ll_list_shopping_reduction);
			holder.tv_inventory = (TextView) convertView.findViewById(R.id.tv_inventory);
			holder.tv_original_money = (TextView) convertView.findViewById(R.id.tv_original_money);
			
			convertView.setTag(holder);
		}else{
			holder = (ViewHolder) convertView.getTag();
		}
		
		// Both casts require the image and its overlay to sit directly in a FrameLayout, and
		// giving them the same size keeps the overlay over the image; before setImgWidth, width
		// and proportion are 0 and both views get zero size.
		FrameLayout.LayoutParams para=(FrameLayout.LayoutParams)holder.img_list_shopping_big.getLayoutParams();
	    para.width=width;
	    para.height=(int)(width*proportion);
	    
	    FrameLayout.LayoutParams para2=(FrameLayout.LayoutParams)holder.img_list_shopping_big_foreground.getLayoutParams();
	    para2.width=width;
	    para2.height=(int)(width*proportion);
	    
		// Held in a final local so the detail-page listeners below open the item bound in this
		// call.
		final ShoppingCartModel mShoppingCartModel = mList.get(position);
		holder.tv_list_shopping_money.setText("¥"+CoreHelper.subZeroAndDot(mShoppingCartModel.getSalesPrice()));
		holder.tv_list_shopping_title.setText(mShoppingCartModel.getProductName());
		holder.tv_list_shopping_size.setText(mShoppingCartModel.getSize());
		// The count is written to two views, one with an "x" prefix and one bare.
		holder.tv_list_shopping_number.setText("x"+mShoppingCartModel.getCount());
		holder.tv_list_shopping_num.setText(mShoppingCartModel.getCount());
		
		//原价
		if(!TextUtils.isEmpty(mShoppingCartModel.getTagPrice()))
		{
			// Strike-through is set only when a tag price exists; the else branch clears the text
			// so a recycled row shows no old price.
			TextPaint paint = holder.tv_original_money.getPaint();
			paint.setAntiAlias(true);//抗锯齿
			paint.setFlags(Paint.STRIKE_THRU_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG); 
			holder.tv_original_money.setText("¥"+CoreHelper.subZeroAndDot(mShoppingCartModel.getTagPrice()));
		}
		else
		{
			holder.tv_original_money.setText("");
		}
		
		//库存
		holder.tv_inventory.setText("库存："+mShoppingCartModel.getInventory());

		//优惠价格
		if(mShoppingCartModel.getPrivilegePrice() != null && !"0".equals(mShoppingCartModel.getPrivilegePrice())){
			// Shown only for a non-null privilege price other than the exact string "0", and here
			// the value goes through CoreHelper.subZeroAndDot like the other prices.
			holder.tv_list_shopping_preferential.setVisibility(View.VISIBLE);
			holder.tv_list_shopping_preferential.setText("优惠¥"+CoreHelper.subZeroAndDot(mShoppingCartModel.getPrivilegePrice()));
			holder.tv_shopping_original.setVisibility(View.VISIBLE);
			holder.tv_shopping_original.setText("]");
			holder.tv_shopping_k.setVisibility(View.VISIBLE);
		}else{
			// The three discount views are hidden together so a recycled row keeps no stale
			// discount.
			holder.tv_list_shopping_preferential.setVisibility(View.GONE);
			holder.tv_shopping_original.setVisibility(View.GONE);
			holder.tv_shopping_k.setVisibility(View.GONE);
		}

		// An isLose of "2" shows the notice and the foreground image over the product; every other
		// value hides both, so a recycled row loses an earlier overlay.
		if("2".equals(mShoppingCartModel.getIsLose())){
			holder.tv_shopping_not.setVisibility(View.VISIBLE);
			holder.img_list_shopping_big_foreground.setVisibility(View.VISIBLE);
		}else{
			holder.tv_shopping_not.setVisibility(View.GONE);
			holder.img_list_shopping_big_foreground.setVisibility(View.GONE);
		}
		// The image, title and overlay share one action, so the detail page opens whichever is
		// tapped, lost items included.
		holder.img_list_shopping_big.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				//查看商品
				GoodDetailActivity.enterActivity(mContext, mShoppingCartModel.getBarCode());
			}
		});
		holder.tv_list_shopping_title.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				//查看商品
				GoodDetailActivity.enterActivity(mContext, mShoppingCartModel.getBarCode());
			}
		});
		
		holder.img_list_shopping_big_foreground.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				//查看商品
				GoodDetailActivity.enterActivity(mContext, mShoppingCartModel.getBarCode());
			}
		});

		imageLoader.displayImage(mShoppingCartModel.getProductImage(), holder.img_list_shopping_big);
    	imageLoader.displayImage(mShoppingCartModel.getColourUrl(), holder.img_list_shopping_color);
    	// isEditor is false by default, so rows show the specification block until
    	// setLayout(true).
    	if(!isEditor){
    		holder.ll_list_shopping_specifications.setVisibility(View.VISIBLE);
    		holder.ll_list_shopping_change.setVisibility(View.GONE);
    	}else{
    		holder.ll_list_shopping_specifications.setVisibility(View.GONE);
    		holder.ll_list_shopping_change.setVisibility(View.VISIBLE);
    	}
    	
    	//选择
    	if(mShoppingCartModel.isSelete() || "2".equals(mShoppingCartModel.getIsLose())){
    		// Selected items and lost items both show item_select; only unselected items that are
    		// not lost show item_selected.
    		holder.img_list_shopping_sel.setImageResource(R.drawable.item_select);
    	}else{
    		holder.img_list_shopping_sel.setImageResource(R.drawable.item_selected);
    	}
		
		holder.img_list_shopping_sel.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Re-reads the item from mList at tap time; a lost item ignores the tap, otherwise
				// the current isSelete value is flipped and sent with the position, so a selected
				// item at position 3 calls setSelect(false, 3) and the adapter itself never
				// changes isSelete.
				if(!"2".equals(mList.get(position).getIsLose())){
				//判断是否被点击过
				if(!mList.get(position).isSelete()){
					//改变状态
					mActivity.setSelect(true,position);
				}else{
					mActivity.setSelect(false,position);
				}
				}
			}
		});
		
		holder.ll_list_shopping_reduction.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Quantity changes go to the activity by position; the adapter neither alters the
				// count nor checks inventory.
				mActivity.reduction(position);
			}
		});
		
		holder.ll_list_shopping_add.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				mActivity.add(position);
			}
		});
		
		return convertView;
	}

	/**
	 * Holds a row's child views so rebinding skips findViewById.
	 */
	class ViewHolder{
		ImageView img_list_shopping_sel,img_list_shopping_big,img_list_shopping_color,img_list_shopping_big_foreground;
		TextView tv_list_shopping_title,tv_list_shopping_size,tv_list_shopping_num,tv_list_shopping_money,tv_list_shopping_preferential,tv_list_shopping_number;
		TextView tv_shopping_original,tv_shopping_k,tv_shopping_not,tv_inventory;
		LinearLayout ll_list_shopping_specifications,ll_list_shopping_change;
		LinearLayout ll_list_shopping_add,ll_list_shopping_reduction;
		TextView tv_original_money;
	}
	
	/**
	 * Replaces a null list with an empty one kept in mList, so count and item lookups share one
	 * instance.
	 */
	private List<ShoppingCartModel> getDate(){
		if(mList != null){
			return mList;
		}
		return mList = new ArrayList<ShoppingCartModel>();
	}
	
	public void set(List<ShoppingCartModel> list){
		// allSelect runs after the new list is stored and before the redraw, so any selection
		// state it sets shows in the same pass.
		mList = list;
		//设置全选
		mActivity.allSelect();
		notifyDataSetChanged();
	}
	
	/**
	 * @Title: setLayout
	 * @Description: 设置显示哪种编辑模式
	 * @param isEditor
	 * @return void 
	 */
	public void setLayout(boolean isEditor){
		// notifyDataSetChanged rebinds all visible rows, and each getView picks its block from
		// this flag, so every row switches mode together.
		this.isEditor = isEditor;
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
		// Only stores the size without requesting a redraw; it takes effect at the next rebind,
		// such as the one started by set() or setLayout().
		this.width=width;
		this.proportion=proportion;
	}

}
