/*
 * An expandable list that draws one extra header view over its top rows. The adapter, cast to
 * HeaderAdapter in setAdapter, decides from the first visible group and child whether the header
 * is hidden, pinned or pushed up. configureHeaderView applies that decision after every layout and
 * every scroll, and dispatchDraw paints the header after the rows. The header is measured, laid
 * out and drawn here but never added as a child.
 */
package org.talvono.tolearn.view;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.view.View;
import android.widget.AbsListView;
import android.widget.ExpandableListAdapter;
import android.widget.ExpandableListView;

/**
 * An expandable list that keeps a header pinned at its top for the group being shown; its adapter
 * (a HeaderAdapter) says how the header shows and fills it.
 */
public class PinnedHeaderExpandableListView extends ExpandableListView implements AbsListView.OnScrollListener {

    /**
     * Implemented by the list's adapter; this class calls only getHeaderState and configureHeader.
     */
    public interface HeaderAdapter {
        /** 0: header gone, 1: header at the top, 2: header pushed up by the next group. */
        int getHeaderState(int groupPosition, int childPosition);

        /**
         * The only call here passes an alpha of 255.
         */
        void configureHeader(View header, int groupPosition, int childPosition, int alpha);

        void setGroupClickStatus(int groupPosition, int status);

        int getGroupClickStatus(int groupPosition);
    }

    private View header;
    private HeaderAdapter headerAdapter;
    /**
     * Written by configureHeaderView and read by dispatchDraw, so the header is drawn only while
     * the adapter's last answer was a non-zero state.
     */
    private boolean headerVisible;

    public PinnedHeaderExpandableListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // The list listens to its own scrolling so the header follows every scroll. Another
        // setOnScrollListener call would replace this one, and the header would then update only
        // on layout.
        setOnScrollListener(this);
    }

    public void setHeaderView(View view) {
        header = view;
        requestLayout();
    }

    @Override
    public void setAdapter(ExpandableListAdapter adapter) {
        super.setAdapter(adapter);
        // Any adapter passed here must also implement HeaderAdapter, or this cast throws
        // ClassCastException.
        headerAdapter = (HeaderAdapter) adapter;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        if (header != null) {
            // Measured at the list's width and at whatever height the header wants.
            header.measure(widthMeasureSpec, MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
        }
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        super.onLayout(changed, l, t, r, b);
        configureHeaderView();
    }

    private void configureHeaderView() {
        // Nothing is placed until a header, a HeaderAdapter and at least one row exist;
        // getChildAt(0) below relies on the row check.
        if (header == null || headerAdapter == null || getChildCount() == 0) return;
        long position = getExpandableListPosition(getFirstVisiblePosition());
        int group = getPackedPositionGroup(position);
        // Per the packed-position API, child is -1 when the top row is a group row rather than a
        // child.
        int child = getPackedPositionChild(position);
        int state = headerAdapter.getHeaderState(group, child);
        headerVisible = state != 0;
        if (headerVisible) {
            int height = header.getMeasuredHeight();
            // In state 2 the header slides up by as much as the first row's bottom falls short of
            // the header's height, and never moves below 0. Example: height 60 and bottom 40 give
            // top -20; bottom 80 gives 0.
            int top = state == 2 ? Math.min(0, getChildAt(0).getBottom() - height) : 0;
            headerAdapter.configureHeader(header, group, child, 255);
            header.layout(0, top, header.getMeasuredWidth(), top + height);
        }
        // Redraws so that dispatchDraw shows or drops the header according to the new state.
        invalidate();
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        super.dispatchDraw(canvas);
        if (headerVisible) {
            // Drawn after the rows, so it covers them.
            drawChild(canvas, header, getDrawingTime());
        }
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
        configureHeaderView();
    }
}
