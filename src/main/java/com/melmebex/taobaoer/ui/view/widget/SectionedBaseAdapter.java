/*
 * Maps a ListView's flat row positions onto pairs of section and position-in-section, where every
 * section gives one header row followed by getCountForSection(section) item rows. Subclasses
 * supply the counts, items and views. The final BaseAdapter methods walk the sections in order to
 * turn each flat position into a pair, then hand off to the header or item callbacks. Two view
 * types are reported so that recycled header and item views are never passed to the wrong
 * callback.
 */
package com.melmebex.taobaoer.ui.view.widget;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

/**
 * Lays sections out for a ListView: each section is one header row followed by its item rows.
 */
public abstract class SectionedBaseAdapter extends BaseAdapter {
    /**
     * The view type ids must lie in 0..getViewTypeCount()-1, which is why they are 0 and 1 and
     * getViewTypeCount returns 2.
     */
    private static final int HEADER_VIEW_TYPE = 0;
    private static final int ITEM_VIEW_TYPE = 1;

    public abstract Object getItem(int section, int position);

    public abstract long getItemId(int section, int position);

    public abstract int getSectionCount();

    public abstract int getCountForSection(int section);

    public abstract View getItemView(int section, int position, View convertView, ViewGroup parent);

    public abstract View getSectionHeaderView(int section, View convertView, ViewGroup parent);

    @Override
    public final int getCount() {
        // Each section adds its header plus its items. For example, counts 2 and 0 give 3 + 1 = 4
        // rows. Counts are asked for again on every call, and no total is cached.
        int count = 0;
        for (int section = 0; section < getSectionCount(); section++)
            count += 1 + getCountForSection(section);
        return count;
    }

    public int getSectionForPosition(int position) {
        int section = 0;
        // The loop stops one short of the last section, so a position past every earlier section
        // always lands in the last one. Example with counts 2 and 3: position 4 is not below
        // section 0's 3 rows, so it drops to 1 and the loop ends at section 1. With no sections
        // the result is 0.
        for (; section < getSectionCount() - 1; section++) {
            int rows = 1 + getCountForSection(section);
            if (position < rows)
                break;
            position -= rows;
        }
        return section;
    }

    /**
     * The row's place among its section's items; -1 for the section header.
     */
    public int getPositionInSectionForPosition(int position) {
        // Uses the same walk as getSectionForPosition. With counts 2 and 3, position 4 leaves 1 in
        // section 1, and 1 - 1 = 0 is that section's first item. A remainder of 0 is the header
        // and gives -1, and so does a position past the last row.
        for (int section = 0; section < getSectionCount(); section++) {
            int rows = 1 + getCountForSection(section);
            if (position < rows)
                return position - 1;
            position -= rows;
        }
        return -1;
    }

    public boolean isSectionHeader(int position) {
        return getPositionInSectionForPosition(position) == -1;
    }

    @Override
    public final Object getItem(int position) {
        int inSection = getPositionInSectionForPosition(position);
        // Header rows have no item, so the subclass is not asked.
        return (inSection < 0) ? null : getItem(getSectionForPosition(position), inSection);
    }

    @Override
    public final long getItemId(int position) {
        int inSection = getPositionInSectionForPosition(position);
        // Header rows get -1 as their id, again without asking the subclass.
        return (inSection < 0) ? -1 : getItemId(getSectionForPosition(position), inSection);
    }

    @Override
    public final View getView(int position, View convertView, ViewGroup parent) {
        int section = getSectionForPosition(position);
        int inSection = getPositionInSectionForPosition(position);
        // A header view receives only its section, because it has no place among the items.
        if (inSection < 0)
            return getSectionHeaderView(section, convertView, parent);
        return getItemView(section, inSection, convertView, parent);
    }

    @Override
    public final int getItemViewType(int position) {
        return isSectionHeader(position) ? HEADER_VIEW_TYPE : ITEM_VIEW_TYPE;
    }

    @Override
    public final int getViewTypeCount() {
        return 2;
    }
}
