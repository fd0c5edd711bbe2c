/*
 * Retrofit callback that handles the support request's reply on the support fragment. It hides the
 * progress indicator and stores the body as JSON text on the fragment. The Action check and the
 * dialling run in separate try blocks, so a missing or malformed Action field still lets the
 * dialling step run. On failure it hides progress and shows the fragment's error dialog.
 */
package app.ui;

import android.content.Intent;
import android.net.Uri;

import com.ixdenia.Common.RestClient;

import activitycompat.PermissionRequester;
import contextcompat.PermissionChecker;
import app.prefs.DashboardHelper;
import json.JsonArrayWrapper;
import json.JsonObjectWrapper;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Handles the support screen's reply. It reports error or session codes, then dials the first
 * number in "Star Care".
 */
public final class CareCallResponseCallback implements Callback<Object> {
    /**
     * The fragment whose responseBody and message fields this callback writes, and whose activity
     * places the call.
     */
    public final CallBackFragment2 owner;

    public CareCallResponseCallback(CallBackFragment2 supportFragment) {
        this.owner = supportFragment;
    }

    @Override
    public final void onResponse(Call<Object> call, Response<Object> response) {
        CallBackFragment2 supportFragment = this.owner;
        try {
            CallBackFragment2.hideProgress(supportFragment);
            // Re-serialises the parsed body with the app's Gson so the string-based helpers below
            // can read it; a null body becomes the JSON text null.
            supportFragment.responseBody = RestClient.createGson().toJson(response.body());
            try {
                JsonObjectWrapper json = new JsonObjectWrapper(supportFragment.responseBody);
                if (json.has("Action")) {
                    // Action "0" shows the server message as an error and "5" passes it to
                    // resetAndRestartApp; any other value, or no Action key, goes straight on to
                    // dialling.
                    if (json.getString("Action").equals("0")) {
                        supportFragment.message = DashboardHelper.getJsonString("message", supportFragment.responseBody);
                        DashboardHelper.showError(supportFragment.message);
                    } else if (json.getString("Action").equals("5")) {
                        supportFragment.message = DashboardHelper.getJsonString("message", supportFragment.responseBody);
                        DashboardHelper.resetAndRestartApp(supportFragment.message);
                    }
                }
            } catch (Exception e2) {
                e2.printStackTrace();
            }
            // Calls the first support number, asking for the call permission first when it is missing
            JsonArrayWrapper careList = DashboardHelper.getJsonArrayFromString("Star Care", supportFragment.responseBody);
            if (careList.length() > 0) {
                for (int i = 0; i < careList.length(); i++) {
                    // Reads the "care" field of entry 0 only, because the break below ends the
                    // loop after the first pass whichever branch runs.
                    String careNumber = careList.getJSONObject(i).getString("care");
                    // The permission is checked for the entry. When it is missing, request 101 is
                    // made once and that number is not dialled.
                    if (PermissionChecker.checkSelfPermission(supportFragment.getActivity(), "android.permission.CALL_PHONE") != 0) {
                        PermissionRequester.requestPermissions(supportFragment.getActivity(), new String[]{"android.permission.CALL_PHONE"}, 101);
                    } else {
                        Intent intent = new Intent("android.intent.action.CALL");
                        intent.setData(Uri.parse("tel:" + careNumber));
                        // ACTION_CALL places the call without a dialler confirmation, which is why
                        // the CALL_PHONE check must come first.
                        supportFragment.getActivity().startActivity(intent);
                    }
                    break;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public final void onFailure(Call<Object> call, Throwable th) {
        CallBackFragment2 supportFragment = this.owner;
        CallBackFragment2.hideProgress(supportFragment);
        supportFragment.showErrorDialog();
    }
}
