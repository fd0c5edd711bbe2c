/*
 * Shows one page of bank offers in a two-column grid: those in BankLoanActivity.bankOffers whose
 * type matches the type at this page's position in sourceItems. The position comes from the
 * arguments set by BankPagerAdapter. sourceItems and filteredItems are static, so every page
 * shares them.
 */
package app.loans.ui;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.ixdenia.Loans.BankLoanActivity;
import com.ixdenia.R;
import com.ixdenia.items.OfferItem;

import java.util.ArrayList;

public class BrowsePlanFragment extends Fragment {
    /**
     * BankPagerAdapter.getItem sets this to the list of distinct types. It must be non-null before
     * onCreateView whenever bankOffers has entries.
     */
    public static ArrayList<OfferItem> sourceItems;
    /**
     * This gets a new list on each onCreateView, so an adapter built earlier keeps its own list.
     */
    public static ArrayList<OfferItem> filteredItems;
    public RecyclerView recyclerView;
    public int position;

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup viewGroup, Bundle bundle) {
        View inflate = inflater.inflate(R.layout.browse_plan, viewGroup, false);
        this.recyclerView = (RecyclerView) inflate.findViewById(R.id.recycleView);
        ((FrameLayout) inflate.findViewById(R.id.fabFrame)).setVisibility(View.GONE);
        filteredItems = new ArrayList<>();
        Bundle arguments = getArguments();
        if (arguments != null) {
            arguments.getString("name");
            arguments.getString("age");
            // Without arguments, position stays 0, which is the first type.
            this.position = arguments.getInt("ïvalue");
        }
        // With no offers, the grid gets no adapter and the page stays empty.
        if (BankLoanActivity.bankOffers != null && BankLoanActivity.bankOffers.size() > 0) {
            // Keep only the offers whose type matches this page's type.
            for (int i = 0; i < BankLoanActivity.bankOffers.size(); i++) {
                // Matching ignores case, so a page of type "Home" takes offers typed "home" or
                // "HOME".
                if (sourceItems.get(this.position).type.equalsIgnoreCase(BankLoanActivity.bankOffers.get(i).type)) {
                    // Each match is copied into a new OfferItem, so the adapter shares no objects
                    // with bankOffers.
                    OfferItem offerItem = new OfferItem();
                    offerItem.imageUrl = BankLoanActivity.bankOffers.get(i).imageUrl;
                    offerItem.loans = BankLoanActivity.bankOffers.get(i).loans;
                    offerItem.type = BankLoanActivity.bankOffers.get(i).type;
                    offerItem.detail = BankLoanActivity.bankOffers.get(i).detail;
                    offerItem.name = BankLoanActivity.bankOffers.get(i).name;
                    offerItem.subtitle = BankLoanActivity.bankOffers.get(i).subtitle;
                    filteredItems.add(offerItem);
                }
            }
            FragmentActivity activity = getActivity();
            String type = sourceItems.get(this.position).type;
            this.recyclerView.setAdapter(new BankListAdapter(activity, filteredItems));
            getActivity();
            this.recyclerView.setLayoutManager(new GridLayoutManager(getActivity(), 2));
        }
        return inflate;
    }

    @Override
    public final void onCreateOptionsMenu(Menu menu, MenuInflater menuInflater) {
        super.onCreateOptionsMenu(menu, menuInflater);
    }

    @Override
    public final boolean onOptionsItemSelected(MenuItem menuItem) {
        if (menuItem.getItemId() != R.id.action_search) {
            throw null;
        }
        return false;
    }
}
