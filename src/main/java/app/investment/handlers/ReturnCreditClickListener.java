/*
 * Click handler that replaces InvestmentActivity's open bottom sheet with a new one built from the
 * returncreditamount layout. The new sheet's title carries the investment name stored in
 * PrefsStore under "investmnetname". Its submit button gets ReturnCreditClickListener2 with the
 * amount field, and its cancel button gets DismissInvestmentDialogListener. The sheet can also be
 * closed by back or by tapping outside.
 */
package app.investment.handlers;

import android.view.View;
import android.widget.TextView;

import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.ixdenia.R;
import com.ixdenia.Views.Button_ipay;
import com.ixdenia.Views.Edittext_ipay;
import com.ixdenia.investment.InvestmentActivity;

import app.prefs.PrefsStore;

public final class ReturnCreditClickListener implements View.OnClickListener {

    public final InvestmentActivity activity;

    public ReturnCreditClickListener(InvestmentActivity investmentActivity) {
        this.activity = investmentActivity;
    }

    @Override
    public final void onClick(View view) {
        InvestmentActivity investmentActivity = this.activity;
        // The old sheet is dismissed before the field is overwritten; otherwise it would stay on
        // screen with nothing left holding it.
        investmentActivity.bottomSheet.dismiss();
        investmentActivity.bottomSheet = new BottomSheetDialog(investmentActivity, R.style.AppBottomSheetDialogTheme);
        // No parent is given, because the sheet gets its container through setContentView below.
        investmentActivity.bottomSheetView = investmentActivity.getLayoutInflater().inflate(R.layout.returncreditamount, null);
        TextView title = (TextView) investmentActivity.bottomSheetView.findViewById(R.id.investmenttitle);
        investmentActivity.session.getClass();
        title.setText("Return  Credit limit for : " + PrefsStore.getText("investmnetname"));
        Edittext_ipay amountEdit = (Edittext_ipay) investmentActivity.bottomSheetView.findViewById(R.id.creditlimitamount);
        Button_ipay submit = (Button_ipay) investmentActivity.bottomSheetView.findViewById(R.id.btn_update);
        Button_ipay cancel = (Button_ipay) investmentActivity.bottomSheetView.findViewById(R.id.btn_cancel);
        // The amount field itself is passed, so the submit handler reads whatever was typed at tap
        // time.
        submit.setOnClickListener(new ReturnCreditClickListener2(investmentActivity, amountEdit));
        cancel.setOnClickListener(new DismissInvestmentDialogListener(investmentActivity));
        // Content is set before show so the sheet opens with its layout in place.
        investmentActivity.bottomSheet.setContentView(investmentActivity.bottomSheetView);
        investmentActivity.bottomSheet.setCanceledOnTouchOutside(true);
        investmentActivity.bottomSheet.setCancelable(true);
        investmentActivity.bottomSheet.show();
    }
}
