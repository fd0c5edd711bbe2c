/*
 * Shows the status choices for the collection report filter. It clears any error on the given
 * input layout and copies activity.statusOptions into a one-line list adapter. It then opens an
 * AlertDialog whose taps go to ItemSelectListener, which gets the activity and that same adapter.
 */
package app.support.listeners;

import android.app.AlertDialog;
import android.view.View;
import android.widget.ArrayAdapter;

import com.google.android.material.textfield.TextInputLayout;
import com.ixdenia.customersupport.CollectionReportActivity;

import java.util.ArrayList;

public final class StatusPickerClickListener implements View.OnClickListener
{
    public final CollectionReportActivity activity;
    public final TextInputLayout layout;

    @Override
    public final void onClick(View v)
    {
        // The error is cleared as soon as the picker opens, before any status is chosen.
        layout.setErrorEnabled(false);

        CollectionReportActivity activity = this.activity;

        ArrayList<String> statusValues = activity.statusOptions;

        AlertDialog.Builder builder = new AlertDialog.Builder(activity);
        ArrayAdapter<String> adapter = new ArrayAdapter<String>(activity, android.R.layout.simple_list_item_1);

        // The options are copied into the adapter at click time, so later changes to statusOptions
        // do not reach an open dialog. An empty list gives a dialog with no rows.
        int size = statusValues.size();
        int i = 0;

        while (i < size)
        {
            adapter.add(statusValues.get(i));
            i++;
        }

        builder.setAdapter(adapter, new ItemSelectListener(activity, adapter));
        builder.show();
    }

    public StatusPickerClickListener(CollectionReportActivity activity, TextInputLayout layout)
    {
        this.activity = activity;
        this.layout = layout;
    }
}
