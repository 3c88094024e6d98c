/*
 * Declares what a header view must provide: taking a last-refresh time as a long, switching to an
 * XRefreshViewState, and reporting its content height as an int.
 */
package org.talvono.tolearn.refreshview.base;

import org.talvono.tolearn.refreshview.XRefreshViewState;

public interface XRefreshHeaderViewBase {
    /**
     * 设置刷新时间
     * @param lastRefreshTime
     */
    void setRefreshTime(long lastRefreshTime);

    /**
     * 根据拉动的布局高度改变Arrow的方向
     * @param state
     */
    void setState(XRefreshViewState state);

    /**
     * 获取头部内容的真实高度
     */
    int getHeaderContentHeight();
}
