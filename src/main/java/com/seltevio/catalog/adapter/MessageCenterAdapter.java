/*
 * Binds a list of message models to list rows, each showing a title, a date and content parsed
 * from HTML into styled text. Each row is recycled through a ViewHolder stored as the row view's
 * tag, so the three findViewById lookups run only when a row is first inflated. When the count is
 * requested, a null list is replaced by an empty one. set swaps in a whole new list and asks the
 * list view to redraw.
 */
package com.seltevio.catalog.adapter;

import android.content.Context;
import android.text.Html;
import android.text.Spanned;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.seltevio.catalog.R;
import com.seltevio.catalog.model.MessageCenterModel;

import java.util.ArrayList;
import java.util.List;

/**
 * 页面内容的适配器
 */
public class MessageCenterAdapter extends BaseAdapter {

    Context mContext;
    protected LayoutInflater mInflater = null;
    List<MessageCenterModel> mList;

    public MessageCenterAdapter(Context mContext, List<MessageCenterModel> mList) {
        this.mContext = mContext;
        mInflater = LayoutInflater.from(mContext);
        this.mList = mList;

    }


    @Override
    public int getCount() {
        // Goes through getDate so a null list gives zero rows instead of failing.
        return getDate().size();
    }


    @Override
    public Object getItem(int position) {
        return mList.get(position);
    }


    @Override
    public long getItemId(int position) {
        return 0;
    }


    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        ViewHolder holder = null;
        if (convertView == null) {
            // Inflated with a null parent, so the parent's layout params are not applied to the
            // row's root view.
            convertView = mInflater.inflate(R.layout.item_list_message_center, null);

            holder = new ViewHolder();

            holder.tv_list_message_title = (TextView) convertView.findViewById(R.id.tv_list_message_title);
            holder.tv_list_message_time = (TextView) convertView.findViewById(R.id.tv_list_message_time);
            holder.tv_list_message_content = (TextView) convertView.findViewById(R.id.tv_list_message_content);

            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        MessageCenterModel mMessageCenterModel = mList.get(position);

        holder.tv_list_message_title.setText(mMessageCenterModel.getTitle());
        holder.tv_list_message_time.setText(mMessageCenterModel.getDate());

        // The content is parsed as HTML, so tags in it become styling rather than visible text.
        Spanned content = Html.fromHtml(mMessageCenterModel.getContent());
        holder.tv_list_message_content.setText(content);
        return convertView;
    }

    class ViewHolder {
        TextView tv_list_message_title;//标题
        TextView tv_list_message_time;//时间
        TextView tv_list_message_content;//内容


    }


    private List<MessageCenterModel> getDate() {
        if (mList != null) {
            return mList;
        }
        // The empty list is stored back into mList, so later calls such as getItem see it instead
        // of null.
        mList = new ArrayList<MessageCenterModel>();

        return mList;
    }


    /**
     * Keeps the given reference, not a copy; notifyDataSetChanged makes the list view call
     * getCount and getView again.
     */
    public void set(List<MessageCenterModel> mList) {
        this.mList = mList;
        notifyDataSetChanged();
    }


}
