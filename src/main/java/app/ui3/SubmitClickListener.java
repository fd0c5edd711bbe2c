/*
 * Validates a submit click on a popup form, then requests a redeem estimate. Checks run in order:
 * type input, then the parent's redeemMode (only while the mode layout is visible), then the
 * parent's amount field. The first failure shows a toast through DashboardHelper.appContext and
 * stops. When all checks pass, BankAccountAdapter's static sharedPopup is dismissed and the
 * parent's fetchRedeemEstimate is called.
 */
package app.ui3;

import android.view.View;
import android.widget.Toast;

import app.prefs.DashboardHelper;
import app.util.StringUtils;
import com.google.android.material.textfield.TextInputLayout;
import com.ixdenia.Views.Edittext_ipay;

public final class SubmitClickListener implements View.OnClickListener {

    public final TextInputLayout modeLayout;
    public final BankAccountAdapter parent;
    public final Edittext_ipay typeInput;

    @Override
    public final void onClick(View view) {
        if (!StringUtils.textEquals(this.typeInput, "")) {
            // The payment mode is only required while its input is shown
            if (this.modeLayout.getVisibility() == View.VISIBLE) {
                // redeemMode must be non-null here, since equals is called on it directly.
                if (parent.redeemMode.equals("")) {
                    Toast.makeText(DashboardHelper.appContext, "Select Mode of Payment ", Toast.LENGTH_SHORT).show();
                } else if (StringUtils.textEquals(parent.amountEdit, "")) {
                    Toast.makeText(DashboardHelper.appContext, "Enter Amount", Toast.LENGTH_SHORT).show();
                } else {

                    BankAccountAdapter amountDialog = parent;
                    // sharedPopup is static, so this dismisses whichever popup was last stored
                    // there. It is dismissed before the estimate is fetched.
                    BankAccountAdapter.sharedPopup.dismiss();
                    amountDialog.fetchRedeemEstimate();
                }
            } else if (StringUtils.textEquals(parent.amountEdit, "")) {
                // While the mode input is hidden, only the amount is checked.
                Toast.makeText(DashboardHelper.appContext, "Enter Amount", Toast.LENGTH_SHORT).show();
            } else {

                BankAccountAdapter amountDialog2 = parent;
                BankAccountAdapter.sharedPopup.dismiss();
                amountDialog2.fetchRedeemEstimate();
            }
        } else {
            Toast.makeText(DashboardHelper.appContext, "Select Type", Toast.LENGTH_SHORT).show();
        }
    }

    public SubmitClickListener(TextInputLayout textInputLayout, Edittext_ipay edittext_ipay, BankAccountAdapter amountDialog) {
        this.parent = amountDialog;
        this.typeInput = edittext_ipay;
        this.modeLayout = textInputLayout;
    }
}
