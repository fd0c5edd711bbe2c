/*
 * Shows the plans of one category as a list. onCreateView reads a category index from the fragment
 * arguments and looks up that category's short description in the static allPlans list. Every
 * entry of ShowPlansActivity.offerPlans with the same description, ignoring case, is copied into
 * filteredPlans, which feeds a PlanListAdapter with divider lines. allPlans is read without a null
 * check whenever offerPlans holds entries, so it must be filled before this view is created.
 */
package app.ui;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import app.ui3.PlanListAdapter;

import com.ixdenia.R;
import com.ixdenia.ShowPlansActivity;
import com.ixdenia.items.OfferItem;

import java.util.ArrayList;
import androidx.recyclerview.widget.DividerItemDecoration;

public class PlanBrowseFragment extends Fragment
{

    public RecyclerView mRecyclerView;

    /**
     * Static, so the filtered result is shared by every instance and is rebuilt each time a view
     * is created.
     */
    public static ArrayList<OfferItem> filteredPlans;
    public static ArrayList<OfferItem> allPlans;
    public TextView plansnotes;
    public int selectedIndex;

    @Override
    public final View onCreateView(LayoutInflater layoutinflater, ViewGroup viewgroup, Bundle bundle)
    {
        View view = layoutinflater.inflate(R.layout.browse_plan, viewgroup, false);
        mRecyclerView = (RecyclerView)view.findViewById(R.id.recycleView);
        ((FrameLayout)view.findViewById(R.id.fabFrame)).setVisibility(View.GONE);
        // Replaced on each view creation, so plans from an earlier category are not carried into
        // this list.
        filteredPlans = new ArrayList<OfferItem>();
        plansnotes = (TextView)view.findViewById(R.id.plansnotes);
        plansnotes.setText("Note : Given Tariffs & Plans are Might be Changed from Given Operator Side.Kindly Confirm Before Starting Recharge , TnC Apply");

        Bundle bundle1 = getArguments();
        // Without arguments, selectedIndex keeps its default of 0 and the first category in
        // allPlans is used; any index read here must be within the bounds of allPlans.
        if(bundle1 != null)
        {
            bundle1.getString("name");
            bundle1.getString("age");
            selectedIndex = bundle1.getInt("\u00efvalue");
        }
        plansnotes.setVisibility(View.VISIBLE);
        // When offerPlans is null or empty, the list gets no adapter and only the note is shown.
        if(ShowPlansActivity.offerPlans != null && ShowPlansActivity.offerPlans.size() > 0)
        {
            // Keep only the plans of the selected category
            for(int i = 0; i < ShowPlansActivity.offerPlans.size(); i++)
                if(allPlans.get(selectedIndex).shortDescription.equalsIgnoreCase(ShowPlansActivity.offerPlans.get(i).shortDescription))
                {
                    // Each match is copied field by field into a new OfferItem; the source's value
                    // field is stored as amount.
                    OfferItem offeritem = new OfferItem();
                    offeritem.amount = ShowPlansActivity.offerPlans.get(i).value;
                    offeritem.validity = ShowPlansActivity.offerPlans.get(i).validity;
                    offeritem.category = ShowPlansActivity.offerPlans.get(i).category;
                    offeritem.plan = ShowPlansActivity.offerPlans.get(i).plan;
                    offeritem.description= ShowPlansActivity.offerPlans.get(i).description;
                    offeritem.talktime= ShowPlansActivity.offerPlans.get(i).talktime;
                    offeritem.data= ShowPlansActivity.offerPlans.get(i).data;
                    offeritem.sms= ShowPlansActivity.offerPlans.get(i).sms;
                    filteredPlans.add(offeritem);
                }

            // The adapter receives the category's short description along with the filtered list.
            PlanListAdapter planListAdapter = new PlanListAdapter(getActivity(), filteredPlans, allPlans.get(selectedIndex).shortDescription);
            mRecyclerView.setAdapter(planListAdapter);
            // mRecyclerView is looked up from the view just inflated, so each created view gets
            // exactly one divider decoration.
            DividerItemDecoration layoutHelper = new DividerItemDecoration(getActivity(), DividerItemDecoration.VERTICAL);
            mRecyclerView.addItemDecoration(layoutHelper);

        }
        return view;
    }

    @Override
    public final void onCreateOptionsMenu(Menu menu, MenuInflater menuinflater)
    {
        super.onCreateOptionsMenu(menu,  menuinflater);
    }

    @Override
    public final boolean onOptionsItemSelected(MenuItem menuitem)
    {
        if(menuitem.getItemId() != R.id.action_search)
            throw null;
        else
            return false;
    }
}
