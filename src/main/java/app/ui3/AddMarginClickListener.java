/*
 * Builds an add-margin request from the margin form and stored preferences, then sends it
 * asynchronously when the button is clicked. Every field goes into the single map returned by the
 * helper on the first step, and the response is handed to a callback built around the same form.
 */
package app.ui3;

import android.view.View;

import com.ixdenia.Common.RestClient;

import app.api.ApiService;
import app.listeners.AppUtils;
import app.prefs.DialogManager;
import app.prefs.PrefsStore;
import app.util.PrefsHelper;

import java.util.HashMap;

public final class AddMarginClickListener implements View.OnClickListener {
    public final MarginSettingsAdapter form;

    public AddMarginClickListener(MarginSettingsAdapter form) {
        this.form = form;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        MarginSettingsAdapter form = this.form;
        // The helper receives the dialog manager and the two wait texts and returns the map that
        // every later step fills.
        HashMap map = androidx.recyclerview.widget.RequestSteps.showWaitAndNewMap(DialogManager.getInstance(), form.context, "Please Wait", "While Processing");
        map.put("type", "AddNewMargin");
        androidx.recyclerview.widget.FormSteps.putPref(form.preferences, "userid", map, "userid");
        // "uid" takes the form's note value rather than anything typed into its inputs.
        map.put("uid", form.note);
        androidx.emoji2.text.flatbuffer.RequestParamSteps.putFieldText(form.firstInput, map, "margin_name");
        PrefsHelper.n(form.secondInput, map, "notes", "eDevice", "ANDROID");
        AppUtils.putMaskedFields(map, "admin_id", "10001", "roleid", "roleid", "token", "token");
        // The three network values come from stored preferences and are read fresh on each click.
        map.put("network1", PrefsStore.getText("network1"));
        map.put("network2", PrefsStore.getText("network2"));
        map.put("networktype", PrefsStore.getText("networktype"));
        // The call is queued rather than run on the click thread; ProfileUpdateCallback gets the
        // form, so response handling can reach its fields.
        RestClient.getClient().b(ApiService.class).getResponse(map).enqueue(new ProfileUpdateCallback(form));
    }
}
