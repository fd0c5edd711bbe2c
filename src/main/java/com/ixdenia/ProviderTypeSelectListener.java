/*
 * Handles a tap in the provider type list: it shows the chosen type in the account field, stores
 * it under "ptypevalue" in prefs, and puts that route's hint in the price text.
 */
package com.ixdenia;

import android.content.DialogInterface;
import android.widget.ArrayAdapter;

import com.ixdenia.items.SericeProviderItem;

public final class ProviderTypeSelectListener implements DialogInterface.OnClickListener {
    public final ProviderTypeClickListener clickListener;
    public final ArrayAdapter adapter;

    public ProviderTypeSelectListener(ProviderTypeClickListener clickListener, ArrayAdapter adapter) {
        this.clickListener = clickListener;
        this.adapter = adapter;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        clickListener.activity.accountEditText
                .setText((CharSequence) adapter.getItem(which));
        clickListener.activity.prefs.putText("ptypevalue", (String) adapter.getItem(which));
        // The position indexes both the adapter and routesarray, because ProviderTypeClickListener
        // filled the adapter from routesarray in order.
        clickListener.activity.priceText.setText(clickListener.activity.selectedItem.getRoutesarray().get(which).getHint());
    }
}
