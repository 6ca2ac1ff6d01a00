/*
 * Feeds a vertical timeline of LogisticsModel entries, each showing its content and time between
 * two connector views. getView turns the connectors on or off from the row's position within the
 * current count, so the line reads as one unbroken chain. Rows reuse inflated views through a
 * holder in the tag, and set swaps the list and redraws, which recomputes the connectors for the
 * new count.
 */
package com.seltevio.catalog.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.seltevio.catalog.R;
import com.seltevio.catalog.model.LogisticsModel;

import java.util.ArrayList;
import java.util.List;

public class LogisticsQueryAdapter extends BaseAdapter {
    Context mContext;
    List<LogisticsModel> mList;
    protected LayoutInflater mInflater = null;
    int width;
    double proportion;

    public LogisticsQueryAdapter(Context context, List<LogisticsModel> mList) {
        super();
        this.mContext = context;
        this.mInflater = LayoutInflater.from(mContext);
        this.mList = mList;
    }

    @Override
    public int getCount() {
        // Reads through getDate, so a null list shows no rows.
        return getDate().size();
    }

    @Override
    public Object getItem(int position) {
        return mList.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Every item reports id 0.
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        ViewHolder holder;
        // Inflates only when no recycled row is offered; the tag holder lets recycled rows skip
        // findViewById.
        if (null == convertView) {
            convertView = mInflater.inflate(
                    R.layout.item_list_logistics_query, null);
            holder = new ViewHolder();
            holder.tv_list_logistics_tip = (TextView) convertView
                    .findViewById(R.id.tv_list_logistics_tip);
            holder.tv_list_logistics_time = (TextView) convertView
                    .findViewById(R.id.tv_list_logistics_time);
            holder.v_list_logistics_top_link = convertView.findViewById(R.id.v_list_logistics_top_link);
            holder.v_list_logistics_bottom_link = convertView.findViewById(R.id.v_list_logistics_bottom_link);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        // The first row hides its top line and the last row hides its bottom line. With one row,
        // position 0 is also last, so it hides its bottom line too.
        if (position == 0) {
            // Example with three rows: row 0 shows only its bottom line, row 1 shows both, and row
            // 2 shows only its top line.
            holder.v_list_logistics_top_link.setVisibility(View.INVISIBLE);
            holder.v_list_logistics_bottom_link.setVisibility(getCount() == 1 ? View.INVISIBLE : View.VISIBLE);
        } else if (position == getCount() - 1) {
            // Reached only when the position is above 0, so a one-row list never lands here.
            holder.v_list_logistics_top_link.setVisibility(View.VISIBLE);
            holder.v_list_logistics_bottom_link.setVisibility(View.INVISIBLE);
        } else {
            // 复用的行需要恢复两端连线
            holder.v_list_logistics_top_link.setVisibility(View.VISIBLE);
            holder.v_list_logistics_bottom_link.setVisibility(View.VISIBLE);
        }


        // Binding the text after the connectors keeps each bind independent of the row's previous
        // content.
        LogisticsModel mLogisticsModel = mList.get(position);
        holder.tv_list_logistics_tip.setText(mLogisticsModel.getContent());
        holder.tv_list_logistics_time.setText(mLogisticsModel.getTime());

        return convertView;
    }

    /**
     * Swaps a null list for an empty one and returns the field.
     */
    private List<LogisticsModel> getDate() {
        if (mList == null) {
            mList = new ArrayList<LogisticsModel>();
            return mList;
        } else {
            return mList;
        }
    }

    /**
     * A row that was last may become a middle row after a swap; the rebind that
     * notifyDataSetChanged triggers recomputes its connectors.
     */
    public void set(List<LogisticsModel> list) {
        this.mList = list;
        this.notifyDataSetChanged();
    }

    class ViewHolder {
        TextView tv_list_logistics_tip;
        TextView tv_list_logistics_time;
        View v_list_logistics_top_link;
        View v_list_logistics_bottom_link;
    }

    /**
     * Stores the two values only; getView here reads neither.
     */
    public void setImgWidth(int width, double scale) {
        this.width = width;
        this.proportion = scale;
    }

}
