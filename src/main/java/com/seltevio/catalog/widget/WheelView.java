package com.seltevio.catalog.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

/**
 * The wheel that the OnWheel*Listener callbacks name. No screen of the app shows one (the city
 * picker, CityDialog, uses three ListViews), so it has no members of its own.
 */
public class WheelView extends View {

    public WheelView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
