// Small working replacement of PLA's MultiColumnListView: shows an adapter's items in two columns.
package com.huewu.pla.lib;

import android.content.Context;
import android.database.DataSetObserver;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.ListAdapter;
import android.widget.Space;

import com.huewu.pla.lib.internal.PLA_AbsListView;

/**
 * Each row of the inner list holds the next COLUMNS items side by side; footers span the width.
 */
public class MultiColumnListView extends PLA_AbsListView {

    private static final int COLUMNS = 2;

    public MultiColumnListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setAdapter(ListAdapter adapter) {
        mListView.setAdapter(adapter == null ? null : new RowAdapter(adapter));
    }

    public void addFooterView(View v) {
        mListView.addFooterView(v);
    }

    public boolean removeFooterView(View v) {
        return mListView.removeFooterView(v);
    }

    /**
     * Scrolls to the row holding this item.
     */
    public void setSelection(int position) {
        mListView.setSelection(position / COLUMNS);
    }

    /**
     * Each row is as tall as its tallest cell, unlike PLA's staggered columns, where each column
     * stacks its items independently.
     */
    private static class RowAdapter extends BaseAdapter {

        private final ListAdapter items;

        RowAdapter(ListAdapter items) {
            this.items = items;
            items.registerDataSetObserver(new DataSetObserver() {
                @Override
                public void onChanged() {
                    notifyDataSetChanged();
                }

                @Override
                public void onInvalidated() {
                    notifyDataSetInvalidated();
                }
            });
        }

        @Override
        public int getCount() {
            return (items.getCount() + COLUMNS - 1) / COLUMNS;
        }

        @Override
        public Object getItem(int row) {
            // Row-based: getItem returns only the row's first item and getItemId the row index, so
            // positions seen by listeners are rows, not items.
            return items.getItem(row * COLUMNS);
        }

        @Override
        public long getItemId(int row) {
            return row;
        }

        @Override
        public View getView(int row, View convertView, ViewGroup parent) {
            LinearLayout rowView = (LinearLayout) convertView;
            if (rowView == null) {
                rowView = new LinearLayout(parent.getContext());
                rowView.setOrientation(LinearLayout.HORIZONTAL);
            }
            for (int c = 0; c < COLUMNS; c++) {
                int position = row * COLUMNS + c;
                View old = rowView.getChildAt(c);
                View cell;
                if (position < items.getCount()) {
                    // a cell from the wrapped adapter is passed back to it for reuse
                    cell = items.getView(position, old instanceof Space ? null : old, rowView);
                } else {
                    cell = old instanceof Space ? old : new Space(parent.getContext());
                }
                if (cell != old) {
                    if (old != null) {
                        rowView.removeViewAt(c);
                    }
                    rowView.addView(cell, c);
                }
                cell.setLayoutParams(new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1f));
            }
            return rowView;
        }
    }
}
