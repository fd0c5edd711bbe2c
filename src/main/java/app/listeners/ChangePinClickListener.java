/*
 * Validates the old, new and confirm PIN fields of a NotificationPinProcessActivity and then sends
 * a "Change_PIN" request whose reply goes to NotificationPinCallback. The map carries the three
 * PINs, session values, device id and app version fields. Any validation failure shows one short
 * toast with the first problem found.
 */
package app.listeners;

import android.support.v4.media.ServiceCallSteps;
import android.view.View;
import android.widget.Toast;

import androidx.emoji2.text.flatbuffer.RequestParamSteps;
import androidx.recyclerview.widget.FormSteps;

import app.api.ApiService;
import com.ixdenia.NotificationPinProcessActivity;
import helpers.StringUtils;
import util.JsonUtils;
import util.SessionManager;

import java.util.HashMap;

public final class ChangePinClickListener implements View.OnClickListener {
   public final NotificationPinProcessActivity activity;

   public ChangePinClickListener(NotificationPinProcessActivity activity) {
      this.activity = activity;
   }

   @Override
   public final void onClick(View view) {
      NotificationPinProcessActivity activity = this.activity;
      String token = "";
      String message;
      // Checks run in the order old, new, confirm, and only the first failure sets the message.
      // For example, all three empty gives "Enter OLD PIN".
      if (StringUtils.isEmpty(activity.pinEdit3, "")) {
         message = "Enter OLD PIN";
      } else if (StringUtils.isEmpty(activity.pinEdit1, "")) {
         message = "Enter new PIN";
      } else if (StringUtils.isEmpty(activity.pinEdit2, "")) {
         message = "Enter confirm PIN";
      } else {
         // The comparison is exact String equality, so "1234" and "1234 " differ and the sheet
         // stays open with the mismatch toast.
         if (activity.pinEdit1.getText().toString().equals(activity.pinEdit2.getText().toString())) {
            activity.pinBottomSheet.dismiss();
            activity.showProgress();
            HashMap map = new HashMap<>();
            map.put("type", "Change_PIN");
            map.put("admin_id", "10001");
            RequestParamSteps.putFieldText(activity.pinEdit3, map, "old_pin");
            RequestParamSteps.putFieldText(activity.pinEdit1, map, "pin");
            RequestParamSteps.putFieldText(activity.pinEdit2, map, "confirm_pin");
            FormSteps.putPref(activity.sessionManager, "userid", map, "userid");
            FormSteps.putPref(activity.sessionManager, "roleid", map, "roleid");
            FormSteps.putPref(activity.sessionManager, "token", map, "token");
            String deviceId = JsonUtils.deviceId;
            if (deviceId != null) {
               map.put("deviceid", deviceId);
            } else {
               map.put("deviceid", "");
            }

            FormSteps.putPref(activity.sessionManager, "network1", map, "network1");
            FormSteps.putPref(activity.sessionManager, "network2", map, "network2");
            FormSteps.putPref(activity.sessionManager, "networktype", map, "networktype");
            FormSteps.putPref(activity.sessionManager, "latitude", map, "latitude");
            FormSteps.putPref(activity.sessionManager, "longitude", map, "longitude");
            deviceId = JsonUtils.deviceId;
            if (deviceId != null) {
               map.put("deviceid", deviceId);
            } else {
               map.put("deviceid", "");
            }

            // The later put replaces any earlier "token" entry. The sent token is therefore the
            // session token when JsonUtils.deviceId is set and the empty string when it is null.
            if (JsonUtils.deviceId != null) {
               token = SessionManager.getText("token");
            }

            map.put("token", token);
            map.put("eDevice", "ANDROID");
            map.put("appversion", "2.8.9");
            // enqueue runs the call asynchronously and hands the result to NotificationPinCallback
            // with the same activity.
            ServiceCallSteps.putAndCreateService(map, "appversioncode", JsonUtils.appVersionCode, ApiService.class).getResponse(map).enqueue(new NotificationPinCallback(activity));
            // Returning here skips the toast shared by every validation failure.
            return;
         }

         message = "Confirm Pin is not equal to Entered Pin";
      }

      Toast.makeText(activity, message, Toast.LENGTH_SHORT).show();
   }
}
