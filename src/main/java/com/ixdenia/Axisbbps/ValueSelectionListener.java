/*
 * Writes the tapped item, found by its position, into two places: the EditText and the activity's
 * paramValues at the listener's index. This keeps the shown text and the stored parameter in step,
 * and paramValues must already have a slot at that index.
 */
package com.ixdenia.Axisbbps;

import android.content.DialogInterface;
import android.widget.ArrayAdapter;

/**
 * Handles selection from the values list dialog.
 */
public final class ValueSelectionListener implements DialogInterface.OnClickListener {
    public final ValuesDialogClickListener listener;
    public final ArrayAdapter<String> adapter;

    public ValueSelectionListener(ValuesDialogClickListener listener, ArrayAdapter<String> adapter) {
        this.listener = listener;
        this.adapter = adapter;
    }

    @Override public void onClick(DialogInterface dialog, int which) {
        listener.text.setText(adapter.getItem(which));
        listener.activity.paramValues.set(listener.index, adapter.getItem(which));
    }
}
