/*
 * Replaces the activity's open bottom sheet with a new one that holds the credit-limit amount
 * form, titled with the name PrefsStore returns for "investmnetname". The update button gets a
 * UseCreditLimitClickListener holding the amount field, and the cancel button gets an
 * ActivityDialogCloseListener. Both handlers receive the same activity whose bottomSheet and
 * bottomSheetView fields this method reassigns, so they work on the sheet built here.
 */
package app.investment.handlers;

import android.view.View;
import android.widget.TextView;

import app.prefs.PrefsStore;

import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.ixdenia.R;
import com.ixdenia.Views.Button_ipay;
import com.ixdenia.Views.Edittext_ipay;
import com.ixdenia.investment.InvestmentActivity;

public final class CreditLimitClickListener implements View.OnClickListener {
    public final InvestmentActivity activity;

    public CreditLimitClickListener(InvestmentActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        InvestmentActivity activity = this.activity;
        // The current sheet is dismissed before the field is overwritten, because once it is
        // reassigned the activity no longer refers to the old dialog. bottomSheet must already be
        // non-null here.
        activity.bottomSheet.dismiss();
        activity.bottomSheet = new BottomSheetDialog(activity, R.style.AppBottomSheetDialogTheme);
        activity.bottomSheetView = activity.getLayoutInflater().inflate(R.layout.creditlimitamount, null);
        Edittext_ipay amountField = (Edittext_ipay) activity.bottomSheetView.findViewById(R.id.creditlimitamount);
        TextView title = (TextView) activity.bottomSheetView.findViewById(R.id.investmenttitle);
        activity.session.getClass();
        String _title = PrefsStore.getText("investmnetname");
        title.setText("Use Credit limit for : " + _title);
        Button_ipay updateButton = (Button_ipay) activity.bottomSheetView.findViewById(R.id.btn_update);
        Button_ipay cancelButton = (Button_ipay) activity.bottomSheetView.findViewById(R.id.btn_cancel);
        updateButton.setOnClickListener(new UseCreditLimitClickListener(activity, amountField));
        cancelButton.setOnClickListener(new ActivityDialogCloseListener(activity));
        // Content is attached only after both buttons are wired. The two cancel flags let a tap
        // outside or the back key close the sheet.
        activity.bottomSheet.setContentView(activity.bottomSheetView);
        activity.bottomSheet.setCanceledOnTouchOutside(true);
        activity.bottomSheet.setCancelable(true);
        activity.bottomSheet.show();
    }
}
