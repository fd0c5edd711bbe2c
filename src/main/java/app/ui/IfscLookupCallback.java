/*
 * Handles the reply to a lookup from BeneficiaryFragment that fills the IFSC, bank and beneficiary
 * name fields. The body is turned back into JSON text and stored with its "Action" in host fields;
 * only action "1" changes the form, while "0" and "5" only store the message. A network failure or
 * any exception shows the host's error dialog.
 */
package app.ui;

import com.ixdenia.Common.RestClient;

import app.prefs.DashboardHelper;
import json.JsonObjectWrapper;
import net.ApiCallback;
import net.ApiResponse2;
import android.view.View;

public final class IfscLookupCallback
implements ApiCallback<Object> {
    public final BeneficiaryFragment host;

    @Override
    public void onFailure(final Throwable throwable) {
        BeneficiaryFragment.dismissProgress(this.host);
        this.host.showErrorDialog();
    }

    @Override
    public void onResponse(final ApiResponse2<Object> apiResponse2) {
        try {
            // Progress closes before parsing, so it is gone even if a later step throws.
            BeneficiaryFragment.dismissProgress(this.host);
            this.host.rawResponse = "";
            this.host.rawResponse = RestClient.createGson().toJson(apiResponse2.body);
            this.host.actionCode = DashboardHelper.getJsonString("Action", this.host.rawResponse);
            if (this.host.actionCode.equals("5")) {
                this.host.message = DashboardHelper.getJsonString("message", this.host.rawResponse);
                return;
            }
            if (this.host.actionCode.equals("0")) {
                this.host.message = DashboardHelper.getJsonString("message", this.host.rawResponse);
                return;
            }
            if (this.host.actionCode.equals("1")) {
                final JsonObjectWrapper wrapper = new JsonObjectWrapper(this.host.rawResponse);
                // The manual IFSC row is shown only when the key is present and empty; if the key
                // is missing, its visibility is left as it was.
                if (wrapper.has("ifsc_code")) {
                    if (wrapper.getString("ifsc_code").equals("")) {
                        this.host.ifscLayout.setVisibility(View.VISIBLE);
                    }
                    else {
                        this.host.ifscLayout.setVisibility(View.GONE);
                    }
                }
                // These fields are filled from getJsonString whether or not ifsc_code was present.
                this.host.ifscField.setText(DashboardHelper.getJsonString("ifsc_code", this.host.rawResponse));
                this.host.bankNameField.setText(DashboardHelper.getJsonString("bank", this.host.rawResponse));
                this.host.beneBank = DashboardHelper.getJsonString("bank", this.host.rawResponse);
                this.host.ifscCode = DashboardHelper.getJsonString("ifsc_code", this.host.rawResponse);
                // A null or empty name clears the beneficiary field, so text from an earlier
                // lookup does not remain.
                if (DashboardHelper.getJsonString("name", this.host.rawResponse) != null && !DashboardHelper.getJsonString("name", this.host.rawResponse).equals("")) {
                    this.host.beneficiaryField.setText(DashboardHelper.getJsonString("name", this.host.rawResponse));
                }
                else {
                    this.host.beneficiaryField.setText("");
                }
            }
        }
        catch (Exception ex) {
            // Covers parse errors and a null actionCode as well, so each of them ends in the error
            // dialog.
            ex.printStackTrace();
            this.host.showErrorDialog();
        }
    }

    public IfscLookupCallback(final BeneficiaryFragment host) {
        this.host = host;
    }
}
