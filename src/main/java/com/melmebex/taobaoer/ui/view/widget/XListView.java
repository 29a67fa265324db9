/*
 * Extends ListView with a pull-down header whose height follows the finger, and listens to its own
 * scrolling to ask for more data at the bottom. While the first row is visible, onTouchEvent grows
 * or shrinks the header. On release it either starts a refresh, holding the header at full height
 * and calling onRefresh, or collapses the header. mRefreshing and mLoading block further pulls and
 * loads, so the owner must call stopRefresh and stopLoadMore when its data arrives.
 */
package com.melmebex.taobaoer.ui.view.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.widget.AbsListView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.melmebex.taobaoer.utils.Common;

/**
 * A ListView with a pull-to-refresh header that shows the last refresh time. Pulling the header
 * past its full height and letting go calls onRefresh; with load-more and auto-load enabled,
 * reaching the last row calls onLoadMore.
 */
public class XListView extends ListView implements AbsListView.OnScrollListener {

    public interface IXListViewListener {
        void onRefresh();

        void onLoadMore();
    }

    // A pull moves the header by the finger's travel divided by this ratio.
    private static final float OFFSET_RATIO = 1.8f;

    private IXListViewListener mListener;
    private LinearLayout mHeader;
    private TextView mHeaderHint;
    private TextView mHeaderTime;
    /**
     * This is the header's full height, 60 dp in pixels, and also the height a pull must exceed to
     * refresh.
     */
    private int mHeaderHeight;
    /**
     * The value -1 means no start point for the pull is known yet. It is reset on every release or
     * cancel.
     */
    private float mLastY = -1;
    private boolean mEnablePullRefresh = true;
    /**
     * Loading more happens only when both this flag and mEnableAutoLoad are set.
     */
    private boolean mEnablePullLoad;
    private boolean mEnableAutoLoad;
    private boolean mRefreshing;
    private boolean mLoading;

    public XListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mHeaderHeight = Common.Dp2Px(context, 60);
        mHeader = new LinearLayout(context);
        mHeader.setOrientation(LinearLayout.VERTICAL);
        mHeader.setGravity(Gravity.CENTER);
        mHeaderHint = new TextView(context);
        mHeaderTime = new TextView(context);
        mHeader.addView(mHeaderHint);
        mHeader.addView(mHeaderTime);
        // A list row of height 0 would wrap its content, so the header's height is set inside a
        // wrapping row.
        LinearLayout row = new LinearLayout(context);
        row.addView(mHeader, new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, 0));
        // The header is added as a row that cannot be selected and carries no data.
        // getHeaderViewsCount counts it, and onScroll relies on that.
        addHeaderView(row, null, false);
        // The list is its own scroll listener, so onScroll can start loading. A later
        // setOnScrollListener call would replace it.
        super.setOnScrollListener(this);
    }

    public void setPullRefreshEnable(boolean enable) {
        mEnablePullRefresh = enable;
    }

    public void setPullLoadEnable(boolean enable) {
        mEnablePullLoad = enable;
    }

    public void setAutoLoadEnable(boolean enable) {
        mEnableAutoLoad = enable;
    }

    public void setXListViewListener(IXListViewListener listener) {
        mListener = listener;
    }

    public void setRefreshTime(String time) {
        mHeaderTime.setText("最近更新: " + time);
    }

    public void stopRefresh() {
        mRefreshing = false;
        // Clears the flag and collapses the header to zero height so the next pull starts from
        // nothing.
        setHeaderHeight(0);
    }

    public void stopLoadMore() {
        // Only clears the flag. The next scroll that reaches the end of the list can then load
        // again.
        mLoading = false;
    }

    /**
     * Shows the refreshing header and calls onRefresh, as a full pull would.
     */
    public void autoRefresh() {
        // Jumps to the first row so the header is in view while it refreshes.
        setSelection(0);
        startRefresh();
    }

    private void startRefresh() {
        mRefreshing = true;
        setHeaderHeight(mHeaderHeight);
        mHeaderHint.setText("正在刷新...");
        if (mListener != null)
            mListener.onRefresh();
    }

    private void setHeaderHeight(int height) {
        // Clamps negative heights to 0, since an upward drag subtracts from the current height.
        mHeader.getLayoutParams().height = Math.max(height, 0);
        // Changing the LayoutParams field alone does not redo the layout, so a layout pass is
        // requested.
        mHeader.requestLayout();
    }

    private int getHeaderHeight() {
        return mHeader.getLayoutParams().height;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        switch (ev.getAction()) {
        case MotionEvent.ACTION_DOWN:
            mLastY = ev.getRawY();
            break;
        case MotionEvent.ACTION_MOVE:
            // A row that took the down event leaves the start of the pull unknown until now.
            if (mLastY == -1)
                mLastY = ev.getRawY();
            // The finger's travel since the last event is scaled down. For example, 90 px downward
            // grows the header by 90 / 1.8 = 50 px.
            float deltaY = ev.getRawY() - mLastY;
            mLastY = ev.getRawY();
            // Once the header has height, moves in either direction resize it. Returning true
            // keeps ListView from also scrolling the rows for that move.
            if (mEnablePullRefresh && !mRefreshing && getFirstVisiblePosition() == 0
                    && (getHeaderHeight() > 0 || deltaY > 0)) {
                setHeaderHeight(getHeaderHeight() + (int) (deltaY / OFFSET_RATIO));
                // The hint switches to the release prompt as soon as the height passes
                // mHeaderHeight.
                mHeaderHint.setText(getHeaderHeight() > mHeaderHeight ? "松开刷新数据" : "下拉刷新");
                return true;
            }
            break;
        // Covers up, cancel and every other action. Example at density 2, where the full height is
        // 120 px: a single 220 px pull gives (int) 122.2 = 122 > 120, so releasing starts a
        // refresh. Anything at or below 120 px collapses the header.
        default:
            mLastY = -1;
            if (!mRefreshing) {
                if (mEnablePullRefresh && getHeaderHeight() > mHeaderHeight)
                    startRefresh();
                else
                    setHeaderHeight(0);
            }
            break;
        }
        return super.onTouchEvent(ev);
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
        // totalItemCount includes the header row. Requiring more than getHeaderViewsCount keeps an
        // empty list, where the header alone reaches the end, from loading. mLoading stays true
        // until stopLoadMore, so one load is asked for at a time.
        if (mEnablePullLoad && mEnableAutoLoad && !mLoading && totalItemCount > getHeaderViewsCount()
                && firstVisibleItem + visibleItemCount >= totalItemCount) {
            mLoading = true;
            if (mListener != null)
                mListener.onLoadMore();
        }
    }
}
