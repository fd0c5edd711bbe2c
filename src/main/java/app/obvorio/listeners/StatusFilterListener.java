/*
 * Shows a dialog listing the status choices ALL, Pending and Received. The picked item is handled
 * by StatusItemListener, which writes it into the report's selection field.
 */
package app.obvorio.listeners;

import android.app.AlertDialog;
import android.view.View;
import android.widget.ArrayAdapter;

import com.ixdenia.obvorio.MarkAsCreditReport;

import java.util.ArrayList;

public final class StatusFilterListener implements View.OnClickListener
{
    public final MarkAsCreditReport report;

    public StatusFilterListener(final MarkAsCreditReport report) {
        super();
        this.report = report;
    }

    @Override
    public void onClick( final View v)
    {
        // The list is rebuilt on every click, so repeated clicks do not add the three options
        // again.
        this.report.stringList = new ArrayList<String>();
        this.report.stringList.add("ALL");
        this.report.stringList.add("Pending");
        this.report.stringList.add("Received");

            final ArrayList<String> optionList = this.report.stringList;

            // setup the alert builder
            final AlertDialog.Builder builder = new AlertDialog.Builder(this.report );

            // add a list
            final ArrayAdapter<String> adapter = new ArrayAdapter<String>(this.report , android.R.layout.simple_list_item_1);
            for (int i = 0; i < optionList.size(); i++)
            {
                adapter.add(optionList.get(i));
            }
            // StatusItemListener gets this same adapter, so the clicked index maps back to the
            // option text that was shown.
            builder.setAdapter(adapter, new StatusItemListener(this.report , adapter));

            // create and show the alert dialog
            builder.show();
    }
}
