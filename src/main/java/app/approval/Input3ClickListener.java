/*
 * Reacts to a tap on the third optional input of WhitelistApprovalActivity, using the entry at
 * selectedWhitelistIndex in the stored "whitelistdata" list. For type "DropDown", it pairs the
 * comma-separated input3_text and input3_value by position and shows the texts in a picker. A
 * choice stores label and value in the session and fills the field. For type "file", it checks
 * version-specific permissions, saves inputs 2 to 5, and opens the image chooser. Unlike the
 * second input, it has no per-option document or hint handling.
 */
package app.approval;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Build;
import android.view.View;
import android.widget.ArrayAdapter;

import app.prefs.AppUtils;

import com.ixdenia.requestapproval.WhitelistApprovalActivity;

import java.util.ArrayList;
import java.util.HashMap;

import helpers.PrefsHelper;

public final class Input3ClickListener implements View.OnClickListener {
    public final WhitelistApprovalActivity whitelistActivity;

    public Input3ClickListener(WhitelistApprovalActivity whitelistActivity) {
        this.whitelistActivity = whitelistActivity;
    }

    @Override
    public final void onClick(View view) {
        ArrayList<String> texts = new ArrayList<>();
        final ArrayList<String> values = new ArrayList<>();
        this.whitelistActivity.appUtils.getClass();
        // Any other input3_type leaves the tap without effect. A missing key or an index outside
        // the list throws a runtime exception here.
        if (((String) ((HashMap) AppUtils.loadMapList("whitelistdata").get(this.whitelistActivity.selectedWhitelistIndex)).get("input3_type")).equals("DropDown")) {
            this.whitelistActivity.appUtils.getClass();
            String[] textParts = ((String) ((HashMap) AppUtils.loadMapList("whitelistdata").get(this.whitelistActivity.selectedWhitelistIndex)).get("input3_text")).split(",");
            this.whitelistActivity.appUtils.getClass();
            // Option i shows textParts[i] and stores valueParts[i]. If input3_value has fewer
            // items than input3_text, picking one of the extra options throws in the dialog
            // handler.
            String[] valueParts = ((String) ((HashMap) AppUtils.loadMapList("whitelistdata").get(this.whitelistActivity.selectedWhitelistIndex)).get("input3_value")).split(",");

            for (int i = 0; i < valueParts.length; ++i) {
                values.add(valueParts[i]);
            }

            for (int i = 0; i < textParts.length; ++i) {
                texts.add(textParts[i]);
            }

            AlertDialog.Builder builder = new AlertDialog.Builder(this.whitelistActivity);
            final ArrayAdapter<String> adapter = new ArrayAdapter<>(this.whitelistActivity, android.R.layout.simple_list_item_1);

            for (int i = 0; i < texts.size(); ++i) {
                adapter.add(texts.get(i));
            }

            builder.setAdapter(adapter, new DialogInterface.OnClickListener() {
                @Override
                public final void onClick(DialogInterface dialog, int which) {
                    Input3ClickListener.this.whitelistActivity.lastMessage = adapter.getItem(which);
                    Input3ClickListener.this.whitelistActivity.sessionStore.putText("input3_key", Input3ClickListener.this.whitelistActivity.lastMessage);
                    // values.get(which) depends on the adapter having been filled in the same
                    // order as texts.
                    Input3ClickListener.this.whitelistActivity.sessionStore.putText("input3_value", values.get(which));
                    Input3ClickListener.this.whitelistActivity.optional3Input.setText(Input3ClickListener.this.whitelistActivity.lastMessage);
                }
            });
            builder.show();
        } else {
            this.whitelistActivity.appUtils.getClass();
            if (((String) ((HashMap) AppUtils.loadMapList("whitelistdata").get(this.whitelistActivity.selectedWhitelistIndex)).get("input3_type")).equals("file")) {
                int sdkInt = Build.VERSION.SDK_INT;
                // Android 13+ asks for media access, older versions for storage access
                if (sdkInt >= 23) {
                    if (sdkInt >= 33) {
                        this.whitelistActivity.appUtils.getClass();
                        if (!AppUtils.hasAllPermissionsWithCamera()) {
                            // When permission is missing, the tap ends after the request, and the
                            // chooser does not open on this tap. Request code 2000 is the same one
                            // used by the other input listeners.
                            this.whitelistActivity.requestPermissions(new String[]{"android.permission.READ_MEDIA_IMAGES", "android.permission.READ_MEDIA_VIDEO", "android.permission.READ_MEDIA_AUDIO", "android.permission.CAMERA"}, 2000);
                            return;
                        }
                    } else if (!WhitelistApprovalActivity.hasStoragePermissions(this.whitelistActivity)) {
                        this.whitelistActivity.requestPermissions(new String[]{"android.permission.WRITE_EXTERNAL_STORAGE", "android.permission.READ_EXTERNAL_STORAGE", "android.permission.CAMERA"}, 2000);
                        return;
                    }
                }

                ((PrefsHelper) null).storeInput(this.whitelistActivity.optional2Input, this.whitelistActivity.sessionStore, "input2_key");
                ((PrefsHelper) null).storeInput(this.whitelistActivity.optional3Input, this.whitelistActivity.sessionStore, "input3_key");
                ((PrefsHelper) null).storeInput(this.whitelistActivity.optional4Input, this.whitelistActivity.sessionStore, "input4_key");
                ((PrefsHelper) null).storeInput(this.whitelistActivity.optional5Input, this.whitelistActivity.sessionStore, "input5_key");
                // Inputs 2 to 5 are saved to the session store before the image chooser opens.
                this.whitelistActivity.easyImagePicker.openChooser(this.whitelistActivity);
            }
        }
    }
}
