/*
 * Clears the investment report filter form on click by emptying both date labels on the activity,
 * the search box, the remarks box and the selected-type label.
 */
package app.investment.handlers;

import android.view.View;
import android.widget.EditText;

import com.ixdenia.Views.Edittext_ipay;
import com.ixdenia.investment.InvestmentReportActivity;

public final class ClearFormListener implements View.OnClickListener {
    public final InvestmentReportActivity activity;
    public final EditText searchField;
    public final Edittext_ipay remarksInput;

    public ClearFormListener(InvestmentReportActivity activity, EditText searchField, Edittext_ipay remarksInput) {
        this.activity = activity;
        this.searchField = searchField;
        this.remarksInput = remarksInput;
    }

    @Override
    public void onClick(View v) {
        // Only the visible text is cleared; activity.fromDate, which the date picker sets, keeps
        // its last value.
        activity.fromDateView.setText("");
        activity.toDateView.setText("");
        searchField.setText("");
        remarksInput.setText("");
        activity.selectedType.setText("");
    }
}
