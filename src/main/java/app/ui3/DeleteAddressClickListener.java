package app.ui3;

import android.app.AlertDialog;
import android.view.View;

import com.ixdenia.accessories.RetryClickListener;
import com.ixdenia.accessories.StarCheckOutActivity;

import java.util.HashMap;

/**
 * Delete button of an address row: keeps the row's "id" as the address to remove and asks before
 * RetryClickListener removes it.
 */
public final class DeleteAddressClickListener implements View.OnClickListener {
    public final AddressListAdapter adapter;
    public final HashMap<String, String> item;

    public DeleteAddressClickListener(AddressListAdapter adapter, HashMap<String, String> item) {
        this.adapter = adapter;
        this.item = item;
    }

    @Override
    public final void onClick(View view) {
        StarCheckOutActivity.AddressAdapterListener listener = (StarCheckOutActivity.AddressAdapterListener) this.adapter.callback;
        StarCheckOutActivity activity = listener.activity;
        activity.addressUid = this.item.get("id");
        new AlertDialog.Builder(activity).setTitle("Remove Address").setMessage("Do you want to remove this address?")
                .setPositiveButton("Yes", new RetryClickListener(listener)).setNegativeButton("No", null).show();
    }
}
