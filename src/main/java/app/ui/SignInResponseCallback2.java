/*
 * Retrofit callback for a request sent from ProfileFragment. A failure closes the info dialog and
 * shows a connection error. A reply is re-serialised to JSON and the dialog is closed before
 * Action is read. "1" starts an Intent for SignInfragment and finishes the task's activities, "5"
 * shows the session dialog, and any other code shows the server message.
 */
package app.ui;

import android.content.Intent;

import com.ixdenia.Common.RestClient;
import com.ixdenia.fragment.SignInfragment;

import app.prefs.DashboardHelper;
import app.prefs.DialogManager;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public final class SignInResponseCallback2 implements Callback<Object> {
    public final ProfileFragment owner;

    public SignInResponseCallback2(ProfileFragment profileFragment) {
        this.owner = profileFragment;
    }

    @Override
    public final void onFailure(Call<Object> call, Throwable th) {
        DialogManager.getInstance().dismissInfo();
        DashboardHelper.showError("Unable to reach the server. Please check your connection and try again.");
    }

    @Override
    public final void onResponse(Call<Object> call, Response<Object> response) {
        ProfileFragment profileFragment = this.owner;
        try {
            profileFragment.responseJson = "";
            profileFragment.responseJson = RestClient.createGson().toJson(response.body());
            DialogManager.getInstance().dismissInfo();
            String action = DashboardHelper.getJsonString("Action", profileFragment.responseJson);
            if (action.equals("1")) {
                Intent intent = new Intent(profileFragment.getActivity(), SignInfragment.class);
                profileFragment.getActivity().startActivity(intent);
                // finishAffinity closes this activity and those below it with the same affinity,
                // so Back cannot return to the profile screen.
                profileFragment.getActivity().finishAffinity();
                DialogManager.getInstance().dismissInfo();
            } else if (action.equals("5")) {
                profileFragment.sessionMessage = DashboardHelper.getJsonString("message", profileFragment.responseJson);
                profileFragment.showSessionDialog();
            } else {
                profileFragment.messageText = DashboardHelper.getJsonString("message", profileFragment.responseJson);
                DashboardHelper.showError(profileFragment.messageText);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
