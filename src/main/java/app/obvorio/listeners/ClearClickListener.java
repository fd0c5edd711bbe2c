/*
 * Clears the stock-limit report's filter inputs in one tap: both date views, the search and amount
 * inputs, and selectField all get empty text. Only the views are reset; the activity's stored
 * fromDate, toDate and statusText strings are left as they were.
 */
package app.obvorio.listeners;

import android.view.View;
import android.widget.EditText;

import com.ixdenia.Views.Edittext_ipay;
import com.ixdenia.obvorio.StocklimitReportActivity;

public final class ClearClickListener implements View.OnClickListener {
    private final StocklimitReportActivity activity;
    private final EditText searchInput;
    private final Edittext_ipay amountInput;

    public ClearClickListener(StocklimitReportActivity activity, EditText searchInput, Edittext_ipay amountInput) {
        this.activity = activity;
        this.searchInput = searchInput;
        this.amountInput = amountInput;
    }

    @Override
    public final void onClick(View view) {
        this.activity.fromDateView.setText("");
        this.activity.toDateView.setText("");
        this.searchInput.setText("");
        this.amountInput.setText("");
        this.activity.selectField.setText("");
    }
}
