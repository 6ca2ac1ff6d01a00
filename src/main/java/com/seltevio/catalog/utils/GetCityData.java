/*
 * Downloads provinces, then the cities of each province, then the districts of each city, saves
 * all three levels through DataHelper, and reports through CallBack whether any districts could be
 * read back. severCityData sends the first request. mHandler fans out one city request per
 * province on message 101 and one district request per city on 102, collecting the replies in
 * mCityList and mDistrictList. Each 103 reply checks whether every expected reply is in and, if
 * so, calls uploadDatabase.
 */
package com.seltevio.catalog.utils;

import android.content.Context;
import android.os.Handler;
import android.os.Message;

import com.hor.utils.L;
import com.seltevio.catalog.activity.DataHelper;
import com.seltevio.catalog.http.HttpTask;
import com.seltevio.catalog.model.CityAllModel;
import com.seltevio.catalog.model.CityAssociatedModel;
import com.seltevio.catalog.model.CityModel;
import com.seltevio.catalog.model.CitySelectModel;

import java.util.ArrayList;
import java.util.List;

/**
 * 获取城市数据 存数据库，返回是否成功
 */
public class GetCityData {

    Context mContext;
    DataHelper mDataHelper;

    /**
     * Stays null until the 101 reply arrives. The 103 branch reads its size.
     */
    List<CityModel> mProvinceList;
    List<CityAssociatedModel> mCityList = new ArrayList<>();
    List<CityAssociatedModel> mDistrictList = new ArrayList<>();

    private CallBack callback;

    public interface CallBack {
        public void returnObj(boolean isSuccess);
    }

    /**
     * Built with the no-argument constructor when the object is created, so it is bound to the
     * Looper of the thread that constructs this object and handles replies there one at a time.
     */
    Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 101: // 省份
                    L.i("districtCount1111");
                    mProvinceList = (List<CityModel>) msg.obj;

                    for (int j = 0; j < mProvinceList.size(); j++) {
                        HttpTask.city(mContext, mHandler, false, mProvinceList.get(j).getId(), mProvinceList.get(j).getName());
                    }
                    break;
                case 102: // 城市
                    CityAssociatedModel mCityAssociatedModel = (CityAssociatedModel) msg.obj;
                    mCityList.add(mCityAssociatedModel);
                    List<CityModel> list2 = mCityAssociatedModel.getList();

                    for (int j = 0; j < list2.size(); j++) {
                        HttpTask.district(mContext, mHandler, false, list2.get(j).getId(), list2.get(j).getName());
                    }
                    break;
                case 103: // 地区
                    CityAssociatedModel mCityAssociatedModel2 = (CityAssociatedModel) msg.obj;
                    mDistrictList.add(mCityAssociatedModel2);

                    // Expected district replies equal the total number of cities, counted once
                    // every province's city reply is in.
                    // Example: two provinces with 3 and 4 cities give 7 district requests, and the
                    // save runs when the 7th 103 message is handled.
                    int districtCount = 0;
                    for (int i = 0; i < mCityList.size(); i++) {
                        districtCount += mCityList.get(i).getList().size();
                    }
                    // Both counts must match. Checking districts alone could fire while some
                    // provinces' cities, and therefore their districts, are still missing.
                    if (mCityList.size() == mProvinceList.size() && mDistrictList.size() == districtCount) {
                        L.i("districtCount=" + districtCount);
                        CityAllModel mCityAllModel = new CityAllModel();
                        mCityAllModel.setmProvinceList(mProvinceList);
                        mCityAllModel.setmCityList(mCityList);
                        mCityAllModel.setmDistrictList(mDistrictList);
                        uploadDatabase(mCityAllModel);
                    }
                    break;
            }
        }
    };


    /**
     * Writes provinces first, then each city tagged with the id of its CityAssociatedModel reply,
     * then each district tagged the same way.
     */
    public void uploadDatabase(CityAllModel mCityAllModel) {
        // 存入数据库
        {
            // 省份
            for (int i = 0; i < mProvinceList.size(); i++) {
                mDataHelper.SaveProvinceSelectModel(mProvinceList.get(i));
            }
            // 城市
            for (int i = 0; i < mCityList.size(); i++) {
                List<CityModel> list = mCityList.get(i).getList();
                for (int j = 0; j < list.size(); j++) {
                    mDataHelper.SaveCitySelectModel(list.get(j), mCityList.get(i).getId());
                }
            }
            // 地区
            for (int i = 0; i < mDistrictList.size(); i++) {
                List<CityModel> list = mDistrictList.get(i).getList();
                for (int j = 0; j < list.size(); j++) {
                    mDataHelper.SaveDistrictSelectModel(list.get(j), mDistrictList.get(i).getId());
                }
            }
            // 测试是否存入成功
            List<CitySelectModel> mList = mDataHelper.GetDistrictList();
            L.i("districtCount444=" + mList);
            if (mList != null && mList.size() > 0) {
                L.i("districtCount5555=" + mList.size());
                if (callback != null) {
                    callback.returnObj(true);
                }
            } else {
                if (callback != null) {
                    callback.returnObj(false);
                }
            }
        }
    }

    /**
     * 开始获取城市数据
     */
    public void severCityData(Context context, CallBack callback) {
        // The callback, context and helper are set before the province request goes out, because
        // the handler uses them when the replies come in.
        this.callback = callback;
        mContext = context;
        mDataHelper = new DataHelper(mContext);
        L.i("districtCount000");
        HttpTask.province(mContext, mHandler, false);
    }
}
