/*
 * Provides the view side of a text wheel adapter. getItem checks the index against getItemsCount,
 * fills a TextView with the subclass's getItemText and reuses the cached view when it already is a
 * TextView. Observers registered by the wheel are kept in a list and are told of changes when a
 * subclass calls notifyDataChangedEvent.
 */
package com.seltevio.catalog.widget.adapters;

import android.content.Context;
import android.database.DataSetObserver;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

/**
 * 文字滚轮适配器基类：每一项是一个居中的 TextView，文字由子类的 getItemText 给出。
 */
public abstract class AbstractWheelTextAdapter implements WheelViewAdapter {

    protected Context context;
    /**
     * A plain list with no check for duplicates: an observer registered twice receives onChanged
     * twice, and each remove takes off one entry.
     */
    private List<DataSetObserver> observers = new ArrayList<DataSetObserver>();

    protected AbstractWheelTextAdapter(Context context) {
        this.context = context;
    }

    /**
     * 第 index 项的文字
     */
    protected abstract CharSequence getItemText(int index);

    @Override
    public View getItem(int index, View cachedView, ViewGroup parent) {
        // An index outside the range gives null rather than a view. With 5 items, indexes -1 and 5
        // both return null.
        if (index < 0 || index >= getItemsCount()) {
            return null;
        }
        TextView view = textView(cachedView);
        view.setText(getItemText(index));
        return view;
    }

    @Override
    public View getEmptyItem(View convertView, ViewGroup parent) {
        TextView view = textView(convertView);
        // Blank text on a reused view clears whatever an earlier item left on it.
        view.setText("");
        return view;
    }

    @Override
    public void registerDataSetObserver(DataSetObserver observer) {
        observers.add(observer);
    }

    @Override
    public void unregisterDataSetObserver(DataSetObserver observer) {
        observers.remove(observer);
    }

    /**
     * 通知滚轮数据已变
     */
    protected void notifyDataChangedEvent() {
        for (DataSetObserver observer : observers) {
            observer.onChanged();
        }
    }

    private TextView textView(View cachedView) {
        // Any TextView passed in is reused as it is, keeping its own gravity and size; only newly
        // created views get the centred 18 sp style.
        if (cachedView instanceof TextView) {
            return (TextView) cachedView;
        }
        TextView view = new TextView(context);
        view.setGravity(Gravity.CENTER);
        view.setTextSize(18);
        return view;
    }
}
