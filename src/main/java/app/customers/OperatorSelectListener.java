/*
 * Applies an operator picked from OperatorListClickListener's dialog: the tapped label is written
 * into the activity's operator field, and the provider_key at the same index of
 * SessionStore.providerDetails becomes activity.selectedProvider, which AddCustomerButtonListener
 * sends as "mnetwork".
 */
package app.customers;

import android.content.DialogInterface;
import android.widget.ArrayAdapter;

import app.listeners.SessionStore;

import com.ixdenia.customersearch.MyCustomerActivity;

public final class OperatorSelectListener implements DialogInterface.OnClickListener {
    public final MyCustomerActivity activity;
    public final ArrayAdapter adapter;

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        MyCustomerActivity activity = this.activity;
        activity.serviceTypeInput.setText((CharSequence) this.adapter.getItem(which));
        String operatorName = SessionStore.getInstance().providerDetails.get(which).get("service_provider");
        activity.getClass();
        activity.selectedProvider = SessionStore.getInstance().providerDetails.get(which).get("provider_key");
    }

    public OperatorSelectListener(MyCustomerActivity activity, ArrayAdapter adapter) {
        this.activity = activity;
        this.adapter = adapter;
    }
}
