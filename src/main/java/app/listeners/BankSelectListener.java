/*
 * Handles a tap on a bank in a choice dialog. The chosen adapter entry is stored on the money
 * transfer screen and shown in two text views. The "op_code" and "format" values at the same
 * position in the "smoneybanks" list are then saved to preferences.
 */
package app.listeners;

import android.content.DialogInterface;
import android.widget.ArrayAdapter;

import com.ixdenia.MoneytransferActivity;

public final class BankSelectListener implements DialogInterface.OnClickListener {
    public final ArrayAdapter adapter;
    public final MoneytransferActivity activity;

    public BankSelectListener(MoneytransferActivity activity, ArrayAdapter adapter) {
        this.activity = activity;
        this.adapter = adapter;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        String selectedBank = (String) adapter.getItem(which);
        MoneytransferActivity dmtActivity = activity;
        dmtActivity.selectedBank = selectedBank;
        dmtActivity.bankView.setText(selectedBank);
        dmtActivity.bankNameView.setText(selectedBank);
        dmtActivity.getListData("smoneybanks").get(which).get("op_code");
        // The adapter and the "smoneybanks" list must be in the same order, because one index
        // reads both.
        dmtActivity.opCode = dmtActivity.getListData("smoneybanks").get(which).get("op_code");
        dmtActivity.prefs.putText("dmttype", dmtActivity.opCode);
        dmtActivity.prefs.putText("opcode", dmtActivity.opCode);
        dmtActivity.prefs.putText("biodataekyc", dmtActivity.getListData("smoneybanks").get(which).get("format"));
    }
}
