/*
 * Handles the reply to a request from PersonalSettingsFragment. On error it closes both the bottom
 * sheet and the loading dialog. On a reply it converts the body to JSON text and stores it as
 * statusMessage. It then shows the message field as a toast and closes the bottom sheet, whatever
 * the Action value is. The loading dialog is not closed on this path.
 */
package app.ui;

import android.widget.Toast;

import com.ixdenia.Common.RestClient;

import app.prefs.DashboardHelper;
import network.ApiCallback;
import network.ApiResponse2;

public final class PaymentResultCallback implements ApiCallback<Object> {
    public final PersonalSettingsFragment host;

    public PaymentResultCallback(PersonalSettingsFragment personalSettingsFragment) {
        host = personalSettingsFragment;
    }

    @Override
    public final void onError(Throwable th) {
        host.bottomSheet.dismiss();
        host.loadingDialog.dismiss();
    }

    @Override
    public final void onSuccess(ApiResponse2<Object> apiResponse) {
        PersonalSettingsFragment otpverifySecond = host;
        try {
            // statusMessage is reset first, so if conversion throws it is left empty rather than
            // holding the previous reply.
            otpverifySecond.statusMessage = "";
            otpverifySecond.statusMessage = RestClient.getJsonConverter().toJson(apiResponse.body);
            // Action 1 and every other value both end with the message toasted and the sheet
            // closed; only the order of those two steps differs.
            if (DashboardHelper.getJsonValue("Action", otpverifySecond.statusMessage).equals("1")) {
                otpverifySecond.bottomSheet.dismiss();
                otpverifySecond.connectivityMessage = DashboardHelper.getJsonValue("message", otpverifySecond.statusMessage);
                Toast.makeText(otpverifySecond.getActivity(), otpverifySecond.connectivityMessage, Toast.LENGTH_SHORT).show();
                return;
            }
            if (DashboardHelper.getJsonValue("Action", otpverifySecond.statusMessage).equals("1")) {
                otpverifySecond.bottomSheet.dismiss();
                otpverifySecond.connectivityMessage = DashboardHelper.getJsonValue("message", otpverifySecond.statusMessage);
                Toast.makeText(otpverifySecond.getActivity(), otpverifySecond.connectivityMessage, Toast.LENGTH_SHORT).show();
                return;
            }
            otpverifySecond.connectivityMessage = DashboardHelper.getJsonValue("message", otpverifySecond.statusMessage);
            Toast.makeText(otpverifySecond.getActivity(), otpverifySecond.connectivityMessage, Toast.LENGTH_SHORT).show();
            otpverifySecond.bottomSheet.dismiss();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
