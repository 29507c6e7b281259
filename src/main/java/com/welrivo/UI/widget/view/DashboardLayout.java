/*
 * Lays out visible children as a grid of equal cells. onMeasure measures each child, records the
 * largest width and height, remeasures every visible child to exactly that size and reports that
 * size for this view. onLayout then uses those maxima to choose the column count whose horizontal
 * and vertical gaps are closest, penalizing grids that have empty cells, and places the children
 * row by row. GONE children are skipped in both passes and take no cell.
 */
package com.welrivo.UI.widget.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

public class DashboardLayout extends ViewGroup {

    /**
     * Written by onMeasure and read by onLayout, so layout depends on a measure pass having run
     * first.
     */
    private int maxChildWidth = 0;
    private int maxChildHeight = 0;

    public DashboardLayout(Context context) {
        super(context, null);
    }

    public DashboardLayout(Context context, AttributeSet attrs) {
        super(context, attrs, 0);
    }

    public DashboardLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        final int width = r - l;
        final int height = b - t;

        int count = this.getChildCount();

        int screenCount = 0;
        for (int i = 0; i < count; i++) {
            View child = getChildAt(i);
            if (child.getVisibility() != View.GONE) {
                screenCount++;
            }
        }

        if (screenCount == 0) {
            return;
        }

        int numCols = 1;
        int numRows;

        int xPadding = 0;
        int yPadding = 0;

        // Example: a 600x400 area with four 100x100 children. One column gives gaps of 250 and -20
        // (difference 270). Two columns give 133 and 46 (87). Three columns give 75 and 46, whose
        // difference of 29 is doubled to 58 because two cells are empty. Four columns give 40 and
        // 130 (90), which is worse, so the loop steps back to three columns and two rows.
        int lastSpaceDiff = Integer.MAX_VALUE;
        while (true) {
            numRows = ((screenCount - 1) / numCols) + 1;
            int availableSpace = width - (numCols * maxChildWidth);
            int horizontalPadding = availableSpace / (numCols + 1);

            availableSpace = height - (numRows * maxChildHeight);
            int verticalPadding = (availableSpace / (numRows + 1)) - 20;

            int absDiff = Math.abs(verticalPadding - horizontalPadding);
            if (numCols * numRows != screenCount)
                absDiff *= 2;
            if (absDiff < lastSpaceDiff) {
                lastSpaceDiff = absDiff;
                xPadding = horizontalPadding;
                yPadding = verticalPadding;
                // A single row cannot shrink any further, so the search stops adding columns.
                if (numRows == 1)
                    break;
                numCols++;
            } else {
                // The last column count made the gaps less even, so the previous count is restored
                // and its gaps are recomputed.
                numCols--;
                numRows = ((screenCount - 1) / numCols) + 1;
                xPadding = (width - (numCols * maxChildWidth))
                        / (numCols + 1);
                yPadding = ((height - (numRows * maxChildHeight)) / (numRows + 1)) - 20;
                break;
            }
        }

        // A negative gap means the children do not fit at their measured size. Clamping the gap to
        // zero lets childWidth and childHeight below shrink to the space that is available.
        xPadding = Math.max(0, xPadding);
        yPadding = Math.max(0, yPadding);

        int totalHorizontalPadding = (numCols + 1) * xPadding;
        int totalVerticalPadding = (numRows + 1) * yPadding;

        // In the example, cells are (600-4*75)/3=100 wide and (400-3*46)/2=131 high.
        int childWidth = (width - totalHorizontalPadding) / numCols;
        int childHeight = (height - totalVerticalPadding) / numRows;

        int nonGoneChildCount = 0;
        for (int i = 0; i < count; i++) {
            View child = getChildAt(i);
            if (child.getVisibility() != View.GONE) {
                // Visible children fill the grid row by row in child order, so GONE children leave
                // no hole.
                int row = nonGoneChildCount / numCols;
                int col = nonGoneChildCount % numCols;

                int left = ((col + 1) * xPadding) + (col * childWidth);
                int top = ((row + 1) * yPadding) + (row * childHeight);

                int right = (xPadding == 0 && col == numCols - 1) ? r
                        : (left + childWidth);
                int bottom = (yPadding == 0 && row == numRows - 1) ? b
                        : (top + childHeight);

                child.layout(left, top, right, bottom);
                nonGoneChildCount++;
            }
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // The maxima are reset on every pass, so a child that has shrunk or become GONE no longer
        // sets them.
        maxChildWidth = 0;
        maxChildHeight = 0;

        int parentWidth = MeasureSpec
                .makeMeasureSpec(MeasureSpec.getSize(widthMeasureSpec),
                        MeasureSpec.AT_MOST);
        int parentHeight = MeasureSpec
                .makeMeasureSpec(MeasureSpec.getSize(widthMeasureSpec),
                        MeasureSpec.AT_MOST);

        final int count = this.getChildCount();

        for (int i = 0; i < count; i++) {
            View child = getChildAt(i);
            if (child.getVisibility() != View.GONE) {
                // AT_MOST specs let each child report its own size within the bound.
                child.measure(parentWidth, parentHeight);
                maxChildWidth = Math.max(maxChildWidth,
                        child.getMeasuredWidth());
                maxChildHeight = Math.max(maxChildHeight,
                        child.getMeasuredHeight());
            }
        }

        final int newMeasureSizeWidth = MeasureSpec.makeMeasureSpec(
                maxChildWidth, MeasureSpec.EXACTLY);
        final int newMeasureSizeHeight = MeasureSpec.makeMeasureSpec(
                maxChildHeight, MeasureSpec.EXACTLY);
        // The second pass forces every visible child to the common maximum, so every cell holds a
        // view of the same size.
        for (int i = 0; i < count; i++) {
            View child = getChildAt(i);
            if (child.getVisibility() != View.GONE) {
                // We know we have a view, we should try to respect the measures
                // of the inner content.
                child.measure(newMeasureSizeWidth, newMeasureSizeHeight);
            }
        }

        // resolveSize keeps the maxima unless the parent's spec limits the size or fixes it.
        setMeasuredDimension(resolveSize(maxChildWidth, widthMeasureSpec),
                resolveSize(maxChildHeight, heightMeasureSpec));
    }

}
