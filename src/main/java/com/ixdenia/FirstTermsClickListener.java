/*
 * Gate for a terms checkbox. When it is checked, the listener dismisses the accounts panSheet,
 * writes "0" under "clicked" in prefsStore and starts a KycInfoUploadTask. When it is unchecked,
 * it only shows a toast asking for acceptance.
 */
package com.ixdenia;

import android.view.View;
import android.widget.Toast;

import androidx.appcompat.widget.AppCompatCheckBox;

public final class FirstTermsClickListener implements View.OnClickListener {

    public final MyAccounts accounts;

    public final AppCompatCheckBox checkBox;

    public FirstTermsClickListener(MyAccounts accounts, AppCompatCheckBox checkBox) {
        this.accounts = accounts;
        this.checkBox = checkBox;
    }

    public final void onClick(View view) {
        // Any exception is printed and swallowed, so a failure part way through leaves the sheet
        // and preference as far as they got.
        try {

            if (checkBox.isChecked()) {


                accounts.panSheet.dismiss();

                accounts.prefsStore.putString("clicked", "0");
                accounts.new KycInfoUploadTask().execute();
            } else {
                Toast.makeText(accounts, "Accept Terms and Conditions",
                        Toast.LENGTH_SHORT).show();

            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
