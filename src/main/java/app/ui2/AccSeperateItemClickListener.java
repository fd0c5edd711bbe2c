/*
 * Handles a tap on a sub-group row in the AccSeperateActiivty list by recording the chosen
 * sub-group and then requesting data for it from ApiService. The row's 'value' entry is saved
 * under 'purchasetype', and two stored lists are passed to DashboardHelper.saveListForKey with
 * null. A wait dialog is then shown. A request map is assembled from fixed fields, session
 * preferences and any extra parameters, then enqueued with an AccountSeparateRefreshCallback bound
 * to the same activity.
 */
package app.ui2;

import android.view.View;
import android.widget.AdapterView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.api.ApiService;
import app.listeners.NotificationIntentHelper;
import app.prefs.DashboardHelper;
import app.prefs.DialogManager;
import app.text.StringUtils;

import com.ixdenia.accountsbook.AccSeperateActiivty;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

public final class AccSeperateItemClickListener implements AdapterView.OnItemClickListener {
    public final AccSeperateActiivty activity;

    public AccSeperateItemClickListener(AccSeperateActiivty activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        AccSeperateActiivty host = this.activity;
        host.accountNameView.setText("");
        // The tapped view must be a RelativeLayout whose first child is the TextView holding the
        // row label; any other layout fails this cast.
        TextView textView = (TextView) ((RelativeLayout) view).getChildAt(0);
        StringUtils.copyText(textView,host.subGroupView);
        // The id is read from the stored 'listnewsubgrup' list, not from the view, so the tap
        // position must match that list's index.
        HashMap namesMap = (HashMap) androidx.recyclerview.widget.RowSteps.storedRow(host.listHelper, "listnewsubgrup", position);
        String groupId = (String) namesMap.get("value");

       // Written before the request is built, because the later FormSteps.putPref call for
       // 'ca_sub_group' is given this 'purchasetype' key.
       host.sessionPrefs.putText("purchasetype" ,groupId);

        DashboardHelper.saveListForKey(null,"listnewsubgrup",host);
        DashboardHelper.saveListForKey(null,"listnewsubgrup1",host);

        DialogManager.getInstance().showInfo(host,"Please Wait", "While Processing");
        final HashMap<String, String> boaAccountList = new HashMap();
        androidx.emoji2.text.flatbuffer.RequestParamSteps.putPrefAndValue(host.sessionPrefs, "userid", boaAccountList, "userid", "eDevice", "ANDROID");
        boaAccountList.put("admin_id", "10001");
        boaAccountList.put("type", "CA");
        boaAccountList.put("sub_type", "LIST_NEW");
        boaAccountList.put("ca_type", "NAME_AC");
        androidx.recyclerview.widget.FormSteps.putPref(host.sessionPrefs, "ca_group_id", boaAccountList, "ca_group");
        androidx.recyclerview.widget.FormSteps.putPref(host.sessionPrefs, "ca_bus_id", boaAccountList, "ca_bus_id");
        androidx.recyclerview.widget.FormSteps.putPref(host.sessionPrefs, "purchasetype", boaAccountList, "ca_sub_group");


        // Extra parameters are optional. Each entry is passed on with its key as a string, after
        // the fixed fields and before roleid and token.
        if (host.extraParams != null && host.extraParams.size() > 0) {
            Iterator iterator = host.extraParams.entrySet().iterator();

            while (iterator.hasNext()) {
                Map.Entry params = (Map.Entry) iterator.next();
                NotificationIntentHelper.putEntryValue(params, boaAccountList, params.getKey().toString());
            }
        }

        androidx.recyclerview.widget.FormSteps.putPref(host.sessionPrefs, "roleid", boaAccountList, "roleid");


        androidx.emoji2.text.flatbuffer.RequestParamSteps.putPrefAndValue(host.sessionPrefs, "token", boaAccountList, "token", "appversion", "2.8.9");

        // The finished map is handed to the service through ServiceCallSteps, and the response
        // goes to AccountSeparateRefreshCallback.
        android.support.v4.media.ServiceCallSteps.putAndCreateService(boaAccountList,"appversioncode", DashboardHelper.requestCode,ApiService.class).getResponse(boaAccountList).enqueue(new AccountSeparateRefreshCallback(host));


    }
}
