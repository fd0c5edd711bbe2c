/*
 * Click handler that sends a Package_Request for the activity's current package. It checks three
 * fields in turn: complaintNoteInput, categoryPackage and mobileMarginAdd. The first one that
 * fails its check sets the toast message, and nothing is sent. When all three pass, a wait dialog
 * appears and a parameter map is built from fixed values, the fields' text, packageId and entries
 * read through activity.cb. The map goes to RequestHelper.submitRequest, and a
 * PackageStatusCallback for the same activity is passed to X.
 */
package app.booking;

import android.view.View;
import android.widget.Toast;

import app.prefs.DialogManager;

import helpers.RequestHelper;
import helpers.StringUtils;

import com.ixdenia.Packages.PackageActivity;

import java.util.HashMap;

public final class PackageRequestClickListener implements View.OnClickListener {
   public final PackageActivity packageActivity;

   public PackageRequestClickListener(PackageActivity activity) {
      this.packageActivity = activity;
   }

   public final void onClick(View view) {
      PackageActivity activity = this.packageActivity;
      String message;
      // The order of the checks decides which message appears; with all fields empty, only "Enter
      // Name" is shown.
      if (StringUtils.textEquals(activity.complaintNoteInput, "")) {
         message = "Enter Name";
      } else if (StringUtils.textEquals(activity.categoryPackage, "")) {
         message = "Enter Mobile Number";
      } else {
         // The third field is checked inside the passing branch, so "Enter Alternate Number" is
         // set only after the first two checks pass.
         if (!StringUtils.textEquals(activity.mobileMarginAdd, "")) {
            DialogManager.getInstance().showInfo(activity, "Please Wait", "While Processing");
            HashMap params = new HashMap();
            params.put("type", "Package_Request");
            params.put("eDevice", "ANDROID");
            androidx.emoji2.text.flatbuffer.RequestParamSteps.putFieldText(activity.complaintNoteInput, params, "name");
            // categoryPackage text is sent under "mobilenumber" and mobileMarginAdd text under
            // "altnumber".
            androidx.emoji2.text.flatbuffer.RequestParamSteps.putFieldText(activity.categoryPackage, params, "mobilenumber");
            androidx.emoji2.text.flatbuffer.RequestParamSteps.putFieldText(activity.mobileMarginAdd, params, "altnumber");
            params.put("pak_id", activity.packageId);
            androidx.emoji2.text.flatbuffer.RequestParamSteps.putPrefAndValue(activity.cb, "userid", params, "userid", "admin_id", "10001");
            androidx.recyclerview.widget.FormSteps.putPref(activity.cb, "roleid", params, "roleid");
            androidx.recyclerview.widget.FormSteps.putPref(activity.cb, "token", params, "token");
            androidx.recyclerview.widget.FormSteps.putPref(activity.cb, "latitude", params, "latitude");
            // params is passed to submitRequest twice, as the map that gets longitude and as the
            // last argument, so every earlier key must be set before this call.
            RequestHelper.submitRequest(activity.cb, "longitude", params, "longitude", params).X(new PackageStatusCallback(activity));
            return;
         }

         message = "Enter Alternate Number";
      }

      Toast.makeText(activity, message, Toast.LENGTH_SHORT).show();
   }
}
