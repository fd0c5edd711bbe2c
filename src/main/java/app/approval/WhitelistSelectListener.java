package app.approval;

import android.content.DialogInterface;
import android.widget.ArrayAdapter;
import android.view.View;

import com.ixdenia.R;
import com.ixdenia.requestapproval.WhitelistApprovalActivity;

import java.util.HashMap;

import resources.DrawableUtils;

public final class WhitelistSelectListener implements DialogInterface.OnClickListener {
    public final WhitelistApprovalActivity activity;
    public final ArrayAdapter adapter;

    public WhitelistSelectListener(WhitelistApprovalActivity activity, ArrayAdapter adapter) {
        this.activity = activity;
        this.adapter = adapter;
    }

    @Override
    public final void onClick(DialogInterface dialog, int position) {
        String item = ((String)this.adapter.getItem(position));
        this.activity.lastMessage = item;
        this.activity.whitelistTypeInput.setText(item);
        this.activity.selectedWhitelistIndex = position;
        this.activity.sessionStore.putString("positionvalueselect", String.valueOf(position));
        this.activity.optional2Input.setText("");
        this.activity.sessionStore.putString("input1_key", this.activity.lastMessage);
        this.activity.sessionStore.putString("input1_value", (String) ((HashMap) androidx.recyclerview.widget.RowSteps.storedRow(this.activity.appUtils, "whitelistdata", position)).get("input1_value"));
        this.activity.optional1HintText.setText((CharSequence) ((HashMap) androidx.recyclerview.widget.RowSteps.storedRow(this.activity.appUtils, "whitelistdata", position)).get("input1_value"));
        if(((HashMap) androidx.recyclerview.widget.RowSteps.storedRow(this.activity.appUtils, "whitelistdata", position)).containsKey("input2_type")) {
            this.activity.optional2Layout.setVisibility(View.VISIBLE);
            if(((String) ((HashMap) androidx.recyclerview.widget.RowSteps.storedRow(this.activity.appUtils, "whitelistdata", position)).get("input2_type")).equals("DropDown")) {
                this.activity.optional2Input.setFocusableInTouchMode(false);
                this.activity.optional2Input.setFocusable(false);
                this.activity.optional2Layout.setHint(((String) ((HashMap) androidx.recyclerview.widget.RowSteps.storedRow(this.activity.appUtils, "whitelistdata", position)).get("input2_label")).toString());
                this.activity.optional2Input.setCompoundDrawablesWithIntrinsicBounds(null, null, DrawableUtils.getDrawable(this.activity.getApplicationContext(), R.drawable.ic_arrow_drop_down_black), null);
            }
            else if(((String) ((HashMap) androidx.recyclerview.widget.RowSteps.storedRow(this.activity.appUtils, "whitelistdata", position)).get("input2_type")).equals("input")) {
                this.activity.optional2Input.setFocusableInTouchMode(true);
                this.activity.optional2Input.setFocusable(true);
                this.activity.optional2Layout.setHint(((String) ((HashMap) androidx.recyclerview.widget.RowSteps.storedRow(this.activity.appUtils, "whitelistdata", position)).get("input2_label")).toString());
                this.activity.optional2Input.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
            }
            else if(((String) ((HashMap) androidx.recyclerview.widget.RowSteps.storedRow(this.activity.appUtils, "whitelistdata", position)).get("input2_type")).equals("file")) {
                this.activity.optional2Input.setFocusableInTouchMode(false);
                this.activity.optional2Input.setFocusable(false);
                this.activity.optional2Layout.setHint(((String) ((HashMap) androidx.recyclerview.widget.RowSteps.storedRow(this.activity.appUtils, "whitelistdata", position)).get("input2_label")).toString());
                this.activity.optional2Input.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
            }
        }
        else {
            this.activity.optional2Layout.setVisibility(View.GONE);
        }

        if(((HashMap) androidx.recyclerview.widget.RowSteps.storedRow(this.activity.appUtils, "whitelistdata", position)).containsKey("input3_type")) {
            this.activity.optional3Layout.setVisibility(View.VISIBLE);
            if(((String) ((HashMap) androidx.recyclerview.widget.RowSteps.storedRow(this.activity.appUtils, "whitelistdata", position)).get("input3_type")).equals("DropDown")) {
                this.activity.optional3Input.setFocusableInTouchMode(false);
                this.activity.optional3Input.setFocusable(false);
                this.activity.optional3Layout.setHint(((String) ((HashMap) androidx.recyclerview.widget.RowSteps.storedRow(this.activity.appUtils, "whitelistdata", position)).get("input3_label")).toString());
                this.activity.optional3Input.setCompoundDrawablesWithIntrinsicBounds(null, null, DrawableUtils.getDrawable(this.activity.getApplicationContext(), R.drawable.ic_arrow_drop_down_black), null);
            }
            else if(((String) ((HashMap) androidx.recyclerview.widget.RowSteps.storedRow(this.activity.appUtils, "whitelistdata", position)).get("input3_type")).equals("input")) {
                this.activity.optional3Input.setFocusableInTouchMode(true);
                this.activity.optional3Input.setFocusable(true);
                this.activity.optional3Layout.setHint(((String) ((HashMap) androidx.recyclerview.widget.RowSteps.storedRow(this.activity.appUtils, "whitelistdata", position)).get("input3_label")).toString());
                this.activity.optional3Input.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
            }
            else if(((String) ((HashMap) androidx.recyclerview.widget.RowSteps.storedRow(this.activity.appUtils, "whitelistdata", position)).get("input3_type")).equals("file")) {
                this.activity.optional3Input.setFocusableInTouchMode(false);
                this.activity.optional3Input.setFocusable(false);
                this.activity.optional3Layout.setHint(((String) ((HashMap) androidx.recyclerview.widget.RowSteps.storedRow(this.activity.appUtils, "whitelistdata", position)).get("input3_label")).toString());
                this.activity.optional3Input.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
            }
        }
        else {
            this.activity.optional3Layout.setVisibility(View.GONE);
        }

        if(((HashMap) androidx.recyclerview.widget.RowSteps.storedRow(this.activity.appUtils, "whitelistdata", position)).containsKey("input4_type")) {
            this.activity.optional4Layout.setVisibility(View.VISIBLE);
            if(((String) ((HashMap) androidx.recyclerview.widget.RowSteps.storedRow(this.activity.appUtils, "whitelistdata", position)).get("input4_type")).equals("DropDown")) {
                this.activity.optional4Input.setFocusableInTouchMode(false);
                this.activity.optional4Input.setFocusable(false);
                this.activity.optional4Layout.setHint(((String) ((HashMap) androidx.recyclerview.widget.RowSteps.storedRow(this.activity.appUtils, "whitelistdata", position)).get("input4_label")).toString());
                this.activity.optional4Input.setCompoundDrawablesWithIntrinsicBounds(null, null, DrawableUtils.getDrawable(this.activity.getApplicationContext(), R.drawable.ic_arrow_drop_down_black), null);
            }
            else if(((String) ((HashMap) androidx.recyclerview.widget.RowSteps.storedRow(this.activity.appUtils, "whitelistdata", position)).get("input4_type")).equals("input")) {
                this.activity.optional4Input.setFocusableInTouchMode(true);
                this.activity.optional4Input.setFocusable(true);
                this.activity.optional4Layout.setHint(((String) ((HashMap) androidx.recyclerview.widget.RowSteps.storedRow(this.activity.appUtils, "whitelistdata", position)).get("input4_label")).toString());
                this.activity.optional4Input.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
            }
            else if(((String) ((HashMap) androidx.recyclerview.widget.RowSteps.storedRow(this.activity.appUtils, "whitelistdata", position)).get("input4_type")).equals("file")) {
                this.activity.optional4Input.setFocusableInTouchMode(false);
                this.activity.optional4Input.setFocusable(false);
                this.activity.optional4Layout.setHint(((String) ((HashMap) androidx.recyclerview.widget.RowSteps.storedRow(this.activity.appUtils, "whitelistdata", position)).get("input4_label")).toString());
                this.activity.optional4Input.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
            }
        }
        else {
            this.activity.optional4Layout.setVisibility(View.GONE);
        }

        if(((HashMap) androidx.recyclerview.widget.RowSteps.storedRow(this.activity.appUtils, "whitelistdata", position)).containsKey("input5_type")) {
            this.activity.optional5Layout.setVisibility(View.VISIBLE);
            if(((String) ((HashMap) androidx.recyclerview.widget.RowSteps.storedRow(this.activity.appUtils, "whitelistdata", position)).get("input5_type")).equals("DropDown")) {
                this.activity.optional5Input.setFocusableInTouchMode(false);
                this.activity.optional5Input.setFocusable(false);
                this.activity.optional5Layout.setHint(((String) ((HashMap) androidx.recyclerview.widget.RowSteps.storedRow(this.activity.appUtils, "whitelistdata", position)).get("input5_label")).toString());
                this.activity.optional5Input.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
            }
            else if(((String) ((HashMap) androidx.recyclerview.widget.RowSteps.storedRow(this.activity.appUtils, "whitelistdata", position)).get("input5_type")).equals("input")) {
                this.activity.optional5Input.setFocusableInTouchMode(true);
                this.activity.optional5Input.setFocusable(true);
                this.activity.optional5Input.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
                this.activity.optional5Layout.setHint(((String) ((HashMap) androidx.recyclerview.widget.RowSteps.storedRow(this.activity.appUtils, "whitelistdata", position)).get("input5_label")).toString());
            }
            else if(((String) ((HashMap) androidx.recyclerview.widget.RowSteps.storedRow(this.activity.appUtils, "whitelistdata", position)).get("input5_type")).equals("file")) {
                this.activity.sessionStore.putString("filetype", "4");
                this.activity.optional5Input.setFocusableInTouchMode(false);
                this.activity.optional5Input.setFocusable(false);
                if(((String) ((HashMap) androidx.recyclerview.widget.RowSteps.storedRow(this.activity.appUtils, "whitelistdata", position)).get("uploadtype")).equals("single")) {
                    this.activity.optional5Layout.setHint(((String) ((HashMap) androidx.recyclerview.widget.RowSteps.storedRow(this.activity.appUtils, "whitelistdata", position)).get("uploadhint")).toString());
                }
                else {
                    this.activity.optional5Layout.setHint(((String) ((HashMap) androidx.recyclerview.widget.RowSteps.storedRow(this.activity.appUtils, "whitelistdata", position)).get("input5_label")).toString());
                }

                this.activity.optional5Input.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
            }
        }
        else {
            this.activity.optional5Layout.setVisibility(View.GONE);
        }
    }
}
