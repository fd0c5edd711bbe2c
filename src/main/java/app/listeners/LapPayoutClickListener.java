/*
 * Lets the user choose a payout value. A click collects the "payout" entry from each map in the
 * activity's payoutList, shows the values in a list dialog, and writes the tapped value into the
 * given text field.
 */
package app.listeners;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.view.View;
import android.widget.ArrayAdapter;

import com.ixdenia.LapActivity;
import com.ixdenia.Views.Edittext_ipay;

import java.util.ArrayList;

public final class LapPayoutClickListener implements View.OnClickListener {
    public final LapActivity activity;
    public final Edittext_ipay field;

    public LapPayoutClickListener(LapActivity lapActivity, Edittext_ipay edittext_ipay) {
        this.activity = lapActivity;
        this.field = edittext_ipay;
    }

    @Override
    public final void onClick(View view) {
        // The selection list is rebuilt on every click, so it mirrors payoutList at the moment of
        // the click. An empty payoutList gives an empty dialog.
        this.activity.selectedItems = new ArrayList<>();
        for (int i2 = 0; i2 < this.activity.payoutList.size(); ++i2) {
            this.activity.selectedItems.add(this.activity.payoutList.get(i2).get("payout"));
        }
        AlertDialog.Builder builder = new AlertDialog.Builder(this.activity);
        final ArrayAdapter<String> adapter = new ArrayAdapter<String>(this.activity, 17367043);
        for (int i3 = 0; i3 < this.activity.selectedItems.size(); ++i3) {
            adapter.add(this.activity.selectedItems.get(i3));
        }
        builder.setAdapter(adapter, new DialogInterface.OnClickListener(){

            @Override
            public final void onClick(DialogInterface dialogInterface, int which) {
                // which is the tapped row's position. The adapter holds the values in payoutList
                // order, so row 0 fills the field with the first entry's payout.
                LapPayoutClickListener.this.field.setText(adapter.getItem(which));
            }
        });
        builder.show();
    }
}
