package org.talvono.tolearn.refreshview;

/**
 * Passed to XRefreshHeaderViewBase.setState. A switch over these states must cover all four.
 */
public enum XRefreshViewState {
    // 刷新状态
    STATE_REFRESHING,
    // 普通状态
    STATE_NORMAL,
    // 准备刷新状态
    STATE_READY,
    // 加载更多状态
    STATE_LOADING
}
