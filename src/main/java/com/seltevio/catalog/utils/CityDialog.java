/*
 * Shows a three-column province, city and district picker whose lists are padded so that the
 * chosen row sits three rows below the top. init loads provinces from DataHelper and matches the
 * incoming model's ids to preselect rows. It then cascades: the chosen province's cities are
 * queried, then the chosen city's districts. Row clicks and scroll-end snaps go through the same
 * cascade, writing names and ids into mCityNameModel as they change. The confirm button hands that
 * model to the InputListener and the cancel button hands it null; both then dismiss the dialog.
 */
package com.seltevio.catalog.utils;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ListView;

import com.seltevio.catalog.R;
import com.seltevio.catalog.activity.DataHelper;
import com.seltevio.catalog.adapter.CityAdater;
import com.seltevio.catalog.model.CityNameModel;
import com.seltevio.catalog.model.CitySelectModel;

import java.util.ArrayList;
import java.util.List;

public class CityDialog extends Dialog {
    ListView lv_province_list;
    ListView lv_city_list;
    ListView lv_district_list;
    View v_city_select_top;
    View v_city_select_bottom;
    Button bt_city_select_determine;
    Button bt_city_select_cancel;

    DataHelper mDataHelper;
    List<CitySelectModel> provinceList;
    List<CitySelectModel> cityList;
    List<CitySelectModel> districtList;
    CityAdater provinceAdater;
    CityAdater cityAdater;
    CityAdater districtAdater;

    /**
     * Per-column scroll state, rewritten on every onScroll: the *MidItem fields hold the first
     * visible index plus three, the *First fields the first visible index itself.
     */
    int midItem = 0;
    int cityMidItem = 0;
    int districtMidItem = 0;

    int firstScroll = 0;
    int cityFirst = 0;
    int districtFirst = 0;

    /**
     * First-visible index recorded at the last qualifying snap of each column, compared with the
     * current one to tell forward from backward scrolling; the city and district ones start at the
     * int default of 0.
     */
    int oldItem = 0;
    int cityOldItem;
    int districtOldItem;

    String provinceId = "";
    String cityId = "";

    String province = "";
    String city = "";
    String district = "";

    /**
     * Real (unpadded) index of the preselected row in each column, found in init; adapter
     * positions are these values plus three.
     */
    int isOneProvince = 0;
    int isOneCity = 0;
    int isOneDistrict = 0;

    Context mContext;
    private CityDialog.InputListener IListener;
    /**
     * Both fields refer to the caller's model when it is non-null, so every selection is written
     * straight into the caller's object; a null model gets two separate fresh instances.
     */
    CityNameModel mCityNameModel;
    CityNameModel oldCityNameModel;

    public CityDialog(Context context, CityDialog.InputListener listener, CityNameModel model) {
        super(context, R.style.shareDialog_style);
        mCityNameModel = model;
        oldCityNameModel = model;
        if(mCityNameModel==null){
            mCityNameModel = new CityNameModel();
        }
        if(oldCityNameModel==null){
            oldCityNameModel = new CityNameModel();
        }
        mContext = context;
        IListener = listener;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // 隐藏掉标题栏
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.dialog_city_select);
        // Views must be looked up before setView wires the buttons and init fills the lists.
        initView();
        setView();
        init();
    }

    private void initView() {
        lv_province_list = (ListView) findViewById(R.id.lv_province_list);
        lv_city_list = (ListView) findViewById(R.id.lv_city_list);
        lv_district_list = (ListView) findViewById(R.id.lv_district_list);
        v_city_select_top = findViewById(R.id.v_city_select_top);
        v_city_select_bottom = findViewById(R.id.v_city_select_bottom);
        bt_city_select_determine = (Button) findViewById(R.id.bt_city_select_determine);
        bt_city_select_cancel = (Button) findViewById(R.id.bt_city_select_cancel);
    }

    private void setView() {
        bt_city_select_determine.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Passes the same model the lists have been writing into; the listener receives
                // null only from cancel.
                IListener.getText(mCityNameModel);
                dismiss();
            }
        });
        bt_city_select_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                IListener.getText(null);
                dismiss();
            }
        });
    }

    /**
     * Builds the three padded lists, preselects rows from mCityNameModel, then creates the
     * adapters and listeners. Each deeper query depends on the row chosen one level up.
     */
    private void init() {
        mDataHelper = new DataHelper(mContext);
        //省
        provinceList = mDataHelper.GetProvinceList();
        if (provinceList != null && provinceList.size() > 0) {
            // dataProcessing adds three blank rows on each side, so real entries occupy indexes 3
            // to size-4, and the loop scans only that range.
            provinceList = dataProcessing(provinceList);
            // A matching id records its real index and stops. An id that is set but never matches
            // falls back to the first real row (index 3) on the last iteration, and a null id
            // picks index 3 too. Example: five provinces padded to eleven rows, with a match at
            // i=5, give isOneProvince 2.
            for(int i = 3; i < (provinceList.size()-3);i++) {
                if(mCityNameModel.getProvinceId()!=null) {
                    if (mCityNameModel.getProvinceId().equals(provinceList.get(i).getProvinceId())) {
                        isOneProvince = i - 3;
                        mCityNameModel.setProvince(provinceList.get(i).getProvince());
                        mCityNameModel.setProvinceId(provinceList.get(i).getProvinceId());
                        break;
                    }else if(i + 1 == provinceList.size()-3  && !mCityNameModel.getProvinceId().equals(provinceList.get(i).getProvinceId())){
                        //遍历完的滚动，滚动到第一个
                        mCityNameModel.setProvince(provinceList.get(3).getProvince());
                        mCityNameModel.setProvinceId(provinceList.get(3).getProvinceId());
                    }
                }else{
                    //没传过来值
                    mCityNameModel.setProvince(provinceList.get(3).getProvince());
                    mCityNameModel.setProvinceId(provinceList.get(3).getProvinceId());
                }
            }
            //查询出来的市
            cityList = mDataHelper.HaveCitySelectModel(provinceList.get(isOneProvince+3).getProvinceId());
            if (cityList != null && cityList.size() > 0) {
                cityList = dataProcessing(cityList);
                for(int j = 3; j < (cityList.size()-3);j++) {
                    if(mCityNameModel.getCityId()!=null) {
                        if (mCityNameModel.getCityId().equals(cityList.get(j).getCityId())) {
                            isOneCity = j - 3;
                            mCityNameModel.setCity(cityList.get(j).getCity());
                            mCityNameModel.setCityId(cityList.get(j).getCityId());
                            break;
                        }else if(mCityNameModel.getCityId()!=null && j + 1 == cityList.size()-3  && !mCityNameModel.getCityId().equals(cityList.get(j).getCityId())){
                            mCityNameModel.setCity(cityList.get(3).getCity());
                            mCityNameModel.setCityId(cityList.get(3).getCityId());
                        }
                    }else{
                        //没传过来值
                        mCityNameModel.setCity(cityList.get(3).getCity());
                        mCityNameModel.setCityId(cityList.get(3).getCityId());
                    }
                }
                //查询出来的区
                districtList = mDataHelper.HaveDistrictSelectModel(cityList.get(isOneCity+3).getCityId());
                if (districtList != null && districtList.size() > 0) {
                    districtList = dataProcessing(districtList);
                    for(int k = 3; k < (districtList.size()-3);k++) {
                        if(mCityNameModel.getDistrictId() != null) {
                            if (mCityNameModel.getDistrictId().equals(districtList.get(k).getDistrictId())) {
                                isOneDistrict = k - 3;
                                mCityNameModel.setDistrict(districtList.get(k).getDistrict());
                                mCityNameModel.setDistrictId(districtList.get(k).getDistrictId());
                                break;
                            }else if(mCityNameModel.getDistrictId()!=null && k + 1 == districtList.size()-3  && !mCityNameModel.getDistrictId().equals(districtList.get(k).getDistrictId())){
                                mCityNameModel.setDistrict(districtList.get(3).getDistrict());
                                mCityNameModel.setDistrictId(districtList.get(3).getDistrictId());
                            }
                        }else{
                            //没传过来值
                            mCityNameModel.setDistrict(districtList.get(3).getDistrict());
                            mCityNameModel.setDistrictId(districtList.get(3).getDistrictId());
                        }
                    }
                }
            }
        }

        // setSelectItem takes padded indexes while setSelection puts the given padded row at the
        // top. Top row isOneProvince therefore leaves the selected row isOneProvince+3 three rows
        // below it.
        provinceAdater = new CityAdater(mContext, provinceList);
        provinceAdater.setSelectItem(isOneProvince+3);
        lv_province_list.setAdapter(provinceAdater);
        lv_province_list.setSelection(isOneProvince);
        lv_province_list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                int positionPorvinice = (position-3);
                // Only real rows react; the three padding rows at each end are ignored. Scrolling
                // to position-3 places the clicked row three rows below the top, matching the snap
                // layout.
                if (position > 2 && position < provinceList.size() - 3) {
                    provinceAdater.setSelectItem(position);
                    lv_province_list.setSelection(positionPorvinice);
                    //赋值
                    mCityNameModel.setProvince(provinceList.get(position).getProvince());
                    mCityNameModel.setProvinceId(provinceList.get(position).getProvinceId());
                    //查询市
                    cityList.clear();
                    cityAdater.set(cityList);
                    cityList = mDataHelper.HaveCitySelectModel(provinceList.get(position).getProvinceId());
                    if (cityList != null && cityList.size() > 0) {
                        cityList = dataProcessing(cityList);
                        cityAdater.set(cityList);
                        // A newly picked province always starts at its first city and, below, that
                        // city's first district.
                        cityAdater.setSelectItem(3);
                        lv_city_list.setSelection(0);
                        //赋值
                        mCityNameModel.setCity(cityList.get(3).getCity());
                        mCityNameModel.setCityId(cityList.get(3).getCityId());
                    }
                    //查区
                    if (districtList != null) districtList.clear();
                    districtAdater.set(districtList);
                    districtAdater.setSelectItem(3);
                    // With no cities, an empty list keeps districtList non-null for the clear
                    // calls in the city handlers.
                    districtList = (cityList != null && cityList.size() > 0) ? mDataHelper.HaveDistrictSelectModel(cityList.get(3).getCityId()) : new ArrayList<CitySelectModel>();
                    if (districtList != null && districtList.size() > 0) {
                        districtList = dataProcessing(districtList);
                        districtAdater.set(districtList);
                        lv_district_list.setSelection(0);
                        //赋值
                        mCityNameModel.setDistrict(districtList.get(3).getDistrict());
                        mCityNameModel.setDistrictId(districtList.get(3).getDistrictId());
                    }
                }
            }
        });

        cityAdater = new CityAdater(mContext, cityList);
        cityAdater.setSelectItem(isOneCity+3);
        lv_city_list.setAdapter(cityAdater);
        lv_city_list.setSelection(isOneCity);
        lv_city_list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                int positionCity = (position-3);
                // A city click reloads only the districts; the province stays as it is.
                if (position > 2 && position < cityList.size() - 3) {
                    cityAdater.setSelectItem(position);
                    lv_city_list.setSelection(positionCity);
                    //赋值
                    mCityNameModel.setCity(cityList.get(position).getCity());
                    mCityNameModel.setCityId(cityList.get(position).getCityId());
                    //查区
                    districtList.clear();
                    districtAdater.set(districtList);
                    districtAdater.setSelectItem(3);
                    districtList = mDataHelper.HaveDistrictSelectModel(cityList.get(position).getCityId());
                    if (districtList != null && districtList.size() > 0) {
                        districtList = dataProcessing(districtList);
                        districtAdater.set(districtList);
                        lv_district_list.setSelection(0);
                        //赋值
                        mCityNameModel.setDistrict(districtList.get(3).getDistrict());
                        mCityNameModel.setDistrictId(districtList.get(3).getDistrictId());
                    }
                }
            }
        });

        districtAdater = new CityAdater(mContext, districtList);
        districtAdater.setSelectItem(isOneDistrict+3);
        lv_district_list.setAdapter(districtAdater);
        lv_district_list.setSelection(isOneDistrict);
        lv_district_list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                int districtMidItemi = (position-3);
                // The district column ends the cascade, so a click only updates the model's
                // district fields.
                if (position > 2 && position < districtList.size() - 3) {
                    districtAdater.setSelectItem(position);
                    lv_district_list.setSelection(districtMidItemi);
                    //赋值
                    mCityNameModel.setDistrict(districtList.get(position).getDistrict());
                    mCityNameModel.setDistrictId(districtList.get(position).getDistrictId());
                }
            }
        });

        lv_province_list.setOnScrollListener(new AbsListView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {
                // State 0 is SCROLL_STATE_IDLE, so snapping runs once a drag or fling has come to
                // rest.
                if (scrollState == 0) {
                    // 移动结束
                    snapProvinceList();
                }
            }

            @Override
            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
                // Records the first visible row that the snap method reads when scrolling stops.
                firstScroll = firstVisibleItem;
                midItem = firstVisibleItem + 3;
            }
        });
        lv_city_list.setOnScrollListener(new AbsListView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {
                if (scrollState == 0) {
                    // 移动结束
                    snapCityList();
                }
            }

            @Override
            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
                cityFirst = firstVisibleItem;
                cityMidItem = firstVisibleItem + 3;
            }
        });
        lv_district_list.setOnScrollListener(new AbsListView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {
                if (scrollState == 0) {
                    // 移动结束
                    snapDistrictList();
                }
            }

            @Override
            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
                districtFirst = firstVisibleItem;
                districtMidItem = firstVisibleItem + 3;
            }
        });
    }

    /**
     * 省、市、县数据处理
     */
    public List<CitySelectModel> dataProcessing(List<CitySelectModel> oldList) {
        // Returns a new list with one shared blank CitySelectModel three times before and three
        // times after the entries. For example, four districts become ten rows with real data at
        // indexes 3 to 6. Null or empty input is returned unchanged, so callers check the size
        // before reading index 3.
        List<CitySelectModel> list;
        if (oldList != null && oldList.size() > 0) {
            list = new ArrayList<CitySelectModel>();
            CitySelectModel mCitySelectModel = new CitySelectModel();
            //在list前后各增加三条空数据
            list.add(mCitySelectModel);
            list.add(mCitySelectModel);
            list.add(mCitySelectModel);
            for (int i = 0; i < oldList.size(); i++) {
                list.add(oldList.get(i));
            }
            list.add(mCitySelectModel);
            list.add(mCitySelectModel);
            list.add(mCitySelectModel);
            oldList = list;
        }
        return oldList;
    }


    //省
    public void snapProvinceList() {
        // Picks the row to snap to the top once scrolling stops. Moving forward, the next row wins
        // when the partly hidden first child is scrolled past half its height; moving back, the
        // first row wins while less than half is hidden. Example: first visible 5, child top -40,
        // height 60, moving forward: 40 > 30, so position 6 is chosen.
        View c = lv_province_list.getChildAt(0); //获取可视范围内的第一个View
        if (c != null) {
            int top = c.getTop();//得到这个view距离顶部的距离
            if (firstScroll >= oldItem) {
                // firstScroll + 1 must stay below getCount so the next row exists.
                if (-top > (c.getHeight() / 2) && (firstScroll + 1) < lv_province_list.getCount()) {
                    setListViewPos(firstScroll + 1);
                    // oldItem changes only in these two branches, so the direction test compares
                    // against the last snap that took one of them.
                    oldItem = firstScroll;
                } else {
                    setListViewPos(firstScroll);
                }
            } else {
                if (-top < (c.getHeight() / 2) && (firstScroll + 1) < lv_province_list.getCount()) {
                    setListViewPos(firstScroll);
                    oldItem = firstScroll;
                } else {
                    setListViewPos(firstScroll + 1);
                }
            }
        }
    }

    /**
     * 滚动至指定位置并选中
     */
    private void setListViewPos(int pos) {
        // pos is the row placed at the top, and the selected entry is pos + 3, which in the padded
        // list is real entry pos. The method then reruns the same city and district cascade as a
        // province click.
        if (provinceList != null && pos < provinceList.size() && provinceAdater != null) {
            CitySelectModel mCitySelectModel = (CitySelectModel) provinceAdater.getItem(pos + 3);//获取当前这一项的内容
            provinceAdater.setSelectItem(pos + 3);//传入选中的是哪一个
            lv_province_list.setSelection(pos);
            //赋值
            mCityNameModel.setProvince(mCitySelectModel.getProvince());
            mCityNameModel.setProvinceId(mCitySelectModel.getProvinceId());
            //查询市
            cityList.clear();
            cityAdater.set(cityList);
            cityList = mDataHelper.HaveCitySelectModel(mCitySelectModel.getProvinceId());
            if (cityList != null && cityList.size() > 0) {
                cityList = dataProcessing(cityList);
                cityAdater.set(cityList);
                cityAdater.setSelectItem(3);
                lv_city_list.setSelection(0);
                //赋值
                mCityNameModel.setCity(cityList.get(3).getCity());
                mCityNameModel.setCityId(cityList.get(3).getCityId());
            }
            //查区
            if (districtList != null) districtList.clear();
            districtAdater.set(districtList);
            districtAdater.setSelectItem(3);
            // Without cities, districtList becomes an empty list rather than null, keeping later
            // clear calls valid.
            districtList = (cityList != null && cityList.size() > 0) ? mDataHelper.HaveDistrictSelectModel(cityList.get(3).getCityId()) : new ArrayList<CitySelectModel>();
            if (districtList != null && districtList.size() > 0) {
                districtList = dataProcessing(districtList);
                districtAdater.set(districtList);
                lv_district_list.setSelection(0);
                //赋值
                mCityNameModel.setDistrict(districtList.get(3).getDistrict());
                mCityNameModel.setDistrictId(districtList.get(3).getDistrictId());
            }
        }
    }


    //市
    public void snapCityList() {
        // Same snapping as snapProvinceList, applied to the city list and tracked with cityFirst and
        // cityOldItem.
        View c = lv_city_list.getChildAt(0); //获取可视范围内的第一个View
        if (c != null) {
            int top = c.getTop();//得到这个view距离顶部的距离
            if (cityFirst >= cityOldItem) {
                if (-top > (c.getHeight() / 2) && (cityFirst + 1) < lv_city_list.getCount()) {
                    setCityListViewPos(cityFirst + 1);
                    cityOldItem = cityFirst;
                } else {
                    setCityListViewPos(cityFirst);
                }
            } else {
                if (-top < (c.getHeight() / 2) && (cityFirst + 1) < lv_city_list.getCount()) {
                    setCityListViewPos(cityFirst);
                    cityOldItem = cityFirst;
                } else {
                    setCityListViewPos(cityFirst + 1);
                }
            }
        }
    }

    /**
     * 滚动至指定位置并选中
     */
    private void setCityListViewPos(int pos) {
        // Selects padded row pos + 3 in the city column and reloads only the districts, leaving
        // the province as it is.
        if (cityList != null && pos < cityList.size() && cityAdater != null) {
            CitySelectModel mCitySelectModel = (CitySelectModel) cityAdater.getItem(pos + 3);//获取当前这一项的内容
            cityAdater.setSelectItem(pos + 3);//传入选中的是哪一个
            lv_city_list.setSelection(pos);
            //赋值
            mCityNameModel.setCity(mCitySelectModel.getCity());
            mCityNameModel.setCityId(mCitySelectModel.getCityId());
            //查区
            districtList.clear();
            districtAdater.set(districtList);
            districtAdater.setSelectItem(3);
            districtList = mDataHelper.HaveDistrictSelectModel(mCitySelectModel.getCityId());
            if (districtList != null && districtList.size() > 0) {
                districtList = dataProcessing(districtList);
                districtAdater.set(districtList);
                lv_district_list.setSelection(0);
                //赋值
                mCityNameModel.setDistrict(districtList.get(3).getDistrict());
                mCityNameModel.setDistrictId(districtList.get(3).getDistrictId());
            }
        }
    }


    //区
    public void snapDistrictList() {
        // Same half-height rule as the province column, tracked with districtFirst and
        // districtOldItem.
        View c = lv_district_list.getChildAt(0); //获取可视范围内的第一个View
        if (c != null) {
            int top = c.getTop();//得到这个view距离顶部的距离
            if (districtFirst >= districtOldItem) {
                if (-top > (c.getHeight() / 2) && (districtFirst + 1) < lv_district_list.getCount()) {
                    setDistrictListViewPos(districtFirst + 1);
                    districtOldItem = districtFirst;
                } else {
                    setDistrictListViewPos(districtFirst);
                }
            } else {
                if (-top < (c.getHeight() / 2) && (districtFirst + 1) < lv_district_list.getCount()) {
                    setDistrictListViewPos(districtFirst);
                    districtOldItem = districtFirst;
                } else {
                    setDistrictListViewPos(districtFirst + 1);
                }
            }
        }
    }

    /**
     * 滚动至指定位置并选中
     */
    private void setDistrictListViewPos(int pos) {
        // Last level of the cascade: only the model's district name and id change, and no further
        // query runs.
        if (districtList != null && pos < districtList.size() && districtAdater != null) {
            CitySelectModel mCitySelectModel = (CitySelectModel) districtAdater.getItem(pos + 3);//获取当前这一项的内容
            districtAdater.setSelectItem(pos + 3);//传入选中的是哪一个
            lv_district_list.setSelection(pos);
            //赋值
            mCityNameModel.setDistrict(mCitySelectModel.getDistrict());
            mCityNameModel.setDistrictId(mCitySelectModel.getDistrictId());
        }
    }


    /**
     * Receives the chosen model on confirm or null on cancel, just before the dialog dismisses
     * itself.
     */
    public interface InputListener {
        void getText(CityNameModel mCityNameModel);
    }
}
