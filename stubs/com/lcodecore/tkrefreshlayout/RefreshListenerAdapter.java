/*
 * Stand-in for the TwinklingRefreshLayout library (not served): the listener adapter whose two
 * callbacks the app's screens override.
 */
package com.lcodecore.tkrefreshlayout;

public abstract class RefreshListenerAdapter {

    /** Called when a pull down (or startRefresh) starts a refresh. */
    public void onRefresh(TwinklingRefreshLayout refreshLayout) {
    }

    /** Called when a pull up at the end of the content starts loading more. */
    public void onLoadMore(TwinklingRefreshLayout refreshLayout) {
    }
}
