/*
 * Handles a tap in the transaction type dialog. It saves the chosen type's code, new code and name
 * to preferences, shows or hides the amount inputs depending on the type, and then writes the
 * chosen label into the activity's route field. Position p is used both as the adapter index and
 * as the index into the selected entry's transactionTypes; this holds because
 * ChargeTypeDialogListener fills the adapter in that same order.
 */
package com.ixdenia.matm;

import android.content.DialogInterface;
import android.view.View;
import android.widget.ArrayAdapter;

import com.ixdenia.model.FormField;

import app.prefs.DashboardHelper;

public final class ChargeTypeSelectedListener implements DialogInterface.OnClickListener {
    public final ChargeTypeDialogListener dialogListener;
    public final ArrayAdapter labelAdapter;

    @Override
    public final void onClick(DialogInterface dialogInterface, int p) {
        ChargeTypeDialogListener listener = this.dialogListener;
        // An exception, such as a null type string or an out-of-range index, is caught below and
        // only printed. Preferences already written stay in place, and the remaining steps are
        // skipped.
        try {
            listener.activity.prefs.putText("ttype", DashboardHelper.loadTransactionList("matmselection").get(this.dialogListener.activity.selectedMenuIndex).transactionTypes.get(p).type);
            this.dialogListener.activity.prefs.putText("ttype_new", DashboardHelper.loadTransactionList("matmselection").get(this.dialogListener.activity.selectedMenuIndex).transactionTypes.get(p).typeNew);
            this.dialogListener.activity.prefs.putText("ttypename", DashboardHelper.loadTransactionList("matmselection").get(this.dialogListener.activity.selectedMenuIndex).transactionTypes.get(p).name);
            // The amount inputs are shown only for the listed transaction types.
            if (!DashboardHelper.loadTransactionList("matmselection").get(this.dialogListener.activity.selectedMenuIndex).transactionTypes.get(p).type.equals("WA")
                    && !DashboardHelper.loadTransactionList("matmselection").get(this.dialogListener.activity.selectedMenuIndex).transactionTypes.get(p).type.equals("PURCHASE")
                    && !DashboardHelper.loadTransactionList("matmselection").get(this.dialogListener.activity.selectedMenuIndex).transactionTypes.get(p).type.equals("CASH_AT_POS")
                    && !DashboardHelper.loadTransactionList("matmselection").get(this.dialogListener.activity.selectedMenuIndex).transactionTypes.get(p).type.equals("AD")
                    && !DashboardHelper.loadTransactionList("matmselection").get(this.dialogListener.activity.selectedMenuIndex).transactionTypes.get(p).type.equals("AW")
                    && !DashboardHelper.loadTransactionList("matmselection").get(this.dialogListener.activity.selectedMenuIndex).transactionTypes.get(p).type.equals("CW")
                    && !DashboardHelper.loadTransactionList("matmselection").get(this.dialogListener.activity.selectedMenuIndex).transactionTypes.get(p).typeNew.equals("ATMCW")) {
                // A type outside the list clears the amount and hides the amount field, its layout
                // and the spay list.
                this.dialogListener.activity.amountField.setText("");
                this.dialogListener.activity.spayList.setVisibility(View.GONE);
                this.dialogListener.activity.amountLayout.setVisibility(View.GONE);
                View hiddenView = this.dialogListener.activity.amountField;
                hiddenView.setVisibility(View.GONE);
            } else {
                // A listed type, or a typeNew of "ATMCW", makes the same views visible. The amount
                // is still cleared, so a value typed for an earlier type is not carried over.
                View shownView = this.dialogListener.activity.spayList;
                shownView.setVisibility(View.VISIBLE);
                this.dialogListener.activity.amountField.setText("");
                this.dialogListener.activity.amountLayout.setVisibility(View.VISIBLE);
                shownView = this.dialogListener.activity.amountField;
                shownView.setVisibility(View.VISIBLE);
            }

            // This runs only if nothing above threw, so a failed selection leaves the previous
            // label showing.
            this.dialogListener.activity.routeSelection.setText((CharSequence) this.labelAdapter.getItem(p));
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    public ChargeTypeSelectedListener(ChargeTypeDialogListener dialogListener, ArrayAdapter labelAdapter) {
        this.dialogListener = dialogListener;
        this.labelAdapter = labelAdapter;
    }
}
