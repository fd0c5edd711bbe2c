/*
 * Validates the contact fields on PackageActivity and, when they are filled, posts a
 * "Package_Whatsapp_Details" form to the server. onClick checks complaintNoteInput first and then
 * categoryPackage, showing a short toast for the first empty one and sending nothing. When both
 * have text, it shows a wait dialog and builds the form from the input fields, the package id and
 * keys such as userid, token and longitude passed with activity.cb. It then enqueues the request
 * with PackageResponseCallback, which closes that dialog.
 */
package app.booking;

import android.view.View;
import android.widget.Toast;

import com.ixdenia.Packages.PackageActivity;

import java.util.HashMap;

import app.prefs.DialogManager;
import helpers.RequestHelper;
import helpers.StringUtils;

/** Sends the package WhatsApp contact details once a name and mobile number are entered. */
public final class PackageWhatsappClickListener implements View.OnClickListener {
    public final PackageActivity packageActivity;

    public PackageWhatsappClickListener(PackageActivity packageActivity) {
        this.packageActivity = packageActivity;
    }

    @Override
    public final void onClick(View view) {
        PackageActivity activity = packageActivity;
        // Order matters: with both fields empty, only "Enter Name" is shown.
        if (StringUtils.isEmpty(activity.complaintNoteInput, "")) {
            Toast.makeText(activity, "Enter Name", Toast.LENGTH_SHORT).show();
        } else if (StringUtils.isEmpty(activity.categoryPackage, "")) {
            Toast.makeText(activity, "Enter Mobile Number", Toast.LENGTH_SHORT).show();
        } else {
            // The wait dialog must come before the request, since PackageResponseCallback
            // dismisses it on both success and failure.
            DialogManager.getInstance().showInfo(activity, "Please Wait", "While Processing");
            HashMap formBody = new HashMap<>();
            formBody.put("type", "Package_Whatsapp_Details");
            formBody.put("eDevice", "ANDROID");
            // categoryPackage is sent as mobile and complaintNoteInput as contact_name;
            // mobileMarginAdd, which is not validated above, goes as contact_number.
            androidx.emoji2.text.flatbuffer.RequestParamSteps.putFieldText(activity.categoryPackage, formBody, "mobile");
            androidx.emoji2.text.flatbuffer.RequestParamSteps.putFieldText(activity.complaintNoteInput, formBody, "contact_name");
            androidx.emoji2.text.flatbuffer.RequestParamSteps.putFieldText(activity.mobileMarginAdd, formBody, "contact_number");
            formBody.put("pak_id", activity.packageId);
            androidx.emoji2.text.flatbuffer.RequestParamSteps.putPrefAndValue(activity.cb, "userid", formBody, "userid", "admin_id", "10001");
            androidx.recyclerview.widget.FormSteps.putPref(activity.cb, "roleid", formBody, "roleid");
            androidx.recyclerview.widget.FormSteps.putPref(activity.cb, "token", formBody, "token");
            androidx.recyclerview.widget.FormSteps.putPref(activity.cb, "latitude", formBody, "latitude");
            // The request is queued asynchronously, so onClick returns before any reply and the
            // wait dialog stays up until the callback runs.
            RequestHelper.submitRequest(
                    activity.cb, "longitude", formBody,
                    "longitude", formBody).enqueue(new PackageResponseCallback(activity));
        }
    }
}
