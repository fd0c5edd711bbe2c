/*
 * Handles the retailer list reply. It closes progress, stores the reply JSON and message on the
 * activity, and clears the member id field and emptyText before branching on "Action". Code "1"
 * saves "confirm_msg" and "hints" (as "maphint") to session prefs, reads "data" into
 * requestParams, hides mappingParentLayout and calls loadMarginTypes. Code "5" sends the message
 * to resetAndRestartApp, and every other code hides the layout and shows the error dialog.
 */
package talsalor.callbacks;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import app.prefs.DashboardHelper;
import com.ixdenia.Common.RestClient;
import com.ixdenia.R;
import com.ixdenia.talsalor.TalsaLorActivity;
import json.JsonObjectWrapper;

import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONException;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public final class RetailerListCallback implements Callback<Object> {
    public final TalsaLorActivity activity;

    public RetailerListCallback(TalsaLorActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onFailure(Call<Object> call, Throwable t) {
        // The failure text is not copied into responseMessage here.
        TalsaLorActivity.dismissProgress(this.activity);
        this.activity.showErrorDialog();
    }

    @Override
    public final void onResponse(Call<Object> call, Response<Object> response) {
        // Closing progress first means it disappears even if parsing below throws.
        TalsaLorActivity.dismissProgress(this.activity);
        this.activity.responseJson = "";
        this.activity.responseMessage = "";
        this.activity.responseJson = RestClient.createGson().toJson(response.body());
        String Action = DashboardHelper.getJsonString("Action", this.activity.responseJson);
        // Clearing the earlier selection on every reply keeps a stale member from carrying into
        // the new list.
        this.activity.emptyText = new String();
        this.activity.memberIdField.setText("");
        this.activity.responseMessage = DashboardHelper.getJsonString("message", this.activity.responseJson);
        if (Action.equals("1")) {
            try {
                JsonObjectWrapper jObj = new JsonObjectWrapper(this.activity.responseJson);
                this.activity.sessionPrefs.putString("confirm_msg", jObj.getString("confirm_msg"));
                this.activity.sessionPrefs.putString("maphint", jObj.getString("hints"));

                ArrayList arrayList = new ArrayList();
                JsonObjectWrapper statMsgObj = jObj.getObject("data");
                this.activity.requestParams = new HashMap();

                for(int i = 0; i < statMsgObj.getArray().size(); i++) {
                    // RetailerListTypeToken gives Gson the full HashMap<String, Object> type,
                    // which a raw class literal would not.
                    this.activity.requestParams = (HashMap)RestClient.createGson().fromJson(statMsgObj.toString(), (new RetailerListTypeToken()).getType());
                }

                // The view is bound before loadMarginTypes is called.
                this.activity.recyclerView = (RecyclerView)this.activity.findViewById(R.id.recyclerView);
                this.activity.mappingParentLayout.setVisibility(View.GONE);
                this.activity.loadMarginTypes();
            } catch (JSONException e) {
                e.printStackTrace();
                // A JSONException while reading fields swaps the server text for a generic message
                // before the error dialog.
                this.activity.responseMessage = "Something Went Wrong";
                this.activity.showErrorDialog();
            }
        } else if (Action.equals("5")) {
            this.activity.responseMessage = DashboardHelper.getJsonString("message", this.activity.responseJson);
            this.activity.progressDialog.dismiss();
            // Code "5" hands the server message to resetAndRestartApp without showing a dialog.
            DashboardHelper.resetAndRestartApp(this.activity.responseMessage);
        } else {
            this.activity.mappingParentLayout.setVisibility(View.GONE);
            this.activity.responseMessage = DashboardHelper.getJsonString("message", this.activity.responseJson);
            this.activity.progressDialog.dismiss();
            this.activity.showErrorDialog();
        }

    }
}
