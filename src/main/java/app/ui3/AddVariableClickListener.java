/*
 * Sends a request to add a new margin variable when the view is tapped. It shows a wait dialog and
 * builds a request map from several sources: the adapter's preferences, its editValue, the name
 * and notes fields, and device, role, token, network and location values. It then posts the map
 * through the REST client, and ActionResponseCallback handles the reply on the adapter.
 */
package app.ui3;

import android.view.View;

import androidx.emoji2.text.flatbuffer.RequestParamSteps;
import androidx.recyclerview.widget.RequestSteps;
import androidx.recyclerview.widget.FormSteps;

import com.ixdenia.Common.RestClient;

import helpers.PrefsHelper;
import helpers.StringUtils;
import listeners.AppUtils;
import app.prefs.DialogManager;
import app.prefs.PrefsStore;

import java.util.HashMap;

public final class AddVariableClickListener implements View.OnClickListener {
    public final MarginSettingsAdapter2 owner;

    @Override
    public final void onClick(View view) {
        MarginSettingsAdapter2 adapter = this.owner;
        // The helper shows the "Please Wait" dialog and returns the map that each of the following
        // steps fills.
        HashMap<String, String> map = RequestSteps.showWaitAndNewMap(DialogManager.getInstance(), adapter.context, "Please Wait", "While Processing");
        map.put("type", "AddNewVariable");
        FormSteps.putPref(adapter.prefs, "userid", map, "userid");
        // uid carries the adapter's editValue as it stands at the moment of the tap.
        map.put("uid", adapter.editValue);
        RequestParamSteps.putFieldText(adapter.nameEdit, map, "variable_name");
        PrefsHelper.putDeviceFields(adapter.notesEdit, map, "notes", "eDevice", "ANDROID");
        AppUtils.putMaskedFields(map, "admin_id", "10001", "roleid", "roleid", "token", "token");
        StringUtils.putNetworkFields("network1", map, "network1", "network2", "network2", "networktype", "networktype", "latitude", "latitude");
        map.put("longitude", PrefsStore.getText("longitude"));
        // The reply arrives later through ActionResponseCallback, which is built on the same
        // adapter that supplied the fields.
        RestClient.createApiInterfaceWithRetry().getResponse(map).X(new ActionResponseCallback(adapter));
    }

    public AddVariableClickListener(MarginSettingsAdapter2 owner) {
        this.owner = owner;
    }
}
