package com.calnovex.zicai.ui.recycler;

import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * The given space right of and below each entry of a flow list.
 */
public class FlowSpaceItemDecoration extends RecyclerView.ItemDecoration {

    private int space;

    public FlowSpaceItemDecoration(int space) {
        this.space = space;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        outRect.set(0, 0, space, space);
    }
}
