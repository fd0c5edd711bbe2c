/*
 * Validates the add-number form held by LapuSeperateActivity and, once every check passes, sends
 * it to the server. onClick reads the activity's fields in a fixed order and stops at the first
 * failing check with a short toast, so the user sees one problem at a time. On success it closes
 * the activity's popup and shows a wait dialog. It then fills one parameter map from the form, the
 * session and the activity's config. Finally it enqueues getWebVersion with a
 * SeperateStatusCallback bound to the same activity.
 */
package app.dravidex.ui;

import android.view.View;
import android.widget.Toast;

import app.api.ApiService;
import listeners.SessionStore;
import app.prefs.DashboardHelper;
import app.prefs.DialogManager;

import com.ixdenia.lapu.LapuSeperateActivity;

import java.util.HashMap;

import retrofit2.Call;

public final class AddLapuNumberClickListener implements View.OnClickListener {

    /**
     * Activity whose form views, codes, margin bounds, config and popup onClick reads; the
     * listener keeps no state of its own.
     */
    public final LapuSeperateActivity activity;

    public AddLapuNumberClickListener(LapuSeperateActivity tempactivity) {

        this.activity = tempactivity;
    }

    /** {@inheritDoc} */
    @Override
    public final void onClick(View v) {
        // Network, OTF and zone count as unset while they still show their placeholder text; the
        // other required fields count as unset when empty.
        if(activity.networkField.getText().toString().equals("Select Network")){
            Toast.makeText(activity,"Select Network",Toast.LENGTH_SHORT).show();
        }else if(activity.lapuNumberField.getText().toString().equals("")){
            Toast.makeText(activity,"Enter LapuNumber",Toast.LENGTH_SHORT).show();
        }else if(activity.noteField.getText().toString().equals("")){
            Toast.makeText(activity,"Enter Margin",Toast.LENGTH_SHORT).show();
        }else if(activity.otfField.getText().toString().equals("Select Otf Share")){
            Toast.makeText(activity,"Select Otf Share",Toast.LENGTH_SHORT).show();
        }else if(activity.zoneField.getText().toString().equals("Select Zone")){
            Toast.makeText(activity,"Select Zone",Toast.LENGTH_SHORT).show();
        }else if(activity.dayLimitField.getText().toString().equals("")){
            Toast.makeText(activity,"Enter Day limit",Toast.LENGTH_SHORT).show();
        }else if(Double.parseDouble(activity.noteField.getText().toString())<(activity.minMargin) || Double.parseDouble(activity.noteField.getText().toString()) > (activity.maxMargin)){
            Toast.makeText(activity,"Invalid Margin",Toast.LENGTH_SHORT).show();
        }else if (androidx.fragment.app.ViewSteps.parseIntField(activity.dayLimitField)< 1000){
            Toast.makeText(activity,"Day Limit Value Should be greater than or equal to  1000 ",Toast.LENGTH_SHORT).show();
        }else if (activity.lapuNumberField.getText().toString().length() == 10) {
            // The form popup closes only on the path that sends a request; failed checks leave it
            // open for correction.
            activity.popupWindow.dismiss();

            DialogManager.getInstance().showInfo(activity,"Please Wait","While Processing");
            HashMap<String, Object> params = new HashMap<>();
            params.put("type", "Add_LapuNumber");
            params.put("eDevice", "ANDROID");
            params.put("admin_id", "10001");
            // uid comes from the session's user details under id, not from the form.
            String mob = SessionStore.getInstance().userDetails.get("id");
            params.put("uid",mob);
            params.put("lapu_number",activity.lapuNumberField.getText().toString());
            androidx.emoji2.text.flatbuffer.RequestParamSteps.putFieldText(activity.networkField, params, "network_name");
            // network and zone carry the codes held on the activity, while network_name carries
            // the visible text of the network field.
            params.put("network", activity.serviceCode);
            params.put("zone",activity.zoneCode);
            // The OTF share is sent without its percent sign, so "5%" becomes "5".
            params.put("otf", (activity.otfField.getText().toString()).replace("%",""));
            androidx.emoji2.text.flatbuffer.RequestParamSteps.putFieldText(activity.noteField, params, "margin");
            androidx.emoji2.text.flatbuffer.RequestParamSteps.putFieldText(activity.dayLimitField, params, "day_limit");
            // userid and token are copied from activity.config into params under the same key
            // names.
            androidx.recyclerview.widget.FormSteps.putPref(activity.config,"userid", params, "userid");
            androidx.recyclerview.widget.FormSteps.putPref(activity.config,"token", params, "token");
            // Adds roleid from config together with a fixed appversion entry in one call.
            androidx.emoji2.text.flatbuffer.RequestParamSteps.putPrefAndValue(activity.config, "roleid", params, "roleid", "appversion","2.8.9");
            params.put("appversioncode",DashboardHelper.requestCode);
            androidx.recyclerview.widget.FormSteps.putPref(activity.config,"network1", params, "network1");
            androidx.recyclerview.widget.FormSteps.putPref(activity.config,"network2", params, "network2");
            androidx.recyclerview.widget.FormSteps.putPref(activity.config,"networktype", params, "networktype");
            androidx.recyclerview.widget.FormSteps.putPref(activity.config,"latitude", params, "latitude");
            // Adds the longitude parameter and builds the API service in one step
            ApiService apiService =
                    androidx.recyclerview.widget.RequestSteps.putPrefAndCreate(activity.config,"longitude",params, "longitude",ApiService.class);
            // The whole map goes through getWebVersion; handling of the reply belongs to
            // SeperateStatusCallback, which receives the same activity.
            Call<Object> call = apiService.getWebVersion(params);
            call.enqueue(new SeperateStatusCallback(activity));
        }else {

            Toast.makeText(activity,"LapuNumber shoud be 10 digit",Toast.LENGTH_SHORT).show();
        }
    }
}
