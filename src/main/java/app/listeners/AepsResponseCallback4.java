/*
 * Handles the server's reply to a request started from AEPSActivity. It turns the body into JSON
 * with the shared Gson and reads its "Action" code. On "1" it closes the loading dialog and opens
 * AepsurlActiivty with the entered details. On "0" or "5" it hides progress and shows the failure
 * dialog. The raw JSON and the action code are left in activity.responseJson and
 * activity.actionCode, so other code on the activity can read the last reply.
 */
package app.listeners;

import android.content.Intent;

import com.ixdenia.AEPSActivity;
import com.ixdenia.Aeps.AepsurlActiivty;
import com.ixdenia.Common.RestClient;

import json.JsonObjectWrapper;
import app.utils.JsonUtils;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public final class AepsResponseCallback4 implements Callback<Object> {

    public final AEPSActivity activity;

    public AepsResponseCallback4(AEPSActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResponse(Call<Object> call, Response<Object> response) {
        try {
            // Both fields are cleared first, so values from an earlier reply are not left behind
            // when this parse throws partway.
            activity.actionCode = "";
            activity.responseJson = "";
            activity.responseJson = RestClient.createGson().toJson(response.body());
            JsonObjectWrapper jObject = new JsonObjectWrapper(activity.responseJson);
            // Any exception from parsing or reading "Action" drops to the catch block, which hides
            // progress and shows the failure dialog.
            activity.actionCode = jObject.getString("Action");
            JsonUtils.getValue("message", activity.responseJson);
            if (activity.actionCode.equals("1")) {
                activity.loadingDialog.dismiss();
                // The extras carry the text of the input fields as it is when the reply arrives,
                // not when the request was sent.
                Intent nextScreen = new Intent(activity.getApplicationContext(), AepsurlActiivty.class);
                nextScreen.putExtra("scannerselected", activity.selectedScanner);
                nextScreen.putExtra("aadharrano", activity.aadhaarInput.getText().toString());
                nextScreen.putExtra("bank_code", activity.bankCode);
                nextScreen.putExtra("mobilenuumber", activity.mobileInput.getText().toString());
                nextScreen.putExtra("amount", activity.amountInput.getText().toString());
                // Request code 10 tags the result that AepsurlActiivty returns to this activity.
                activity.startActivityForResult(nextScreen, 10);
            } else if (activity.actionCode.equals("5")) {

                // Codes "5" and "0" take the same path: progress is hidden and the failure dialog
                // is shown.
                AEPSActivity.hideProgress(activity);
                JsonUtils.getValue("message", activity.responseJson);
                activity.showFailureDialog();
            } else if (activity.actionCode.equals("0")) {

                AEPSActivity.hideProgress(activity);
                JsonUtils.getValue("message", activity.responseJson);
                activity.showFailureDialog();
            } else {

                // Any other code only hides progress and shows no dialog.
                AEPSActivity.hideProgress(activity);
                JsonUtils.getValue("message", activity.responseJson);
            }
        } catch (Exception e) {
            e.printStackTrace();
            AEPSActivity.hideProgress(activity);
            activity.showFailureDialog();
        }
    }

    @Override
    public void onFailure(Call<Object> call, Throwable t) {
        // The throwable's text is kept on the activity before the failure dialog opens.
        activity.errorText = t.toString();

        AEPSActivity.hideProgress(activity);
        activity.showFailureDialog();
    }
}
