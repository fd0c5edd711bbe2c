/*
 * Handles the reply to the add-beneficiary request sent by AddBeneficiaryClickListener. The body
 * is turned back into JSON on RemitFragment and its Action chooses the path. Action 1 keeps the
 * message, then opens the third OTP sheet when otp_status is 1 or calls submitRemittance
 * otherwise. Action 5 keeps the message and calls DashboardHelper.resetAndRestartApp with
 * bankName, and any other Action shows the message in the error dialog. A transport failure resets
 * the fragment and shows the error dialog.
 */
package app.beneficiary;

import com.ixdenia.Common.RestClient;

import json.JsonObjectWrapper;
import app.prefs.DashboardHelper;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/** Callback for adding a beneficiary */
public final class RemitterOtpCallback implements Callback<Object> {

    public final RemitFragment fragment;

    public RemitterOtpCallback(RemitFragment f) { this.fragment = f; }

    @Override
    public final void onResponse(Call<Object> call, Response<Object> response) {
        // idKey starts as remitterid and becomes trans_id only for the DMG provider.
        String idKey = "remitterid";
        try {
            fragment.responseBody = "";
            fragment.responseBody = RestClient.createGson().toJson(response.body());
            fragment.actionCode = DashboardHelper.getJsonString(
                    "Action", fragment.responseBody);
            if (fragment.actionCode.equals("1")) {
                fragment.loader.dismiss();
                fragment.errorMessage = DashboardHelper.getJsonString(
                        "message", fragment.responseBody);
                if (RemitFragment.providerKey.equals("DMG")) {
                    idKey = "trans_id";
                    DashboardHelper.getJsonString(idKey, fragment.responseBody);
                } else {
                    JsonObjectWrapper root = new JsonObjectWrapper(fragment.responseBody);
                    // has guards these reads, so a reply without bene_id or remitterid never asks
                    // getJsonString for that key.
                    if (root.has("bene_id"))
                        DashboardHelper.getJsonString(
                                "bene_id", fragment.responseBody);
                    if (root.has("remitterid"))
                        DashboardHelper.getJsonString(
                                idKey, fragment.responseBody);
                }
                String otpStatus = DashboardHelper.getJsonString(
                        "otp_status", fragment.responseBody);
                // Any otp_status value other than 1 goes straight to submitRemittance without
                // showing the OTP sheet.
                if (otpStatus.equals("1")) {
                    fragment.loader.dismiss();
                    fragment.showOtpSheetThree(fragment.bottomSheetDialogE);
                } else {
                    fragment.submitRemittance();
                }
            } else if (fragment.actionCode.equals("5")) {
                fragment.loader.dismiss();
                fragment.errorMessage = DashboardHelper.getJsonString(
                        "message", fragment.responseBody);
                DashboardHelper.resetAndRestartApp(fragment.bankName);
            } else {
                fragment.errorMessage = DashboardHelper.getJsonString(
                        "message", fragment.responseBody);
                fragment.showErrorDialog();
            }
            // This runs after every branch, so the loader is closed on the restart and
            // submitRemittance paths too.
            fragment.loader.dismiss();
        } catch (Exception e) {
            // The nested try keeps an exception thrown while dismissing or showing the dialog from
            // leaving the callback.
            try { e.printStackTrace(); fragment.loader.dismiss(); fragment.showErrorDialog(); }
            catch (Exception e2) { e2.printStackTrace(); }
        }
    }

    @Override
    public final void onFailure(Call<Object> call, Throwable t) {
        RemitFragment.resetPageController(fragment);
        fragment.showErrorDialog();
    }
}
