/*
 * Opens a list dialog when the choice field of the PIN setup sheet is tapped, filled with a fresh
 * adapter built from check_login.choices at tap time. The two layouts are kept so that
 * PinChoiceItemClick can show or hide the PIN entry fields.
 */
package com.ixdenia;

import android.app.AlertDialog;
import android.view.View;
import android.widget.ArrayAdapter;

import com.google.android.material.textfield.TextInputLayout;

public final class PinChoiceClick implements View.OnClickListener {
    public final check_login activity;
    public final TextInputLayout pinLayout;
    public final TextInputLayout confirmPinLayout;

    public PinChoiceClick(check_login loginactivity, TextInputLayout loginAmountLayout, TextInputLayout confirmPinValue) {
        this.activity = loginactivity;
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
        // Passing this listener gives the item handler access to both the activity and the stored
        // layouts.
        builder.setAdapter(arrayAdapter, new PinChoiceItemClick(this, arrayAdapter));
        builder.show();
    }
}
