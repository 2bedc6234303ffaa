/*
 * ViewHolder that finds child views of the item by id when asked.
 */
package com.calnovex.zicai.ui.recycler;

import android.support.v7.widget.RecyclerView;
import android.view.View;

public class BaseReHolder extends RecyclerView.ViewHolder {

    public BaseReHolder(View itemView) {
        super(itemView);
    }

    /**
     * Runs findViewById on every call with no caching, and returns null for an id that is not in
     * the item.
     */
    public View getView(int id) {
        return itemView.findViewById(id);
    }
}
