/*
 * Lays out every item in adapter order, left to right from the left padding, and starts a new row
 * when the next item would cross the right padding. A new row begins below the tallest item of the
 * row before it. Example: 300 px inner width and three 120 px items give x = 0 and 120; the third
 * item's 240 + 120 = 360 exceeds 300, so it wraps to x = 0 on the second row.
 */
package com.calnovex.zicai.ui.recycler;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

/**
 * Lays items left to right and starts a new row where the next one no longer fits.
 */
public class FlowLayoutManager extends RecyclerView.LayoutManager {

    @Override
    public RecyclerView.LayoutParams generateDefaultLayoutParams() {
        return new RecyclerView.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
    }

    /**
     * Auto-measure lets a wrap_content RecyclerView size itself to the rows laid out.
     */
    @Override
    public boolean isAutoMeasureEnabled() {
        return true;
    }

    @Override
    public void onLayoutChildren(RecyclerView.Recycler recycler, RecyclerView.State state) {
        // Every pass starts from scratch: attached views go to scrap, and each position is fetched
        // and placed again.
        detachAndScrapAttachedViews(recycler);
        int right = getWidth() - getPaddingRight();
        int x = getPaddingLeft();
        int y = getPaddingTop();
        int rowHeight = 0;
        for (int i = 0; i < getItemCount(); i++) {
            View view = recycler.getViewForPosition(i);
            addView(view);
            measureChildWithMargins(view, 0, 0);
            int w = getDecoratedMeasuredWidth(view);
            int h = getDecoratedMeasuredHeight(view);
            // The x > left-padding test keeps an item wider than the whole row from wrapping
            // forever; the item is placed alone on its row and overflows.
            if (x + w > right && x > getPaddingLeft()) {
                x = getPaddingLeft();
                y += rowHeight;
                rowHeight = 0;
            }
            layoutDecoratedWithMargins(view, x, y, x + w, y + h);
            x += w;
            // The row height is the tallest decorated item so far, which makes the next row clear
            // all of them.
            rowHeight = Math.max(rowHeight, h);
        }
    }
}
