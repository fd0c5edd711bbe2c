/*
 * Applies the report filter on click. It shows a loading dialog, copies the chosen status and the
 * user-id search text into MarkAsCreditReport's filter fields, closes the filter popup if it is
 * open, marks a filter as pending and reloads the report. pendingFilter links one click to the
 * next and decides which loading message appears.
 */
package app.obvorio.listeners;

import android.view.View;
import android.widget.PopupWindow;

import app.prefs.DialogManager;

import com.ixdenia.Views.Edittext_ipay;
import com.ixdenia.obvorio.MarkAsCreditReport;

public final class FilterApplyListener implements View.OnClickListener
{
    public final MarkAsCreditReport report;
    public final Edittext_ipay filterField;

    public FilterApplyListener(final MarkAsCreditReport report, final Edittext_ipay filterField)
    {
        super();
        this.report = report;
        this.filterField = filterField;
    }

    @Override
    public void onClick( final View v)
    {
        // A non-empty pendingFilter, as left by an earlier click, is cleared here and selects the
        // "Applying Filter.." message. A null or empty one shows the dialog with no message.
        if ( this.report.pendingFilter != null &&  this.report.pendingFilter.length() > 0)
        {
            this.report.pendingFilter = "";
            DialogManager.getInstance().showInfo(this.report, "Loading", "Applying Filter..");
        }
        else
        {
            DialogManager.getInstance().showInfo(this.report, "Loading", "");
        }

        this.report.statusFilter = this.report.selectField.getText().toString();

        final String s = MarkAsCreditReport.statusFilter;

        final String text = this.filterField.getText().toString();

        MarkAsCreditReport.statusFilter = this.report.statusFilter;
        MarkAsCreditReport.accountFilter = this.report.searchUserIdField.getText().toString();
        final String text2 = this.filterField.getText().toString();

        final String requestFocus = this.report.statusFilter;

        final PopupWindow pupWindow = this.report.filterPopup;

        if (pupWindow != null && pupWindow.isShowing())
            this.report.filterPopup.dismiss();

        // Set before loadReport, so the next click finds it non-empty.
        this.report.pendingFilter = "filter";
        this.report.loadReport();
    }
}
