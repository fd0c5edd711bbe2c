/*
 * Validates the margin name and notes fields of a MarginSettingsActivity and, when both pass,
 * submits an "AddNewMargin" request whose reply goes to MarginSettingsCallback. The request map is
 * filled from the two input fields, the activity's preference helper and SessionManager. A "Please
 * Wait" alert is shown before the call is sent, and no code here dismisses it.
 */
package app.listeners;

import android.view.View;
import android.view.inputmethod.InputMethodManager;

import androidx.emoji2.text.flatbuffer.RequestParamSteps;
import androidx.recyclerview.widget.FormSteps;

import com.ixdenia.Common.RestClient;
import com.ixdenia.MarginSettingsActivity;

import helpers.PrefsHelper;
import helpers.StringUtils;
import util.AlertHelper;
import util.SessionManager;

import java.util.HashMap;

public final class AddMarginClickListener implements View.OnClickListener {
   public final MarginSettingsActivity activity;

   public AddMarginClickListener(MarginSettingsActivity activity) {
      this.activity = activity;
   }

   @Override
   public final void onClick(View view) {
      MarginSettingsActivity activity = this.activity;
      // The name is checked before the notes. When both are empty, only the margin layout gets an
      // error, and the notes check runs only after the name passes.
      if (!StringUtils.isEmpty(activity.marginNameInput, "")) {
         if (!StringUtils.isEmpty(activity.notesInput, "")) {
            ((InputMethodManager) activity.getSystemService("input_method")).hideSoftInputFromWindow(activity.getWindow().getDecorView().getWindowToken(), 0);
            AlertHelper.getInstance().showInfo(activity, "Please Wait", "While Processing");
            HashMap<String, String> map = new HashMap<>();
            map.put("type", "AddNewMargin");
            RequestParamSteps.putPrefAndValue(activity.preferenceHelper, "userid", map, "userid", "uid", "");
            RequestParamSteps.putFieldText(activity.marginNameInput, map, "margin_name");
            PrefsHelper.putTextWithExtra(activity.notesInput, map, "notes", "eDevice", "ANDROID");
            // copyid takes the activity's pendingName as it stands, and nothing here checks it for
            // null first.
            map.put("copyid", activity.pendingName);
            map.put("admin_id", "10001");
            FormSteps.putPref(activity.preferenceHelper, "roleid", map, "roleid");
            FormSteps.putPref(activity.preferenceHelper, "token", map, "token");
            FormSteps.putPref(activity.preferenceHelper, "network1", map, "network1");
            FormSteps.putPref(activity.preferenceHelper, "network2", map, "network2");
            map.put("networktype", SessionManager.getText("networktype"));
            // The call goes through the retrying API interface. MarginSettingsCallback is given
            // the same activity, so the result is reported on this screen.
            RestClient.createApiInterfaceWithRetry().getResponse(map).X(new MarginSettingsCallback(activity));
         } else {
            activity.notesLayout.setError("Enter Notes");
         }
      } else {
         activity.marginLayout.setError("Enter Margin Name");
      }
   }
}
