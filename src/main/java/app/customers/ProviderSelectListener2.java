/*
 * Dialog item listener for a provider list in SubCustomerAdapter. It puts the trimmed label of the
 * chosen item into the adapter's passwordInput field. It also takes provider_key from the
 * SessionStore items entry at the same index and stores it as selectedId.
 */
package app.customers;

import android.content.DialogInterface;
import android.widget.ArrayAdapter;

import app.listeners.SessionStore;

public final class ProviderSelectListener2
        implements DialogInterface.OnClickListener
{

    public final SubCustomerAdapter customerAdapter;
    public final ArrayAdapter adapter;

    public ProviderSelectListener2(SubCustomerAdapter customerAdapter, ArrayAdapter arrayadapter)
    {
        this.customerAdapter = customerAdapter;
        adapter = arrayadapter;
    }

    @Override
    public final void onClick(DialogInterface dialoginterface, int i)
    {
        SubCustomerAdapter customerAdapter = this.customerAdapter;
        // The label is trimmed, so stray spaces around provider names never reach the field.
        customerAdapter.passwordInput.setText(((String)adapter.getItem(i)).trim());
        String s = SessionStore.getInstance().items.get(i).get("service_provider");
        // Index i must match the order of SessionStore items, which the search callbacks fill from
        // the "operator" array.
        customerAdapter.selectedId = SessionStore.getInstance().items.get(i).get("provider_key");
    }
}
