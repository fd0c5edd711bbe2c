/*
 * Opens a picker for one parameter. Its index selects a paramList entry, that entry's "values"
 * string is split on commas into the dialog's items, and ValueSelectionListener writes the choice
 * back. No dialog opens when the entry has no "values" key or its text is empty.
 */
package com.ixdenia.Axisbbps;

import android.app.AlertDialog;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.EditText;

import java.util.List;
import java.util.Map;

/**
 * Shows selection dialog for parameter values.
 */
public final class ValuesDialogClickListener implements View.OnClickListener {
    public final AxisServiceProviderActivity activity;
    public final int index;
    public final EditText text;

    public ValuesDialogClickListener(AxisServiceProviderActivity activity, int index, EditText text) {
        this.activity = activity;
        this.index = index;
        this.text = text;
    }

    @Override public void onClick(View view) {
        List<Map> paramList = activity.paramList;
        if (paramList.get(index).containsKey("values") && activity.paramList.get(index).get("values").toString().length() > 0) {
            String value = activity.paramList.get(index).get("values").toString();
            // Example: "Monthly, Quarterly" gives "Monthly" and " Quarterly", keeping the leading
            // space. Empty pieces between commas stay as blank items, while trailing empty pieces
            // are dropped by split.
            String[] values = value.split(",");
            AlertDialog.Builder builder = new AlertDialog.Builder(activity);
            final ArrayAdapter<String> arrayAdapter = new ArrayAdapter<>(activity,
                    android.R.layout.simple_list_item_1);
            for (int i = 0; i < values.length; i++) {
                arrayAdapter.add(values[i]);
            }
            // Every item tap goes through ValueSelectionListener, which reads this listener's
            // index and EditText.
            builder.setAdapter(arrayAdapter, new ValueSelectionListener(this, arrayAdapter));
            builder.show();
        }
    }
}
