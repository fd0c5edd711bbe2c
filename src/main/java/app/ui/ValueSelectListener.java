/*
 * Handles a choice from CustomerScreen's value dialog. It saves and shows the chosen item, reveals
 * the details, input and action layouts, and moves focus to nextInput.
 */
package app.ui;

import android.content.DialogInterface;
import android.view.View;
import android.widget.ArrayAdapter;

public final class ValueSelectListener implements DialogInterface.OnClickListener {

    public final CustomerScreen fragment;
    public final ArrayAdapter adapter;

    public ValueSelectListener(CustomerScreen fragment, ArrayAdapter adapter) {
        this.fragment = fragment;
        this.adapter = adapter;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {

        String selectedValue = (String) adapter.getItem(which);
        fragment.selectedValue = selectedValue;

        fragment.selectionText.setText(fragment.selectedValue);
        // This listener only makes these layouts visible and never hides them again.
        fragment.detailsLayout.setVisibility(View.VISIBLE);
        fragment.inputLayout.setVisibility(View.VISIBLE);
        fragment.actionLayout.setVisibility(View.VISIBLE);

        fragment.nextInput.requestFocus();
    }
}
