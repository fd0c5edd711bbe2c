/*
 * Retrofit callback for a bank-details request made from BankDetailsActivity. On a response it
 * hides the loader and the popup, turns the body back into JSON text stored in activity.label, and
 * then reads the "Action" field. A value of "0" or "5" shows the server's message as an error, "1"
 * shows it in a success dialog, and any other value or a missing field shows nothing. Each stage
 * has its own try block, so an exception is only printed and never reaches Retrofit.
 */
package app.listeners;

import androidx.core.view.DialogDismissListener;
import app.prefs.DashboardHelper;
import app.prefs.DialogManager;
import com.ixdenia.BankDetailsActivity;
import com.ixdenia.Common.RestClient;
import json.JsonObjectWrapper;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public final class BankDetailsResponseCallback implements Callback<Object> {

    public final BankDetailsActivity activity;

    public BankDetailsResponseCallback(BankDetailsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResponse(Call<Object> call, Response<Object> response) {

        try {

            // Both the loader and the popup close before any parsing, so they are gone even when
            // the body cannot be read below.
            activity.pDialog.dismiss();
            activity.popupWindow.dismiss();

            // The body arrives as a generic Object, so the shared Gson turns it back into JSON
            // text that the wrapper can parse and that other code on the activity can read.
            activity.label = RestClient.createGson().toJson(response.body());

            try {

                JsonObjectWrapper paramObject = new JsonObjectWrapper(activity.label);

                if (paramObject.has("Action")) {

                    // Example: the body {"Action":"1","message":"Saved"} skips this branch and the
                    // "5" branch, then shows "Saved" in the success dialog.
                    if (paramObject.getString("Action").equals("0")) {

                        try {


                            activity.value = DashboardHelper.getJsonString("message", activity.label);

                            DashboardHelper.showError(activity.value);

                        } catch (Exception e) {

                            e.printStackTrace();
                        }


                    } else if (paramObject.getString("Action").equals("5")) {

                        try {


                            activity.value = DashboardHelper.getJsonString("message", activity.label);

                            DashboardHelper.showError(activity.value);

                        } catch (Exception e) {

                            e.printStackTrace();
                        }
                    } else if (paramObject.getString("Action").equals("1")) {

                        try {


                            activity.value = DashboardHelper.getJsonString("message", activity.label);

                            // The title is empty and the only button reads Ok; a new
                            // DialogDismissListener is passed for that button.
                            DialogManager.getInstance().showSuccess(activity, "", activity.value, "Ok", new DialogDismissListener());

                        } catch (Exception e) {

                            e.printStackTrace();
                        }

                    }

                }

            } catch (Exception e) {

                e.printStackTrace();
            }

        } catch (Exception e) {

            e.printStackTrace();
        }

    }

    /**
     * On a transport failure the loader is hidden and an error message is shown. The popup stays
     * open.
     */
    @Override
    public void onFailure(Call<Object> call, Throwable t) {
        activity.pDialog.dismiss();
        DashboardHelper.showError("Network error. Please check your connection and try again.");
    }
}
