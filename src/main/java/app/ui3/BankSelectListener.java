/*
 * On click, copies one bank account's fields out of its map and passes them to the parent
 * adapter's listener through sendRequest.
 */
package app.ui3;

import android.view.View;

import java.util.HashMap;

public final class BankSelectListener implements View.OnClickListener {
    public final BankAccountAdapter dialog;
    public final HashMap bankData;

    public BankSelectListener(BankAccountAdapter dialogParent, HashMap bankData) {
        this.dialog = dialogParent;
        this.bankData = bankData;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View v) {
        // Joins three fields with commas, e.g. bank_name "ABC", ifsc_code "X01", id "7" gives
        // "ABC,X01,7"; a missing key adds the text "null".
        String str = this.bankData.get("bank_name") + "," + this.bankData.get("ifsc_code") + "," + this.bankData.get("id");
        // These casts expect String values; any other type throws ClassCastException.
        String name = (String) this.bankData.get("ac_name");
        String number = (String) this.bankData.get("ac_number");
        String branch = (String) this.bankData.get("branch");
        String city = (String) this.bankData.get("city");
        this.dialog.listener.sendRequest(str, name, number, branch, city);
    }
}
