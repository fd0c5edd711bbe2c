/*
 * Handles the reply that loads mapping data. It closes progress, stores the reply JSON and message
 * on the activity, and clears the member id field, then branches on "Action". Code "1" saves
 * "confirm_msg" and "hints" (as "maphint") to session prefs, reads the "data" object into
 * requestParams, hides mappingParentLayout and calls loadMarginTypes. Code "5" passes the message
 * to resetAndRestartApp, and any other code hides the layout and shows the error dialog.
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

public final class ListLoadCallback implements Callback<Object> {
    public final TalsaLorActivity activity;

    public ListLoadCallback(TalsaLorActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onFailure(Call<Object> call, Throwable t) {
        // Unlike ActionResponseCallback, this does not store the failure text in responseMessage.
        TalsaLorActivity.dismissProgress(this.activity);
        this.activity.showErrorDialog();
    }

    @Override
    public final void onResponse(Call<Object> call, Response<Object> response) {
        // Progress is closed before anything else, so it goes away even when a later step throws.
        TalsaLorActivity.dismissProgress(this.activity);
        this.activity.responseJson = "";
        this.activity.responseMessage = "";
        this.activity.responseJson = RestClient.createGson().toJson(response.body());
        String Action = DashboardHelper.getJsonString("Action", this.activity.responseJson);
        // emptyText and memberIdField are reset on every reply, so an earlier selection does not
        // carry over into a reload.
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
                    // Gson reads the "data" object into a HashMap<String, Object> through
                    // ListLoadTypeToken, since a raw HashMap class would drop the generic type.
                    this.activity.requestParams = (HashMap)RestClient.createGson().fromJson(statMsgObj.toString(), (new ListLoadTypeToken()).getType());
                }

                // The view is bound before loadMarginTypes runs.
                this.activity.recyclerView = (RecyclerView)this.activity.findViewById(R.id.recyclerView);
                this.activity.mappingParentLayout.setVisibility(View.GONE);
                this.activity.loadMarginTypes();
            } catch (JSONException e) {
                e.printStackTrace();
                this.activity.responseMessage = "Something Went Wrong";
                this.activity.showErrorDialog();
            }
        } else if (Action.equals("5")) {
            this.activity.responseMessage = DashboardHelper.getJsonString("message", this.activity.responseJson);
            this.activity.progressDialog.dismiss();
            // For code "5" the server message goes to resetAndRestartApp instead of a dialog.
            DashboardHelper.resetAndRestartApp(this.activity.responseMessage);
        } else {
            this.activity.mappingParentLayout.setVisibility(View.GONE);
            this.activity.responseMessage = DashboardHelper.getJsonString("message", this.activity.responseJson);
            this.activity.progressDialog.dismiss();
            this.activity.showErrorDialog();
        }

    }
}
