/*
 * Receives the result of a Retrofit call made for the owning fragment, closes its progress
 * indicator and popup, then picks a dialog from the reply's "Action" field. The body is turned
 * back into JSON text, kept on the owner and read again by key. "0" opens the error dialog, "5"
 * the message dialog and "1" a success dialog, each showing the body's "message". A network
 * failure hides progress and shows the error dialog.
 */
package app.ui;

import app.prefs.DashboardHelper;
import app.prefs.DialogManager;
import com.ixdenia.Common.RestClient;
import json.JsonObjectWrapper;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Handles the server response and shows a dialog depending on its "Action" value.
 */
public final class ActionResponseCallback5 implements Callback<Object> {
    /**
     * Fragment whose progress view, popup, message field and dialogs this callback drives; set
     * once at construction.
     */
    public final CallBackFragment2 owner;

    public ActionResponseCallback5(CallBackFragment2 owner) {
        this.owner = owner;
    }

    @Override
    public void onResponse(Call<Object> call, Response<Object> response) {
        try {
            // Progress and popup are closed before parsing, so they are already gone if reading
            // the body fails later.
            CallBackFragment2.hideProgress(this.owner);
            this.owner.popupWindow.dismiss();
            try {
                // The body is turned back into a JSON string with Gson so it can be read by key;
                // the string stays on owner.responseBody.
                this.owner.responseBody = RestClient.createGson().toJson(response.body());
                try {
                    JsonObjectWrapper jsonObject = new JsonObjectWrapper(this.owner.responseBody);
                    // A body without "Action", or with any value other than "0", "5" or "1", ends
                    // here with no dialog and leaves owner.message unchanged.
                    if (jsonObject.has("Action")) {
                        if (jsonObject.getString("Action").equals("0")) {
                            this.owner.message = DashboardHelper.getJsonString("message", this.owner.responseBody);
                            this.owner.showErrorDialog();
                        } else if (jsonObject.getString("Action").equals("5")) {
                            this.owner.message = DashboardHelper.getJsonString("message", this.owner.responseBody);
                            this.owner.showMessageDialog();
                        } else if (jsonObject.getString("Action").equals("1")) {
                            this.owner.message = DashboardHelper.getJsonString("message", this.owner.responseBody);
                            DialogManager.getInstance().showSuccess(owner.getActivity(), "", this.owner.message, "Ok", new com.google.android.gms.internal.cast.TerminalFrameBytes());
                        }
                    }
                } catch (Exception e) {
                    // Parse errors are only logged, so the user sees no dialog for this reply.
                    e.printStackTrace();

                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onFailure(Call<Object> call, Throwable t) {
        // Unlike onResponse, this path does not dismiss popupWindow and does not set owner.message
        // before the error dialog.
        CallBackFragment2.hideProgress(owner);
        owner.showErrorDialog();
    }
}
