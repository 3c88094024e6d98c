/*
 * Lets a vertical layout grow a header above and a footer below its content view by changing their
 * heights as the finger drags, then hands a refresh or load-more to the listener.
 * dispatchTouchEvent drives it: ACTION_DOWN records the start, ACTION_MOVE decides on a pull and
 * sizes the header or footer, and ACTION_UP or ACTION_CANCEL either closes it or starts the
 * refresh or load-more. The refreshing and loading flags stay set until the caller runs
 * stopRefresh or stopLoadMore, and while either is set no new pull begins. Header and Footer only
 * show text for the state they are given.
 */
package org.talvono.tolearn.refreshview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.text.SimpleDateFormat;
import java.util.Date;

import org.talvono.tolearn.R;
import org.talvono.tolearn.refreshview.base.XRefreshFooterViewBase;
import org.talvono.tolearn.refreshview.base.XRefreshHeaderViewBase;
import org.talvono.tolearn.refreshview.listener.OnBottomLoadMoreTime;
import org.talvono.tolearn.refreshview.listener.OnTopRefreshTime;
import org.talvono.tolearn.utils.DpToPx;

/**
 * 下拉刷新、上拉加载更多: wraps the one view its layout gives it (a list). Pulled down while that view
 * is at its top, a header opens; let go once it is fully open, it refreshes (onRefresh) until
 * stopRefresh. Pulled up at the bottom, a footer opens the same way and loads more (onLoadMore)
 * until stopLoadMore.
 */
public class XRefreshView extends LinearLayout implements OnTopRefreshTime, OnBottomLoadMoreTime {

    /** What the caller does on a refresh and on a load-more. */
    public static class SimpleXRefreshListener {
        public void onRefresh() {
        }

        public void onLoadMore() {
        }
    }

    /**
     * Smallest drag, in pixels, that counts as a pull; dy must pass it in either direction before
     * pull leaves 0.
     */
    private final int touchSlop;
    private View content;
    private Header header;
    private Footer footer;
    private SimpleXRefreshListener listener;
    /**
     * pullLoadEnable starts false, so the footer never opens until setPullLoadEnable(true) is
     * called.
     */
    private boolean pullRefreshEnable = true, pullLoadEnable, refreshing, loading;
    /**
     * dy is measured from this point, not from where the pull began, so the slop distance already
     * counts toward the opened height.
     */
    private float downY;
    /** The pull under way: 1 down (refresh), -1 up (load more), 0 none. */
    private int pull;

    public XRefreshView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        // The content must be the first child in the layout; without one this is null and the next
        // line throws.
        content = getChildAt(0);
        // Height 0 with weight 1 makes the content take whatever height the header and footer
        // leave.
        content.setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT, 0, 1));
        header = new Header(getContext());
        // Header goes at index 0, above the content, and footer last, below it; both start at
        // height 0 and so are hidden.
        addView(header, 0, new LayoutParams(LayoutParams.MATCH_PARENT, 0));
        footer = new Footer(getContext());
        addView(footer, new LayoutParams(LayoutParams.MATCH_PARENT, 0));
    }

    public void setXRefreshViewListener(SimpleXRefreshListener listener) {
        this.listener = listener;
    }

    public void setPullRefreshEnable(boolean enable) {
        pullRefreshEnable = enable;
    }

    public void setPullLoadEnable(boolean enable) {
        pullLoadEnable = enable;
    }

    /** True: refresh as soon as the view is shown. */
    public void setAutoRefresh(boolean autoRefresh) {
        if (autoRefresh) {
            // Posted rather than run at once, so the refresh starts on a later turn of the UI
            // thread's queue.
            post(new Runnable() {
                @Override
                public void run() {
                    startRefresh();
                }
            });
        }
    }

    public void stopRefresh() {
        refreshing = false;
        // This time is what the header's second line shows from now on.
        header.setRefreshTime(System.currentTimeMillis());
        header.setState(XRefreshViewState.STATE_NORMAL);
        open(header, 0);
    }

    public void stopLoadMore() {
        loading = false;
        footer.setState(XRefreshViewState.STATE_NORMAL);
        open(footer, 0);
    }

    @Override
    public boolean isTop() {
        return !content.canScrollVertically(-1);
    }

    @Override
    public boolean isBottom() {
        return !content.canScrollVertically(1);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downY = ev.getY();
                pull = 0;
                break;
            case MotionEvent.ACTION_MOVE:
                float dy = ev.getY() - downY;
                // A new pull is chosen only once per gesture and only while nothing is refreshing
                // or loading.
                if (pull == 0 && !refreshing && !loading) {
                    if (dy > touchSlop && pullRefreshEnable && isTop()) {
                        pull = 1;
                    } else if (dy < -touchSlop && pullLoadEnable && isBottom()) {
                        pull = -1;
                    }
                    // Once a pull is chosen, the content gets a CANCEL so it stops scrolling or
                    // pressing a row.
                    if (pull != 0) {
                        // the list lets go of the gesture it started
                        MotionEvent cancel = MotionEvent.obtain(ev);
                        cancel.setAction(MotionEvent.ACTION_CANCEL);
                        super.dispatchTouchEvent(cancel);
                        cancel.recycle();
                    }
                }
                if (pull != 0) {
                    // Opened height is half the drag in the pull's direction, never negative. With
                    // density 2 the ready height is 96 px: dragging down 200 px gives 100, so
                    // READY; dragging back above the start gives 0.
                    int height = (int) Math.max(0, dy * pull / 2);
                    boolean ready = height >= header.getHeaderContentHeight();
                    XRefreshViewState state = ready ? XRefreshViewState.STATE_READY : XRefreshViewState.STATE_NORMAL;
                    if (pull > 0) {
                        header.setState(state);
                    } else {
                        footer.setState(state);
                    }
                    open(pull > 0 ? header : footer, height);
                    // While a pull is under way, moves are consumed and the content never sees
                    // them.
                    return true;
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (pull != 0) {
                    View pulled = pull > 0 ? header : footer;
                    // the footer opens as far as the header does
                    boolean ready = ev.getActionMasked() == MotionEvent.ACTION_UP
                            && pulled.getLayoutParams().height >= header.getHeaderContentHeight();
                    pull = 0;
                    // CANCEL, or letting go short of the ready height, closes the header or
                    // footer.
                    if (!ready) {
                        open(pulled, 0);
                    } else if (pulled == header) {
                        startRefresh();
                    } else {
                        // Mirrors startRefresh for the footer: loading stays true until
                        // stopLoadMore.
                        loading = true;
                        footer.setState(XRefreshViewState.STATE_LOADING);
                        open(footer, header.getHeaderContentHeight());
                        if (listener != null) listener.onLoadMore();
                    }
                    return true;
                }
                break;
        }
        return super.dispatchTouchEvent(ev);
    }

    /**
     * The flag is set before the listener runs, so no pull can start during the refresh; the
     * header opens to exactly its content height however far it was dragged.
     */
    private void startRefresh() {
        refreshing = true;
        header.setState(XRefreshViewState.STATE_REFRESHING);
        open(header, header.getHeaderContentHeight());
        if (listener != null) listener.onRefresh();
    }

    /**
     * Height changes through layout params and takes effect on the next layout pass, with no
     * animation.
     */
    private static void open(View view, int height) {
        view.getLayoutParams().height = height;
        view.requestLayout();
    }

    /** The header: what letting go does now, and when the list was last refreshed. */
    static class Header extends TextView implements XRefreshHeaderViewBase {
        /**
         * Stays 0 until the first stopRefresh, so no time line shows before then.
         */
        private long lastRefreshTime;
        private XRefreshViewState state = XRefreshViewState.STATE_NORMAL;

        Header(Context context) {
            super(context);
            setGravity(Gravity.CENTER);
            setTextColor(getResources().getColor(R.color.gray));
            show();
        }

        @Override
        public void setRefreshTime(long lastRefreshTime) {
            this.lastRefreshTime = lastRefreshTime;
            show();
        }

        @Override
        public void setState(XRefreshViewState state) {
            this.state = state;
            show();
        }

        @Override
        public int getHeaderContentHeight() {
            // 48 dp, e.g. 144 px at density 3; it is both the ready threshold and the open height
            // for header and footer.
            return DpToPx.Dp2Px(getContext(), 48);
        }

        private void show() {
            String text;
            switch (state) {
                case STATE_READY:
                    text = "松开刷新";
                    break;
                case STATE_REFRESHING:
                case STATE_LOADING:
                    text = "正在刷新...";
                    break;
                case STATE_NORMAL:
                default:
                    text = "下拉刷新";
            }
            if (lastRefreshTime > 0) {
                // Only hours and minutes, in the device's default time zone, so refreshes on
                // different days look alike.
                text += "\n上次刷新：" + new SimpleDateFormat("HH:mm").format(new Date(lastRefreshTime));
            }
            setText(text);
        }
    }

    /** The footer: what letting go does now. */
    static class Footer extends TextView implements XRefreshFooterViewBase {

        Footer(Context context) {
            super(context);
            setGravity(Gravity.CENTER);
            setTextColor(getResources().getColor(R.color.gray));
            setState(XRefreshViewState.STATE_NORMAL);
        }

        /**
         * STATE_REFRESHING shares the loading text, so either busy state reads the same.
         */
        void setState(XRefreshViewState state) {
            switch (state) {
                case STATE_READY:
                    setText("松开加载更多");
                    break;
                case STATE_LOADING:
                case STATE_REFRESHING:
                    setText("正在加载...");
                    break;
                case STATE_NORMAL:
                default:
                    setText("上拉加载更多");
            }
        }
    }
}
