/*
 * Handles the reply to a UPI collect request sent from UpiReceiveFragment and drives that
 * fragment's dialogs. A network failure or an unreadable reply closes the wait dialog and opens an
 * error dialog with an empty message. A parsed reply is routed on its Action value: 1 clears the
 * form and shows a success dialog, and any other value shows the server's Message as an error. The
 * reply JSON and its message are written into the fragment's public fields, so they can still be
 * read there after the call.
 */
package app.payment.ui;

import androidx.core.view.DialogDismissListener;
import com.ixdenia.Common.RestClient;

import app.prefs.DashboardHelper;
import app.prefs.DialogManager;

import json.JsonObjectWrapper;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Response callback for UPI collect.
 */
public final class CollectResponseCallback implements Callback<Object> {
    /**
     * The fragment whose inputs, fields and dialogs this callback updates.
     */
    public final UpiReceiveFragment fragment;

    public CollectResponseCallback(UpiReceiveFragment f) {
        this.fragment = f;
    }

    @Override
    public final void onFailure(Call<Object> call, Throwable th) {
        DialogManager.getInstance().dismissInfo();
        this.fragment.showErrorDialog("");
    }

    @Override
    public final void onResponse(Call<Object> call, Response<Object> response) {
        this.fragment.responseBody = "";
        // The body is turned back into a JSON string with the app's Gson setup, so the same text
        // can be parsed by JsonObjectWrapper and read again by DashboardHelper.getJsonString.
        this.fragment.responseBody = RestClient.createGson().toJson(response.body());
        UpiReceiveFragment f = this.fragment;
        try {
            JsonObjectWrapper responseJson = new JsonObjectWrapper(f.responseBody);
            if (responseJson.has("Action")) {
                // For a reply such as {"Action":"1","Message":"Sent"}, the text Sent goes into a
                // success dialog. The three inputs are emptied so the next request starts blank.
                if (responseJson.getString("Action").equals("1")) {
                    f.message = DashboardHelper.getJsonString("Message", f.responseBody);
                    f.vpaInput.setText("");
                    f.amountInput.setText("");
                    f.remarksInput.setText("");
                    DialogManager.getInstance().showSuccess(f.getActivity(), f.message, "", "Ok", new DialogDismissListener());
                    DialogManager.getInstance().dismissInfo();
                } else if (responseJson.getString("Action").equals("0")) {
                    f.message = DashboardHelper.getJsonString("Message", f.responseBody);
                    DialogManager.getInstance().dismissInfo();
                    f.showErrorDialog(f.message);
                } else {
                    f.message = DashboardHelper.getJsonString("Message", f.responseBody);
                    DialogManager.getInstance().dismissInfo();
                    f.showErrorDialog(f.message);
                }
            }
        } catch (Exception e) {
            // JSON errors are logged, and the wait dialog gives way to an error dialog.
            e.printStackTrace();
            DialogManager.getInstance().dismissInfo();
            f.showErrorDialog("");
        }
    }
}
