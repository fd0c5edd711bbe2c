/*
 * Handles the reply to the hotel commission request. It hides the please-wait dialog, encodes the
 * body back to JSON text in the activity's token field, and reads Action and message from that
 * text. Action 1 shows a success dialog with the message. Any other result, and any exception
 * during parsing, stores a message and calls showLoader.
 */
package solbera;

import app.prefs.DialogManager;
import app.prefs.JsonHelper;

import com.ixdenia.Aeps.AepsurlActiivty;
import com.ixdenia.Common.RestClient;

import network.ApiCallback;
import network.ApiResponse2;

public final class HotelCommissionCallback implements ApiCallback<Object>
{
    public final AepsurlActiivty activity;
    
    public HotelCommissionCallback(final AepsurlActiivty activity) {
        this.activity = activity;
    }
    
    @Override
    public void onError(final Throwable t) {
        // An error only hides the wait dialog, and no message is shown to the user.
        DialogManager.getInstance().dismissInfo();
    }
    
    @Override
    public void onSuccess(final ApiResponse2<Object> response) {
        try {
            DialogManager.getInstance().dismissInfo();
            this.activity.token = "";
            this.activity.token = RestClient.createGson().toJson(response.body);
            if (JsonHelper.getJsonString("Action", this.activity.token).equals("1")) {
                this.activity.message = JsonHelper.getJsonString("message", this.activity.token);
                DialogManager.getInstance().showSuccess(this.activity, "", this.activity.message, "Ok", new app.utils.AppUtils());
            }
            else {
                this.activity.message = JsonHelper.getJsonString("message", this.activity.token);
                this.activity.showLoader();
            }
        }
        catch (Exception ex) {
            ex.printStackTrace();
            // A fixed text is stored before showLoader, the same way the non-1 branch stores the
            // server's message.
            this.activity.message = "Something Went Wrong";
            this.activity.showLoader();
        }
    }
}
