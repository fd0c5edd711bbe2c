/*
 * Checks the whitelist request form before submitting it. Visible fields 1 to 5 are checked in
 * order, and the first one that fails shows a toast. Field 1 always uses the fixed message "Select
 * Type". Every other field uses the label that the selected "whitelistdata" entry gives for it. A
 * SubmitRequestTask starts only when no visible field fails.
 */
package com.ixdenia.requestapproval;

import android.view.View;
import android.widget.Toast;

import util.StringUtils;

public final class WhitelistSubmitClickListener implements View.OnClickListener
{
    public final WhitelistApprovalActivity activity;
    
    public WhitelistSubmitClickListener(final WhitelistApprovalActivity activity) {
        super();
        this.activity = activity;
    }
    
    @Override
    public final void onClick(final View view) {
        CharSequence s;
        // A visibility of 0 is View.VISIBLE, so hidden fields are never checked.
        if (this.activity.optional1Layout.getVisibility() == 0 && StringUtils.isEmpty(this.activity.optional1Input, "")) {
            s = "Select Type";
        }
        else {
            // Each visible input needs a value, or a chosen file when its type is "file"
            String value;
            if (this.activity.optional2Layout.getVisibility() == 0 && StringUtils.isEmpty(this.activity.optional2Input, "")) {
                value = "input2_label";
            }
            else if (this.activity.optional2Layout.getVisibility() == 0 && this.activity.appUtils.loadMapList("whitelistdata").get(this.activity.selectedWhitelistIndex).get("input2_type").equals("file") && this.activity.appUtils.loadSerializedList(this.activity, "fileuploadnew").get(1) == null) {
                value = "input2_label";
            }
            else if (this.activity.optional3Layout.getVisibility() == 0 && StringUtils.isEmpty(this.activity.optional3Input, "")) {
                value = "input3_label";
            }
            else if (this.activity.optional3Layout.getVisibility() == 0 && this.activity.appUtils.loadMapList("whitelistdata").get(this.activity.selectedWhitelistIndex).get("input3_type").equals("file") && this.activity.appUtils.loadSerializedList(this.activity, "fileuploadnew").get(2) == null) {
                value = "input3_label";
            }
            else if (this.activity.optional4Layout.getVisibility() == 0 && !this.activity.appUtils.loadMapList("whitelistdata").get(this.activity.selectedWhitelistIndex).get("input4_type").equals("file") && StringUtils.isEmpty(this.activity.optional4Input, "")) {
                value = "input4_label";
            }
            else if (this.activity.optional4Layout.getVisibility() == 0 && this.activity.appUtils.loadMapList("whitelistdata").get(this.activity.selectedWhitelistIndex).get("input4_type").equals("file") && this.activity.appUtils.loadSerializedList(this.activity, "fileuploadnew").get(3) == null) {
                value = "input4_label";
            }
            else if (this.activity.optional5Layout.getVisibility() == 0 && !this.activity.appUtils.loadMapList("whitelistdata").get(this.activity.selectedWhitelistIndex).get("input5_type").equals("file") && StringUtils.isEmpty(this.activity.optional5Input, "")) {
                value = "input5_label";
            }
            else if (this.activity.optional5Layout.getVisibility() == 0 && this.activity.appUtils.loadMapList("whitelistdata").get(this.activity.selectedWhitelistIndex).get("input5_type").equals("file") && this.activity.uploadedDocument == null) {
                value = "input5_label";
            }
            else {
                // This branch runs only when every visible field has passed, and the early return
                // means no toast is shown.
                this.activity.new SubmitRequestTask().execute(new Void[0]);
                return;
            }
            // value holds a label key. For example, an empty visible field 3 gives "input3_label",
            // so the toast shows the label that the selected entry defines for field 3.
            s = this.activity.appUtils.loadMapList("whitelistdata").get(this.activity.selectedWhitelistIndex).get(value);
        }
        Toast.makeText(this.activity, s, Toast.LENGTH_SHORT).show();
    }
}
