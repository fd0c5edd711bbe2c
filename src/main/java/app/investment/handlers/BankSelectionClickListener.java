/*
 * Lets the user pick one of the saved bank accounts from a list dialog. On each click it rebuilds
 * the activity's stringItems from the "banks" preference objects and copies them into an adapter
 * for an AlertDialog. On selection it stores the chosen bank's "id" in the session under
 * "bankselection" and shows the chosen label in the input field.
 */
package app.investment.handlers;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.view.View;
import android.widget.ArrayAdapter;

import com.ixdenia.Views.Edittext_ipay;
import com.ixdenia.investment.InvestmentSeperateActivity;

import java.util.ArrayList;
import java.util.HashMap;

import app.prefs.PrefsStore;

public final class BankSelectionClickListener implements View.OnClickListener {
    public final InvestmentSeperateActivity activity;
    public final Edittext_ipay input;

    public BankSelectionClickListener(InvestmentSeperateActivity activity, Edittext_ipay input) {
        this.activity = activity;
        this.input = input;
    }

    @Override
    public final void onClick(View view) {
        // Reset on every click so labels from an earlier opening are not appended a second time.
        this.activity.stringItems = new ArrayList<>();
        // Each entry reads "<bank name> - <account number>"
        for (int i = 0; i < this.activity.appHelper.loadPrefObjects(this.activity, "banks").size(); i++) {
            // For example, an entry with bank_name "B" and ac_number "42" becomes "B - 42".
            this.activity.stringItems.add((String) ((HashMap) this.activity.appHelper.loadPrefObjects(this.activity, "banks").get(i)).get("bank_name") + " - " + (String) ((HashMap) this.activity.appHelper.loadPrefObjects(this.activity, "banks").get(i)).get("ac_number"));
        }
        AlertDialog.Builder builder = new AlertDialog.Builder(this.activity);
        final ArrayAdapter arrayAdapter = new ArrayAdapter(this.activity, android.R.layout.simple_list_item_1);
        for (int i2 = 0; i2 < this.activity.stringItems.size(); i2++) {
            arrayAdapter.add(this.activity.stringItems.get(i2));
        }
        builder.setAdapter(arrayAdapter, new DialogInterface.OnClickListener() {
            @Override
            public final void onClick(DialogInterface dialogInterface, int i) {
                PrefsStore sessionStore = BankSelectionClickListener.this.activity.sessionStore;
                // The tapped position i indexes both the adapter and the freshly reloaded "banks"
                // list, so the stored id matches the label only while both keep the same order.
                sessionStore.putText("bankselection", (String) ((HashMap) BankSelectionClickListener.this.activity.appHelper.loadPrefObjects(BankSelectionClickListener.this.activity, "banks").get(i)).get("id"));
                CharSequence charSequence = (CharSequence) arrayAdapter.getItem(i);
                BankSelectionClickListener.this.input.setText(charSequence);
            }
        });
        builder.show();
    }
}
