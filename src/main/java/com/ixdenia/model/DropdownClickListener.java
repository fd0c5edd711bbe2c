/*
 * Click handler that shows a plain list dialog of the adapter's labels. It hands the chosen item
 * to DropdownItemListener, together with the TextInputLayout that listener shows or hides.
 */
package com.ixdenia.model;

import android.app.AlertDialog;
import android.view.View;
import android.widget.ArrayAdapter;

import com.google.android.material.textfield.TextInputLayout;

import app.prefs.DashboardHelper;

public final class DropdownClickListener implements View.OnClickListener {
    public final PaymentOptionsAdapter paymentOptions;
    public final TextInputLayout layout;

    public DropdownClickListener(PaymentOptionsAdapter paymentOptionsAdapter, TextInputLayout layout) {
        this.paymentOptions = paymentOptionsAdapter;
        this.layout = layout;
    }

    @Override
    public final void onClick(View view1) {
        // The dialog is built on DashboardHelper.appContext rather than on the clicked view's
        // context.
        AlertDialog.Builder builder = new AlertDialog.Builder(DashboardHelper.appContext);

        final ArrayAdapter arrayAdapter = new ArrayAdapter<>(DashboardHelper.appContext, android.R.layout.simple_list_item_1);

        // Add the items from the list to the adapter
        for (int i = 0; i < paymentOptions.labels.size(); i++) {
            // The adapter is rebuilt from labels on every click, so changes to labels appear the
            // next time the dialog opens.
            arrayAdapter.add(paymentOptions.labels.get(i));
        }
        builder.setAdapter(arrayAdapter, new DropdownItemListener(this, arrayAdapter));
        builder.show();
    }
}
