/*
 * Handles a tap on the fifth optional whitelist input, whose behaviour comes from the entry at
 * selectedWhitelistIndex in the "whitelistdata" map list. A "DropDown" type shows a list dialog of
 * comma-separated labels and saves both the picked label and its matching value. A "file" type
 * first checks media or storage and camera permissions for the running Android version, then saves
 * the other inputs to the session store. After that it starts either the "single" upload path or
 * the activity's dialog flow. Any other type does nothing.
 */
package app.approval;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Build;
import android.view.View;
import android.widget.ArrayAdapter;

import com.ixdenia.requestapproval.WhitelistApprovalActivity;

import app.input.InputSaver;
import app.prefs.DashboardHelper;
import java.util.ArrayList;
import java.util.HashMap;

public final class WhitelistInputClickListener implements View.OnClickListener {
    public final WhitelistApprovalActivity activity;
    @Override
    public void onClick(View view) {
        ArrayList<String> arrayList = new ArrayList<>();
        ArrayList<String> arrayList2 = new ArrayList<>();
        WhitelistApprovalActivity act = this.activity;
        // getMapList is called afresh for every key read in this method; the entry is never cached
        // in a local.
        if (((String) ((HashMap) DashboardHelper.getMapList("whitelistdata").get(act.selectedWhitelistIndex)).get("input5_type"))
                .equals("DropDown")) {
            // Labels and values are split separately and paired by position, so the label at index
            // i goes with the value at index i. Example: text "Yes,No" with value "1,0" shows Yes
            // and No, and picking No stores "0" as input5_value.
            String[] split = ((String) ((HashMap) DashboardHelper.getMapList("whitelistdata").get(act.selectedWhitelistIndex)).get("input5_text")).split(",");
            String[] split2 = ((String) ((HashMap) DashboardHelper.getMapList("whitelistdata").get(act.selectedWhitelistIndex)).get("input5_value")).split(",");
            for (String str : split2) {
                arrayList2.add(str);
            }
            for (String str2 : split) {
                arrayList.add(str2);
            }
            AlertDialog.Builder builder = new AlertDialog.Builder(act);
            final ArrayAdapter arrayAdapter = new ArrayAdapter(act, android.R.layout.simple_list_item_1);
            for (int i = 0; i < arrayList.size(); i++) {
                arrayAdapter.add(arrayList.get(i));
            }
            builder.setAdapter(arrayAdapter, new DialogInterface.OnClickListener() {

                @Override // android.content.DialogInterface.OnClickListener
                public void onClick(DialogInterface dialogInterface, int i2) {
                    // The tapped row's label becomes lastMessage and input5_key, the value at the
                    // same index goes to input5_value, and the label is shown in the input field.
                    activity.lastMessage = (String) arrayAdapter.getItem(i2);
                    activity.sessionStore.putText("input5_key", activity.lastMessage);
                    activity.sessionStore.putText("input5_value", arrayList2.get(i2));
                    activity.optional5Input.setText(activity.lastMessage);
                }
            });
            builder.show();
        } else if (((String) ((HashMap) DashboardHelper.getMapList("whitelistdata").get(act.selectedWhitelistIndex)).get("input5_type")).equals("file")) {
            if (((String) ((HashMap) DashboardHelper.getMapList("whitelistdata").get(act.selectedWhitelistIndex)).get("uploadtype")).equals("single")) {
                // Runtime permission checks apply from API 23; older versions go straight to the
                // save and pick steps.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    // From API 33 the granular media permissions plus camera are requested, and
                    // below that the broad storage permissions plus camera. Both use request code
                    // 2000 and return early without saving or picking.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                        if (!DashboardHelper.hasAllPermissionsWithCamera()) {
                            act.requestPermissions(new String[]{"android.permission.READ_MEDIA_IMAGES", "android.permission.READ_MEDIA_VIDEO", "android.permission.READ_MEDIA_AUDIO", "android.permission.CAMERA"}, 2000);
                            return;
                        }
                    } else if (!WhitelistApprovalActivity.hasStoragePermissions(act)) {
                        act.requestPermissions(new String[]{"android.permission.WRITE_EXTERNAL_STORAGE", "android.permission.READ_EXTERNAL_STORAGE", "android.permission.CAMERA"}, 2000);
                        return;
                    }
                }
                ((InputSaver) null).saveInput(act.optional2Input, act.sessionStore, "input2_key");
                ((InputSaver) null).saveInput(act.optional3Input, act.sessionStore, "input3_key");
                ((InputSaver) null).saveInput(act.optional4Input, act.sessionStore, "input4_key");
                ((InputSaver) null).saveInput(act.optional5Input, act.sessionStore, "input5_key");
                act.easyImagePicker.g(act);
            } else {
                // Any uploadtype other than "single" takes this path, with the same permission
                // checks as the single branch.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                        if (!DashboardHelper.hasAllPermissionsWithCamera()) {
                            act.requestPermissions(new String[]{"android.permission.READ_MEDIA_IMAGES", "android.permission.READ_MEDIA_VIDEO", "android.permission.READ_MEDIA_AUDIO", "android.permission.CAMERA"}, 2000);
                            return;
                        }
                    } else if (!WhitelistApprovalActivity.hasStoragePermissions(act)) {
                        act.requestPermissions(new String[]{"android.permission.WRITE_EXTERNAL_STORAGE", "android.permission.READ_EXTERNAL_STORAGE", "android.permission.CAMERA"}, 2000);
                        return;
                    }
                }
                ((InputSaver) null).saveInput(act.optional2Input, act.sessionStore, "input2_key");
                ((InputSaver) null).saveInput(act.optional3Input, act.sessionStore, "input3_key");
                ((InputSaver) null).saveInput(act.optional4Input, act.sessionStore, "input4_key");
                // Here the fifth input is stored as its plain text, unlike the three inputs above,
                // before the activity's dialog method takes over.
                act.sessionStore.putText("input5_key", act.optional5Input.getText().toString());
                act.showAadhaarFrontDialog(act);
            }
        }
    }

    public WhitelistInputClickListener(WhitelistApprovalActivity activity) {
        this.activity = activity;
    }
}
