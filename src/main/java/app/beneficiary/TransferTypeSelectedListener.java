/*
 * Keeps the chosen transfer type and its amount labels in step with the spinner. The selected
 * item's text is stored in the fragment's selectedLanguage and shown in transferTypeView. The
 * total and remaining labels are refreshed from the fragment's totalAmount and remainingLimit.
 */
package app.beneficiary;

import android.view.View;
import android.widget.AdapterView;
import android.widget.TextView;

public final class TransferTypeSelectedListener implements AdapterView.OnItemSelectedListener {
    public final RemitFragment p;
    public final TextView totalAmountView;
    public final TextView remainingAmountView;
    public final com.ixdenia.Views.FontTextView transferTypeView;

    public TransferTypeSelectedListener(RemitFragment p, TextView totalAmountView,
                                 TextView remainingAmountView,
                                 com.ixdenia.Views.FontTextView transferTypeView) {
        this.p = p;
        this.totalAmountView = totalAmountView;
        this.remainingAmountView = remainingAmountView;
        this.transferTypeView = transferTypeView;
    }

    @Override
    public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
        p.selectedLanguage = parent.getItemAtPosition(position).toString();

        // Only "IMPS" and "NEFT" rewrite the labels, both with identical text. For example,
        // totalAmount "5000" gives "Total : ₹5000" with the rupee sign. Any other item leaves the
        // earlier totals in place.
        if (p.selectedLanguage.equals("IMPS")) {
            totalAmountView.setText("Total : \u20b9" + p.totalAmount);
            remainingAmountView.setText("Remaining : \u20b9" + p.remainingLimit);
        } else if (p.selectedLanguage.equals("NEFT")) {
            totalAmountView.setText("Total : \u20b9" + p.totalAmount);
            remainingAmountView.setText("Remaining : \u20b9" + p.remainingLimit);
        }

        // This runs for every selection, including types that skipped the label update.
        transferTypeView.setText(p.selectedLanguage);
    }

    @Override
    public void onNothingSelected(AdapterView<?> parent) {
        // Not needed
    }
}
