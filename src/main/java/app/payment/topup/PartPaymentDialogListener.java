/*
 * On each tap, builds and shows a new bottom sheet for entering a part-payment amount; the sheet
 * cannot be cancelled. It replaces the activity's bottomSheet, contentView and autobankNameInput
 * fields, which AmountSubmitListener and CancelClickListener read later, so this must run before
 * either button can be tapped. Typing clears the amount error, Update checks and submits the
 * amount, and Later only closes the sheet.
 */
package app.payment.topup;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.android.material.textfield.TextInputLayout;
import com.ixdenia.R;
import com.ixdenia.Views.Edittext_ipay;
import com.ixdenia.otherservice.PoliceChallonActivity;

public final class PartPaymentDialogListener implements View.OnClickListener {
    public final PoliceChallonActivity activity;

    public PartPaymentDialogListener(PoliceChallonActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        PoliceChallonActivity policeChallonActivity = this.activity;

        policeChallonActivity.bottomSheet = new BottomSheetDialog(policeChallonActivity, R.style.AppBottomSheetDialogTheme);
        policeChallonActivity.contentView = policeChallonActivity.getLayoutInflater().inflate(R.layout.partpaymentpoplay, null);
        // Stored on the activity so that AmountSubmitListener reads this sheet's field and not the
        // field of an earlier sheet.
        policeChallonActivity.autobankNameInput = (Edittext_ipay) policeChallonActivity.contentView.findViewById(R.id.purchasecreditedittext);

        Button updateButton = (Button) policeChallonActivity.contentView.findViewById(R.id.btn_update);
        Button laterButton = (Button) policeChallonActivity.contentView.findViewById(R.id.btn_later);
        TextInputLayout amountInputLayout = (TextInputLayout) policeChallonActivity.contentView.findViewById(R.id.input_amount);
        ((TextView) policeChallonActivity.contentView.findViewById(R.id.popuphint)).setText("");

        policeChallonActivity.bottomSheet.setContentView(policeChallonActivity.contentView);
        // Touching outside the sheet or pressing back does not close it; only a valid Update or a
        // Later tap closes it.
        policeChallonActivity.bottomSheet.setCanceledOnTouchOutside(false);
        policeChallonActivity.bottomSheet.setCancelable(false);

        policeChallonActivity.autobankNameInput.addTextChangedListener(new ErrorClearingWatcher(amountInputLayout));

        updateButton.setOnClickListener(new AmountSubmitListener(policeChallonActivity, amountInputLayout));
        laterButton.setOnClickListener(new CancelClickListener(policeChallonActivity));

        policeChallonActivity.bottomSheet.show();
    }
}
