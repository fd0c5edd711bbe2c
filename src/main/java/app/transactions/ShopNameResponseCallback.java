/*
 * Handles the reply to a name change made from PersonalFragment. It reserialises the response body
 * with Gson, then reads Action and message from that JSON string. Depending on the Action code, it
 * updates the shown name, restarts the app or reports a connection error. Every path closes the
 * loading dialog.
 */
package app.transactions;

import com.google.android.gms.measurement.internal.ProfileChangedOkAction;
import com.ixdenia.Common.RestClient;

import app.prefs.DialogManager;
import utils.JsonUtils;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public final class ShopNameResponseCallback implements Callback<Object> {
    public final PersonalFragment host;

    public ShopNameResponseCallback(PersonalFragment host) {
        this.host = host;
    }

    @Override
    public void onResponse(Call<Object> responseCall, Response<Object> response) {
        PersonalFragment.dismissLoading(host);
        host.errorText="";
        host.responseBody="";
        Object responsejson=response.body();
        // The body is turned back into a JSON string so that JsonUtils can read fields from it by
        // name.
        host.responseBody= RestClient.createGson().toJson(responsejson);
        String action = JsonUtils.getJsonString("Action",host.responseBody);
        host.errorText= JsonUtils.getJsonString("message",host.responseBody);
        // Action 1 copies the typed name into nameValue and shows a success dialog with the server
        // message. Action 5 restarts the app with that message. Any other code shows a connection
        // error.
        if (action.equals("1")){
            host.nameDialog.dismiss();
            host.nameValue.setText(host.nameInput.getText().toString());
            DialogManager.getInstance().showSuccess(host.getActivity(), host.errorText,"","Ok", new ProfileChangedOkAction());
            host.loadingDialog.dismiss();
        } else if (action.equals("5")){
            host.nameDialog.dismiss();
            host.loadingDialog.dismiss();
            JsonUtils.resetAndRestartApp(host.errorText);
        }

        else {
            host.nameDialog.dismiss();
            host.loadingDialog.dismiss();
            host.showConnectionError();
        }
    }

    @Override
    public void onFailure(Call<Object> responseCall, Throwable t) {
        // A network failure closes the loading and name dialogs and shows a connection error,
        // without setting errorText.
        PersonalFragment.dismissLoading(host);
        host.showConnectionError();
        host.nameDialog.dismiss();

    }
}
