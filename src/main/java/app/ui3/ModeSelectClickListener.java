/*
 * Builds a list dialog from the mode names in the "modedata" rows held by the owner's
 * DashboardHelper. On a pick, it stores that row's "value" under "modevalue", sets redeemMode and
 * valueInput to the row's name, and shows the row's "hint" in modeText.
 */
package app.ui3;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import app.prefs.DashboardHelper;
import com.ixdenia.Views.Edittext_ipay;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * Shows the redeem modes stored under "modedata" and applies the chosen one to the owning
 * BankAccountAdapter.
 */
public final class ModeSelectClickListener implements View.OnClickListener {
    public final BankAccountAdapter owner;
    public final TextView modeText;
    public final Edittext_ipay valueInput;

    public ModeSelectClickListener(BankAccountAdapter owner, TextView modeText, Edittext_ipay valueInput) {
        this.owner = owner;
        this.modeText = modeText;
        this.valueInput = valueInput;
    }

    @Override
    public final void onClick(View v) {
        ArrayList<String> modeNames = new ArrayList<>();

        BankAccountAdapter owner = this.owner;
        owner.helper.getClass();
        // This static load is used only for the null check; the names themselves come from
        // storedRow reads through owner.helper.
        ArrayList modeData = DashboardHelper.loadMapList("modedata");

        // If modedata is missing or empty, the dialog still opens, just with no entries.
        if (modeData != null && androidx.recyclerview.widget.ListSteps.storedListSize(owner.helper, "modedata") > 0) {
            for (int i = 0; i < androidx.recyclerview.widget.ListSteps.storedListSize(owner.helper, "modedata"); i++) {
                modeNames.add(
                        (String) ((HashMap) androidx.recyclerview.widget.RowSteps.storedRow(owner.helper, "modedata", i)).get("name")
                );
            }
        }

        // The dialog is built on the static DashboardHelper.appContext rather than on the tapped
        // view's context.
        AlertDialog.Builder dialog1 = new AlertDialog.Builder(DashboardHelper.appContext);
        ArrayAdapter<String> arrayAdapter = new ArrayAdapter<String>(DashboardHelper.appContext, android.R.layout.simple_list_item_1);
        for (int i = 0; i < modeNames.size(); i++) {
            arrayAdapter.add(modeNames.get(i));
        }
        dialog1.setAdapter(arrayAdapter, new DialogInterface.OnClickListener() {
            @Override
            public final void onClick(DialogInterface dialog, int which0) {
                // which0 indexes both arrayAdapter and the stored rows, so the two agree only
                // while the row order of modedata is unchanged since the dialog opened; picking
                // the third entry gives which0 = 2 and reads row 2's value and hint.
                modeText.setVisibility(View.VISIBLE);
                owner.prefStore.putText(
                        "modevalue",
                        (String) ((HashMap) androidx.recyclerview.widget.RowSteps.storedRow(owner.helper, "modedata", which0)).get("value")
                );
                owner.redeemMode = arrayAdapter.getItem(which0);
                CharSequence itemName = arrayAdapter.getItem(which0);
                valueInput.setText(itemName);
                CharSequence modeDescription = (CharSequence) ((HashMap) androidx.recyclerview.widget.RowSteps.storedRow(
                        owner.helper,
                        "modedata",
                        which0
                )).get("hint");
                modeText.setText(modeDescription);
            }
        });
        dialog1.show();
    }
}
