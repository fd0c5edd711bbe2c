/*
 * Checks the investment form when the user taps proceed. It requires a scheme and then an amount,
 * stores the amount in the session and opens InvestmentTableView.
 */
package app.investment.handlers;

import android.content.Intent;
import android.view.View;

import utils.StringUtils;
import com.google.android.material.textfield.TextInputLayout;
import com.ixdenia.Views.Edittext_ipay;
import com.ixdenia.investment.InvestmentActivity;
import com.ixdenia.investment.InvestmentTableView;

public final class ProceedClickListener implements View.OnClickListener {

    public final InvestmentActivity activity;
    public final Edittext_ipay schemeField;
    public final TextInputLayout schemeLayout;
    public final Edittext_ipay amountField;
    public final TextInputLayout amountLayout;

    public ProceedClickListener(InvestmentActivity activity, Edittext_ipay schemeField, TextInputLayout schemeLayout, Edittext_ipay amountField, TextInputLayout amountLayout) {
        this.activity = activity;
        this.schemeField = schemeField;
        this.schemeLayout = schemeLayout;
        this.amountField = amountField;
        this.amountLayout = amountLayout;
    }

    @Override
    public void onClick(View view) {
        // Check Scheme Field
        if (StringUtils.textEquals(schemeField, "")) {
            schemeLayout.setError("Select Scheme");
            return;
        }

        // Check Amount Field
        if (StringUtils.textEquals(amountField, "")) {
            // Errors set here are not cleared by this listener, so they stay visible after the
            // user corrects the field.
            amountLayout.setError("Enter Amount");
            return;
        }

        // Both are valid, proceed
        InvestmentActivity activity = this.activity;
        activity.bottomSheet.dismiss();
        // The amount goes into the session under "calculateamount" before the table screen starts,
        // so that screen can read it when it opens.
        activity.session.putText("calculateamount", amountField.getText().toString());

        Intent intent = new Intent(activity, InvestmentTableView.class);
        activity.startActivity(intent);
    }
}
