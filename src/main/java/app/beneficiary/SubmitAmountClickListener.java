/*
 * Checks the transfer amount entered in the popup against the customer's remaining limit. The
 * estimate is requested only when every check passes. The limit text is parsed to an int, and the
 * amount and confirmation fields must be non-empty and equal and must not exceed that limit. Each
 * failed check reports its own error and stops.
 */
package app.beneficiary;

import android.view.View;
import android.widget.Toast;

import com.ixdenia.R;

public final class SubmitAmountClickListener implements View.OnClickListener {
    public final RemitFragment p;

    public SubmitAmountClickListener(RemitFragment p) {
        this.p = p;
    }

    @Override
    public void onClick(View view) {
        try {
            // Decimal limits are truncated by the cast, so "2500.75" gives 2500 and "2500" parses
            // directly. Non-numeric text throws into the catch.
            if (p.remainingLimit.indexOf(".") != -1) {
                p.selectedIndex = (int) Double.parseDouble(p.remainingLimit);
            } else {
                p.selectedIndex = Integer.parseInt(p.remainingLimit);
            }

            // Both branches apply the same amount checks. A visible route spinner adds one earlier
            // rule: the selection must not be "Select BC".
            if (p.routeSpinner.getVisibility() == View.VISIBLE) {
                if (p.routeSpinner.getSelectedItem().toString().equals("Select BC")) {
                    p.errorMessage = "Please Select BC";
                    p.showErrorDialog();
                    return;
                }

                if (p.amountEdit.getText().toString().length() == 0) {
                    p.amountLayout2.setError("*" + p.getResources().getString(R.string.invalid_amount));
                    return;
                } else if (p.amountEdit2.getText().toString().length() == 0) {
                    p.confirmAmountLayout.setError("*Invalid confirm amount");
                    return;
                } else if (!p.amountEdit2.getText().toString().equals(p.amountEdit.getText().toString())) {
                    p.confirmAmountLayout.setError("*Confirm amount is not equal to amount.");
                    return;
                } else if (Integer.parseInt(p.amountEdit2.getText().toString()) > p.selectedIndex) {
                    Toast.makeText(p.getActivity(), "Insufficient Customer Remaining Limit", Toast.LENGTH_SHORT).show();
                    return;
                } else {
                    p.ekycPopup.dismiss();
                }
            } else {
                if (p.amountEdit.getText().toString().length() == 0) {
                    p.amountLayout2.setError("*" + p.getResources().getString(R.string.invalid_amount));
                    return;
                } else if (p.amountEdit2.getText().toString().length() == 0) {
                    p.confirmAmountLayout.setError("*Invalid confirm amount");
                    return;
                } else if (!p.amountEdit2.getText().toString().equals(p.amountEdit.getText().toString())) {
                    p.confirmAmountLayout.setError("*Confirm amount is not equal to amount.");
                    return;
                } else if (Integer.parseInt(p.amountEdit2.getText().toString()) > p.selectedIndex) {
                    Toast.makeText(p.getActivity(), "Insufficient Customer Remaining Limit", Toast.LENGTH_SHORT).show();
                    return;
                } else {
                    p.ekycPopup.dismiss();
                }
            }

            // This is reached only after ekycPopup was dismissed in whichever branch ran.
            p.requestTransferEstimate();

        } catch (Exception e) {
            // Parse errors are printed and shown as an invalid amount.
            e.printStackTrace();
            p.errorMessage = p.getResources().getString(R.string.invalid_amount);
            p.showErrorDialog();
        }
    }
}
