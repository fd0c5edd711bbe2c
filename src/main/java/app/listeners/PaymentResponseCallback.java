/*
 * Handles the Retrofit response for a request made from RechargeReportFragment. It dismisses the
 * info dialog and the fragment's popup, stores the body as JSON text in reportTag and branches on
 * "Action". "0" and "5" show the server message through DashboardHelper.showError, and "1" shows
 * it in a success dialog given a new ApplicationInitializer. Any other value, or a missing
 * "Action", does nothing further. On network failure only the info dialog is dismissed.
 */
package app.listeners;

import app.prefs.DashboardHelper;
import app.prefs.DialogManager;

import com.ixdenia.Common.RestClient;

import json.JsonObjectWrapper;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public final class PaymentResponseCallback implements Callback<Object> {
    public final RechargeReportFragment fragment;

    public PaymentResponseCallback(RechargeReportFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onResponse(Call<Object> call, Response<Object> response) {
        RechargeReportFragment fragment = this.fragment;
        try {
            DialogManager.getInstance().dismissInfo();
            // popupWindow is dereferenced unconditionally, so it must be set before the request is
            // sent; otherwise the exception is caught and the rest is skipped.
            fragment.popupWindow.dismiss();
            String body = RestClient.createGson().toJson(response.body());
            fragment.reportTag = body;
            JsonObjectWrapper json = new JsonObjectWrapper(body);

            boolean hasAction = json.has("Action");
            if (hasAction) {
                String action = json.getString("Action");
                boolean actionZero = action.equals("0");
                if (actionZero) {
                    // In every branch the message is read from the stored reportTag text rather
                    // than from the parsed json object, and it is kept in errorMessage, including
                    // on success.
                    String message = DashboardHelper.getJsonString("message", fragment.reportTag);
                    fragment.errorMessage = message;
                    DashboardHelper.showError(message);
                } else {
                    String retryAction = json.getString("Action");
                    boolean sessionExpired = retryAction.equals("5");
                    if (sessionExpired) {
                        String message = DashboardHelper.getJsonString("message", fragment.reportTag);
                        fragment.errorMessage = message;
                        DashboardHelper.showError(message);
                    } else {
                        String successAction = json.getString("Action");
                        boolean success = successAction.equals("1");
                        if (success) {
                            String message = DashboardHelper.getJsonString("message", fragment.reportTag);
                            fragment.errorMessage = message;
                            String text = "";
                            DialogManager.getInstance().showSuccess(fragment.getActivity(), text, fragment.errorMessage, text, new ApplicationInitializer());
                        }
                    }
                }
            }
        } catch (Exception e) {
            // Parse errors are only logged, and no dialog reports them to the user.
            e.printStackTrace();
        }
    }

    @Override
    public final void onFailure(Call<Object> call, Throwable t) {
        DialogManager.getInstance().dismissInfo();
    }
}
