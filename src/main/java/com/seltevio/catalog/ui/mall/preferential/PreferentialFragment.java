/*
 * Shows a vertical list of preferential sections for one category id. initView attaches a
 * MedialItemAdapter and sends one HttpTask request with this fragment's Handler as the reply
 * target. A reply whose what is 4 carries a List<PreferentialInfo> that goes to the adapter.
 * onDestroyView purges pending replies and sets a flag that drops any later one.
 */
package com.seltevio.catalog.ui.mall.preferential;

import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;

import com.seltevio.catalog.R;
import com.seltevio.catalog.fragment.BaseFragment;
import com.seltevio.catalog.http.HttpTask;
import com.seltevio.catalog.model.PreferentialInfo;

import java.util.List;

public class PreferentialFragment extends BaseFragment {

    private int mTypeId;

    public static PreferentialFragment getInstance(){
        PreferentialFragment fragment =  new PreferentialFragment();
        return fragment;
    }

    /**
     * Empty input keeps the current id, and non-numeric text throws NumberFormatException.
     * initData reads the id, so it must be set before initView.
     */
    public void setTypeId(String typeId){
        if(!TextUtils.isEmpty(typeId)){
            mTypeId = Integer.parseInt(typeId);
        }
    }

    private RecyclerView mRecyclerView;
    private List<PreferentialInfo> clothesInfo;
    private MedialItemAdapter medialItemAdapter;

    @Override
    protected int getLayoutId() {
        return R.layout.user_fragment_cloth;
    }

    @Override
    protected void initView() {
        isonDestroy = false;
        mRecyclerView = (RecyclerView) rootView.findViewById(R.id.recyclerView);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        // Tells the RecyclerView that adapter changes do not alter its own size.
        mRecyclerView.setHasFixedSize(true);
        medialItemAdapter = new MedialItemAdapter(getActivity());
        mRecyclerView.setAdapter(medialItemAdapter);
        initData();
    }

    private boolean isonDestroy = false;
    @Override
    protected void initBaseData() {

    }

    @Override
    public void onDestroyView() {
        // Set before the purge so that a reply arriving afterwards is ignored, not bound to a
        // destroyed view.
        isonDestroy = true;
        if (mHandler != null){
            mHandler.removeCallbacksAndMessages(null);
        }
        super.onDestroyView();
    }

    private void initData() {
         HttpTask.findClassifyListV2(getActivity(),mTypeId,mHandler,false);
    }

    private Handler mHandler = new Handler(){
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);

            if (isonDestroy){
                return;
            }

            if (msg.what == 4) {
                // Unchecked cast of the reply object. The adapter filters this same list in place,
                // so clothesInfo ends up without the empty sections as well.
                clothesInfo = (List<PreferentialInfo>) msg.obj;
                medialItemAdapter.setData(clothesInfo);
            }
        }
    };
}
