/*
 * Handles a reply for MyProfileFragment. Method b closes the progress dialog, stores the reply's b
 * field as JSON in profileResponse and branches on its "Action" value. Method a only closes the
 * bottom sheet and the progress dialog. Both methods write to the fragment's public fields, so
 * progressDialog and bottomSheet must exist before either one runs.
 */
package app.ui;

import android.widget.Toast;

import app.prefs.DashboardHelper;

import com.ixdenia.Common.RestClient;

public final class ActionResponseCallback4 implements qn.d_2<Object> {
    public final MyProfileFragment fragment;

    public ActionResponseCallback4(MyProfileFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void b(qn.v_2<Object> response) {
        MyProfileFragment businessFragment = this.fragment;
        // Closed before the try, so the dialog goes away even if parsing throws.
        businessFragment.progressDialog.dismiss();
        try {
            businessFragment.profileResponse = "";
            businessFragment.profileResponse= RestClient.createGson().toJson(response.b);
            String actionCode = DashboardHelper.getJsonString("Action", businessFragment.profileResponse);
            // "1" reloads the profile and toasts the message; "0" toasts it and passes it to
            // showError; "5" passes it to resetAndRestartApp. Any other code leaves the sheet
            // open.
            if (actionCode.equals("1")) {
                businessFragment.bottomSheet.dismiss();
                businessFragment.errorMessage = DashboardHelper.getJsonString("message", businessFragment.profileResponse);
                businessFragment.loadProfile();
                Toast.makeText(businessFragment.getActivity(), businessFragment.errorMessage, Toast.LENGTH_SHORT).show();
            } else if (actionCode.equals("0")) {
                businessFragment.errorMessage = DashboardHelper.getJsonString("message", businessFragment.profileResponse);
                Toast.makeText(businessFragment.getActivity(), businessFragment.errorMessage, Toast.LENGTH_SHORT).show();
                businessFragment.bottomSheet.dismiss();
                DashboardHelper.showError(businessFragment.errorMessage);
            } else if (actionCode.equals("5")) {
                businessFragment.bottomSheet.dismiss();
                businessFragment.errorMessage = DashboardHelper.getJsonString("message", businessFragment.profileResponse);
                DashboardHelper.resetAndRestartApp(businessFragment.errorMessage);
            }
        } catch (Exception e) {
            // Errors are only printed, so the bottom sheet may stay open after a failure.
            e.printStackTrace();
        }
    }

    @Override
    public final void a(Throwable error) {
        MyProfileFragment businessFragment = this.fragment;
        businessFragment.bottomSheet.dismiss();
        businessFragment.progressDialog.dismiss();
    }
}
