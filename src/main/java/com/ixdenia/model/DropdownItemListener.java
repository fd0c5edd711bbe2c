/*
 * Applies a dropdown choice. It copies the chosen label into the adapter's amountInput, stores
 * "Yes" or "No" under the "panaeps" preference, and switches visibility between the extra
 * TextInputLayout and titleView.
 */
package com.ixdenia.model;

import android.content.DialogInterface;
import android.view.View;
import android.widget.ArrayAdapter;

import androidx.fragment.app.ViewSteps;

public final class DropdownItemListener implements DialogInterface.OnClickListener {
    public final DropdownClickListener dropdown;
    public final ArrayAdapter arrayAdapter;

    @Override
    public final void onClick(DialogInterface dialogInterface, int option) {
        DropdownClickListener click = dropdown;
        click.paymentOptions.amountInput.setText((CharSequence) arrayAdapter.getItem(option));
        // Only the exact label "Yes" shows the layout and hides titleView. Any other label, such
        // as "No" or "yes", is saved as "No", hides the layout and shows titleView again.
        if (((String) arrayAdapter.getItem(option)).equals("Yes")) {
            click.paymentOptions.titleView.setVisibility(View.GONE);
            click.paymentOptions.prefs.putString("panaeps", "Yes");
            click.layout.setVisibility(View.VISIBLE);
        } else {
            click.paymentOptions.prefs.putString("panaeps", "No");
            click.layout.setVisibility(View.GONE);
            click.paymentOptions.titleView.setVisibility(View.VISIBLE);
            ViewSteps.showPref(click.paymentOptions.prefs, "notext", click.paymentOptions.titleView);
        }
    }

    public DropdownItemListener(DropdownClickListener dropdownClickListener, ArrayAdapter arrayAdapter) {
        this.dropdown = dropdownClickListener;
        this.arrayAdapter = arrayAdapter;
    }
}
