/*
 * Group click handler returning false, so the click is not consumed and the list expands or
 * collapses the group as usual.
 */
package app.flight;

import android.view.View;
import android.widget.ExpandableListView;

public final class GroupClickListener implements ExpandableListView.OnGroupClickListener {
    @Override
    public boolean onGroupClick(ExpandableListView parent, View view, int groupPosition, long id) {
        return false;
    }
}
