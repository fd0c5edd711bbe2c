/*
 * Handles the server's reply to a Retrofit call for a MarginSettingsAdapter. It turns the body
 * back into JSON with Gson, keeps that text in the adapter's title and branches on its "Action"
 * value. "1" closes the popup, copies both inputs into the item at pendingIndex as city and state,
 * redraws and shows the server's message. "5" passes the message to
 * DashboardHelper.resetAndRestartApp; any other value shows it through showProgress.
 */
package app.ui3;

import android.annotation.SuppressLint;

import app.prefs.DashboardHelper;
import app.prefs.DialogManager;

import com.ixdenia.Common.RestClient;
import com.ixdenia.model.ContactInfo;

import java.util.ArrayList;

public final class ProfileUpdateCallback implements retrofit2.Callback<Object> {
    public final MarginSettingsAdapter owner;

    public ProfileUpdateCallback(MarginSettingsAdapter marginSettingsAdapter) {
        owner = marginSettingsAdapter;
    }

    @SuppressLint("NotifyDataSetChanged")
    @Override
    public final void onResponse(retrofit2.Call<Object> call, retrofit2.Response<Object> response) {
        MarginSettingsAdapter adapter = owner;
        try {
            adapter.message = "";
            ArrayList<ContactInfo> items = adapter.items;
            // The assignment inside the argument stores the JSON in adapter.title before
            // getJsonString reads it, and each branch later reads "message" from that same string.
            String action = DashboardHelper.getJsonString("Action", adapter.title = RestClient.createGson().toJson(response.body()));
            if (action.equals("1")) {
                adapter.popup.dismiss();

                adapter.overrideName = adapter.firstInput.getText().toString();
                adapter.overrideNotes = adapter.secondInput.getText().toString();

                // pendingIndex must still point to the edited row. An index out of range throws
                // into the catch, which shows the generic message even though the popup has
                // already been dismissed.
                items.get(adapter.pendingIndex).city = adapter.overrideName;
                items.get(adapter.pendingIndex).state = adapter.overrideNotes;

                adapter.message = DashboardHelper.getJsonString("message", adapter.title);
                DialogManager.getInstance().dismissInfo();
                adapter.notifyDataSetChanged();
                DialogManager.getInstance().showSuccess(adapter.context, "", adapter.message, "Ok", new com.google.android.gms.measurement.internal.MarginRowEditedOkAction());
            } else if (action.equals("0")) {
                DialogManager.getInstance().dismissInfo();
                adapter.message = DashboardHelper.getJsonString("message", adapter.title);
                adapter.showProgress();
            } else if (action.equals("5")) {
                DialogManager.getInstance().dismissInfo();
                adapter.message = DashboardHelper.getJsonString("message", adapter.title);
                DashboardHelper.resetAndRestartApp(adapter.message);
            } else {
                DialogManager.getInstance().dismissInfo();
                adapter.message = DashboardHelper.getJsonString("message", adapter.title);
                adapter.showProgress();
            }
        } catch (Exception e) {
            // Parse or lookup errors are logged, the info dialog is closed and a message is shown.
            e.printStackTrace();
            DialogManager.getInstance().dismissInfo();
            adapter.message = "Something went wrong. Please try again.";
            adapter.showProgress();
        }
    }

    @Override
    public final void onFailure(retrofit2.Call<Object> call, Throwable t) {
        // On a transport failure only the info dialog is closed; message and items are left
        // unchanged.
        DialogManager.getInstance().dismissInfo();
    }
}
