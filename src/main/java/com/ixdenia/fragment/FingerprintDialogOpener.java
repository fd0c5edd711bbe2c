/*
 * Opens a list dialog of the fragment's choiceList entries when the fingerprint selector is
 * clicked. It passes itself to FingerprintChoiceListener so the pick can reach the fragment and
 * both fingerprint layouts.
 */
package com.ixdenia.fragment;

import android.app.AlertDialog;
import android.view.View;
import android.widget.ArrayAdapter;

import com.google.android.material.textfield.TextInputLayout;

public final class FingerprintDialogOpener implements View.OnClickListener {
    public final SignInfragment signInFragment;
    public final TextInputLayout fingerLayout;
    public final TextInputLayout fingerConfirmLayout;

    public FingerprintDialogOpener(SignInfragment receiverMainFragment,final TextInputLayout fingerLayout, final TextInputLayout fingerConfirmLayout) {
        this.signInFragment = receiverMainFragment;
        this.fingerLayout = fingerLayout;
        this.fingerConfirmLayout = fingerConfirmLayout;
    }

    /**
     * Shows a dialog listing the available choices.
     * @param view View
     */
    @Override
    public final void onClick(View view) {
        AlertDialog.Builder builder = new AlertDialog.Builder(signInFragment);
        ArrayAdapter adapter = new ArrayAdapter(signInFragment, android.R.layout.simple_list_item_1);
        // A new adapter is filled on each click, so changes to choiceList show the next time the
        // dialog opens. An empty list gives a dialog with no items.
        for (int i = 0; i < signInFragment.choiceList.size(); i++) {
            adapter.add(signInFragment.choiceList.get(i));
        }
        // The listener gets this same adapter so that its which index maps back to the label that
        // was shown.
        builder.setAdapter(adapter, new FingerprintChoiceListener(this, adapter));
        builder.show();
    }
}
