/*
 * Dismisses the collection report's filter dialog, exactly as CloseReportDialogListener does.
 * Neither listener changes the stored filters or reloads the report.
 */
package app.support.listeners;

import android.view.View;

import com.ixdenia.customersupport.CollectionReportActivity;

public final class DismissReportDialogListener implements View.OnClickListener
{
    public final CollectionReportActivity activity;

    @Override
    public final void onClick(View v)
    {
        activity.filterDialog.dismiss();
    }

    public DismissReportDialogListener(CollectionReportActivity activity)
    {
        this.activity = activity;
    }
}
