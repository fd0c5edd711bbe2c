/*
 * Resets the stock transfer history filter form by emptying both date fields, the two fields
 * passed in at construction and the filter selection field. It neither reloads data nor closes any
 * popup.
 */
package app.listeners;

import android.view.View;
import android.widget.EditText;

import com.ixdenia.StockTransferHistoryActivity;
import com.ixdenia.Views.Edittext_ipay;

/**
 * Clears the form fields on the stock transfer history screen.
 */
public final class ClearFormClickListener implements View.OnClickListener {
    public final StockTransferHistoryActivity activity;
    public final EditText text ;
    public final Edittext_ipay input;

    public ClearFormClickListener(StockTransferHistoryActivity activity, EditText text, Edittext_ipay input) {
        this.activity = activity;
        this.text = text ;
        this.input = input;

    }

    @Override
    public final void onClick(View view) {
        StockTransferHistoryActivity stockTransferHistoryActivity = this.activity;
        // Each field is set to an empty string rather than null, so later getText reads return
        // empty text.
        stockTransferHistoryActivity.fromDateText.setText("");
        stockTransferHistoryActivity.toDateText.setText("");
        text.setText("");
        input.setText("");
        stockTransferHistoryActivity.selectFilterField.setText("");
    }
}
