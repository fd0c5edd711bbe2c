/*
 * Shows a fixed list of four statuses (ALL, Pending, Approved, Rejected) in an AlertDialog on a
 * click. The labels are stored in purchase.choices and copied into an adapter. A pick goes to
 * DevicePurchaseStatusItemListener, which writes the chosen label into purchase.searchUstatus and
 * userStatusField.
 */
package app.purchasehistory.listeners;

import android.app.AlertDialog;
import android.view.View;
import android.widget.ArrayAdapter;

import com.ixdenia.purchasehistory.DevicePurchase;

import java.util.ArrayList;

public final class DevicePurchaseApprovalFilterListener implements View.OnClickListener {
    public final DevicePurchase purchase;

    public DevicePurchaseApprovalFilterListener(DevicePurchase purchase) {
        this.purchase = purchase;
    }

    @Override
    public final void onClick(final View v) {
        purchase.choices = new ArrayList<>();
        purchase.choices.add("ALL");
        purchase.choices.add("Pending");
        purchase.choices.add("Approved");
        purchase.choices.add("Rejected");
        ArrayList<String> choices = purchase.choices;
        AlertDialog.Builder builderSingle = new AlertDialog.Builder(purchase);

        final ArrayAdapter<String> arrayAdapter = new ArrayAdapter<>(purchase, android.R.layout.simple_list_item_1);
        for (int j = 0; j < choices.size(); j++) {
            arrayAdapter.add(choices.get(j));
        }
        // The same adapter is handed on so the item listener can turn the tapped position back
        // into its label.
        builderSingle.setAdapter(arrayAdapter, new DevicePurchaseStatusItemListener(purchase, arrayAdapter));
        builderSingle.show();
    }
}
