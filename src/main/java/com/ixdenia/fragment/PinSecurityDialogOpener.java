/*
 * Opens a list dialog of the fragment's choiceList entries when the PIN selector is clicked. It
 * passes itself to PinSecurityChoiceListener so the pick can toggle the two PIN layouts and the
 * fragment's pinToggle.
 */
package com.ixdenia.fragment;

import android.app.AlertDialog;
import android.view.View;
import android.widget.ArrayAdapter;

import com.google.android.material.textfield.TextInputLayout;

public final class PinSecurityDialogOpener implements View.OnClickListener {
    public final SignInfragment signInFragment;
    public final TextInputLayout pinLayout;
    public final TextInputLayout pinConfirmLayout;

    public PinSecurityDialogOpener(SignInfragment receiverMainFragment,final TextInputLayout pinLayout, final TextInputLayout pinConfirmLayout) {
        this.signInFragment = receiverMainFragment;
        this.pinLayout = pinLayout;
        this.pinConfirmLayout = pinConfirmLayout;
    }

    /**
     * Shows a dialog listing the available choices.
     * @param view View
     */
    @Override
    public final void onClick(View view) {
        AlertDialog.Builder builder = new AlertDialog.Builder(signInFragment);
        ArrayAdapter adapter = new ArrayAdapter(signInFragment, android.R.layout.simple_list_item_1);
        // A fresh adapter is filled from choiceList on every click. An empty list opens a dialog
        // with nothing to pick.
        for (int i = 0; i < signInFragment.choiceList.size(); i++) {
            adapter.add(signInFragment.choiceList.get(i));
        }
        // Sharing the adapter lets the listener turn its which index back into the shown label.
        builder.setAdapter(adapter, new PinSecurityChoiceListener(this, adapter));
        builder.show();
    }
}
