/*
 * Click handler that checks the mobile and WhatsApp OTP fields on InvestmentActivity. If both
 * pass, it calls confirmInvestmentOtp; otherwise it shows a toast naming the first field that
 * failed.
 */
package app.investment.handlers;

import android.view.View;
import android.widget.Toast;

import com.ixdenia.investment.InvestmentActivity;

import util.StringUtils;

public final class OtpValidationClickListener implements View.OnClickListener {

    public final InvestmentActivity activity;

    public OtpValidationClickListener(InvestmentActivity investmentActivity) {
        this.activity = investmentActivity;
    }

    @Override
    public final void onClick(View view) {
        String str = "";
        InvestmentActivity investmentActivity = this.activity;
        // A field that StringUtils.areEqual matches to the empty string is rejected. The mobile
        // field is checked first, so when both fail only "Invalid Mobile OTP" shows.
        if (StringUtils.areEqual(investmentActivity.mobileOtpField, str)) {
            str = "Invalid Mobile OTP";
        } else if (StringUtils.areEqual(investmentActivity.whatsappOtpField, str)) {
            str = "Invalid WhatsApp OTP";
        } else {
            investmentActivity.confirmInvestmentOtp();
            // Returning here skips the toast, which is only for a failed check.
            return;
        }
        Toast.makeText(investmentActivity, str, Toast.LENGTH_SHORT).show();
    }
}
