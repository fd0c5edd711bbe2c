/*
 * Handles the reply to the WhatsApp details request sent by PackageWhatsappClickListener.
 * onResponse closes the wait dialog and the popup, serializes the body to JSON and branches on its
 * "Action" code. A code of "1" shows the server message in a success dialog, "5" resets and
 * restarts the app with it, and "0" or any other code shows it in the activity's error dialog. A
 * failed call only closes the wait dialog.
 */
package app.booking;

import com.ixdenia.Common.RestClient;
import com.ixdenia.Packages.PackageActivity;

import app.prefs.DashboardHelper;
import app.prefs.DialogManager;
import network.ApiCallback;
import network.ApiResponse2;

/** Handles the response to the package WhatsApp details request. */
public final class PackageResponseCallback implements ApiCallback<Object> {

    public final PackageActivity packageActivity;

    public PackageResponseCallback(PackageActivity packageActivity) {
        this.packageActivity = packageActivity;
    }

    @Override
    public void onFailure(Throwable throwable) {
        DialogManager.getInstance().dismissInfo();
    }

    @Override
    public void onResponse(ApiResponse2<Object> response) {
        PackageActivity activity = packageActivity;
        try {
            DialogManager.getInstance().dismissInfo();
            activity.responseString = "";
            activity.popupWindow.dismiss();
            // The untyped body becomes a JSON string so "Action" and "message" can be read from it
            // as text.
            activity.responseString = RestClient.createGson().toJson(response.body);
            String resultCode = DashboardHelper.getJsonString("Action", activity.responseString);

            if (resultCode.equals("1")) {
                activity.message = DashboardHelper.getJsonString("message", activity.responseString);
                // The success dialog has an empty title and an "Ok" button bound to
                // PackageSuccessOkAction.
                DialogManager.getInstance().showSuccess(activity, "", activity.message, "Ok",
                        new com.google.android.gms.measurement.internal.PackageSuccessOkAction());
            } else if (resultCode.equals("0")) {
                activity.popupWindow.dismiss();
                activity.message = DashboardHelper.getJsonString("message", activity.responseString);
                activity.showErrorDialog();
            } else if (resultCode.equals("5")) {
                activity.popupWindow.dismiss();
                activity.message = DashboardHelper.getJsonString("message", activity.responseString);
                DashboardHelper.resetAndRestartApp(activity.message);
            } else {
                activity.popupWindow.dismiss();
                activity.message = DashboardHelper.getJsonString("message", activity.responseString);
                activity.showErrorDialog();
            }
        } catch (Exception e) {
            // Unlike the image download callback, an exception here shows no dialog; the user only
            // sees the wait dialog and popup close.
            e.printStackTrace();
        }
    }
}
