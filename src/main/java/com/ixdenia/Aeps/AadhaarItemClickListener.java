/*
 * Dialog row handler for the saved-Aadhaar picker. The tapped position selects one stored
 * "verificationarray" row, and that row's "id" is saved under "aadhaarvalue". The adapter's text
 * at the same position is shown in the screen's field, and the field's error is cleared. Each
 * constructor sets one listener reference and nulls the other, and onClick tests verifyListener
 * first and otherwise reads through listener.
 */
package com.ixdenia.Aeps;

import android.content.DialogInterface;
import android.widget.ArrayAdapter;

import androidx.recyclerview.widget.RowSteps;

import java.util.HashMap;

/**
 * Puts the Aadhaar picked from the saved "verificationarray" into the screen's field. One copy
 * serves MerchantVerificationTxnActiivty (AadharListClickListener) and VerifyAepsActivity
 * (AadhaarListClickListener); the other listener is null.
 */
public final class AadhaarItemClickListener implements DialogInterface.OnClickListener
{
    final AadharListClickListener listener;
    public final AadhaarListClickListener verifyListener;
    @Override
    public void onClick(DialogInterface dialog, int which) {
        if (verifyListener != null) {
            AadhaarListClickListener rjaListListener = this.verifyListener;
            // The same index serves both the stored rows and the adapter, so both must hold the
            // rows in one order. What is saved is the row's "id", not the text shown.
            rjaListListener.activity.appSettings.putText("aadhaarvalue", (String) ((HashMap) RowSteps.storedRow(rjaListListener.activity.prefs, "verificationarray", which)).get("id"));
            rjaListListener.activity.mobileInput.setText((CharSequence) this.adapter.getItem(which));
            rjaListListener.activity.mobileInput.setError((CharSequence) null);
            return;
        }

        listener.activity.settings.putText("aadhaarvalue", (String) ((HashMap)RowSteps.storedRow(listener.activity.dataStore, "verificationarray", which)).get("id"));
        listener.activity.mobileNoEditText.setText((CharSequence) adapter.getItem(which));
        listener.activity.mobileNoEditText.setError(null);

    }
    final ArrayAdapter<String> adapter;
    public AadhaarItemClickListener(AadharListClickListener listener,ArrayAdapter<String> adapter)
    {
        this.listener = listener;
        this.verifyListener = null;
        this.adapter = adapter;
    }

    public AadhaarItemClickListener(AadhaarListClickListener listener1, ArrayAdapter adapter) {
        this.listener = null;
        this.verifyListener = listener1;
        this.adapter = adapter;
    }


}
