/*
 * Shows a fixed list of four statuses (ALL, Pending, Processed, Rejected) in an AlertDialog on a
 * click. The labels go into purchase.choices and then into an adapter. A pick goes to
 * DevicePurchaseFilterItemListener, which writes the label into purchase.searchStatus and into the
 * select field that DevicePurchaseFilterListener later reads as the filter text.
 */
package app.purchasehistory.listeners;

import android.app.AlertDialog;
import android.view.View;
import android.widget.ArrayAdapter;

import com.ixdenia.purchasehistory.DevicePurchase;

import java.util.ArrayList;

public final class DevicePurchaseStatusFilterListener implements View.OnClickListener {
    public final DevicePurchase purchase;

    public DevicePurchaseStatusFilterListener(DevicePurchase purchase) {
        this.purchase = purchase;
    }
    @Override
    public final void onClick(final View v) {
        purchase.choices = new ArrayList<>();
        purchase.choices.add("ALL");
        purchase.choices.add("Pending");
        purchase.choices.add("Processed");
        purchase.choices.add("Rejected");
        ArrayList<String> choices = purchase.choices;
        AlertDialog.Builder builderSingle = new AlertDialog.Builder(purchase);
        final ArrayAdapter<String> arrayAdapter = new ArrayAdapter<>(purchase, android.R.layout.simple_list_item_1);
        for (int j = 0; j < choices.size(); j++) {
            arrayAdapter.add(choices.get(j));
        }
        builderSingle.setAdapter(arrayAdapter, new DevicePurchaseFilterItemListener(purchase, arrayAdapter));
        builderSingle.show();
    }
}
