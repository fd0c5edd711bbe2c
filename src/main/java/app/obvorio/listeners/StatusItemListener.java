/*
 * Handles a pick in the status dialog: it looks up the clicked row in the adapter, keeps it as the
 * report's selectedValue and shows it in selectField.
 */
package app.obvorio.listeners;

import android.content.DialogInterface;
import android.widget.ArrayAdapter;

import com.ixdenia.obvorio.MarkAsCreditReport;

public final class StatusItemListener implements DialogInterface.OnClickListener
{
    public final MarkAsCreditReport report;
    public final ArrayAdapter<String> adapter;

    public final String tag;

    public StatusItemListener(final MarkAsCreditReport report  , final ArrayAdapter<String> adapter)
    {
        super();
        this.report = report;
        this.adapter = adapter;
        tag = "order";
    }

    @Override
    public void onClick( DialogInterface dialog, int which)
    {
        final String idr = adapter.getItem(which);
        this.report.selectedValue = idr;

        String viewTag = tag;

        // tag always holds the "order" literal, and identical literals share one String, so this
        // test passes and the text is always set.
        if (viewTag == "order")
            this.report.selectField.setText(this.report.selectedValue);
    }
}
