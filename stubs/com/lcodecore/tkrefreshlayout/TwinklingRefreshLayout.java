/*
 * Stand-in for the TwinklingRefreshLayout library (not served): a layout around one scrolling
 * child. Pulling down at its top refreshes, pulling up at its end loads more (when enabled); the
 * listener is called, a header or footer spinner shows, and finishRefreshing / finishLoadmore
 * end them. startRefresh starts a refresh from code.
 */
package com.lcodecore.tkrefreshlayout;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

/**
 * Measures a drag from where the finger went down and turns it into a pull down at the child's top
 * or a pull up at its end. During the drag the child moves by half the finger travel. On release
 * past the threshold it starts a refresh or a load more, and mRefreshing and mLoadingMore keep a
 * second one from starting until the matching finish call.
 */
public class TwinklingRefreshLayout extends FrameLayout {
    private static final float DRAG_RATE = 0.5f;
    private static final int PULL_NONE = 0;
    private static final int PULL_DOWN = 1;
    private static final int PULL_UP = -1;

    private final Handler mHandler = new Handler(Looper.getMainLooper());
    private final int mTouchSlop;
    private final int mHeaderHeight;
    private final ProgressBar mFooterView;
    private View mHeaderView;
    private RefreshListenerAdapter mListener;
    private boolean mEnableRefresh = true;
    private boolean mEnableLoadmore = true;
    private boolean mEnableOverScroll = true;
    private boolean mFloatRefresh;
    private boolean mRefreshing;
    private boolean mLoadingMore;
    private int mPull = PULL_NONE;
    private float mDownY;

    public TwinklingRefreshLayout(Context context) {
        this(context, null);
    }

    public TwinklingRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        mTouchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        float density = getResources().getDisplayMetrics().density;
        mHeaderHeight = (int) (60 * density);
        int footerSize = (int) (36 * density);
        // A plain indeterminate spinner stands in for the library's default animated footer.
        mFooterView = new ProgressBar(context);
        mFooterView.setIndeterminate(true);
        mFooterView.setVisibility(GONE);
        addView(mFooterView, new LayoutParams(footerSize, footerSize,
                Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL));
    }

    public void setOnRefreshListener(RefreshListenerAdapter listener) {
        mListener = listener;
    }

    /** The header shown on top while a refresh runs. */
    public void setHeaderView(View headerView) {
        // This takes any View, where the library's setHeaderView takes its own IHeaderView type.
        if (mHeaderView != null) {
            removeView(mHeaderView);
        }
        mHeaderView = headerView;
        headerView.setVisibility(mRefreshing ? VISIBLE : GONE);
        addView(headerView, new LayoutParams(LayoutParams.MATCH_PARENT, mHeaderHeight, Gravity.TOP));
    }

    /** Floating: the header covers the top of the content instead of pushing it down. */
    public void setFloatRefresh(boolean floatRefresh) {
        mFloatRefresh = floatRefresh;
    }

    /** Kept for the callers; this stand-in draws no over-scroll bounce either way. */
    public void setEnableOverScroll(boolean enableOverScroll) {
        mEnableOverScroll = enableOverScroll;
    }

    public void setEnableLoadmore(boolean enableLoadmore) {
        mEnableLoadmore = enableLoadmore;
    }

    public void setEnableRefresh(boolean enableRefresh) {
        mEnableRefresh = enableRefresh;
    }

    /** Shows the header and calls onRefresh on the next pass of the main looper. */
    public void startRefresh() {
        mHandler.post(new Runnable() {
            @Override
            public void run() {
                beginRefresh();
            }
        });
    }

    public void finishRefreshing() {
        mRefreshing = false;
        if (mHeaderView != null) {
            mHeaderView.setVisibility(GONE);
        }
        moveContent(0);
    }

    public void finishLoadmore() {
        mLoadingMore = false;
        mFooterView.setVisibility(GONE);
        moveContent(0);
    }

    private void beginRefresh() {
        if (mRefreshing || mLoadingMore) {
            return;
        }
        mRefreshing = true;
        if (mHeaderView != null) {
            mHeaderView.setVisibility(VISIBLE);
            mHeaderView.bringToFront();
        }
        moveContent(mFloatRefresh || mHeaderView == null ? 0 : mHeaderHeight);
        if (mListener != null) {
            mListener.onRefresh(this);
        }
    }

    private void beginLoadMore() {
        if (mRefreshing || mLoadingMore) {
            return;
        }
        mLoadingMore = true;
        mFooterView.setVisibility(VISIBLE);
        mFooterView.bringToFront();
        moveContent(0);
        if (mListener != null) {
            mListener.onLoadMore(this);
        }
    }

    /** The scrolling child: the first child that is neither header nor footer. */
    private View getContent() {
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child != mHeaderView && child != mFooterView) {
                return child;
            }
        }
        return null;
    }

    private void moveContent(float translationY) {
        View content = getContent();
        if (content != null) {
            // The content jumps straight to the new offset, whereas the library animates the
            // content and header into place.
            content.setTranslationY(translationY);
        }
    }

    /** Decides from the finger's travel whether a pull starts here. */
    private int pullFor(float dy) {
        if (mRefreshing || mLoadingMore) {
            return PULL_NONE;
        }
        View content = getContent();
        if (dy > mTouchSlop && mEnableRefresh && (content == null || !content.canScrollVertically(-1))) {
            return PULL_DOWN;
        }
        if (dy < -mTouchSlop && mEnableLoadmore && (content == null || !content.canScrollVertically(1))) {
            return PULL_UP;
        }
        return PULL_NONE;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                mDownY = ev.getY();
                mPull = PULL_NONE;
                break;
            case MotionEvent.ACTION_MOVE:
                mPull = pullFor(ev.getY() - mDownY);
                return mPull != PULL_NONE;
            default:
                break;
        }
        return false;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                mDownY = ev.getY();
                mPull = PULL_NONE;
                return true;
            case MotionEvent.ACTION_MOVE:
                float dy = ev.getY() - mDownY;
                if (mPull == PULL_NONE) {
                    mPull = pullFor(dy);
                }
                if (mPull == PULL_DOWN) {
                    moveContent(Math.max(0, dy * DRAG_RATE));
                } else if (mPull == PULL_UP) {
                    moveContent(Math.min(0, dy * DRAG_RATE));
                }
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                float pulled = (ev.getY() - mDownY) * DRAG_RATE;
                boolean released = ev.getActionMasked() == MotionEvent.ACTION_UP;
                int pull = mPull;
                mPull = PULL_NONE;
                moveContent(0);
                if (released && pull == PULL_DOWN && pulled >= mHeaderHeight) {
                    beginRefresh();
                } else if (released && pull == PULL_UP && -pulled >= mHeaderHeight / 2) {
                    beginLoadMore();
                }
                return true;
            default:
                return super.onTouchEvent(ev);
        }
    }
}
