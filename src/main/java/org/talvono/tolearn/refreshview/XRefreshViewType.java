package org.talvono.tolearn.refreshview;

/**
 * Names the kind of child view the refresh layout wraps. NestedScrollView counts as SCROLLVIEW,
 * not as a separate kind.
 */
public enum XRefreshViewType {

    // 非滚动视图,如果有子视图需要加到ScrollViewLayout中
    NOSCROLLVIEW,
    // ListView, GridView
    ABSLISTVIEW,
    // ScrollView, 包括NestedScrollView
    SCROLLVIEW,
    // WebView
    WEBVIEW,
    // no
    NONE

}
