/*
 * Click handler for the margin screen that checks the name and notes fields, then builds a
 * parameter map from those fields and stored preferences and sends it as an "AddNewVariable"
 * request. Checks stop at the first empty field and set an error on its layout, so nothing is sent
 * until both are filled. The reply goes to VariableMarginResponseCallback, which gets the same
 * margin screen.
 */
package app.listeners;

import android.view.View;
import android.view.inputmethod.InputMethodManager;

import app.api.ApiService;
import com.ixdenia.VariableMargin;
import helpers.PrefsHelper;
import helpers.StringUtils;
import util.AlertHelper;

import java.util.HashMap;

public final class AddVariableClickListener implements View.OnClickListener {

    public final VariableMargin margin;

    public AddVariableClickListener(VariableMargin margin) {
        this.margin = margin;
    }

    @Override
    public void onClick(View v) {
        if (StringUtils.isEmpty(margin.nameEdit, "")) {
            margin.nameLayout.setError("Enter Margin Name");
        } else if (StringUtils.isEmpty(margin.notesEdit, "")) {
            margin.notesLayout.setError("Enter Notes");
        } else {
            ((InputMethodManager) margin.getSystemService("input_method")).hideSoftInputFromWindow(margin.getWindow().getDecorView().getWindowToken(), 0);
            AlertHelper.getInstance().showInfo(margin, "Please Wait", "While Processing");
            HashMap<String, String> params = new HashMap();
            params.put("type", "AddNewVariable");
            androidx.emoji2.text.flatbuffer.RequestParamSteps.putPrefAndValue(margin.prefs, "userid", params, "userid", "uid", "");
            androidx.emoji2.text.flatbuffer.RequestParamSteps.putFieldText(margin.nameEdit, params, "variable_name");
            PrefsHelper.putValues(margin.notesEdit, params, "notes", "eDevice", "ANDROID");
            params.put("admin_id", "10001");
            androidx.recyclerview.widget.FormSteps.putPref(margin.prefs, "roleid", params, "roleid");
            androidx.recyclerview.widget.FormSteps.putPref(margin.prefs, "token", params, "token");
            androidx.recyclerview.widget.FormSteps.putPref(margin.prefs, "network1", params, "network1");
            androidx.recyclerview.widget.FormSteps.putPref(margin.prefs, "network2", params, "network2");
            // Adds the network type and returns the ApiService client. The params map is read when
            // getResponse is called, so every entry must be put above this line, and the call is
            // queued asynchronously.
            androidx.recyclerview.widget.RequestSteps.putPrefAndCreate(margin.prefs, "networktype", params, "networktype", ApiService.class).getResponse(params).enqueue(new VariableMarginResponseCallback(margin));
        }
    }
}
