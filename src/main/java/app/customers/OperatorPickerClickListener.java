/*
 * Shows a list dialog of the operator labels in the adapter's filteredNames, which
 * EditCustomerClickListener builds when the popup opens. The choice goes to
 * ProviderSelectListener2 together with the same ArrayAdapter, so a tapped index refers to the
 * order in which the labels were added.
 */
package app.customers;

import android.app.AlertDialog;
import android.view.View;
import android.widget.ArrayAdapter;

import java.util.ArrayList;

public final class OperatorPickerClickListener
implements View.OnClickListener {
    private final SubCustomerAdapter screen;

    public OperatorPickerClickListener(SubCustomerAdapter subCustomerAdapter) {
        this.screen = subCustomerAdapter;
    }

    @Override
    public final void onClick(View v) {
        ArrayList<String> dataList = this.screen.filteredNames;
        AlertDialog.Builder builderSingle = new AlertDialog.Builder(this.screen.activity);
        ArrayAdapter userAdapter = new ArrayAdapter(this.screen.activity, 17367043);
        // Labels are copied in list order, which keeps the dialog's indexes aligned with
        // filteredNames.
        for (int i = 0; i < dataList.size(); ++i) {
            userAdapter.add((Object)dataList.get(i));
        }
        builderSingle.setAdapter(userAdapter, new ProviderSelectListener2(this.screen, userAdapter));
        builderSingle.show();
    }
}
