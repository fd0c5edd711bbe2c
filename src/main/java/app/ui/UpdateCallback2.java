/*
 * Handles the result of MyProfileFragment's profile update. Progress is dismissed and the body is
 * turned back into JSON in profileResponse. The Action value then chooses a success dialog plus a
 * profile reload, an error dialog, or an app reset, and a failure dismisses progress and shows the
 * error dialog.
 */
package app.ui;

import app.prefs.DashboardHelper;
import app.prefs.DialogManager;

import com.ixdenia.Common.RestClient;

public final class UpdateCallback2 implements network.ApiCallback<Object> {
    public final MyProfileFragment fragment;

    public UpdateCallback2(MyProfileFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onResponse(network.ApiResponse2<Object> response) {
        MyProfileFragment context = this.fragment;
        try {
            context.progressDialog.dismiss();
            context.profileResponse = RestClient.createGson().toJson(response.body);
            // errorMessage is cleared first, so Action values other than "1", "0" and "5" leave it
            // empty and show nothing.
            context.errorMessage = "";
            String action = DashboardHelper.getJsonString("Action", context.profileResponse);
            if (action.equals("1")) {
                context.errorMessage = DashboardHelper.getJsonString("message", context.profileResponse);
                // The success dialog's Ok button uses BusinessAddressListener, and loadProfile is
                // called right after the dialog is shown, without waiting for the tap.
                DialogManager.getInstance().showSuccess(context.getActivity(), context.errorMessage, "", "Ok", new BusinessAddressListener(context));
                context.loadProfile();
            } else if (action.equals("0")) {
                context.errorMessage = DashboardHelper.getJsonString("message", context.profileResponse);
                context.showErrorDialog();
            } else if (action.equals("5")) {
                context.errorMessage = DashboardHelper.getJsonString("message", context.profileResponse);
                DashboardHelper.resetAndRestartApp(context.errorMessage);
            }
        } catch (Exception exception) {
            exception.printStackTrace();
            // An exception thrown while handling still shows the error dialog, with whatever
            // errorMessage held when it was thrown.
            context.showErrorDialog();
        }
    }

    @Override
    public final void onFailure(Throwable error) {
        MyProfileFragment context = this.fragment;
        context.progressDialog.dismiss();
        context.showErrorDialog();
    }
}
