/*
 * Shows a list dialog of the operator labels built in EditCustomerClickListener2 when the edit
 * popup's operator field is tapped. Labels are added to an ArrayAdapter in their stored order, and
 * the pick goes to ProviderSelectListener with that same adapter, so the tapped index matches the
 * label's position in providerNames.
 */
package app.customers;

import android.app.Activity;
import android.app.AlertDialog;
import android.view.View;
import android.widget.ArrayAdapter;

import java.util.ArrayList;

public final class OperatorDialogListener implements View.OnClickListener {
    public final CustomerListAdapter owner;

    @Override
    public final void onClick(View view) {
        CustomerListAdapter adapter = owner;
        ArrayList<String> providers = adapter.providerNames;
        adapter.getClass();

        Activity activity = adapter.activity;
        AlertDialog.Builder builder = new AlertDialog.Builder(activity);
        ArrayAdapter<String> arrayAdapter = new ArrayAdapter<>(activity, android.R.layout.simple_list_item_1);
        for (int i = 0; i < providers.size(); i++) {
            arrayAdapter.add(providers.get(i));
        }
        builder.setAdapter(arrayAdapter, new ProviderSelectListener(adapter, arrayAdapter));
        builder.show();
    }

    public OperatorDialogListener(CustomerListAdapter owner) {
        this.owner = owner;
    }
}
