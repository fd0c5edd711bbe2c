/*
 * Opens a picker of modes read from the "modedata" rows stored through the adapter's helper. A
 * pick copies that row's value, name and hint into preferences, the adapter and the two views the
 * listener was built with. Dialog position i maps back to stored row i, because names are added in
 * row order.
 */
package app.ui3;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import androidx.recyclerview.widget.ListSteps;
import androidx.recyclerview.widget.RowSteps;

import app.prefs.DashboardHelper;

import com.ixdenia.Views.Edittext_ipay;

import java.util.ArrayList;
import java.util.HashMap;

public final class ModeDialogClickListener implements View.OnClickListener {
    public final BankAccountAdapter amountDialog;
    public final TextView hintView;
    public final Edittext_ipay modeInput;

    public ModeDialogClickListener(BankAccountAdapter amountDialog, TextView textView, Edittext_ipay edittext_ipay) {
        this.amountDialog = amountDialog;
        this.hintView = textView;
        this.modeInput = edittext_ipay;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        // Holds the "name" of each stored row, in the same order as the rows.
        ArrayList arrayList = new ArrayList();
        BankAccountAdapter amountDialog = this.amountDialog;
        amountDialog.helper.getClass();
        // With no stored list, or an empty one, this list stays empty and the dialog opens with no
        // choices.
        if (DashboardHelper.loadMapList("modedata") != null && ListSteps.storedListSize(amountDialog.helper, "modedata") > 0) {
            for (int i = 0; i < ListSteps.storedListSize(amountDialog.helper, "modedata"); i++) {
                arrayList.add((String) ((HashMap) RowSteps.storedRow(amountDialog.helper, "modedata", i)).get("name"));
            }
        }
        AlertDialog.Builder builder = new AlertDialog.Builder(DashboardHelper.appContext);
        // The dialog and its list adapter use DashboardHelper.appContext, a static context, not
        // the clicked view's context.
        ArrayAdapter arrayAdapter = new ArrayAdapter(DashboardHelper.appContext, android.R.layout.simple_list_item_1);
        for (int i2 = 0; i2 < arrayList.size(); i2++) {
            arrayAdapter.add((String) arrayList.get(i2));
        }
        // The picked index i is both the list-adapter position and the stored row index, so the
        // "value" and "hint" read below belong to the chosen name.
        builder.setAdapter(arrayAdapter, new DialogInterface.OnClickListener() {
            @Override // android.content.DialogInterface.OnClickListener
            public final void onClick(DialogInterface dialogInterface, int i) {
                ModeDialogClickListener.this.hintView.setVisibility(View.VISIBLE);
                BankAccountAdapter amountDialog2 = ModeDialogClickListener.this.amountDialog;
                // The row's "value" is saved under "modevalue" while its "name" becomes redeemMode
                // and the input text; a row with name Cash and value 3 stores 3 and shows Cash.
                amountDialog2.prefStore.putText("modevalue",
                        (String) ((HashMap) RowSteps.storedRow(amountDialog2.helper, "modedata", i)).get("value"));
                BankAccountAdapter amountDialog3 = ModeDialogClickListener.this.amountDialog;
                amountDialog3.redeemMode = (String) arrayAdapter.getItem(i);
                ModeDialogClickListener.this.modeInput.setText((CharSequence) arrayAdapter.getItem(i));
                ModeDialogClickListener.this.hintView.setText((CharSequence) ((HashMap) RowSteps.storedRow(ModeDialogClickListener.this.amountDialog.helper, "modedata", i)).get("hint"));
            }
        });
        builder.show();
    }
}
