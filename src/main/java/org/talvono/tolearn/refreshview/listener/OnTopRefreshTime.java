/*
 * Declares one boolean query, isTop, for implementing classes to answer.
 */
package org.talvono.tolearn.refreshview.listener;

/**
 * 顶部加载刷新接口
 */
public interface OnTopRefreshTime {
    boolean isTop();
}
