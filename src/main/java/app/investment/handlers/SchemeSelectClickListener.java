/*
 * Shows a dialog of saved investment schemes and fills the form from the user's choice. Scheme
 * names come from the session's "schemesdoprdown" list in order, so the index of the tapped row
 * matches that saved list. The choice stores the scheme id, shows the payment period and puts the
 * scheme name in the field.
 */
package app.investment.handlers;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.ixdenia.Views.Edittext_ipay;
import com.ixdenia.investment.InvestmentActivity;

import java.util.ArrayList;
import java.util.HashMap;

public final class SchemeSelectClickListener implements View.OnClickListener {

    public final InvestmentActivity activity;
    public final TextView periodView;
    public final Edittext_ipay amountField;

    public SchemeSelectClickListener(InvestmentActivity activity, TextView textView, Edittext_ipay edittext_ipay) {
        this.activity = activity;
        this.periodView = textView;
        this.amountField = edittext_ipay;
    }

    @Override
    public void onClick(View view) {
        ArrayAdapter<String> arrayAdapter;
        InvestmentActivity activity = this.activity;
        // modeNames is rebuilt on every click, so it always matches the current saved list.
        activity.modeNames = new ArrayList<>();
        // getSavedList is called on every pass of the loop, and each entry must hold a string
        // "scheme_name".
        for (int i = 0; i < activity.sessionData.getSavedList(activity, "schemesdoprdown").size(); i++) {
            activity.modeNames.add((String) ((HashMap) activity.sessionData.getSavedList(activity, "schemesdoprdown").get(i)).get("scheme_name"));
        }
        AlertDialog.Builder alertDialog = new AlertDialog.Builder(activity);

        arrayAdapter = new ArrayAdapter<>(activity, android.R.layout.simple_list_item_1);

        // Adapter rows are added in the same order as the saved list, which lets which index both
        // lists.
        for (int i2 = 0; i2 < activity.modeNames.size(); i2++) {
            arrayAdapter.add(activity.modeNames.get(i2));
        }

        alertDialog.setAdapter(arrayAdapter, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                SchemeSelectClickListener listener = SchemeSelectClickListener.this;
                // 1. Save the Scheme ID
                listener.activity.session.putText("inv_id", (String) ((HashMap) listener.activity.sessionData.getSavedList(listener.activity, "schemesdoprdown").get(which)).get("id"));

                // 2. Determine Period Text
                String str = ((String) ((HashMap) listener.activity.sessionData.getSavedList(listener.activity, "schemesdoprdown").get(which)).get("type")).equals("Regular") ? "/ Per Month" : "/ One Time";
                listener.periodView.setText(str);

                // 3. Display selected item name in input
                listener.amountField.setText(arrayAdapter.getItem(which));
            }
        });
        alertDialog.show();
    }
}
