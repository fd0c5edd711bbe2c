/*
 * Replaces the activity's open bottom sheet with a pay-installment sheet. The old sheet is
 * dismissed, and a new BottomSheetDialog and its view are created and stored back on the activity.
 * The pay and cancel buttons are wired before the sheet is shown. The amount and remarks fields go
 * to InstallmentPayClickListener, which reads them when pay is tapped.
 */
package app.investment.handlers;

import android.view.View;
import android.widget.TextView;

import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.android.material.textfield.TextInputLayout;
import com.ixdenia.R;
import com.ixdenia.Views.Button_ipay;
import com.ixdenia.Views.Edittext_ipay;
import com.ixdenia.investment.InvestmentActivity;

import app.prefs.PrefsStore;

public final class PayInstallmentListener implements View.OnClickListener {
    public final InvestmentActivity activity;

    public PayInstallmentListener(InvestmentActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // The old sheet is dismissed before the field is overwritten, because afterwards nothing
        // would refer to it.
        activity.bottomSheet.dismiss();
        activity.bottomSheet = new BottomSheetDialog(activity, R.style.AppBottomSheetDialogTheme);
        activity.bottomSheetView = activity.getLayoutInflater().inflate(R.layout.paymentinstallment, null);
        TextView investmentTitle = activity.bottomSheetView.findViewById(R.id.investmenttitle);
        TextInputLayout remarksLayout = activity.bottomSheetView.findViewById(R.id.remarkslayout);
        // The remarks row is hidden, but its field is still passed to the pay listener below.
        remarksLayout.setVisibility(View.GONE);
        // The title uses the name stored under the preference key "investmnetname", spelled
        // exactly that way.
        investmentTitle.setText("Pay Installment for : " + PrefsStore.getString("investmnetname"));
        Edittext_ipay amountWord = activity.bottomSheetView.findViewById(R.id.installmentamount);
        Edittext_ipay remarksValue = activity.bottomSheetView.findViewById(R.id.remarksvalue);
        Button_ipay payButton = activity.bottomSheetView.findViewById(R.id.btn_update);
        Button_ipay cancelButton = activity.bottomSheetView.findViewById(R.id.btn_cancel);
        InstallmentPayClickListener listener1 = new InstallmentPayClickListener(activity, amountWord, remarksValue);
        payButton.setOnClickListener(listener1);
        ActivityDialogDismissListener listener2 = new ActivityDialogDismissListener(activity);
        cancelButton.setOnClickListener(listener2);

        activity.bottomSheet.setContentView(activity.bottomSheetView);
        // Tapping outside the sheet or pressing back closes it.
        activity.bottomSheet.setCanceledOnTouchOutside(true);
        activity.bottomSheet.setCancelable(true);
        activity.bottomSheet.show();
    }
}
