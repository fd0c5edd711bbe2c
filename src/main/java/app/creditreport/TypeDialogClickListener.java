/*
 * Click handler that shows a list dialog of the three report types LIMIT, PURCHASE and PAYMENT.
 * The list is stored on the activity, and the choice is handed to TypeItemClickListener.
 */
package app.creditreport;

import android.app.AlertDialog;
import android.view.View;
import android.widget.ArrayAdapter;

import com.ixdenia.paidcreditreport.PaidStockLimitReportActivity;

import java.util.ArrayList;

public final class TypeDialogClickListener implements View.OnClickListener {
    public final PaidStockLimitReportActivity activity;

    public TypeDialogClickListener(PaidStockLimitReportActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // A new list is built on every click, so repeated clicks never pile up duplicate entries
        // in statusOptions.
        this.activity.statusOptions = new ArrayList();
        this.activity.statusOptions.add("LIMIT");
        this.activity.statusOptions.add("PURCHASE");
        this.activity.statusOptions.add("PAYMENT");
        ArrayList options = this.activity.statusOptions;
        android.app.AlertDialog.Builder alertDialog = new android.app.AlertDialog.Builder(this.activity);
        // The adapter gets one row per option, in the same order as statusOptions.
        final ArrayAdapter aa = new ArrayAdapter(this.activity, android.R.layout.simple_list_item_1);
        for (int i = 0; i < options.size(); i++) {
            aa.add((String)options.get(i));
        }
        // The listener is given this same adapter, so the clicked row index maps back to the
        // option text.
        alertDialog.setAdapter(aa, new TypeItemClickListener( this.activity, aa));
        alertDialog.show();
    }
}
