/*
 * Click handler that confirms a payment choice on the CalculateIntent screen: checks the advance,
 * full and wish boxes in that order, sets payableAmount, balanceAmount and paymentMethod on the
 * screen, then calls showBookingSummary. Amounts arrive as strings and are rounded to whole
 * numbers, and a custom wish amount must fall between the rounded advance and full amounts.
 */
package app.booking;

import android.view.View;
import android.widget.CheckBox;
import android.widget.Toast;

import com.ixdenia.Packages.CalculateIntent;
import com.ixdenia.Views.Edittext_ipay;

public final class PaymentOptionClickListener implements View.OnClickListener {

    public final CheckBox advanceCheck;
    public final CheckBox wishCheck;
    public final CheckBox fullCheck;
    public final CalculateIntent calculateIntent;
    public final Edittext_ipay amountField;
    public PaymentOptionClickListener(CheckBox advanceCheck, CheckBox fullCheck, CheckBox wishCheck, CalculateIntent context, Edittext_ipay amountField) {
        this.calculateIntent = context;
        this.advanceCheck = advanceCheck;
        this.fullCheck = fullCheck;
        this.wishCheck = wishCheck;
        this.amountField = amountField;

    }

    @Override
    public void onClick(View view) {
        if (advanceCheck.isChecked()
                || fullCheck.isChecked()
                || wishCheck.isChecked()
                ) {
            if (advanceCheck.isChecked()) {
                // A value that contains a decimal point is rounded first, e.g. "2499.6" becomes
                // 2500; a plain integer string is parsed as it is.
                calculateIntent.payableAmount = Integer.parseInt(calculateIntent.payAdvance.contains(".")
                        ? String.valueOf(Math.round(Double.parseDouble(calculateIntent.payAdvance))) : calculateIntent.payAdvance);
                // Balance is rounded full minus rounded advance, e.g. full "10000.4" and advance
                // "2500" give 10000 - 2500 = 7500.
                calculateIntent.balanceAmount =
                        Integer.parseInt(String.valueOf(Math.round(Double.parseDouble(calculateIntent.payFullAmount))))
                        -
                        Integer.parseInt(String.valueOf(Math.round(Double.parseDouble(calculateIntent.payAdvance))))
                                ;

                    calculateIntent.paymentMethod = "advance";


                   calculateIntent.showBookingSummary();

            } else if (fullCheck.isChecked()) {
                String fullAmount = calculateIntent.payFullAmount.contains(".")
                        ? String.valueOf(Math.round(Double.parseDouble(calculateIntent.payFullAmount))) : calculateIntent.payFullAmount;
                calculateIntent.payableAmount =
                        Integer.parseInt(calculateIntent.payFullAmount.contains(".")
                        ? String.valueOf(Math.round(Double.parseDouble(calculateIntent.payFullAmount))) : calculateIntent.payFullAmount)
                        ;
                calculateIntent.balanceAmount = Integer.parseInt(fullAmount);
                calculateIntent.paymentMethod = "full";
                calculateIntent.showBookingSummary();

            } else if (wishCheck.isChecked()) {

                        calculateIntent.paymentMethod = "wish";
                        try {
                            // This parse only validates the text: an empty field or a non-integer
                            // such as "12.5" shows "Invalid Amount" and stops here.
                            Integer.parseInt(amountField.getText().toString());
                        } catch (NumberFormatException e) {
                            Toast.makeText(calculateIntent, "Invalid Amount", Toast.LENGTH_SHORT).show();
                            return;
                        }
                        // With advance 2500 and full 10000, an entry of 2000 is rejected as too
                        // low, 6000 gives payable 6000 and balance 4000, and 12000 falls through
                        // to the final "Invalid Amount" toast.
                        if(Integer.parseInt(amountField.getText().toString())  < Integer.parseInt(String.valueOf(Math.round(Double.parseDouble(calculateIntent.payAdvance))))){
                            Toast.makeText(calculateIntent,"Please Enter Amount between  Advance and full Amount",Toast.LENGTH_SHORT).show();
                        } else if(Integer.parseInt(amountField.getText().toString()) <= Integer.parseInt(String.valueOf(Math.round(Double.parseDouble(calculateIntent.payFullAmount)))) ) {
                            calculateIntent.balanceAmount = (Integer.parseInt(String.valueOf(Math.round(Double.parseDouble(calculateIntent.payFullAmount))))
                                    - Integer.parseInt(amountField.getText().toString()));

                            calculateIntent.payableAmount = Integer.parseInt(amountField.getText().toString());


                                calculateIntent.showBookingSummary();
                            } else {
                                Toast.makeText(calculateIntent, "Invalid Amount", Toast.LENGTH_SHORT).show();
                        }


            }
        } else {
            // Reached only when none of the three boxes is ticked.
            Toast.makeText(calculateIntent,"Please Select Payment Method",Toast.LENGTH_SHORT).show();
        }
    }
}
