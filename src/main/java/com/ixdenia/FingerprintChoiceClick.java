/*
 * Opens a list dialog when the choice field of the fingerprint setup sheet is tapped. Each tap
 * builds a fresh adapter from check_login.choices, so that list must be filled before the tap, as
 * showFingerprintSetup does. The two stored layouts are only held here and passed on for the item
 * listener to hide.
 */
package com.ixdenia;

import android.app.AlertDialog;
import android.view.View;
import android.widget.ArrayAdapter;

import com.google.android.material.textfield.TextInputLayout;

public final class FingerprintChoiceClick implements View.OnClickListener {
    public final check_login activity;
    public final TextInputLayout pinLayout;
    public final TextInputLayout confirmPinLayout;

    public FingerprintChoiceClick(check_login check_login, TextInputLayout loginAmountLayout, TextInputLayout confirmPinValue) {
        this.activity = check_login;
        this.pinLayout = loginAmountLayout;
        this.confirmPinLayout = confirmPinValue;
    }

    @Override
    public final void onClick(View view) {
        AlertDialog.Builder builder = new AlertDialog.Builder(this.activity);
        ArrayAdapter arrayAdapter = new ArrayAdapter(this.activity, android.R.layout.simple_list_item_1);
        for (int i = 0; i < this.activity.choices.size(); i++) {
            arrayAdapter.add(this.activity.choices.get(i));
        }
        // The item listener gets this same adapter, so it reads the picked text by position from
        // exactly the list the dialog showed.
        builder.setAdapter(arrayAdapter, new FingerprintChoiceItemClick(this, arrayAdapter));
        builder.show();
    }
}
