/*
 * Applies the collection report filters. It closes the dialog, copies the two text fields and the
 * chosen status onto the activity, then reloads the report.
 */
package app.support.listeners;

import android.view.View;

import com.ixdenia.Views.Edittext_ipay;
import com.ixdenia.customersupport.CollectionReportActivity;

public final class FilterApplyClickListener implements View.OnClickListener
{
    public final CollectionReportActivity activity;
    public final Edittext_ipay amountField;

    @Override
    public final void onClick(View v)
    {
        CollectionReportActivity filterActivity = this.activity;

        filterActivity.filterDialog.dismiss();

        // pincodeFilter is read from purchaseCreditInput, and memberFilter from the field given to
        // the constructor.
        filterActivity.pincodeFilter =
                filterActivity.purchaseCreditInput.getText().toString();

        filterActivity.memberFilter =
                amountField.getText().toString();

        String selectedStatus = filterActivity.filterText;

        // Maps status labels to the values stored for filtering. "Waiting for Approval" becomes
        // "Pending" and the placeholder "Select Status" becomes empty. Any other label, such as
        // "Approved", passes through unchanged.
        if (selectedStatus.equals("Waiting for Approval"))
        {
            selectedStatus = "Pending";
        }
        else if (selectedStatus.equals("Select Status"))
        {
            selectedStatus = "";
        }

        filterActivity.statusFilter = selectedStatus;

        // loadReport runs only after all three filters are set, so it sees the new values.
        filterActivity.loadReport();
    }

    public FilterApplyClickListener(CollectionReportActivity activity, Edittext_ipay edittext_ipay)
    {
        this.activity = activity;
        amountField = edittext_ipay;
    }
}
