/*
 * Shows a list dialog of the modes stored under "modesdataarray". When one is chosen, it saves
 * that entry's "mode" value to the session as "modevalue" and shows it in modeField. The names are
 * copied into the activity's stringItems, replacing any earlier list, and then into an
 * ArrayAdapter, so dialog position i matches entry i of the stored array.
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

public final class ModeSelectDialogClickListener implements View.OnClickListener {

    public final InvestmentSeperateActivity activity;
    public final Edittext_ipay modeField;

    public ModeSelectDialogClickListener(InvestmentSeperateActivity activity, Edittext_ipay modeField) {
        this.activity = activity;
        this.modeField = modeField;
    }

    @Override
    public void onClick(View v) {
        ArrayList<String> list = new ArrayList<>();
        InvestmentSeperateActivity a = activity;
        a.stringItems = list;
        // Each stored entry is cast to a HashMap and its "mode" value to String, so an entry of
        // any other shape throws ClassCastException.
        for (int i = 0; i < a.appHelper.loadPrefObjects(a, "modesdataarray").size(); i++) {
            a.stringItems.add((String) ((HashMap) a.appHelper.loadPrefObjects(a, "modesdataarray")
                    .get(i)).get("mode"));
        }
        AlertDialog.Builder alert = new AlertDialog.Builder(a);
        final ArrayAdapter<String> arrayAdapter = new ArrayAdapter<>(a, android.R.layout.simple_list_item_1);
        for (int i = 0; i < a.stringItems.size(); i++) {
            arrayAdapter.add(a.stringItems.get(i));
        }
        alert.setAdapter(arrayAdapter, new DialogInterface.OnClickListener() {

            @Override
            public void onClick(DialogInterface dialog, int i) {
                InvestmentSeperateActivity ia = activity;
                // The saved value is read from the stored array at the tapped index, while the
                // field text comes from the adapter at that same index.
                ia.sessionStore.putText("modevalue",
                        (String) ((HashMap) ia.appHelper.loadPrefObjects(ia, "modesdataarray").get(i)).get("mode"));
                String paytypePosition = arrayAdapter.getItem(i);
                modeField.setText(paytypePosition);
            }
        });
        alert.show();
    }
}
