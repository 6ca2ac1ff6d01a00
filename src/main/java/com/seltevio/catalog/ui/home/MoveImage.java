/*
 * Implements a draggable floating image that tells a tap from a drag and from a long press.
 * ACTION_DOWN records the start point and clears both flags. ACTION_MOVE switches to dragging once
 * the finger passes the system touch slop, then moves the view by a translation clamped inside its
 * parent. ACTION_UP calls moveViewClick only when neither a drag nor a long click happened.
 * isLongClick is set through setLongClick by the owner's long-click listener between down and up.
 */
package com.seltevio.catalog.ui.home;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.ImageView;

/**
 * 可拖动的悬浮按钮（客服）。拖动时跟着手指走，不出父布局；没拖动也没长按的一次点按回调 moveViewClick。
 */
public class MoveImage extends ImageView {

    public interface ClickListener {
        void moveViewClick();
    }

    private ClickListener clickListener;
    private boolean isLongClick;
    private boolean isDrag;
    private float downX, downY, lastX, lastY;
    /**
     * Distance in pixels the finger may travel from the down point before the gesture counts as a
     * drag.
     */
    private final int touchSlop;

    public MoveImage(Context context, AttributeSet attrs) {
        super(context, attrs);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    public void setClickListener(ClickListener clickListener) {
        this.clickListener = clickListener;
    }

    /**
     * Set by the owner's long-click listener; a press that was a long click is not a click.
     */
    public void setLongClick(boolean longClick) {
        this.isLongClick = longClick;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Raw screen coordinates are used because translating the view would shift view-relative
        // coordinates on every move.
        float x = event.getRawX();
        float y = event.getRawY();
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downX = lastX = x;
                downY = lastY = y;
                isDrag = false;
                // Cleared on each down so a long click from an earlier press cannot block this
                // tap.
                isLongClick = false;
                super.onTouchEvent(event);
                break;
            case MotionEvent.ACTION_MOVE:
                if (!isDrag && (Math.abs(x - downX) > touchSlop || Math.abs(y - downY) > touchSlop)) {
                    isDrag = true;
                    // Once dragging, the pending long press and the pressed state are cancelled,
                    // so a drag never also fires a long click.
                    cancelLongPress();
                    setPressed(false);
                }
                if (isDrag) {
                    moveBy(x - lastX, y - lastY);
                } else {
                    super.onTouchEvent(event);
                }
                // Updated on every move, so each moveBy applies only the step since the previous
                // event.
                lastX = x;
                lastY = y;
                break;
            case MotionEvent.ACTION_UP:
                super.onTouchEvent(event);
                if (!isDrag && !isLongClick && clickListener != null) {
                    clickListener.moveViewClick();
                }
                break;
            default:
                super.onTouchEvent(event);
                break;
        }
        // Always consumes the event so the rest of the gesture keeps arriving here.
        return true;
    }

    private void moveBy(float dx, float dy) {
        View parent = (View) getParent();
        float tx = getTranslationX() + dx;
        float ty = getTranslationY() + dy;
        if (parent != null) {
            // Keeps the view's edges inside the parent. Example: left 40, right 140 and parent
            // width 400 limit tx to the range -40 to 260.
            tx = Math.max(-getLeft(), Math.min(parent.getWidth() - getRight(), tx));
            ty = Math.max(-getTop(), Math.min(parent.getHeight() - getBottom(), ty));
        }
        setTranslationX(tx);
        setTranslationY(ty);
    }
}
