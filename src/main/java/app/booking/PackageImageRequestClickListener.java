/*
 * Click handler that sends a Package_Gen_image request for the activity's current package. The
 * name field is checked first, then the mobile field. Either check failing shows a toast and sends
 * nothing. Otherwise a wait dialog appears and a parameter map is built from fixed values, the two
 * fields' text, packageId and entries read through activity.cb. The finished map is enqueued with
 * a PackageImageDownloadCallback bound to the same activity.
 */
package app.booking;

import android.view.View;
import android.widget.Toast;

import app.api.ApiService;
import app.prefs.DialogManager;

import helpers.StringUtils;

import com.ixdenia.Packages.PackageActivity;

import java.util.HashMap;

public final class PackageImageRequestClickListener implements View.OnClickListener {
   public final PackageActivity packageActivity;

   public PackageImageRequestClickListener(PackageActivity activity) {
      this.packageActivity = activity;
   }

   public final void onClick(View view) {
      PackageActivity activity = this.packageActivity;
      String message;
      // Only the first failing check sets the message; with both fields empty the toast reads
      // "Enter Name".
      if (StringUtils.textEquals(activity.imageNameInput, "")) {
         message = "Enter Name";
      } else if (StringUtils.textEquals(activity.imageNumberInput, "")) {
         message = "Enter Mobile Number";
      } else {
         DialogManager.getInstance().showInfo(activity, "Please Wait", "While Processing");
         HashMap params = new HashMap();
         params.put("type", "Package_Gen_image");
         params.put("eDevice", "ANDROID");
         // The helpers take the field, the target map and the key, in that order, so the name text
         // goes under "name" and the mobile text under "mobile".
         androidx.emoji2.text.flatbuffer.RequestParamSteps.putFieldText(activity.imageNameInput, params, "name");
         androidx.emoji2.text.flatbuffer.RequestParamSteps.putFieldText(activity.imageNumberInput, params, "mobile");
         params.put("pak_id", activity.packageId);
         androidx.emoji2.text.flatbuffer.RequestParamSteps.putPrefAndValue(activity.cb, "userid", params, "userid", "admin_id", "10001");
         androidx.recyclerview.widget.FormSteps.putPref(activity.cb, "roleid", params, "roleid");
         androidx.recyclerview.widget.FormSteps.putPref(activity.cb, "token", params, "token");
         androidx.recyclerview.widget.FormSteps.putPref(activity.cb, "latitude", params, "latitude");
         // The last step gets the same params and also yields the object whose getResponse(params)
         // is enqueued, so all keys must be added before this chain runs.
         androidx.recyclerview.widget.RequestSteps.putPrefAndCreate(activity.cb, "longitude", params, "longitude", ApiService.class)
                 .getResponse(params).enqueue(new PackageImageDownloadCallback(activity));
         return;
      }

      Toast.makeText(activity, message, Toast.LENGTH_SHORT).show();
   }
}
