/*
 * Lays the content children over the whole area, with the header just above the top edge and the
 * footer just below the bottom edge. A negative scrollY therefore reveals the header and a
 * positive one the footer. onInterceptTouchEvent takes a vertical drag away from the content only
 * when the content can't scroll further that way. onTouchEvent then turns the drag into scrollTo
 * offsets and, on release, starts refresh or loadMore or snaps back. loadingMore is the state that
 * the gestures and stopLoadMore share; it blocks a second load-more pull until the caller ends the
 * first.
 */
package com.jaltato.customview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

/**
 * Pull-to-refresh and load-more container, the missing class of the com.jaltato.customview library,
 * written from this app's callers. The children from the layout fill it; the header
 * (rll_header_view) waits above them and the footer (rll_footer_view) below. Pulling down while the
 * content is at its top shows the header, pulling up while it is at its bottom shows the footer.
 * Released past the header's height, CallBack.onRefresh runs and the header closes once it returns;
 * released past the footer's height, CallBack.onLoadMore runs and the footer stays open until
 * stopLoadMore.
 */
public class RefreshLoadMoreLayout extends ViewGroup {

    /**
     * onRefresh runs inside refresh(), which resets the header as soon as it returns. onLoadMore
     * leaves the footer open until stopLoadMore is called.
     */
    public interface CallBack {
        void onRefresh();

        void onLoadMore();
    }

    /**
     * Holds only the callback; init copies it out. Until init runs, pulls still move the header
     * and footer but call nothing.
     */
    public static class Config {
        private CallBack callBack;

        public Config(CallBack callBack) {
            this.callBack = callBack;
        }
    }

    private View header, footer;
    private TextView headerTitle, footerTitle;
    private ProgressBar headerProgress, footerProgress;
    private CallBack callBack;
    private boolean canRefresh = true, canLoadMore = true;
    private boolean loadingMore;
    /**
     * Pixels a finger must travel before a drag counts as a pull, taken from the platform's scaled
     * touch slop for this display.
     */
    private final int touchSlop;
    /**
     * Set on ACTION_DOWN in onInterceptTouchEvent and read by onTouchEvent to measure the pull, so
     * the down event must pass through intercept first.
     */
    private float startY;

    public RefreshLoadMoreLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        LayoutInflater inflater = LayoutInflater.from(context);
        // Inflated with this as parent only to get layout params (attachToRoot is false);
        // onFinishInflate adds the view later.
        header = inflater.inflate(R.layout.rll_header_view, this, false);
        footer = inflater.inflate(R.layout.rll_footer_view, this, false);
        headerTitle = header.findViewById(R.id.header_tv_title);
        headerProgress = header.findViewById(R.id.header_pb_arrow);
        footerTitle = footer.findViewById(R.id.footer_tv_title);
        footerProgress = footer.findViewById(R.id.footer_pb);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        // Added after the inflated XML children, so the header and footer are the last two
        // children and the content keeps the first indexes.
        addView(header);
        addView(footer);
    }

    public void init(Config config) {
        callBack = config.callBack;
    }

    public void setCanRefresh(boolean canRefresh) {
        this.canRefresh = canRefresh;
    }

    public void setCanLoadMore(boolean canLoadMore) {
        this.canLoadMore = canLoadMore;
    }

    /** Ends a load started by pulling up: the footer closes. */
    public void stopLoadMore() {
        loadingMore = false;
        footerProgress.setVisibility(GONE);
        footerTitle.setText(R.string.rll_footer_hint_normal);
        // Scroll 0 puts the footer back below the bottom edge. Since loadingMore is now false, a
        // new load-more pull is allowed.
        scrollTo(0, 0);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // Content children get exactly this layout's size. Header and footer keep their own layout
        // height, so getHeight gives the pull distance each needs.
        int width = MeasureSpec.makeMeasureSpec(getMeasuredWidth(), MeasureSpec.EXACTLY);
        int height = MeasureSpec.makeMeasureSpec(getMeasuredHeight(), MeasureSpec.EXACTLY);
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            child.measure(width, child == header || child == footer
                    ? getChildMeasureSpec(heightMeasureSpec, 0, child.getLayoutParams().height) : height);
        }
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int width = r - l, height = b - t;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child == header) {
                // The header spans -h to 0, so it is seen only when scrollY is negative; the
                // footer likewise needs a positive scrollY.
                child.layout(0, -child.getMeasuredHeight(), width, 0);
            } else if (child == footer) {
                child.layout(0, height, width, height + child.getMeasuredHeight());
            } else {
                child.layout(0, 0, width, height);
            }
        }
    }

    /** True when a content child could still scroll in the direction (-1 up, 1 down). */
    private boolean contentCanScroll(int direction) {
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            // Hidden content children are skipped, so a child that is not shown cannot block a
            // pull.
            if (child != header && child != footer && child.getVisibility() == VISIBLE
                    && child.canScrollVertically(direction)) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (ev.getAction() == MotionEvent.ACTION_DOWN) {
            startY = ev.getY();
        } else if (ev.getAction() == MotionEvent.ACTION_MOVE) {
            // A positive dy is a downward drag. With a touchSlop of 8, a 20 px downward move with
            // the content at its top is intercepted for refresh. The same move while the list can
            // still scroll up returns false, and the list scrolls.
            float dy = ev.getY() - startY;
            return dy > touchSlop && canRefresh && !contentCanScroll(-1)
                    || dy < -touchSlop && canLoadMore && !loadingMore && !contentCanScroll(1);
        }
        return false;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        // Half the finger's way, so the pull feels heavier than a scroll.
        int offset = (int) (startY - ev.getY()) / 2;
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                return true;
            case MotionEvent.ACTION_MOVE:
                if (offset < 0 && canRefresh) {
                    // Here offset is negative, and the scroll is clamped at twice the header
                    // height. With a 100 px header, a 300 px drag gives offset -150. The view
                    // scrolls to -150 and shows the ready text, since 150 >= 100.
                    scrollTo(0, Math.max(offset, -2 * header.getHeight()));
                    headerTitle.setText(-offset >= header.getHeight()
                            ? R.string.rll_header_hint_ready : R.string.rll_header_hint_normal);
                } else if (offset > 0 && canLoadMore && !loadingMore) {
                    // Clamped at twice the footer height. The ready text shows once the pull
                    // reaches the footer's full height.
                    scrollTo(0, Math.min(offset, 2 * footer.getHeight()));
                    footerTitle.setText(offset >= footer.getHeight()
                            ? R.string.rll_footer_hint_ready : R.string.rll_footer_hint_normal);
                }
                return true;
            case MotionEvent.ACTION_UP:
                // Releasing with the header fully shown refreshes. The footer branch checks
                // loadingMore, so releasing again during a load starts no second load. Otherwise
                // the view snaps back, except while loading, when the footer stays open.
                if (getScrollY() < 0 && -getScrollY() >= header.getHeight()) {
                    refresh();
                } else if (!loadingMore && getScrollY() > 0 && getScrollY() >= footer.getHeight()) {
                    loadMore();
                } else if (!loadingMore) {
                    scrollTo(0, 0);
                }
                return true;
            case MotionEvent.ACTION_CANCEL:
                if (!loadingMore) {
                    scrollTo(0, 0);
                }
                return true;
        }
        return super.onTouchEvent(ev);
    }

    private void refresh() {
        // Opens the header to exactly its height with the loading text and progress, then runs the
        // callback. The same call then resets the header and scrolls back to 0.
        scrollTo(0, -header.getHeight());
        headerTitle.setText(R.string.rll_header_hint_loading);
        headerProgress.setVisibility(VISIBLE);
        if (callBack != null) {
            callBack.onRefresh();
        }
        headerProgress.setVisibility(GONE);
        headerTitle.setText(R.string.rll_header_hint_normal);
        scrollTo(0, 0);
    }

    private void loadMore() {
        // Set before the callback, so a callback that calls stopLoadMore right away ends with the
        // footer closed rather than reopened.
        loadingMore = true;
        scrollTo(0, footer.getHeight());
        footerTitle.setText(R.string.rll_footer_hint_loading);
        footerProgress.setVisibility(VISIBLE);
        if (callBack != null) {
            callBack.onLoadMore();
        }
    }
}
