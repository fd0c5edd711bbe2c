/*
 * Applies a product-group choice to the "to" side. It keeps the picked text, marks
 * "ca_group_idtogroup" as "PRODUCT", shows the text in cashBankValueTo, then reloads the names
 * with loadSubNamesTo.
 */
package app.ui2;

import android.content.DialogInterface;
import android.widget.ArrayAdapter;

public final class ProductGroupDialogClick implements DialogInterface.OnClickListener {
    public final DashboardFragment owner;
    public final ArrayAdapter adapter;

    public ProductGroupDialogClick(DashboardFragment owner, ArrayAdapter adapter) {
        this.owner = owner;
        this.adapter = adapter;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        // which indexes the adapter that filled the dialog, so the result is the text the user
        // tapped.
        String result = (String) adapter.getItem(which);
        owner.pickedValue = result;
        owner.sessionStore.putText("ca_group_idtogroup", "PRODUCT");
        owner.cashBankValueTo.setText(owner.pickedValue);
        owner.loadSubNamesTo();
    }
}
