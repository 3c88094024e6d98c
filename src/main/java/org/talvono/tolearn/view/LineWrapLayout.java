/*
 * Lays out text chips in rows that wrap. setData appends one TextView per label, and onMeasure
 * walks the children to find the wrapped height and the widest row. onLayout repeats the same walk
 * to place them. Both passes must wrap by the same rule with the same gap, or children would be
 * placed where they were not measured to fit.
 */
package org.talvono.tolearn.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.util.List;

import org.talvono.tolearn.R;
import org.talvono.tolearn.utils.DpToPx;

/**
 * 标签布局: one chip per label, left to right, starting a new line where the next one would not fit.
 */
public class LineWrapLayout extends ViewGroup {
    /**
     * Spacing between chips on a row and between rows: 6 dp in pixels. It also sets the chip
     * padding.
     */
    private final int gap;

    public LineWrapLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        gap = DpToPx.Dp2Px(context, 6);
    }

    /** Adds a chip for each label after those already shown. */
    public void setData(List<String> labels) {
        for (String label : labels) {
            TextView chip = new TextView(getContext());
            chip.setText(label);
            chip.setTextSize(12);
            chip.setTextColor(getResources().getColor(R.color.blue));
            chip.setBackgroundResource(R.drawable.label_bg);
            // Horizontal padding is the full gap and vertical padding a third of it, by integer
            // division; for example, an 18 px gap gives 6 px.
            chip.setPadding(gap, gap / 3, gap, gap / 3);
            addView(chip);
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = MeasureSpec.getSize(widthMeasureSpec);
        // An unspecified width puts no bound on a row, so nothing wraps.
        if (MeasureSpec.getMode(widthMeasureSpec) == MeasureSpec.UNSPECIFIED) width = Integer.MAX_VALUE;
        int right = width - getPaddingRight();
        int x = getPaddingLeft(), y = getPaddingTop(), lineHeight = 0, widest = 0;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            measureChild(child, widthMeasureSpec, heightMeasureSpec);
            // A chip wraps only when it is not first on its row, so a chip wider than the row
            // still gets a row of its own instead of leaving an empty row. Example: with right
            // 300, x 250 and an 80 px chip, 330 > 300, so the chip moves down.
            if (x > getPaddingLeft() && x + child.getMeasuredWidth() > right) {
                x = getPaddingLeft();
                y += lineHeight + gap;
                lineHeight = 0;
            }
            x += child.getMeasuredWidth() + gap;
            // x carries a trailing gap after each chip, so subtracting it gives this row's real
            // right edge.
            widest = Math.max(widest, x - gap);
            lineHeight = Math.max(lineHeight, child.getMeasuredHeight());
        }
        // lineHeight here is the last row's height; with no children the height is just the top
        // and bottom padding.
        int height = y + lineHeight + getPaddingBottom();
        setMeasuredDimension(resolveSize(widest + getPaddingRight(), widthMeasureSpec),
                resolveSize(height, heightMeasureSpec));
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        // The same right edge onMeasure used, now in local coordinates, so rows break where they
        // were measured to break when the final width equals the measured one.
        int right = r - l - getPaddingRight();
        int x = getPaddingLeft(), y = getPaddingTop(), lineHeight = 0;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            int w = child.getMeasuredWidth(), h = child.getMeasuredHeight();
            if (x > getPaddingLeft() && x + w > right) {
                x = getPaddingLeft();
                y += lineHeight + gap;
                lineHeight = 0;
            }
            child.layout(x, y, x + w, y + h);
            x += w + gap;
            lineHeight = Math.max(lineHeight, h);
        }
    }
}
