package app.ui;

import com.ixdenia.Common.RestClient;

import java.util.HashMap;
import java.util.Map;

import app.prefs.DashboardHelper;
import json.JsonObjectWrapper;
import net.ApiCallback;
import net.ApiResponse2;

/**
 * Handles the reply to a transfer or beneficiary request from BeneficiaryFragment. The body is
 * turned back into JSON and routed on its "Action" string.
 */
public final class TransferResponseCallback
implements ApiCallback<Object> {
    public final BeneficiaryFragment host;

    public TransferResponseCallback(BeneficiaryFragment bankDetailsFragment) {
        this.host = bankDetailsFragment;
    }

    @Override
    public void onFailure(final Throwable throwable) {
        BeneficiaryFragment.dismissProgress(this.host);
        this.host.showErrorDialog();
    }

    @Override
    public void onResponse(final ApiResponse2<Object> apiResponse2) {
        try {
            BeneficiaryFragment.dismissProgress(this.host);
            this.host.rawResponse = "";
            this.host.rawResponse = RestClient.createGson().toJson(apiResponse2.body);
            this.host.actionCode = DashboardHelper.getJsonString("Action", this.host.rawResponse);
            // Action "0" shows the server message in the error dialog and leaves the OTP sheet
            // open.
            if (this.host.actionCode.equals("0")) {
                this.host.message = DashboardHelper.getJsonString("message", this.host.rawResponse);
                this.host.showErrorDialog();
                return;
            }
            // Action "5" passes the message to resetAndRestartApp, and nothing after this runs.
            if (this.host.actionCode.equals("5")) {
                this.host.message = DashboardHelper.getJsonString("message", this.host.rawResponse);
                DashboardHelper.resetAndRestartApp(this.host.message);
                return;
            }
            BeneficiaryFragment.dismissProgress(this.host);
            this.host.otpSheet.dismiss();
            final JsonObjectWrapper wrapper = new JsonObjectWrapper(this.host.rawResponse);
            if (wrapper.has("bene_id")) {
                BeneficiaryFragment.beneficiaryId = new String();
                BeneficiaryFragment.beneficiaryId = wrapper.getString("bene_id");
            }
            // Any type other than "transfer" ends here. The screen closes and pendingType "update"
            // is left for whatever resumes next. A missing "type" argument throws, and the catch
            // below shows the error dialog.
            if (!this.host.getArguments().getString("type").equals("transfer")) {
                DashboardHelper.pendingType = "update";
                this.host.getActivity().finish();
                return;
            }
            // An empty or absent route list goes straight to submitTransfer. Exactly two entries
            // pick the route automatically, and any other count asks the user.
            if (this.host.getStoredList("routearr") != null && this.host.getStoredList("routearr").size() > 0) {
                if (this.host.getStoredList("routearr").size() != 2) {
                    this.host.showRouteSelection(this.host.getActivity());
                    return;
                }
                // The last key of the second route entry becomes the selected route
                for (final Object entry : ((HashMap) this.host.getStoredList("routearr").get(1)).entrySet()) {
                    final String routeKey = ((String) ((Map.Entry) entry).getKey()).toString();
                    this.host.selectedRouteId = routeKey;
                }
            }
            this.host.submitTransfer();
        }
        catch (Exception ex) {
            // Failures are printed and shown in the error dialog; the progress has already been dismissed by then.
            ex.printStackTrace();
            this.host.showErrorDialog();
        }
    }
}
