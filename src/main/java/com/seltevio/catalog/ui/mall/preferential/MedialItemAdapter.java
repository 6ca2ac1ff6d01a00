/*
 * Binds a vertical list of preferential sections. setData drops sections whose product list is
 * empty and stores the rest. Each row gets a MedialItemHolder whose nested two-column grid is
 * driven by a PreferentialAdapter built for that section. The section object is stored as the
 * nested RecyclerView's tag so that a later bind can tell whether the row now shows another
 * section. A "more" link opens the goods list for the section's type.
 */
package com.seltevio.catalog.ui.mall.preferential;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.fendabex.ljh.utils.LogUtil;
import com.seltevio.catalog.R;
import com.seltevio.catalog.model.PreferentialInfo;
import com.seltevio.catalog.utils.GAcitvity;

import java.util.ArrayList;
import java.util.List;

public class MedialItemAdapter extends RecyclerView.Adapter{

    private Context mContext;

    public MedialItemAdapter(Context context) {
        mContext = context;
    }

    private List<PreferentialInfo> infoList;

    /**
     * Removal works on the list passed in, not a copy, so the caller's list is filtered too. Null
     * entries and entries with a null list are kept, so [A with 3 products, B with 0, null]
     * becomes [A, null]. Empty sections are gathered first and removed in a second loop, so the
     * index walk is not shifted mid-loop.
     */
    public void setData(List<PreferentialInfo> infoList){
        List<PreferentialInfo> temList = new ArrayList<>();
        if (infoList != null ){
            for (int i = 0; i < infoList.size(); i++) {
                if (infoList.get(i) != null && infoList.get(i).getList() != null && infoList.get(i).getList().size() == 0){
                    temList.add(infoList.get(i));
                }
            }
            for (PreferentialInfo info:temList){
                infoList.remove(info);
            }
        }
        this.infoList = infoList;
        notifyDataSetChanged();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view =  LayoutInflater.from(parent.getContext()).inflate(R.layout.user_item_preferential_medial,parent,false);
        return new MedialItemHolder(view,mContext);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        MedialItemHolder medialItemHolder = (MedialItemHolder) holder;
        // The nested adapter is built when a holder is first bound or bound to another section.
        // Later binds of the same holder to the same section only refresh the adapter it already has.
        if (medialItemHolder.recyclerView.getAdapter() == null
                || medialItemHolder.recyclerView.getTag() != infoList.get(position)){
            PreferentialAdapter adapter = new PreferentialAdapter(mContext,infoList.get(position));
            // The tag is compared by reference, so an equal but newly built section object from a
            // later setData still causes a fresh nested adapter.
            medialItemHolder.recyclerView.setTag(infoList.get(position));
            // The holder's span lookup reads this adapter, so it has to be stored before the
            // RecyclerView gets the adapter and lays out its items.
            medialItemHolder.setAdapter(adapter);
            medialItemHolder.recyclerView.setAdapter(adapter);

            // The empty-state text is set only for the first row and only when a nested adapter is
            // newly built. Other rows keep whatever visibility the inflated or recycled view
            // already had.
            if (position == 0){
                //无数据
                if (adapter.getItemCount() > 0){
                    medialItemHolder.tvNoRecord.setVisibility(View.GONE);
                } else {
                    medialItemHolder.tvNoRecord.setVisibility(View.VISIBLE);
                }
            }
        } else {
            medialItemHolder.recyclerView.getAdapter().notifyDataSetChanged();
        }

        PreferentialInfo info = infoList.get(position);
        // The link shows only for a section with at least one product, and a null section or a
        // null list hides it.
        if (info != null && info.getList() != null &&  info.getList().size() > 0){
            medialItemHolder.tvMore.setVisibility(View.VISIBLE);
        } else {
            medialItemHolder.tvMore.setVisibility(View.GONE);
        }

        medialItemHolder.tvMore.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The section is looked up at click time from the bound position, and its type is
                // passed with a fixed title string.
                PreferentialInfo preferentialInfo  = infoList.get(position);
                GAcitvity.goGoodsList(mContext,preferentialInfo.getType(),"特惠区","",null,2);
            }
        });
    }

    @Override
    public int getItemCount() {
        // Logs the count on every call, and RecyclerView calls this often.
        LogUtil.log("MedialItemAdapter:" + (infoList == null ? 0 : infoList.size()));
        return infoList != null ?infoList.size() : 0;
    }
}
