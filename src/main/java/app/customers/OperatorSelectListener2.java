/*
 * Dialog item listener for the operator list in MySubCustomer. It writes the chosen label into the
 * operator field. From the SessionStore providerDetails entry at the same index, it copies
 * service_provider into providerType and provider_key into providerName. AddCustomerClickListener
 * later sends these two values.
 */
package app.customers;

import android.content.DialogInterface;
import android.widget.ArrayAdapter;

import app.listeners.SessionStore;

import com.ixdenia.customersearch.MySubCustomer;

public final class OperatorSelectListener2
        implements DialogInterface.OnClickListener
{

    public final MySubCustomer customer;
    public final ArrayAdapter adapter;

    public OperatorSelectListener2(MySubCustomer customer, ArrayAdapter arrayadapter)
    {
        this.customer = customer;
        adapter = arrayadapter;
    }

    @Override
    public final void onClick(DialogInterface dialoginterface, int i)
    {
        MySubCustomer customer = this.customer;
        customer.serviceTypeInput.setText((CharSequence)adapter.getItem(i));
        // Index i must point at the same provider in the adapter and in providerDetails. For
        // example, picking the third label reads providerDetails entry 2.
        customer.providerType = SessionStore.getInstance().providerDetails.get(i).get("service_provider");
        customer.providerName = SessionStore.getInstance().providerDetails.get(i).get("provider_key");
    }
}
