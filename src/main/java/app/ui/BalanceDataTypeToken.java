package app.ui;

import app.prefs.DashboardHelper;
import app.prefs.DialogManager;
import com.ixdenia.Common.RestClient;
import json.JsonObjectWrapper;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Takes the reply to BankFragment's customer-care callback request: closes the progress dialog and
 * shows the server "message" as a success or error dialog by its "Action" value.
 */
public final class BalanceDataTypeToken implements Callback<Object> {
    public final BankFragment host;

    public BalanceDataTypeToken(BankFragment host) {
        this.host = host;
    }

    @Override
    public void onResponse(Call<Object> call, Response<Object> response) {
        if (host.progressDialog != null) {
            host.progressDialog.dismiss();
        }
        try {
            String body = RestClient.createGson().toJson(response.body());
            JsonObjectWrapper json = new JsonObjectWrapper(body);
            if (json.has("Action")) {
                String message = DashboardHelper.getJsonString("message", body);
                if (json.getString("Action").equals("1")) {
                    DialogManager.getInstance().showSuccess(host.getActivity(), "", message, "Ok", () -> { });
                } else {
                    DialogManager.getInstance().showError(host.getActivity(), "", message, "Ok", () -> { });
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onFailure(Call<Object> call, Throwable t) {
        if (host.progressDialog != null) {
            host.progressDialog.dismiss();
        }
        DialogManager.getInstance().showError(host.getActivity(), "", "Please try again", "Ok", () -> { });
    }
}
