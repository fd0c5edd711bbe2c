/*
 * When an offer is tapped, puts its amount into DashboardHelper.pendingUrl and finishes the
 * hosting activity, so the next screen can read the value from that static field.
 */
package app.ui3;

import android.view.View;

import com.ixdenia.items.OfferItem;

import app.prefs.DashboardHelper;

public final class SelectOfferClickListener implements View.OnClickListener {
    public final OfferListAdapter parent;
    public final OfferItem item;

    public SelectOfferClickListener(OfferListAdapter offerListAdapter, OfferItem offerItem) {
        this.parent = offerListAdapter;
        this.item = offerItem;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        DashboardHelper.pendingUrl = item.amount;
        parent.activity.finish();
    }
}
