/*
 * Drives an expandable list of filter groups, each with checkable sub-menu entries. filterData
 * rebuilds filteredGroups from a copy of the groups taken in the constructor, and every getter and
 * view method reads filteredGroups by position. Checked states are kept per group position in
 * checkedStates and are built lazily the first time a child of that group is drawn: either all
 * true when autoCheck is "true", or taken from each entry's checkforvalue text. Checkbox changes
 * update that array and report to filterListener through onResult when checked or onPrompt when
 * unchecked.
 */
package app.ui3;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.graphics.Typeface;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.CheckBox;
import android.widget.TextView;

import com.ixdenia.R;

import java.util.ArrayList;
import java.util.HashMap;

public final class FilterListAdapter extends BaseExpandableListAdapter {

    public final HashMap<Integer, Integer> selectedPositions = new HashMap<>();

    public final Activity activity;
    /**
     * Keyed by group position in filteredGroups, not by group id; filterData does not clear it, so
     * stored arrays persist across filtering.
     */
    public final java.util.HashMap<java.lang.Integer, boolean[]> checkedStates;
    /**
     * Compared with equals("true"), so only that exact lowercase text turns on auto-checking.
     */
    public final String autoCheck;
    /**
     * A separate list holding the constructor's groups, so filterData can restore or search the
     * full set after filteredGroups has been cleared.
     */
    public final java.util.ArrayList<com.ixdenia.model.NotificationItem> originalGroups;
    /**
     * This is the same list object the caller passed in, so clearing and refilling it in
     * filterData also changes the caller's list.
     */
    public final java.util.ArrayList<com.ixdenia.model.NotificationItem> filteredGroups;


    public FilterListAdapter(Activity activity, ArrayList<com.ixdenia.model.NotificationItem> groups, com.ixdenia.fragment.EcommerceFiltersFragment.FilterSelectionListener listener, String autoCheckFirst) {
        new HashMap<>();
        new ArrayList<>();
        new ArrayList<>();

        this.activity = activity;
        this.originalGroups = new ArrayList<>();
        // The copy must be a new list: filteredGroups aliases groups, and clearing it would
        // otherwise also empty the source filterData searches.
        originalGroups.addAll(groups);
        this.filteredGroups = (groups);

        this.autoCheck = autoCheckFirst;
        this.checkedStates = new HashMap<Integer, boolean[]>();

        this.filterListener = listener;


    }

    /**
     * filteredGroups is cleared and then refilled with the matches. An empty query adds every
     * original group.
     */
    public void filterData(String query) {
        // The query is lowercased, and so is each sub-menu string below, so matching ignores case.
        // For example, "GAS" matches an entry "Gas Bill".
        query = query.toLowerCase();
        filteredGroups.clear();


        Log.v("MyListAdapter", String.valueOf(filteredGroups.size()));
        if (query.isEmpty()) {
//If the query is empty add all original groups
            filteredGroups.addAll(originalGroups);
            Log.v("MyListAdapter1", String.valueOf(filteredGroups.size()));
        } else {
            Log.v("MyListAdapter2", String.valueOf(filteredGroups.size()));
            Log.v("MyListAdapter23", String.valueOf(originalGroups.size()));
//Otherwise keep the groups whose sub menus contain the query string



            for (com.ixdenia.model.NotificationItem g : originalGroups) {


                ArrayList<com.ixdenia.model.submenulist> subMenu = g.subMenus;




                // Collects only the matching entries, so a filtered group shows just its matching
                // children.
                ArrayList<com.ixdenia.model.submenulist> newlist = new ArrayList<com.ixdenia.model.submenulist>();
                for (com.ixdenia.model.submenulist sm : subMenu) {

                    Log.d("typevaluee", sm.getStrSubMenu() + "");
                    Log.d("typequery", query + "");
                    if (sm.getStrSubMenu().toLowerCase().contains(query.toLowerCase())) {


                        newlist.add(sm);

                    }
                }

                // A group with no matching sub-menu is dropped from the filtered result entirely.
                if (newlist.size() > 0) {

                    Log.d("newlistsize", newlist.size() + "");
                    // A new group is built rather than trimming g, so the original group keeps its
                    // complete subMenus for later queries. Example: a group with "Electricity" and
                    // "Gas" and the query "gas" yields a copy holding only "Gas".
                    com.ixdenia.model.NotificationItem gr = new com.ixdenia.model.NotificationItem(g.title, newlist, g.groupId, "", g.groupType);
                    Log.d("MyListAdapter11", "sss");
                    filteredGroups.add(gr);

                }
            }
        }

        Log.v("MyListAdapter", String.valueOf(filteredGroups.size()));
        // Notifying makes the list view re-read group and child counts from the rebuilt
        // filteredGroups.
        notifyDataSetChanged();
    }

    @Override
    public Object getChild(int groupPosition, int childPosititon) {
        return filteredGroups.get(groupPosition).subMenus.get(childPosititon);
    }

    @Override
    public long getChildId(int groupPosition, int childPosition) {
        return (long) childPosition;
    }

    @Override
    @SuppressLint("InflateParams")
    public View getChildView(final int groupPosition, final int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
        View convertView2;
        boolean value;
        com.ixdenia.model.submenulist child2 = (com.ixdenia.model.submenulist) getChild(groupPosition, childPosition);
        final com.ixdenia.model.submenulist child = child2;
        LayoutInflater infalInflater = (LayoutInflater) this.activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        assert infalInflater != null;
        // A new view is inflated on every call and convertView is never reused, so no listener or
        // checked state carries over from another row.
        convertView2 = infalInflater.inflate(R.layout.filter_child_layout, null);

        ((TextView) convertView2.findViewById(R.id.textviewFilterName)).setText(child.getStrSubMenu());


        final CheckBox checkBox =


                (CheckBox) convertView2.findViewById(R.id.filterNameCheckBox);

        checkBox.setVisibility(View.VISIBLE);

        Log.d("groupositon", "" + groupPosition);


        final androidx.constraintlayout.widget.ConstraintLayout info_cl = convertView2.findViewById(R.id.information_coordinator_layout);
        // The information layout is shown only when the entry's text is non-empty.
        if (!child.getStrSubMenu().equals("")) {
            info_cl.setVisibility(View.VISIBLE);
        } else {
            info_cl.setVisibility(View.GONE);
        }


        // Removing the listener before setChecked stops the programmatic state change from
        // reaching filterListener.
        checkBox.setOnCheckedChangeListener(null);
        parent.getChildAt(groupPosition);

        try {
            if (selectedPositions != null) {
                selectedPositions.size();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        try {

            checkBox.setOnCheckedChangeListener(null);

            Log.d("childvalue", child.getStrSubMenu() + "");
            if (this.checkedStates.containsKey(
                    groupPosition)) {


                Log.d("firstkey", "keyfirst");
                value = this.checkedStates.get(groupPosition)[childPosition];
            } else {
                // First time this group is shown: build its checked states
                final boolean[] s = new boolean[getChildrenCount(groupPosition)];
                // The array length is the group's current child count. Once stored, the array is
                // read by childPosition on later draws.
                if (this.autoCheck.equals("true")) {
                    for (int i = 0; i < filteredGroups.get(groupPosition).subMenus.size(); i++)
                        s[i] = true;
                    this.checkedStates.put(groupPosition, s);
                    value = s[childPosition];
                } else {
                    for (int i = 0; i < filteredGroups.get(groupPosition).subMenus.size(); i++) {


                        // parseBoolean yields true only for "true" in any letter case; null or any
                        // other text gives false.
                        boolean check = Boolean.parseBoolean(filteredGroups.get(groupPosition).subMenus.get(i).getCheckforvalue());

                        s[i] = check;


                    }

                    this.checkedStates.put(groupPosition, s);
                    value = s[childPosition];
                }


            }

            checkBox.setChecked(value);
            checkBox.setOnCheckedChangeListener(
                    new android.widget.CompoundButton.OnCheckedChangeListener() {
                        @Override // android.widget.CompoundButton.OnCheckedChangeListener
                        public void onCheckedChanged(android.widget.CompoundButton compoundButton, boolean checked) {
                            // isChecked matches the checked argument. Both branches store the new
                            // state in the group's array, so a redraw shows what the user last
                            // chose.
                            if (checkBox.isChecked()) {


                                Log.d("checkvalue1", "sss");
                                // Reports the child's position within its group, plus its sub-menu
                                // type and parent id.
                                filterListener.onResult(
                                        childPosition,
                                        child.getStrSubMenuType(),
                                        child.getParentid());

                                FilterListAdapter.this.checkedStates.get(groupPosition)[childPosition] = checked;

                            } else {
                                Log.d("checkvalue2", "sss");
                                filterListener.onPrompt(child.getStrSubMenuType(), child.getParentid());

                                FilterListAdapter.this.checkedStates.get(groupPosition)[childPosition] = checked;


                            }


                        }
                    });
        } catch (Exception e2) {
            // the view is returned as far as it has been set up
        }
        return convertView2;
    }


    @Override
    public int getChildrenCount(int groupPosititon) {
        // Counts children of the filtered group, so after filtering only the matching entries are
        // counted.
        return filteredGroups.get(groupPosititon).subMenus.size();
    }

    @Override
    public Object getGroup(int groupPosition) {
        return filteredGroups.get(groupPosition);
    }

    @Override
    public int getGroupCount() {
        return filteredGroups.size();
    }

    @Override
    public long getGroupId(int groupPosition) {
        return (long) groupPosition;
    }

    /**
     * Receives the listener passed to the constructor; it is called only from the checkbox
     * listener in getChildView.
     */
    public final app.api.ResultCallback filterListener;

    @Override
    @SuppressLint("InflateParams")
    public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
        String headerTitle = filteredGroups.get(groupPosition).title;
        LayoutInflater infalInflater = (LayoutInflater) this.activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        assert infalInflater != null;
        // The header is also inflated fresh on each call, with the group title set in bold.
        convertView = infalInflater.inflate(R.layout.filter_header_layout, null);
        TextView lblListHeader = (TextView) convertView.findViewById(R.id.lblListHeader);
        lblListHeader.setTypeface(null, Typeface.BOLD);
        lblListHeader.setText(headerTitle);

        TextView groupValue = (TextView) convertView.findViewById(R.id.groupStatus);

        return convertView;
    }

    @Override
    public boolean hasStableIds() {
        // Ids are plain positions (see getGroupId and getChildId), reported as stable.
        return true;
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        // Child rows are never selectable, so state changes arrive only through the checkbox
        // listener.
        return false;
    }
}
