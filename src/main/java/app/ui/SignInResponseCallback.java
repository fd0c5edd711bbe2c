/*
 * Retrofit callback for SignInfragment's sign-in request: the body is turned back into JSON with
 * Gson and routed on its "Action". On "1" the reply's userid and trans_id are kept on the fragment
 * and in prefs before the OTP panel is reset. "5" restarts the app with the message, "0" passes it
 * to DashboardHelper.showError, and other values show the fragment's error dialog. A network
 * failure shows the throwable's text.
 */
package app.ui;

import com.ixdenia.Common.RestClient;
import com.ixdenia.fragment.SignInfragment;

import app.prefs.DashboardHelper;
import app.prefs.PrefsStore;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public final class SignInResponseCallback
implements Callback<Object> {
    public final SignInfragment host;

    public SignInResponseCallback(final SignInfragment host) {
        this.host = host;
    }

    @Override
    public void onFailure(final Call<Object> call, final Throwable t) {
        SignInfragment.hideProgressDialog(this.host);
        this.host.messageText = t.toString();
        this.host.showErrorDialog();
    }

    @Override
    public void onResponse(final Call<Object> call, final Response<Object> response) {
        try {
            this.host.responseBody = RestClient.createGson().toJson(response.body());
            final String jsonString = DashboardHelper.getJsonString("Action", this.host.responseBody);
            // Dismissed only after Action is read, so an exception from either earlier line goes
            // to the catch, which only prints the trace.
            this.host.progressDialog.dismiss();
            if (jsonString.equals("1")) {
                this.host.messageText = DashboardHelper.getJsonString("message", this.host.responseBody);
                this.host.transactionId = DashboardHelper.getJsonString("trans_id", this.host.responseBody);
                this.host.userId = DashboardHelper.getJsonString("userid", this.host.responseBody);
                final PrefsStore prefs = this.host.prefs;
                final String userId = this.host.userId;
                final String transactionId = this.host.transactionId;
                // trans_id from the reply is stored under "transid", while userid keeps its name.
                prefs.putText("userid", userId);
                prefs.putText("transid", transactionId);
                // The panel is reset only after both ids are stored.
                this.host.resetOtpPanel(this.host.otpSheet);
            }
            else if (jsonString.equals("5")) {
                this.host.messageText = DashboardHelper.getJsonString("message", this.host.responseBody);
                DashboardHelper.resetAndRestartApp(this.host.messageText);
            }
            else if (jsonString.equals("0")) {
                this.host.messageText = DashboardHelper.getJsonString("message", this.host.responseBody);
                // Action "0" uses the DashboardHelper error display rather than the fragment's
                // dialog.
                DashboardHelper.showError(this.host.messageText);
            }
            else {
                this.host.messageText = DashboardHelper.getJsonString("message", this.host.responseBody);
                this.host.showErrorDialog();
            }
        }
        catch (Exception ex) {
            ex.printStackTrace();
        }
    }
}
