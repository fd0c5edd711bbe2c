/*
 * Shows MyCustomerActivity's operator choices when the add popup's operator field is tapped:
 * activity.providerLabels is copied in order into an ArrayAdapter, shown in an AlertDialog list,
 * and the pick is handled by OperatorSelectListener. Because OperatorSelectListener looks up
 * SessionStore.providerDetails by the tapped index, providerLabels has to stay in the same order
 * as that list.
 */
package app.customers;

import android.app.AlertDialog;
import android.view.View;
import android.widget.ArrayAdapter;

import com.ixdenia.customersearch.MyCustomerActivity;

import java.util.ArrayList;

public final class OperatorListClickListener implements View.OnClickListener {
    public final MyCustomerActivity activity;

    @Override
    public final void onClick(View view) {
        MyCustomerActivity activity = this.activity;
        ArrayList<String> providers = activity.providerLabels;
        activity.getClass();

        AlertDialog.Builder builder = new AlertDialog.Builder(activity);
        ArrayAdapter<String> arrayAdapter = new ArrayAdapter<>(activity, android.R.layout.simple_list_item_1);
        for (int i = 0; i < providers.size(); i++) {
            arrayAdapter.add(providers.get(i));
        }
        builder.setAdapter(arrayAdapter, new OperatorSelectListener(activity, arrayAdapter));
        builder.show();
    }

    public OperatorListClickListener(MyCustomerActivity activity) {
        this.activity = activity;
    }
}
