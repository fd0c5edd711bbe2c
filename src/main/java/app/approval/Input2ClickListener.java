/*
 * Reacts to a tap on the second optional input of WhitelistApprovalActivity, using the whitelist
 * entry at selectedWhitelistIndex in the stored "whitelistdata" list. When input2_type is
 * "DropDown", it splits the comma-separated input2_text and input2_value into parallel lists and
 * shows the texts in a picker. A choice writes label and value to the session store and fills the
 * input. It also shows or hides the document layout and hint layout from the per-option
 * input2_docs and input2_hint lists. When the type is "file", it checks the permissions for the
 * running Android version, saves inputs 2 to 5, and opens the image chooser.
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

public final class Input2ClickListener implements View.OnClickListener {
    public final WhitelistApprovalActivity whitelistActivity;

    public Input2ClickListener(WhitelistApprovalActivity whitelistActivity) {
        this.whitelistActivity = whitelistActivity;
    }

    @Override
    public final void onClick(View view) {
        ArrayList<String> texts = new ArrayList<>();
        final ArrayList<String> values = new ArrayList<>();
        whitelistActivity.appUtils.getClass();
        // A type other than "DropDown" or "file" makes the tap do nothing. A missing input2_type
        // key or an index outside the list throws here.
        if (((String) ((HashMap) AppUtils.loadMapList("whitelistdata").get(this.whitelistActivity.selectedWhitelistIndex)).get("input2_type")).equals("DropDown")) {
            whitelistActivity.appUtils.getClass();
            // Texts and values are paired by position, so both strings must list the same number
            // of items in the same order. For example, text "A,B" with value "1,2" shows A and B,
            // and picking B stores "2".
            String[] textParts = ((String) ((HashMap) AppUtils.loadMapList("whitelistdata").get(this.whitelistActivity.selectedWhitelistIndex)).get("input2_text")).split(",");
            whitelistActivity.appUtils.getClass();
            String[] valueParts = ((String) ((HashMap) AppUtils.loadMapList("whitelistdata").get(this.whitelistActivity.selectedWhitelistIndex)).get("input2_value")).split(",");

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

            // which is the adapter position. The adapter was filled from texts in order, so which
            // also indexes values, input2_docs and input2_hint.
            builder.setAdapter(adapter, new DialogInterface.OnClickListener() {
                @Override
                public final void onClick(DialogInterface dialog, int which) {
                    Input2ClickListener.this.whitelistActivity.lastMessage = adapter.getItem(which);
                    whitelistActivity.appUtils.getClass();
                    if (((HashMap) AppUtils.loadMapList("whitelistdata").get(whitelistActivity.selectedWhitelistIndex)).containsKey("input2_docs")) {
                        whitelistActivity.appUtils.getClass();
                        String[] docs = ((String) ((HashMap) AppUtils.loadMapList("whitelistdata").get(whitelistActivity.selectedWhitelistIndex)).get("input2_docs")).split(",");
                        // input2_docs needs an entry for every option. Picking an option past its
                        // end throws ArrayIndexOutOfBoundsException.
                        if (docs[which].equals("Yes")) {
                            whitelistActivity.optional5Layout.setVisibility(View.VISIBLE);
                        }
                        else {
                            // Any docs value other than exactly "Yes" hides both the fifth logo
                            // and its layout, undoing an earlier "Yes" choice.
                            whitelistActivity.logo5View.setVisibility(View.GONE);
                            whitelistActivity.optional5Layout.setVisibility(View.GONE);
                        }
                    }
                    else {
                        whitelistActivity.optional5Layout.setVisibility(View.GONE);
                    }

                    whitelistActivity.appUtils.getClass();
                    if (((HashMap) AppUtils.loadMapList("whitelistdata").get(whitelistActivity.selectedWhitelistIndex)).containsKey("input2_hint")) {
                        whitelistActivity.appUtils.getClass();
                        // itemLabels is replaced with this entry's hints each time, and the label
                        // shown is the one at the chosen option's position.
                        whitelistActivity.itemLabels = ((String) ((HashMap) AppUtils.loadMapList("whitelistdata").get(whitelistActivity.selectedWhitelistIndex)).get("input2_hint")).split(",");
                        whitelistActivity.optional2HintLayout.setVisibility(View.VISIBLE);
                        whitelistActivity.optional2HintText.setVisibility(View.VISIBLE);
                        whitelistActivity.optional2HintText.setText(whitelistActivity.itemLabels[which]);
                    }
                    else {
                        whitelistActivity.optional2HintLayout.setVisibility(View.GONE);
                    }

                    // The visible label and the coded value are kept apart, under "input2_key" and
                    // "input2_value", so the form can show one and send the other.
                    whitelistActivity.sessionStore.putText("input2_key", whitelistActivity.lastMessage);
                    whitelistActivity.sessionStore.putText("input2_value", values.get(which));
                    whitelistActivity.optional2Input.setText(whitelistActivity.lastMessage);

                }
            });
            builder.show();
        } else {
            this.whitelistActivity.appUtils.getClass();
            if (((String) ((HashMap) AppUtils.loadMapList("whitelistdata").get(this.whitelistActivity.selectedWhitelistIndex)).get("input2_type")).equals("file")) {
                int sdkInt = Build.VERSION.SDK_INT;
                // Android 13+ asks for media access, older versions for storage access
                if (sdkInt >= 23) {
                    if (sdkInt >= 33) {
                        this.whitelistActivity.appUtils.getClass();
                        if (!AppUtils.hasAllPermissionsWithCamera()) {
                            // When permission is missing, the tap only sends the request and
                            // returns without opening the chooser. Request code 2000 is used by
                            // both branches here and by the Input3 and Input4 listeners. Below API
                            // 23 no runtime check runs.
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
                // The current text of inputs 2 to 5 is saved to the session store before the
                // chooser opens, so the chooser is reached only after that save.
                this.whitelistActivity.easyImagePicker.openChooser(this.whitelistActivity);
            }
        }
    }
}
