/*
 * Stand-in for SmartRefreshLayout 1.0's OnRefreshListener: called on a pull down at the list's top.
 */
package com.scwang.smartrefresh.layout.listener;

import com.scwang.smartrefresh.layout.api.RefreshLayout;

public interface OnRefreshListener {

    void onRefresh(RefreshLayout refreshLayout);
}
