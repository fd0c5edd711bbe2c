/*
 * Reacts to the fragment's last JSON response by opening the OTP page when the response asks for a
 * redirect. It then rebuilds the fragment's input fields from the definitions stored under
 * "loansdata". All of its work is on the host fragment's shared state: responseJson, apiRequest,
 * the field container and lists, and fieldDefinitions.
 */
package app.loans.ui;

import android.content.Intent;

import app.api.RefreshCallback;
import app.prefs.DialogManager;

import com.ixdenia.Loans.SloansUrlActivity;

import java.util.ArrayList;

public final class OtpRedirectListener implements RefreshCallback {

    public final LoanApplyFragment host;


    public OtpRedirectListener(LoanApplyFragment fragment) {

        this.host = fragment;
    }


    @Override
    public void onRefresh() {
        LoanApplyFragment fragment = this.host;


        try {
            // When the key is absent, no dialog is dismissed and no activity starts; only the
            // exact value "Yes" triggers the redirect.
            if (fragment.responseJson.has("OTP_Redirect")) {
                if ((fragment.responseJson.getString("OTP_Redirect").equals("Yes"))) {
                    // The link is written to apiRequest before the activity starts. An exception
                    // from either lookup skips the redirect, but the rebuild below still runs.
                    fragment.apiRequest.putText("otp_link", fragment.responseJson.getString("otp_link"));
                    Intent intent = new Intent(fragment.getActivity(), SloansUrlActivity.class);
                    fragment.startActivity(intent);
                    DialogManager.getInstance().dismissWarning();
                } else {
                    DialogManager.getInstance().dismissWarning();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // The views and the three field lists are cleared before reloading, so the rebuilt fields
        // are not added next to the old ones.
        fragment.fieldContainer.removeAllViewsInLayout();
        fragment.fieldContainer.removeAllViews();
        fragment.fieldInputs.clear();
        fragment.fieldInputLayouts.clear();
        fragment.fieldLayouts.clear();
        fragment.fieldDefinitions = new ArrayList<>();
        fragment.fieldDefinitions = fragment.loadLoansData("loansdata");

        if (fragment.fieldDefinitions != null) {
            if (fragment.fieldDefinitions.size() > 0) {

                for (int loantype = 0; loantype < fragment.fieldDefinitions.size(); loantype++) {

                    fragment.addField(loantype, "");
                }
            }
        }

    }
}
