/*
 * A group click listener that returns false, so the list still expands or collapses a group when
 * it is tapped.
 */
package com.ixdenia.Flight;

import android.view.View;
import android.widget.ExpandableListView;

public final class TicketGroupClickListener implements ExpandableListView.OnGroupClickListener {
    @Override
    public final boolean onGroupClick(ExpandableListView expandableListView, View view, int groupPosition, long id) {
        return false;
    }
}
