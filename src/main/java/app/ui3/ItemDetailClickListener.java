/*
 * Passes the offer item's value to the owning ServiceProviderAdapter2's listener through
 * onSubmitted, with code 0 and an empty third argument. With no listener set, the click does
 * nothing.
 */
package app.ui3;

import android.view.View;

public final class ItemDetailClickListener implements View.OnClickListener {

    public final ServiceProviderAdapter2 owner;
    public final com.ixdenia.items.OfferItem item;

    public ItemDetailClickListener(ServiceProviderAdapter2 serviceProviderAdapter2, com.ixdenia.items.OfferItem offerItem) {
        owner = serviceProviderAdapter2;
        item = offerItem;
    }

    @Override
    public void onClick(View view) {
        if (owner.listener == null)
            return;

        if (owner.listener != null)
            owner.listener.onSubmitted(0, item.value, "");
    }
}
