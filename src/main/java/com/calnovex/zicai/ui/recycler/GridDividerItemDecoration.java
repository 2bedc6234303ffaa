/*
 * Reserves width px right of and below each grid cell, then paints those gaps in the given colour.
 */
package com.calnovex.zicai.ui.recycler;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * Lines of the given width and colour right of and below each grid cell.
 */
public class GridDividerItemDecoration extends RecyclerView.ItemDecoration {

    private int width;
    private Paint paint = new Paint();

    public GridDividerItemDecoration(int width, int color) {
        this.width = width;
        paint.setColor(color);
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        // The space must be reserved here, because onDraw paints only into these offsets.
        outRect.set(0, 0, width, width);
    }

    @Override
    public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
        for (int i = 0; i < parent.getChildCount(); i++) {
            View child = parent.getChildAt(i);
            // The right strip runs width px past the bottom so it also fills the corner square
            // left between the two strips.
            c.drawRect(child.getRight(), child.getTop(), child.getRight() + width, child.getBottom() + width, paint);
            // The bottom strip spans only the cell's width; the corner is painted by the right
            // strip.
            c.drawRect(child.getLeft(), child.getBottom(), child.getRight(), child.getBottom() + width, paint);
        }
    }
}
