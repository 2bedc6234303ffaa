/*
 * Stand-in for SmartRefreshLayout 1.0's OnLoadmoreListener: called on a pull up at the list's end.
 */
package com.scwang.smartrefresh.layout.listener;

import com.scwang.smartrefresh.layout.api.RefreshLayout;

public interface OnLoadmoreListener {

    void onLoadmore(RefreshLayout refreshLayout);
}
