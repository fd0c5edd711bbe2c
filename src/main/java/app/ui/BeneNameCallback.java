/*
 * Fills BeneficiaryFragment's beneficiary name field from a Retrofit response, or else shows an
 * error dialog or resets the app, depending on the response's Action value. Progress is dismissed
 * after the branch runs, and also on failure.
 */
package app.ui;

import app.prefs.DashboardHelper;

import com.ixdenia.Common.RestClient;

public final class BeneNameCallback implements retrofit2.Callback<Object> {
    public final BeneficiaryFragment fragment;

    public BeneNameCallback(BeneficiaryFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onResponse(retrofit2.Call<Object> call, retrofit2.Response<Object> response) {
        BeneficiaryFragment context = this.fragment;
        context.rawResponse = "";
        context.rawResponse = RestClient.createGson().toJson(response.body());
        // message and actionCode are emptied before parsing, so a throw from getJsonString leaves
        // them empty rather than holding an earlier response's values.
        context.message = "";
        context.actionCode = "";
        context.actionCode = DashboardHelper.getJsonString("Action", context.rawResponse);
        context.message = DashboardHelper.getJsonString("message", context.rawResponse);
        if (context.actionCode.equals("1")) {
            // Action "1" copies the response's "benename" value into beneficiaryField; every value
            // except "1" and "5" shows the error dialog.
            context.beneficiaryField.setText(DashboardHelper.getJsonString("benename", context.rawResponse));
        } else if (context.actionCode.equals("5")) {
            DashboardHelper.resetAndRestartApp(context.message);
        } else {
            context.showErrorDialog();
        }
        // dismissProgress runs after whichever branch was taken, including after
        // resetAndRestartApp is called.
        BeneficiaryFragment.dismissProgress(context);
    }

    @Override
    public final void onFailure(retrofit2.Call<Object> call, Throwable error) {
        BeneficiaryFragment context = this.fragment;
        BeneficiaryFragment.dismissProgress(context);
        context.showErrorDialog();
    }
}
