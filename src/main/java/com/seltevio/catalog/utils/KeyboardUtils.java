/*
 * Hides the soft keyboard when a touch starts outside the focused text field, comparing the touch
 * point with the field's bounds in the window.
 */
package com.seltevio.catalog.utils;

import android.app.Activity;
import android.content.Context;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

/**
 * 软键盘工具
 */
public class KeyboardUtils {

    /**
     * 在 dispatchTouchEvent 里调用：按下点在当前输入框之外时收起键盘
     */
    public static void hideActivityInput(Activity activity, View focus, MotionEvent ev) {
        // Checks only the start of a gesture, and only when the focused view is an EditText.
        if (ev.getAction() != MotionEvent.ACTION_DOWN || !(focus instanceof EditText)) {
            return;
        }
        int[] location = new int[2];
        focus.getLocationInWindow(location);
        float x = ev.getX();
        float y = ev.getY();
        // The comparisons are strict, so a touch exactly on the field's edge counts as outside.
        boolean inside = x > location[0] && x < location[0] + focus.getWidth()
                && y > location[1] && y < location[1] + focus.getHeight();
        if (!inside) {
            InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(focus.getWindowToken(), 0);
        }
    }
}
