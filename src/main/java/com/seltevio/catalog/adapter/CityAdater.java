/*
 * Shows place names as rows in a popup-window style list, with blank rows at each end and one
 * highlighted row. Rows at positions 0 to 2 and the last three positions show empty text. Each row
 * in between shows its model's province, city or district, whichever is first non-null. After each
 * row is bound, setGrayColor colors its text black for the selected position, or for position 0
 * while nothing is selected, and gray for every other row. setSelectItem and set change this state
 * and redraw.
 */
package com.seltevio.catalog.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.seltevio.catalog.R;
import com.seltevio.catalog.model.CitySelectModel;

import java.util.ArrayList;
import java.util.List;

/**
 *商城列表
 */
public class CityAdater extends BaseAdapter{
	protected LayoutInflater mInflater=null;
	List<CitySelectModel> cityList;
	Context mContext;
	/**
	 * Shared by getView and setGrayColor: getView assigns it for the row being bound and
	 * setGrayColor reads it. setGrayColor therefore colors the right row only when it runs right
	 * after getView has set this field.
	 */
	ViewHolder holder;
	/**
	 * Kept between calls. When a model has all three names null, its row shows the name left by
	 * the previously bound row.
	 */
	String name;
	/**
	 * -1 means nothing is selected, and in that case position 0 is drawn black.
	 */
	private int selectItem = -1;
	public CityAdater(Context context,List<CitySelectModel> list) {
		cityList=list;
		this.mContext=context;
		mInflater=LayoutInflater.from(mContext);
	}
	@Override
	public int getCount() {
		return getDate().size()>0?getDate().size():0;
	}
	@Override
	public Object getItem(int position) {
		return cityList.get(position);
	}
	@Override
	public long getItemId(int position) {
		return position;
	}
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		if(convertView==null){
			convertView=mInflater.inflate(R.layout.item_list_popup_window, null);
			holder=new ViewHolder();
			holder.ll_popup_window=(LinearLayout)convertView.findViewById(R.id.ll_popup_window);
			holder.tv_popup_window=(TextView)convertView.findViewById(R.id.tv_popup_window);
			holder.tv_popup_window_mall=(TextView)convertView.findViewById(R.id.tv_popup_window_mall);
			convertView.setTag(holder);
		}else{
			holder=(ViewHolder)convertView.getTag();
		}
		// Only positions 3 through count minus 4 show a name. With 10 items, positions 3 to 6 show
		// names and 0 to 2 and 7 to 9 are blank; with 7 items only position 3 shows one; with 6 or
		// fewer every row is blank.
		if(position>2&&position<getCount()-3){
			CitySelectModel mCitySelectModel=cityList.get(position);
			if(mCitySelectModel.getProvince()!=null){
				name=mCitySelectModel.getProvince();
			}else if(mCitySelectModel.getCity()!=null){
				name=mCitySelectModel.getCity();
			}else if(mCitySelectModel.getDistrict()!=null){
				name=mCitySelectModel.getDistrict();
			}
			holder.tv_popup_window.setVisibility(View.GONE);
			holder.tv_popup_window_mall.setVisibility(View.VISIBLE);
			holder.tv_popup_window_mall.setText(name);
		}else{
			holder.tv_popup_window.setVisibility(View.GONE);
			holder.tv_popup_window_mall.setVisibility(View.VISIBLE);
			holder.tv_popup_window_mall.setText("");
		}
		setGrayColor(position); 
		return convertView;
	}
	private List<CitySelectModel> getDate() {
		if(cityList!=null){
			return cityList;
		}else{
			cityList=new ArrayList<CitySelectModel>();
			return cityList;
		}
	}
	
	/**
	 * With selectItem at -1, position 0 is black and every other row gray. After setSelectItem(4),
	 * only position 4 is black, including over position 0.
	 */
	public void setGrayColor(int pos) {  
		   if(pos==selectItem){
		    holder.tv_popup_window_mall.setTextColor(mContext.getResources().getColor(R.color.black));  
		   }else if(selectItem==-1&&pos==0){
			   holder.tv_popup_window_mall.setTextColor(mContext.getResources().getColor(R.color.black)); 
		   }else{  
		    holder.tv_popup_window_mall.setTextColor(mContext.getResources().getColor(R.color.gray));  
		   }  
	}  
	 
	 public void setSelectItem(int selectItem) {  
		   this.selectItem = selectItem;  
		   notifyDataSetChanged();  
	}  
	class ViewHolder{
		LinearLayout ll_popup_window;
		TextView tv_popup_window;
		TextView tv_popup_window_mall;
	}
	public void set(List<CitySelectModel> mls){
		this.cityList=mls;
		notifyDataSetChanged();
	}
}
