/*
 * Lets each list row slide left to uncover a row of buttons. setAdapter wraps the caller's adapter
 * in MenuAdapter, which puts every row view inside a SwipeRow and builds its buttons from the
 * SwipeMenuCreator. onInterceptTouchEvent records the down point and the touched row, startSwipe
 * claims a mostly sideways drag, and onTouchEvent moves the row and settles it on release.
 * touchRow, openRow and touchState carry the gesture between these calls, and only one row at a
 * time is recorded as open.
 */
package com.seltevio.catalog.swipemenulistview;

import android.animation.ValueAnimator;
import android.content.Context;
import android.database.DataSetObserver;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

/**
 * ListView whose rows slide left to show the buttons that the SwipeMenuCreator puts in each row's
 * SwipeMenu. A drag past half the menu width leaves it open; a touch anywhere else closes it.
 */
public class SwipeMenuListView extends ListView {

    public interface OnMenuItemClickListener {
        /**
         * @param position adapter position of the row
         * @param index    which button, in the order of addMenuItem
         */
        void onMenuItemClick(int position, SwipeMenu menu, int index);
    }

    /**
     * NONE means no gesture has been claimed yet; SWIPE means this gesture drags touchRow; IGNORE
     * means the gesture only closed a menu, and its remaining events are swallowed until up or
     * cancel.
     */
    private static final int STATE_NONE = 0;
    private static final int STATE_SWIPE = 1;
    private static final int STATE_IGNORE = 2;

    private SwipeMenuCreator menuCreator;
    private OnMenuItemClickListener onMenuItemClickListener;
    private final int touchSlop;
    /**
     * Once a swipe is claimed, downX is reset to the claim point, so the row moves from there
     * instead of jumping by the slop distance.
     */
    private float downX, downY;
    private int touchState = STATE_NONE;
    private SwipeRow touchRow;
    private SwipeRow openRow;
    /**
     * touchRow's offset when the swipe was claimed, so dragging an open row continues from where
     * it stands: open at 180 px and dragged right by 60 px, it gives 180 - 60 = 120.
     */
    private int startOffset;

    public SwipeMenuListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    public void setMenuCreator(SwipeMenuCreator menuCreator) {
        this.menuCreator = menuCreator;
    }

    public void setOnMenuItemClickListener(OnMenuItemClickListener listener) {
        this.onMenuItemClickListener = listener;
    }

    @Override
    public void setAdapter(ListAdapter adapter) {
        super.setAdapter(adapter == null ? null : new MenuAdapter(adapter));
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downX = ev.getX();
                downY = ev.getY();
                touchState = STATE_NONE;
                // pointToPosition returns an adapter position; subtracting the first visible
                // position turns it into a child index, so row 12 with row 10 at the top is child
                // 2.
                int position = pointToPosition((int) downX, (int) downY);
                View child = position == INVALID_POSITION ? null : getChildAt(position - getFirstVisiblePosition());
                // A child that is not a SwipeRow leaves touchRow null, so no swipe can start from
                // it.
                touchRow = child instanceof SwipeRow ? (SwipeRow) child : null;
                // A touch outside the open menu's buttons only closes it.
                if (openRow != null && (openRow != touchRow || downX < openRow.getWidth() - openRow.offset)) {
                    // The buttons fill the row's rightmost offset pixels: a 1080 px row open by
                    // 300 px has them from x 780 on, so a down at x 500 reaches this line.
                    openRow.smoothTo(0);
                    openRow = null;
                    // Returning true takes the rest of the gesture, and onTouchEvent swallows it
                    // in IGNORE, so the closing touch neither clicks nor scrolls.
                    touchState = STATE_IGNORE;
                    return true;
                }
                break;
            case MotionEvent.ACTION_MOVE:
                if (startSwipe(ev)) {
                    return true;
                }
                break;
        }
        return super.onInterceptTouchEvent(ev);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        // Every event of a closing gesture is consumed; the state resets on up or cancel so the
        // next gesture is handled normally.
        if (touchState == STATE_IGNORE) {
            if (ev.getActionMasked() == MotionEvent.ACTION_UP || ev.getActionMasked() == MotionEvent.ACTION_CANCEL) {
                touchState = STATE_NONE;
            }
            return true;
        }
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_MOVE:
                // When no child took the down event, later moves skip onInterceptTouchEvent and
                // arrive only here, so the swipe must also be claimable here.
                startSwipe(ev);
                if (touchState == STATE_SWIPE) {
                    // Dragging left grows the offset: downX 800 moving to 700 with startOffset 0
                    // gives 100, and setOffset clamps the result to 0..menuWidth.
                    touchRow.setOffset(startOffset + (int) (downX - ev.getX()));
                    return true;
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (touchState == STATE_SWIPE) {
                    touchState = STATE_NONE;
                    // Opens only on an up past half the menu width: a 240 px menu opens at offset
                    // 121 and closes at 120; a cancel always closes it.
                    boolean open = ev.getActionMasked() == MotionEvent.ACTION_UP
                            && touchRow.offset > touchRow.menuWidth() / 2;
                    touchRow.smoothTo(open ? touchRow.menuWidth() : 0);
                    openRow = open ? touchRow : null;
                    return true;
                }
                break;
        }
        return super.onTouchEvent(ev);
    }

    private boolean startSwipe(MotionEvent ev) {
        // A swipe is claimed at most once per gesture, needs a touched SwipeRow, and never starts
        // on a row whose buttons add up to zero width.
        if (touchState != STATE_NONE || touchRow == null || touchRow.menuWidth() == 0) {
            return false;
        }
        float dx = Math.abs(ev.getX() - downX);
        // The drag must exceed the system touch slop and its own vertical travel, so dx 20 with dy
        // 25 stays a list scroll.
        if (dx > touchSlop && dx > Math.abs(ev.getY() - downY)) {
            touchState = STATE_SWIPE;
            startOffset = touchRow.offset;
            downX = ev.getX();
            getParent().requestDisallowInterceptTouchEvent(true);
            // The list stops treating this gesture as a scroll or a click.
            MotionEvent cancel = MotionEvent.obtain(ev);
            cancel.setAction(MotionEvent.ACTION_CANCEL);
            super.onTouchEvent(cancel);
            cancel.recycle();
            return true;
        }
        return false;
    }

    /**
     * Wraps each row of the caller's adapter in a SwipeRow; everything else is passed through.
     */
    private class MenuAdapter extends BaseAdapter {
        private final ListAdapter adapter;

        MenuAdapter(ListAdapter adapter) {
            this.adapter = adapter;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // The list only recycles views this adapter returned, so convertView is either null or
            // a SwipeRow.
            SwipeRow row = (SwipeRow) convertView;
            // The inner adapter is handed its own earlier view back, so its usual convertView
            // recycling still works.
            View content = adapter.getView(position, row == null ? null : row.content, parent);
            if (row == null) {
                row = new SwipeRow(getContext());
            }
            row.setContent(content);
            // Buttons are built once per SwipeRow and kept across rebinds; a creator set later
            // reaches only rows that have no menu yet.
            if (row.menu == null && menuCreator != null) {
                SwipeMenu menu = new SwipeMenu();
                menuCreator.create(menu);
                row.setMenu(menu);
            }
            row.position = position;
            // A recycled row may still be open while it now shows another item, so it is closed
            // here and no longer recorded as open.
            if (openRow == row) {
                openRow = null;
            }
            row.setOffset(0);
            return row;
        }

        @Override
        public int getCount() {
            return adapter.getCount();
        }

        @Override
        public Object getItem(int position) {
            return adapter.getItem(position);
        }

        @Override
        public long getItemId(int position) {
            return adapter.getItemId(position);
        }

        @Override
        public boolean hasStableIds() {
            return adapter.hasStableIds();
        }

        @Override
        public int getViewTypeCount() {
            return adapter.getViewTypeCount();
        }

        @Override
        public int getItemViewType(int position) {
            return adapter.getItemViewType(position);
        }

        @Override
        public boolean areAllItemsEnabled() {
            return adapter.areAllItemsEnabled();
        }

        @Override
        public boolean isEnabled(int position) {
            return adapter.isEnabled(position);
        }

        @Override
        public void registerDataSetObserver(DataSetObserver observer) {
            adapter.registerDataSetObserver(observer);
        }

        @Override
        public void unregisterDataSetObserver(DataSetObserver observer) {
            adapter.unregisterDataSetObserver(observer);
        }
    }

    /**
     * A row: the caller's view, and the menu laid just past its right edge. offset is how far both
     * are slid left, from 0 (closed) to the menu width (open).
     */
    private class SwipeRow extends FrameLayout {
        View content;
        SwipeMenu menu;
        LinearLayout menuView;
        int position;
        int offset;
        /**
         * The running settle animation, or null; a direct setOffset cancels it, so a drag and an
         * animation never move the row at once.
         */
        ValueAnimator animator;

        SwipeRow(Context context) {
            super(context);
        }

        void setContent(View view) {
            if (content == view) {
                return;
            }
            if (content != null) {
                removeView(content);
            }
            content = view;
            addView(view, 0);
        }

        void setMenu(final SwipeMenu menu) {
            this.menu = menu;
            menuView = new LinearLayout(getContext());
            menuView.setOrientation(LinearLayout.HORIZONTAL);
            for (int i = 0; i < menu.items.size(); i++) {
                SwipeMenuItem item = menu.items.get(i);
                TextView button = new TextView(getContext());
                button.setBackground(item.background);
                button.setText(item.title);
                button.setTextSize(TypedValue.COMPLEX_UNIT_SP, item.titleSize);
                button.setTextColor(item.titleColor);
                button.setGravity(Gravity.CENTER);
                final int index = i;
                button.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (onMenuItemClickListener != null) {
                            // position is read when the button is clicked, so the listener gets
                            // the row's latest bound adapter position.
                            onMenuItemClickListener.onMenuItemClick(position, menu, index);
                        }
                        if (openRow == SwipeRow.this) {
                            openRow = null;
                        }
                        smoothTo(0);
                    }
                });
                menuView.addView(button, new LinearLayout.LayoutParams(item.width, LinearLayout.LayoutParams.MATCH_PARENT));
            }
            // Gravity END lays the menu at the row's right edge; apply then pushes it off to the
            // right by translation until the row slides.
            addView(menuView, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT, Gravity.END));
        }

        int menuWidth() {
            // Sums the item widths on every call, for example 120 + 180 = 300; a row with no menu
            // gives 0.
            int width = 0;
            if (menu != null) {
                for (SwipeMenuItem item : menu.items) {
                    width += item.width;
                }
            }
            return width;
        }

        void setOffset(int value) {
            if (animator != null) {
                animator.cancel();
                animator = null;
            }
            apply(value);
        }

        void smoothTo(int target) {
            // setOffset cancels any running animation first, so the new one starts from where the
            // row stands now.
            setOffset(offset);
            animator = ValueAnimator.ofInt(offset, target).setDuration(200);
            animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                @Override
                public void onAnimationUpdate(ValueAnimator animation) {
                    apply((Integer) animation.getAnimatedValue());
                }
            });
            animator.start();
        }

        private void apply(int value) {
            int width = menuWidth();
            // Clamped to 0..menu width: with a 300 px menu, -50 becomes 0 and 420 becomes 300.
            offset = Math.max(0, Math.min(width, value));
            // The content moves left by offset while the menu, parked width px to the right, moves
            // left by the same amount; at 300 of 300 the menu sits at its laid-out place.
            content.setTranslationX(-offset);
            if (menuView != null) {
                menuView.setTranslationX(width - offset);
            }
        }
    }
}
