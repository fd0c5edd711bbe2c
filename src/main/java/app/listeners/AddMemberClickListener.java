/*
 * Handles the add-member submit button by showing a wait dialog and then building a request map.
 * The map draws on the activity's session values, its form fields, the current margin selection
 * and device and location values. It is handed to the API service, and the call is enqueued with
 * an AddMemberCallback bound to the same activity. A fresh map is built on every click, so nothing
 * carries over between submissions except what the activity itself holds. This method never closes
 * the wait dialog.
 */
package app.listeners;

import android.view.View;

import app.api.ApiService;
import app.prefs.DashboardHelper;
import app.prefs.DialogManager;

import com.ixdenia.AddmemberActivity;

import java.util.HashMap;

/**
 * Keeps only the activity whose session, input fields and selection supply every request value.
 */
public final class AddMemberClickListener implements View.OnClickListener {

    public final AddmemberActivity activity;

    public AddMemberClickListener(AddmemberActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        AddmemberActivity activity = this.activity;
        // The info dialog opens before the map is assembled, so the user sees progress for the
        // whole build and send.
        DialogManager.getInstance().showInfo(activity, "Please Wait", "While Processing");
        // A raw map is used because values come from several sources, including the activity's
        // sub-account types, and all go to one getResponse call.
        HashMap map = new HashMap();
        map.put("type", "addmember_processpayment");
        androidx.recyclerview.widget.FormSteps.putPref(activity.session, "userid", map, "userid");
        androidx.emoji2.text.flatbuffer.RequestParamSteps.putPrefAndValue(activity.session, "balancevlaue", map, "balance_from", "eDevice", "ANDROID");
        map.put("admin_id", "10001");
        androidx.recyclerview.widget.FormSteps.putPref(activity.session, "roleid", map, "roleid");
        androidx.recyclerview.widget.FormSteps.putPref(activity.session, "token", map, "token");
        androidx.emoji2.text.flatbuffer.RequestParamSteps.putFieldText(activity.nameInput, map, "full_name");
        androidx.emoji2.text.flatbuffer.RequestParamSteps.putFieldText(activity.mobileInput, map, "mobile");
        // A null or empty selection is sent as an empty margin_id rather than being left out, so
        // the key is present in every request.
        if (activity.lastSelection == null || activity.lastSelection.equals("")) {
            map.put("margin_id", "");
        } else {
            map.put("margin_id", activity.lastSelection);
        }

        androidx.emoji2.text.flatbuffer.RequestParamSteps.putFieldText(activity.emailInput, map, "Email");
        androidx.emoji2.text.flatbuffer.RequestParamSteps.putFieldText(activity.stockInput, map, "stock");
        androidx.emoji2.text.flatbuffer.RequestParamSteps.putFieldText(activity.referralInput, map, "referralid");
        // sub_ac_types is taken directly from the activity field, not read from a view or the
        // session like its neighbours.
        map.put("sub_ac_types", activity.subAccountTypes);
        androidx.recyclerview.widget.FormSteps.putPref(activity.session, "network1", map, "network1");
        androidx.recyclerview.widget.FormSteps.putPref(activity.session, "network2", map, "network2");
        androidx.recyclerview.widget.FormSteps.putPref(activity.session, "networktype", map, "networktype");
        androidx.recyclerview.widget.FormSteps.putPref(activity.session, "latitude", map, "latitude");
        androidx.recyclerview.widget.FormSteps.putPref(activity.session, "longitude", map, "longitude");
        androidx.emoji2.text.flatbuffer.RequestParamSteps.putPrefAndValue(activity.session, "address", map, "address", "appversion", "2.8.9");
        map.put("appversioncode", DashboardHelper.requestCode);
        androidx.recyclerview.widget.FormSteps.putPref(activity.session, "currentpincode", map, "currentpincode");
        // This final helper adds currentcity and also returns an object created from
        // ApiService.class. Its getResponse(map) gives the call to enqueue. Enqueue is
        // asynchronous, so onClick returns before any reply arrives.
        androidx.recyclerview.widget.RequestSteps.putPrefAndCreate(activity.session, "currentcity", map, "currentcity", ApiService.class).getResponse(map).enqueue(new AddMemberCallback(activity));
    }
}
