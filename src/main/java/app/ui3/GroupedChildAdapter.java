/*
 * Feeds an expandable list in which the groups are the title strings in list order. Each group's
 * children are looked up in the map under that title. Group rows use flightheadertitle and show
 * the title in bold with an up arrow when the group is expanded and a down arrow when it is
 * collapsed. Child rows use confirm_recharge_popup_list_item and show their string in the key
 * view. Both row kinds reuse a recycled view when one is passed in and inflate only otherwise.
 */
package app.ui3;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;

import com.ixdenia.R;
import com.ixdenia.Views.FontBoldTextView;
import com.ixdenia.Views.FontTextView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public final class GroupedChildAdapter extends BaseExpandableListAdapter {
    public final List<String> groupTitles;
    /**
     * Every title in groupTitles must be a key here. A title with no entry makes getChild and
     * getChildrenCount throw a NullPointerException.
     */
    public final HashMap<String, List<String>> childrenByGroup;
    public final Context context;

    public GroupedChildAdapter(Context context, ArrayList arrayList, HashMap hashMap) {
        this.context = context;
        this.groupTitles = arrayList;
        this.childrenByGroup = hashMap;
    }

    @Override // android.widget.ExpandableListAdapter
    public final Object getChild(int i7, int i10) {
        // The child at index i10 of group i7 is found by turning the group position into its title
        // and then indexing that title's list.
        return this.childrenByGroup.get(this.groupTitles.get(i7)).get(i10);
    }

    @Override // android.widget.ExpandableListAdapter
    public final long getChildId(int i7, int i10) {
        // Child ids are just positions inside the group, so child 0 of every group has id 0;
        // hasStableIds returns false to match.
        return i10;
    }

    @Override // android.widget.ExpandableListAdapter
    public final View getChildView(int i7, int i10, boolean z10, View view, ViewGroup viewGroup) {
        String obj = (String) getChild(i7, i10);
        if (view == null) {
            // A new row is inflated only when the list hands over no view to reuse.
            view = ((LayoutInflater) this.context.getSystemService("layout_inflater")).inflate(R.layout.confirm_recharge_popup_list_item, viewGroup, false);
        }
        ((FontTextView) view.findViewById(R.id.key)).setText(obj);
        return view;
    }

    @Override // android.widget.ExpandableListAdapter
    public final int getChildrenCount(int i7) {
        return this.childrenByGroup.get(this.groupTitles.get(i7)).size();
    }

    @Override // android.widget.ExpandableListAdapter
    public final Object getGroup(int i7) {
        return this.groupTitles.get(i7);
    }

    @Override // android.widget.ExpandableListAdapter
    public final int getGroupCount() {
        return this.groupTitles.size();
    }

    @Override // android.widget.ExpandableListAdapter
    public final long getGroupId(int i7) {
        return i7;
    }

    @Override // android.widget.ExpandableListAdapter
    public final View getGroupView(int i7, boolean z10, View view, ViewGroup viewGroup) {
        String str = (String) getGroup(i7);
        if (view == null) {
            view = ((LayoutInflater) this.context.getSystemService("layout_inflater")).inflate(R.layout.flightheadertitle, viewGroup, false);
        }
        FontBoldTextView fontBoldTextView = (FontBoldTextView) view.findViewById(R.id.header);
        fontBoldTextView.setText(str);
        // Style 1 is Typeface.BOLD.
        fontBoldTextView.setTypeface(null, 1);
        // The end drawable is set on every call, because a recycled header may come from a group
        // with the other expanded state.
        fontBoldTextView.setCompoundDrawablesWithIntrinsicBounds(0, 0, z10 ? R.drawable.uparrow : com.lib.sps.R.drawable.ic_down, 0);
        return view;
    }

    @Override // android.widget.ExpandableListAdapter
    public final boolean hasStableIds() {
        return false;
    }

    @Override // android.widget.ExpandableListAdapter
    public final boolean isChildSelectable(int i7, int i10) {
        // Every child is selectable, so child click callbacks reach the list's listener.
        return true;
    }
}
