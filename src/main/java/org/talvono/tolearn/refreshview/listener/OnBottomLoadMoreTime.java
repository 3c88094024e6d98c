/*
 * Declares one boolean query, isBottom, for implementing classes to answer.
 */
package org.talvono.tolearn.refreshview.listener;

/**
 * 底部加载更多接口
 */
public interface OnBottomLoadMoreTime {
    boolean isBottom();
}
