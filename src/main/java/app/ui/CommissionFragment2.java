/*
 * Fragment that lists the commission plans for one service in an expandable list. onCreateView
 * takes the selected index from its arguments and finds that group in the static groupItems. It
 * copies each plan from CommissionActivity.commissionList whose serviceType matches the group into
 * the static commissionItems, which feed a ServiceMarginAdapter. groupItems must be filled before
 * the view is created, and any exception is printed while the inflated view is still returned. A
 * group-expand listener keeps at most one group open.
 */
package app.ui;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ExpandableListView;
import android.widget.FrameLayout;

import androidx.fragment.app.Fragment;

import com.ixdenia.CommissionActivity;
import com.ixdenia.R;
import com.ixdenia.model.CommissionPlan;

import java.util.ArrayList;

import app.ui3.ServiceMarginAdapter;

public class CommissionFragment2 extends Fragment {
    /**
     * Static and rebuilt on every onCreateView, so all instances of this fragment share the latest
     * copy.
     */
    public static ArrayList<CommissionPlan> commissionItems;
    /**
     * Filled outside this class and indexed by selectedPosition.
     */
    public static ArrayList<CommissionPlan> groupItems;
    public ExpandableListView expandableListView;
    /**
     * Stays 0 when the fragment gets no arguments.
     */
    public int selectedPosition;
    /**
     * -1 means no group has been expanded yet.
     */
    public int expandedGroup = -1;


    /**
     * Example: with group 2 open, expanding group 5 collapses 2 and records 5; expanding a group
     * while nothing is recorded collapses nothing.
     */
    public final class CollapseOtherGroupsListener implements ExpandableListView.OnGroupExpandListener {
        @Override
        public final void onGroupExpand(int groupPosition) {
            CommissionFragment2 fragment2 = CommissionFragment2.this;
            int previousExpanded = fragment2.expandedGroup;
            if (previousExpanded != -1 && groupPosition != previousExpanded) {
                fragment2.expandableListView.collapseGroup(previousExpanded);
            }
            fragment2.expandedGroup = groupPosition;
        }
    }

    @Override
    public final View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        View view = layoutInflater.inflate(R.layout.commissionservice, viewGroup, false);
        try {
            commissionItems = new ArrayList<>();
            Bundle arguments = getArguments();
            if (arguments != null) {
                arguments.getString("name");
                arguments.getString("age");
                // Bundle.getInt returns 0 when the key is absent, so the first group is then used.
                int i = arguments.getInt("\u00efvalue");
                selectedPosition = i;

            }
            FrameLayout frameLayout = view.findViewById(R.id.fabFrame);
            frameLayout.setVisibility(View.GONE);
            // If groupItems has no entry at selectedPosition, this throws before any copying and
            // control goes to the catch.
            groupItems.get(selectedPosition).getClass();

            // Copies the plans that belong to the selected service
            if (CommissionActivity.commissionList != null && CommissionActivity.commissionList.size() > 0) {
                for (int i = 0; i < CommissionActivity.commissionList.size(); i++) {
                    // Compares ignoring case, so plans typed "DTH" and "dth" fall into the same
                    // group.
                    if (groupItems.get(selectedPosition).serviceType.equalsIgnoreCase(CommissionActivity.commissionList.get(i).serviceType)) {
                        CommissionPlan obj = new CommissionPlan();

                        obj.minAmount = CommissionActivity.commissionList.get(i).minAmount;
                        obj.margin = CommissionActivity.commissionList.get(i).margin;
                        obj.serviceType = CommissionActivity.commissionList.get(i).serviceType;
                        obj.serviceProvider = CommissionActivity.commissionList.get(i).serviceProvider;
                        CommissionActivity.commissionList.get(i).getClass();
                        obj.variableId = CommissionActivity.commissionList.get(i).variableId;
                        obj.marginType = CommissionActivity.commissionList.get(i).marginType;
                        obj.type = CommissionActivity.commissionList.get(i).type;
                        obj.billing = CommissionActivity.commissionList.get(i).billing;
                        obj.minAmount = CommissionActivity.commissionList.get(i).minAmount;
                        obj.maxAmount = CommissionActivity.commissionList.get(i).maxAmount;
                        commissionItems.add(obj);


                    }
                }

                // The list and its adapter are set up only when commissionList has entries;
                // otherwise expandableListView stays null.
                expandableListView = view.findViewById(R.id.expandableListView);
                ServiceMarginAdapter serviceMarginAdapter = new ServiceMarginAdapter(commissionItems, getActivity());
                expandableListView.setAdapter(serviceMarginAdapter);


                expandableListView.setOnGroupExpandListener(new CollapseOtherGroupsListener());

            }
        } catch (Exception e) {
            e.printStackTrace();
        }


        return view;
    }

    @Override
    public final void onCreateOptionsMenu(Menu menu, MenuInflater menuInflater) {
        super.onCreateOptionsMenu(menu, menuInflater);
    }


    @Override
    public final boolean onOptionsItemSelected(MenuItem menuItem) {
        int itemId = menuItem.getItemId();
        if (itemId != R.id.action_search) {

            throw null;
        }
        // Returns false for the search item, so the event is not consumed here.
        return false;
    }

}
