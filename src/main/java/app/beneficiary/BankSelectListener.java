/*
 * Applies a bank picked from a list dialog. The adapter label at the clicked index becomes the
 * hint, the toolbar title and the field text. The record at the same index in the stored
 * "smoneybanks" list supplies the code and format saved to prefs.
 */
package app.beneficiary;

import android.content.DialogInterface;
import android.widget.ArrayAdapter;

import com.ixdenia.smoney.SmoneyTabActivity;

import java.util.HashMap;

public final class BankSelectListener implements android.content.DialogInterface.OnClickListener {
    public final RemitFragment owner;
    public final ArrayAdapter adapter;

    public BankSelectListener(RemitFragment owner, ArrayAdapter adapter) {
        this.owner = owner;
        this.adapter = adapter;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        String strName = (String) adapter.getItem(which);
        owner.hintText = strName;
        SmoneyTabActivity.toolbarTitle.setText(owner.hintText);
        owner.bankSelectionInput.setText(owner.hintText);
        // This relies on the adapter items and the stored records being in the same order. The
        // code is taken from the record's "op_code" key.
        RemitFragment.bankCode = (String) ((HashMap) owner.loadStoredRecords("smoneybanks").get(which)).get("op_code");
        owner.prefs.putString("opcode", RemitFragment.bankCode);
        owner.prefs.putString("xmltype", (String) ((HashMap) owner.loadStoredRecords("smoneybanks").get(which)).get("format"));
    }
}
