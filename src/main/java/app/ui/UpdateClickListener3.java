package app.ui;

import android.util.Log;

import app.prefs.DashboardHelper;
import app.prefs.DialogManager;
import com.ixdenia.Common.RestClient;

/**
 * Handles the reply to a Number_check_Update request of PinFragment. On "1" the state sent under
 * "numbercheck" becomes the stored "number_check"; otherwise the switch is put back to the stored
 * state.
 */
public final class UpdateClickListener3 implements retrofit2.Callback<Object> {
    public final PinFragment fragment;

    public UpdateClickListener3(PinFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onResponse(retrofit2.Call<Object> call, retrofit2.Response<Object> response) {
        PinFragment fragment = this.fragment;
        try {
            DialogManager.getInstance().dismissInfo();
            fragment.responseText = "";
            fragment.responseText = RestClient.createGson().toJson(response.body());
            Log.d("numbercheck", fragment.responseText + "");
            String actionName = DashboardHelper.getJsonString("Action", fragment.responseText);
            fragment.messageText = DashboardHelper.getJsonString("message", fragment.responseText);
            if (actionName.equals("1")) {
                fragment.sessionPrefs.putText("number_check", fragment.sessionPrefs.getText("numbercheck"));
                fragment.showSuccessMessage();
            } else if (actionName.equals("5")) {
                DashboardHelper.resetAndRestartApp(fragment.messageText);
            } else {
                fragment.showError();
                restoreSwitch(fragment);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public final void onFailure(retrofit2.Call<Object> call, Throwable t) {
        DialogManager.getInstance().dismissInfo();
        fragment.messageText = t.toString();
        fragment.showError();
        restoreSwitch(fragment);
    }

    /** Puts numberCheckSwitch back to "number_check"; the guard keeps its listener from asking again. */
    private static void restoreSwitch(PinFragment fragment) {
        boolean active = fragment.sessionPrefs.getText("number_check").equals("Active");
        if (fragment.numberCheckSwitch.isChecked() != active) {
            fragment.stockReversalFlag = "true";
            fragment.numberCheckSwitch.setChecked(active);
        }
    }
}
