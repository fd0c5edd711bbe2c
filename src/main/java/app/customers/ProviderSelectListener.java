/*
 * Applies an operator picked from a list dialog to CustomerListAdapter. The chosen label goes into
 * serviceTypeInput, and the provider name and key are read from the session's item list at the
 * same index.
 */
package app.customers;

import android.content.DialogInterface;
import android.widget.ArrayAdapter;

import app.listeners.SessionStore;

public final class ProviderSelectListener implements DialogInterface.OnClickListener {
    private final CustomerListAdapter adapter;
    private final ArrayAdapter providerAdapter;

    public ProviderSelectListener(CustomerListAdapter adapter, ArrayAdapter arrayAdapter) {
        this.adapter = adapter;
        this.providerAdapter = arrayAdapter;
    }

    @Override
    public final void onClick(DialogInterface dialog, int index) {
        this.adapter.serviceTypeInput.setText((CharSequence)this.providerAdapter.getItem(index));
        // This depends on the dialog's entries being in the same order as SessionStore's items: a
        // tapped index i reads items.get(i) for both values.
        this.adapter.providerName = SessionStore.getInstance().items.get(index).get("service_provider");
        this.adapter.providerKey = SessionStore.getInstance().items.get(index).get("provider_key");
    }
}
