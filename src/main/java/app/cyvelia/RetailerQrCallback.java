/*
 * Fetches a QR code for CyveLiaActivity. On Action "1" the qr_code value is stored in the session
 * under the same key and the QR popup is shown. On Action "0" the Message field goes to the error
 * dialog. Other Action values, failures and exceptions only call dismissInfo.
 */
package app.cyvelia;

import com.ixdenia.Common.RestClient;
import com.ixdenia.cyvelia.CyveLiaActivity;

import app.prefs.DialogManager;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public final class RetailerQrCallback implements Callback<Object> {
    public final CyveLiaActivity activity;

    @Override
    public final void onFailure(Call<Object> call, Throwable thw) {
        DialogManager.getInstance().dismissInfo();
    }

    @Override
    public final void onResponse(Call<Object> call, Response<Object> response) {
        CyveLiaActivity act = activity;
        try {
            DialogManager.getInstance().dismissInfo();
            act.pendingText = "";
            String responseStr = RestClient.createGson().toJson(response.body());
            act.pendingText = responseStr;

            json.JsonObjectWrapper json = new json.JsonObjectWrapper(act.pendingText);
            if (json.i("Action")) {
                String action = json.h("Action");
                if (action.equals("0")) {
                    act.errorMessage = json.h("Message");
                    act.showErrorDialog();
                } else if (action.equals("1")) {
                    String qrCode = json.h("qr_code");
                    // The session write comes before showQrPopup, so code reading qr_code from the
                    // session during that call sees this reply's value.
                    act.session.putString("qr_code", qrCode);
                    act.showQrPopup();
                }
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public RetailerQrCallback(CyveLiaActivity activity) {
        this.activity = activity;
    }
}
