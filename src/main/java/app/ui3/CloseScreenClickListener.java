package app.ui3;

import android.view.View;

import app.prefs.DashboardHelper;
import com.ixdenia.items.OfferItem;

public final class CloseScreenClickListener implements View.OnClickListener {
    public final PlanListAdapter adapter;
    public final OfferItem offer;

    public CloseScreenClickListener(PlanListAdapter adapter, OfferItem offer) {
        this.adapter = adapter;
        this.offer = offer;
    }

    @Override
    public final void onClick(View v) {
        // Saves the plan amount with an empty title into DashboardHelper's static fields before
        // finishing the activity.
        DashboardHelper.pendingTitle = "";
        DashboardHelper.pendingUrl = offer.amount;
        adapter.activity.finish();
    }
}
