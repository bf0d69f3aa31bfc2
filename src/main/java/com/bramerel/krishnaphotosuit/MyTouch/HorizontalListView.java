/*
 * A sideways strip of adapter views that are never recycled: each position gets one view, kept as
 * a child. Each layout adds views for positions past the current child count, measures every child
 * at its own width and at most the strip's height, clamps the offset, and places the children left
 * to right from minus the offset. Dragging only changes the offset and requests layout. A release
 * that was not a drag is matched to the child under the finger.
 */
package com.bramerel.krishnaphotosuit.MyTouch;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.AdapterView;
import android.widget.ListAdapter;

/**
 * Lays its adapter's item views side by side and scrolls sideways when dragged. It reads the
 * adapter's count on every layout, so items added to the list after setAdapter show up without
 * notifyDataSetChanged. A tap on an item goes to the OnItemClickListener with that position.
 */
public class HorizontalListView extends AdapterView<ListAdapter> {
    private ListAdapter adapter;
    /**
     * Pixels scrolled from the start, clamped by onLayout to between 0 and the total child width
     * minus the strip width.
     */
    private int offset;
    private float downX, lastX;
    private boolean dragging;

    public HorizontalListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public ListAdapter getAdapter() {
        return adapter;
    }

    @Override
    public void setAdapter(ListAdapter adapter) {
        this.adapter = adapter;
        // Resets the scroll and drops the old views, so the next layout builds views from position
        // 0.
        offset = 0;
        removeAllViewsInLayout();
        requestLayout();
    }

    @Override
    public View getSelectedView() {
        // No item is kept selected.
        return null;
    }

    @Override
    public void setSelection(int position) {
        // The child's left edge already includes the current offset, so adding it brings that
        // child to the left edge. Positions without a view yet are ignored.
        if (position < getChildCount()) {
            offset += getChildAt(position).getLeft();
            requestLayout();
        }
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        if (adapter == null) {
            return;
        }
        // Item views are made once; later layouts only measure and place them again.
        for (int i = getChildCount(); i < adapter.getCount(); i++) {
            View child = adapter.getView(i, null, this);
            LayoutParams params = child.getLayoutParams();
            addViewInLayout(child, -1, params != null ? params : generateDefaultLayoutParams(), true);
        }
        int height = bottom - top;
        int width = 0;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            child.measure(getChildMeasureSpec(MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED), 0, child.getLayoutParams().width),
                    getChildMeasureSpec(MeasureSpec.makeMeasureSpec(height, MeasureSpec.AT_MOST), 0, child.getLayoutParams().height));
            width += child.getMeasuredWidth();
        }
        // For example, children 900 px wide in a 400 px strip allow offsets 0 to 500. Content
        // narrower than the strip gives a negative limit, which Math.max turns into 0.
        offset = Math.max(0, Math.min(offset, width - (right - left)));
        int x = -offset;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            int y = (height - child.getMeasuredHeight()) / 2;
            child.layout(x, y, x + child.getMeasuredWidth(), y + child.getMeasuredHeight());
            x += child.getMeasuredWidth();
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downX = lastX = event.getX();
                dragging = false;
                break;
            case MotionEvent.ACTION_MOVE:
                // Movement within the touch slop is not a drag, so jitter does not scroll and the
                // release can still count as a tap.
                if (Math.abs(event.getX() - downX) > ViewConfiguration.get(getContext()).getScaledTouchSlop()) {
                    dragging = true;
                }
                if (dragging) {
                    // Moving the finger left makes lastX larger than the new x, which raises the
                    // offset and shows later items.
                    offset += (int) (lastX - event.getX());
                    lastX = event.getX();
                    requestLayout();
                }
                break;
            case MotionEvent.ACTION_UP:
                // Child bounds and event.getX are both in this view's coordinates, so they compare
                // directly.
                for (int i = 0; !dragging && i < getChildCount(); i++) {
                    View child = getChildAt(i);
                    if (event.getX() >= child.getLeft() && event.getX() < child.getRight()) {
                        performItemClick(child, i, adapter.getItemId(i));
                        break;
                    }
                }
                break;
        }
        return true;
    }
}
