/*
 * An XListView that draws the header of the topmost visible section over the list. After each
 * normal draw it asks the wrapped SectionedBaseAdapter for that section's header view and rebuilds
 * it only when the section changes or a layout has happened. It then draws the header at the top,
 * shifted up when the next section's header row comes close enough to meet it.
 */
package com.melmebex.taobaoer.ui.view.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.HeaderViewListAdapter;
import android.widget.ListAdapter;

/**
 * An XListView over a SectionedBaseAdapter that keeps the header of the section at the top pinned
 * there, pushed up by the next section's header as it arrives.
 */
public class PinnedHeaderListView extends XListView {
    /**
     * Cached header view, passed back to the adapter as the view to reuse.
     */
    private View mPinned;
    /**
     * -1 means no header is current, which forces the next draw to fetch and measure one.
     */
    private int mPinnedSection = -1;

    public PinnedHeaderListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    private SectionedBaseAdapter getSectionedAdapter() {
        ListAdapter adapter = getAdapter();
        // ListView wraps the adapter in a HeaderViewListAdapter once header or footer views are
        // added.
        if (adapter instanceof HeaderViewListAdapter)
            adapter = ((HeaderViewListAdapter) adapter).getWrappedAdapter();
        return (adapter instanceof SectionedBaseAdapter) ? (SectionedBaseAdapter) adapter : null;
    }

    @Override
    protected void layoutChildren() {
        super.layoutChildren();
        // The data may have changed: the pinned header is built again on the next draw.
        mPinnedSection = -1;
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        // The list is drawn first, so the pinned header paints over the rows.
        super.dispatchDraw(canvas);
        SectionedBaseAdapter adapter = getSectionedAdapter();
        // Negative while the XListView's own header views are at the top; nothing is pinned then.
        int position = getFirstVisiblePosition() - getHeaderViewsCount();
        if (adapter == null || position < 0 || position >= adapter.getCount() || getChildCount() == 0)
            return;
        int section = adapter.getSectionForPosition(position);
        if (section != mPinnedSection) {
            // Called only when the section changes, so scrolling within one section reuses the
            // measured view.
            mPinned = adapter.getSectionHeaderView(section, mPinned, this);
            mPinnedSection = section;
            int width = getWidth() - getPaddingLeft() - getPaddingRight();
            ViewGroup.LayoutParams lp = mPinned.getLayoutParams();
            // A fixed height from the layout params is used exactly; otherwise the header is
            // measured to its content height.
            int heightSpec = (lp != null && lp.height > 0)
                    ? MeasureSpec.makeMeasureSpec(lp.height, MeasureSpec.EXACTLY)
                    : MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED);
            mPinned.measure(MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY), heightSpec);
            // Laid out at the origin; the canvas translation below sets where it appears.
            mPinned.layout(0, 0, mPinned.getMeasuredWidth(), mPinned.getMeasuredHeight());
        }
        int offset = 0;
        // Child 1 is the row after the first visible one. Only when that row starts a section can
        // it push the pinned header.
        if (position + 1 < adapter.getCount() && adapter.isSectionHeader(position + 1) && getChildCount() > 1) {
            int nextTop = getChildAt(1).getTop();
            // Example: a header 40 px high with the next header's top at 25 gives offset -15, so
            // the pinned header slides up 15 px. A next top at 60 gives 0.
            offset = Math.min(0, nextTop - mPinned.getMeasuredHeight());
        }
        canvas.save();
        // Shifted right by the left padding to line up with the rows, and vertically by the push
        // offset.
        canvas.translate(getPaddingLeft(), offset);
        mPinned.draw(canvas);
        canvas.restore();
    }
}
