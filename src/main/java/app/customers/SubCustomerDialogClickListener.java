/*
 * Opens a list dialog of the activity's provider names when clicked. The choice goes to
 * OperatorSelectListener2, together with the activity and the same ArrayAdapter. The names are
 * copied into a fresh ArrayAdapter on each click, so an empty list gives a dialog with no rows.
 */
package app.customers;

import android.app.AlertDialog;
import android.view.View;
import android.widget.ArrayAdapter;

import com.ixdenia.customersearch.MySubCustomer;

import java.util.ArrayList;

public final class SubCustomerDialogClickListener implements android.view.View.OnClickListener {
    public final MySubCustomer customer;
    public SubCustomerDialogClickListener(MySubCustomer customer) {
        this.customer=customer;}
    @Override
    public final void onClick(View v) {
        ArrayList<String> strings = customer.providerNames;
        final AlertDialog.Builder builder=new AlertDialog.Builder(customer);
        final ArrayAdapter<String> adapter = new ArrayAdapter<>(customer,android.R.layout.simple_list_item_1);
        for (int i=0;i<strings.size();i++){
            adapter.add(strings.get(i));}
        builder.setAdapter(adapter,new OperatorSelectListener2(customer,adapter));
        builder.show();
    }
}
