/*
 * Retrofit callback for a mobile-number update in PersonalFragment. Both onFailure and onResponse
 * first dismiss the loading state. onResponse re-serialises the body with Gson and reads "Action"
 * and "message". For "1", it copies the typed number from mobileInput into mobileValue and shows a
 * success dialog. For "5", it resets and restarts the app with the message. Any other value shows
 * the connection error. Every branch closes mobileDialog.
 */
package app.transactions;

import com.google.android.gms.measurement.internal.ProfileChangedOkAction;
import com.ixdenia.Common.RestClient;

import app.prefs.DashboardHelper;
import app.prefs.DialogManager;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public final class UpiLimitCallback implements Callback<Object> {
    public UpiLimitCallback(PersonalFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onFailure(Call<Object> call, Throwable t) {
        PersonalFragment.dismissLoading(fragment);
        fragment.showConnectionError();
        fragment.mobileDialog.dismiss();
    }

    @Override
    public void onResponse(Call<Object> call, Response<Object> response) {
        PersonalFragment.dismissLoading(fragment);
        fragment.responseBody = "";
        fragment.errorText = "";
        String Action;
        // This method has no try block. If "Action" comes back null, the equals calls below throw,
        // and nothing in this method catches the exception.
        fragment.responseBody = RestClient.createGson().toJson(response.body());
        Action = DashboardHelper.getJsonString("Action",  fragment.responseBody );
        fragment.errorText = DashboardHelper.getJsonString("message",  fragment.responseBody );
        if(Action.equals("1")) {
            // The number shown comes from what the user typed, read when the reply arrives, not
            // from any field of the response.
            fragment.mobileValue.setText( fragment.mobileInput.getText().toString());
            fragment.mobileDialog.dismiss();
            DialogManager.getInstance().showSuccess( fragment.getActivity(), fragment.errorText, "", "Ok", new ProfileChangedOkAction());

            fragment.loadingDialog.c();
        } else if(Action.equals("5")) {
            fragment.mobileDialog.dismiss();
            fragment.loadingDialog.c();
            DashboardHelper.resetAndRestartApp( fragment.errorText );
        } else {
            fragment.mobileDialog.dismiss();
            fragment.loadingDialog.c();
            fragment.showConnectionError();
        }
    }
    public final PersonalFragment fragment;

}
