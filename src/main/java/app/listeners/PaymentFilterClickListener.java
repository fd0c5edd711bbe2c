/*
 * Click handler that applies filters on the payment history screen. It copies the status input,
 * search field and complaint field into static filter fields shared with PaymentHistoryActivity
 * and MyComplaintsActivity. It then closes the filter popup if it is shown, marks a filter as
 * pending and reloads payments.
 */
package app.listeners;

import android.view.View;
import android.widget.EditText;

import com.ixdenia.MyComplaintsActivity;
import com.ixdenia.PaymentHistoryActivity;
import com.ixdenia.Views.Edittext_ipay;
import util.AlertHelper;

public final class PaymentFilterClickListener implements View.OnClickListener {

    public final PaymentHistoryActivity activity;
    public final EditText searchField;
    public final Edittext_ipay complaintField;

    public PaymentFilterClickListener(PaymentHistoryActivity activity, EditText searchField, Edittext_ipay complaintField) {
        this.activity = activity;
        this.searchField = searchField;
        this.complaintField = complaintField;
    }

    @Override
    public void onClick(View v) {
        // A non-empty pendingFilter selects the "Applying Filter.." message and is cleared;
        // otherwise the loader shows an empty message.
        if (activity.pendingFilter != null && activity.pendingFilter.length() > 0) {
            activity.pendingFilter = "";
            AlertHelper.getInstance().showInfo(activity, "Loading", "Applying Filter..");
        } else {
            AlertHelper.getInstance().showInfo(activity, "Loading", "");
        }
        activity.filterDateText = activity.statusInput.getText().toString();
        String str1 = activity.fromDateText;
        String str2 = PaymentHistoryActivity.statusFilter;
        String str3 = activity.toDateText;
        PaymentHistoryActivity.accountFilter = searchField.getText().toString();
        PaymentHistoryActivity.statusFilter = activity.filterDateText;
        MyComplaintsActivity.txnStatusFilter = complaintField.getText().toString();
        if (activity.filterPopup != null && activity.filterPopup.isShowing()) {
            activity.filterPopup.dismiss();
        }
        // pendingFilter is set just before loadPayments runs, so the next click takes the
        // "Applying Filter.." branch.
        activity.pendingFilter = "filter";
        activity.loadPayments();
    }
}
