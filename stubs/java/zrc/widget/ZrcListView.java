// Stand-in for ZrcListView (zrc.widget, a source-only library no registry serves): a ListView with
// its own item-click and start listeners, load-more at the end of the list, the footer that shows
// its state, and the rows' slide-in animations. Pull-to-refresh is not rebuilt: the header is kept,
// and no pull starts a refresh.
package zrc.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.AnimationUtils;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.ListView;

public class ZrcListView extends ListView {
    public interface OnItemClickListener {
        void onItemClick(ZrcListView parent, View view, int position, long id);
    }

    public interface OnStartListener {
        void onStart();
    }

    private OnStartListener refreshStart;
    private OnStartListener loadMoreStart;
    private SimpleHeader header;
    private SimpleFooter footer;
    private int topIn, bottomIn;
    /** Load-more is on (armed) and a load is running; the row count it last started at. */
    private boolean armed, loading;
    private int startedAt = -1;
    /** The rows shown last time, to animate those that come into view. */
    private int shownFirst = -1, shownLast = -1;

    public ZrcListView(Context context) {
        this(context, null);
    }

    public ZrcListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        super.setOnScrollListener(new AbsListView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {
            }

            @Override
            public void onScroll(AbsListView view, int first, int visible, int total) {
                shown(first - getHeaderViewsCount(), first + visible - 1 - getHeaderViewsCount(),
                        total - getHeaderViewsCount() - getFooterViewsCount());
            }
        });
    }

    public void setOnItemClickListener(final OnItemClickListener listener) {
        super.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                listener.onItemClick(ZrcListView.this, view, position - getHeaderViewsCount(), id);
            }
        });
    }

    public void setHeadable(SimpleHeader header) {
        this.header = header;
    }

    public void setFootable(SimpleFooter footer) {
        this.footer = footer;
        addFooterView(footer, null, false);
        footerText();
    }

    public void setItemAnimForTopIn(int anim) {
        topIn = anim;
    }

    public void setItemAnimForBottomIn(int anim) {
        bottomIn = anim;
    }

    public void setOnRefreshStartListener(OnStartListener listener) {
        refreshStart = listener;
    }

    public void setOnLoadMoreStartListener(OnStartListener listener) {
        loadMoreStart = listener;
    }

    /** Ends a refresh: nothing to do, as none is started here. */
    public void setRefreshSuccess() {
    }

    /** Turns load-more on for a new list: it starts once the last row shows. */
    public void startLoadMore() {
        armed = true;
        loading = false;
        startedAt = -1;
        footerText();
        requestLayout();
    }

    /** A load has answered; the next one starts when a new last row shows. */
    public void setLoadMoreSuccess() {
        loading = false;
        footerText();
    }

    public void stopLoadMore() {
        armed = false;
        loading = false;
        footerText();
    }

    /** Rows first..last (of rows) are on screen. */
    private void shown(int first, int last, int rows) {
        for (int p = Math.max(first, 0); p <= Math.min(last, rows - 1); p++) {
            int anim = p > shownLast ? bottomIn : p < shownFirst ? topIn : 0;
            View row = getChildAt(p - first);
            if (anim != 0 && row != null) row.startAnimation(AnimationUtils.loadAnimation(getContext(), anim));
        }
        shownFirst = first;
        shownLast = last;
        if (armed && !loading && loadMoreStart != null && rows > 0 && rows != startedAt && last >= rows - 1) {
            loading = true;
            startedAt = rows;
            footerText();
            loadMoreStart.onStart();
        }
    }

    private void footerText() {
        if (footer != null) footer.setText(loading ? "正在加载…" : armed ? "上拉加载更多" : "");
    }
}
