/*
 * Shows the outcome of a package request on PackageActivity. After closing the wait dialog and
 * popup, the reply body is re-serialized to JSON, and its "Action" field picks the path. A code of
 * "1" shows the "message" value in a success dialog, "5" passes it to the app reset and restart,
 * and "0" or anything else puts it in the error dialog. The message is always stored on
 * activity.message first.
 */
package app.booking;

import com.ixdenia.Common.RestClient;
import com.ixdenia.Packages.PackageActivity;

import app.prefs.DashboardHelper;
import app.prefs.DialogManager;
import network.ApiCallback;
import network.ApiResponse2;

/** Handles a package request response and shows its result message. */
public final class PackageStatusCallback implements ApiCallback<Object> {
    public final PackageActivity packageActivity;

    public PackageStatusCallback(PackageActivity packageActivity) {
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
            // The popup is closed before the code is read, so each result branch starts with it
            // already closed.
            activity.popupWindow.dismiss();
            activity.responseString = RestClient.createGson().toJson(response.body);
            String resultCode = DashboardHelper.getJsonString("Action", activity.responseString);

            // Codes are compared as strings, so only the exact texts "1", "0" and "5" select their
            // branches.
            if (resultCode.equals("1")) {
                activity.message = DashboardHelper.getJsonString("message", activity.responseString);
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
            // Exceptions are only logged; the wait dialog was already closed at the start of the
            // method.
            e.printStackTrace();
        }
    }
}
